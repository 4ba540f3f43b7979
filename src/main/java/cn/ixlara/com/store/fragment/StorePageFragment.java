/*
 * Loads one page of blocks through PageListPresenter on first show, then keeps the list adapter in
 * step with refresh and load-more results. Both modes share pageNum. It goes back to 1 on each new
 * list or refresh, rises before each load-more request, and drops again when that request brings
 * nothing, so the same page is asked for next time. In store mode further blocks come from the
 * page presenter. In discovery mode further books come from a ContentListPresenter built for the
 * page's first block.
 */
package cn.ixlara.com.store.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.LongRecommendEntity;
import cn.ixlara.com.bean.PageEntity;
import cn.ixlara.com.discovery.adapter.DiscoveryAdapter;
import cn.ixlara.com.store.adapter.StoreStyleAdapter;
import cn.ixlara.com.store.presenter.ContentListPresenter;
import cn.ixlara.com.store.presenter.PageListPresenter;
import cn.ixlara.com.store.presenter.impl.ContentListPresenterImpl;
import cn.ixlara.com.store.presenter.impl.PageListPresenterImpl;
import cn.ixlara.com.store.view.PageItemView;
import cn.ixlara.com.store.view.StoreItemView;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.RecyclerScrollHelper;

import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * One page of the store or of discovery, loaded when it first shows. A store page lists its
 * blocks (ApiUrls.PageUrl), pagedeep blocks at a time. A discovery page lists the books of its
 * first block in that block's style and loads the block's further books (ApiUrls.ContentUrl).
 */
public class StorePageFragment extends BaseFragment implements PageItemView, StoreItemView, LoadingViewCallback,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Page size given to the discovery block's content requests.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Copied from the arguments in onLazyLoad; until then they are zero and false.
     */
    private int pageId;
    private int pagedeep;
    private boolean discovery;
    /** the last page asked for, from 1 */
    private int pageNum = 1;
    private PageListPresenter presenter;
    private ContentListPresenter contentPresenter;
    private StoreStyleAdapter storeAdapter;
    private DiscoveryAdapter discoveryAdapter;

    public static StorePageFragment newInstance(PageEntity page, boolean discovery) {
        StorePageFragment fragment = new StorePageFragment();
        Bundle args = new Bundle();
        // getRequestTag reads page_id straight from these arguments, so the tag is correct even
        // before onLazyLoad runs.
        args.putInt("page_id", page.getId());
        args.putInt("pagedeep", page.getPagedeep());
        args.putBoolean("discovery", discovery);
        fragment.setArguments(args);
        return fragment;
    }

    private SwipeToLoadLayout swipeLayout;
    private SwipeMenuRecyclerView list;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept, since the loading and error views take the list's place while they show.
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_layout);
        list = (SwipeMenuRecyclerView) view.findViewById(R.id.swipe_target);
        super.onViewCreated(view, savedInstanceState);
    }

    private SwipeToLoadLayout swipeLayout() {
        return swipeLayout;
    }

    private SwipeMenuRecyclerView list() {
        return list;
    }

    @Override
    protected void onLazyLoad() {
        pageId = getArguments().getInt("page_id");
        pagedeep = getArguments().getInt("pagedeep");
        discovery = getArguments().getBoolean("discovery");
        // The layout manager, listeners and presenter are set up here, not in onViewCreated.
        list().setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout().setOnRefreshListener(this);
        swipeLayout().setOnLoadMoreListener(this);
        presenter = new PageListPresenterImpl(getActivity(), this, getRequestTag());
        presenter.firstLoad(pageId, pagedeep);
    }

    @Override
    public void showList(int categoryId, ArrayList<BlockEntity> blocks) {
        // A new list starts paging over, so the next load-more asks for page 2.
        pageNum = 1;
        if (discovery) {
            // Discovery mode uses only the first block and needs at least one; any other blocks
            // are ignored.
            BlockEntity block = blocks.get(0);
            // The content presenter is rebuilt with each new list, so load-more follows the block
            // just shown.
            contentPresenter = new ContentListPresenterImpl(getActivity(), this, getRequestTag(), PAGE_SIZE, pageId,
                    block.getId(), null, null);
            discoveryAdapter = new DiscoveryAdapter(pageId, block.getStyle(), block.getId(), block.getContentlist(), this);
            list().setAdapter(new SlideInBottomAnimatorAdapter<>(discoveryAdapter, list()));
        } else {
            // A new adapter each time, so a refresh replaces the rows instead of appending to
            // them.
            storeAdapter = new StoreStyleAdapter(getActivity(), blocks, pageId, this);
            list().setAdapter(new SlideInBottomAnimatorAdapter<>(storeAdapter, list()));
        }
    }

    @Override
    public void refreshList(int categoryId, ArrayList<BlockEntity> blocks) {
        swipeLayout().setRefreshing(false);
        // An empty refresh keeps the rows already shown; only the refresh spinner stops.
        if (blocks.size() > 0) {
            showList(categoryId, blocks);
        }
    }

    @Override
    public void loadMoreList(int categoryId, int pageNum, ArrayList<BlockEntity> blocks) {
        swipeLayout().setLoadingMore(false);
        if (blocks.isEmpty()) {
            // Undoes the increment from onLoadMore. For example, page 2 is asked for and nothing
            // comes back, so pageNum returns to 1 and the next pull asks for 2 again.
            this.pageNum--;
        } else if (storeAdapter != null) {
            storeAdapter.loadMore(blocks);
            RecyclerScrollHelper.ListLoadMoreToScroll(list(), blocks.size());
        }
    }

    /**
     * Leaves the list as it is; the discovery rows come from the first block in showList.
     */
    @Override
    public void showList(int pageId, LongRecommendEntity entity, ArrayList<ContentEntity> list) {
    }

    @Override
    public void refreshList(int pageId, LongRecommendEntity entity, ArrayList<ContentEntity> list) {
    }

    /**
     * The next books of a discovery page's block.
     */
    @Override
    public void loadMoreList(int pageId, int pageNum, LongRecommendEntity entity, ArrayList<ContentEntity> list) {
        swipeLayout().setLoadingMore(false);
        // Same rule as for blocks: an empty batch lowers pageNum back.
        if (list.isEmpty()) {
            this.pageNum--;
        } else if (discoveryAdapter != null) {
            discoveryAdapter.addData(list);
            RecyclerScrollHelper.ListLoadMoreToScroll(list(), list.size());
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        presenter.refreshData(pageId, pagedeep);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the load-more callbacks lower it again if the result is
        // empty.
        pageNum++;
        if (discovery) {
            if (contentPresenter != null) {
                contentPresenter.loadmoreData(pageNum);
            } else {
                // With no content presenter yet, an empty result is fed in, which stops the
                // loading spinner and undoes the increment.
                loadMoreList(pageId, pageNum, null, new ArrayList<ContentEntity>());
            }
        } else {
            // Store mode asks the page presenter for the next page of blocks, passing the page's
            // pagedeep.
            presenter.loadmoreData(pageId, pageNum, pagedeep);
        }
    }

    @Override
    public void onStyleItemClick(int position, int blockId, int index, ContentEntity content, View clickView) {
        ContentNavigator.navigatorForContentView(getActivity(), position, blockId, index, content, clickView);
    }

    /**
     * A block's "more" opens the list of all its books.
     */
    @Override
    public void onStyleTitleClick(int position, BlockEntity block) {
        // Builds a ContentEntity of TYPE_BLOCK carrying the block's id and name, so
        // ContentNavigator opens the block's list with index 0 and no click view.
        ContentEntity more = new ContentEntity();
        more.setType(ContentNavigator.TYPE_BLOCK);
        more.setContent_id(String.valueOf(block.getId()));
        more.setName(block.getName());
        ContentNavigator.navigatorForContentView(getActivity(), pageId, block.getId(), 0, more, null);
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        // There is nothing to redraw before the first list is shown; afterwards every row is
        // rebound to take on the new theme.
        if (list() != null && list().getAdapter() != null) {
            list().getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void actionEventBroadCast(int actionCode) {
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout();
    }

    @Override
    protected String getRequestTag() {
        // Putting the page id in the tag keeps each page's requests apart from those of the other
        // pages.
        return "StorePageFragment" + getArguments().getInt("page_id");
    }

    @Override
    protected void onLazyResume() {
    }

    @Override
    protected void onLazyPause() {
    }

    @Override
    protected View getContentView() {
        return swipeLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_page;
    }

    @Override
    public void onEmptyCallBack() {
        // The empty and error views both retry the first load with the same page id and pagedeep.
        presenter.firstLoad(pageId, pagedeep);
    }

    @Override
    public void onErrorCallBack() {
        presenter.firstLoad(pageId, pagedeep);
    }
}
