/*
 * Supplies a list of ContentEntity rows to a SwipeAdapter whose setSwipe reports false. The
 * constructor copies the initial entries, addData appends, refreshData replaces, and each of these
 * ends with a full notifyDataSetChanged. A row's view type is its entity's own type. Type 1 gets a
 * BookHolder on lt_discovery_book_view, which is bound with the page id, block id, list size and
 * position. Every other type gets a plain BaseContentViewHolder on item_emity.
 */
package cn.ixlara.com.discovery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.discovery.adapter.viewholder.BookHolder;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

/**
 * Discovery adapter
 */
public class BookListAdapter extends SwipeAdapter<BaseContentViewHolder> {
    /**
     * Owned by the adapter; incoming lists are copied into it, so later changes to a caller's list
     * show only after addData or refreshData.
     */
    private ArrayList<ContentEntity> mList = new ArrayList<>();
    private BaseView mBaseView;
    private int mPageID;
    private int mBlockId;

    public BookListAdapter(int pageID, int blockId, ArrayList<ContentEntity> datas, BaseView baseView) {
        // Copies the entries rather than keeping the caller's list; a null datas makes addAll
        // throw NullPointerException.
        mList.addAll(datas);
        mBaseView = baseView;
        mPageID = pageID;
        mBlockId = blockId;
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    /**
     * 添加数据
     *
     * @param list list
     */
    public void addData(ArrayList<ContentEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entity's type must match a case in onSwipeCreateViewHolder, e.g. type 1 →
        // BookHolder, any other value → the plain holder.
        return mList.get(position).getType();
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }


    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, int position) {
        holder.setBaseView(mBaseView);
        holder.setContentEntity(mList.get(position));
        // The cast relies on onSwipeCreateViewHolder having built a BookHolder for type 1; other
        // types stop after the base view and entity are set.
        switch (mList.get(position).getType()) {
            case 1:
                ((BookHolder) holder).setContent(mPageID, mBlockId, mList.size(), position);
                break;
            default:
                break;
        }
    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        BaseContentViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_discovery_book_view, parent, false);
                holder = new BookHolder(parent.getContext(), view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                holder = new BaseContentViewHolder(parent.getContext(), view);
                break;
        }
        return holder;
    }


    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(ArrayList<ContentEntity> list) {
        // Clearing first makes this a replacement, unlike addData; an empty list leaves the
        // adapter with zero rows.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
