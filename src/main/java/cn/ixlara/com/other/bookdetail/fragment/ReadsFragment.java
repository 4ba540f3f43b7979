/*
 * Lists the recommended books passed in the arguments, or the empty view when there are none. The
 * fragment itself is the BaseView handed to BaseSingleImgBookAdapter, so a tapped row comes back
 * through onStyleItemClick and goes on to ContentNavigator. Nothing is fetched: the lazy hooks are
 * empty and the list is built once in onViewCreated.
 */
package cn.ixlara.com.other.bookdetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.base.adapter.BaseSingleImgBookAdapter;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * The book detail's recommendations tab: books readers of this one read; a tap opens the book.
 */
public class ReadsFragment extends BaseFragment implements BaseView {

    public static ReadsFragment newInstance(ArrayList<ContentEntity> books) {
        ReadsFragment fragment = new ReadsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("books", books);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView list;

    private RecyclerView list() {
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept, since the empty view takes the list's place while it shows.
        list = (RecyclerView) view.findViewById(R.id.book_list);
        super.onViewCreated(view, savedInstanceState);
        // A null or empty list leaves the RecyclerView without an adapter, which onThemeChange
        // checks for.
        ArrayList<ContentEntity> books = getArguments().getParcelableArrayList("books");
        list().setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is on, so the list takes part in its parent's nested scrolling.
        list().setNestedScrollingEnabled(true);
        if (books == null || books.isEmpty()) {
            showEmpty(getResources().getString(R.string.no_data), null);
        } else {
            list().setAdapter(new BaseSingleImgBookAdapter(0, books, null, false, this));
        }
    }

    /**
     * Passes position, block, index, entity and clicked view unchanged to ContentNavigator, with
     * the activity as context.
     */
    @Override
    public void onStyleItemClick(int position, int blockId, int index, ContentEntity content, View clickView) {
        ContentNavigator.navigatorForContentView(getActivity(), position, blockId, index, content, clickView);
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        // No adapter is set when there were no books, hence the check; rebinding recolours the
        // rows.
        if (list().getAdapter() != null) {
            list().getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void actionEventBroadCast(int actionCode) {
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected String getRequestTag() {
        return "ReadsFragment";
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onLazyResume() {
    }

    @Override
    protected void onLazyPause() {
    }

    @Override
    protected View getContentView() {
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_list_tab;
    }
}
