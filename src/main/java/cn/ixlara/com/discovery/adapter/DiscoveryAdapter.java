/*
 * Adapts a list of ContentEntity rows where every row shares one view type, the style fixed at
 * construction. The style picks both the layout and the holder class. Styles 1, 2, 3, 4 and 15 use
 * BookHolder, 13 uses RankHolder, 14 uses BookListHolder, and any other style uses a plain
 * BaseContentViewHolder. Binding sets the base view and entity on every holder and then calls the
 * matching holder's setContent with page id, block id, list size and position. addData appends and
 * refreshData replaces, and each ends with notifyDataSetChanged.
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
import cn.ixlara.com.discovery.adapter.viewholder.BookListHolder;
import cn.ixlara.com.discovery.adapter.viewholder.RankHolder;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

/**
 * Discovery adapter
 */
public class DiscoveryAdapter extends SwipeAdapter<BaseContentViewHolder> {
    /**
     * Used as the view type of every position; it cannot change after construction, so one adapter
     * only ever shows one holder class.
     */
    private int mStyle;
    private ArrayList<ContentEntity> mList = new ArrayList<>();
    private BaseView mBaseView;
    private int mPageID;
    private int mBlockId;

    public DiscoveryAdapter(int pageID, int style, int blockId, ArrayList<ContentEntity> datas, BaseView baseView) {
        mStyle = style;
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
        // Ignores position: every row reports mStyle, so the whole list shares one layout.
        return mStyle;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, int position) {
        holder.setBaseView(mBaseView);
        holder.setContentEntity(mList.get(position));
        // These cases must mirror onSwipeCreateViewHolder: each cast matches the holder created
        // for the same style, e.g. style 13 → RankHolder. A style added here but not there would
        // reach the cast with a plain BaseContentViewHolder and throw ClassCastException.
        switch (mStyle) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 15:
                ((BookHolder) holder).setContent(mPageID, mBlockId, mList.size(), position);
                break;
            case 13:
                ((RankHolder) holder).setContent(mPageID, mBlockId, mList.size(), position);
                break;
            case 14:
                ((BookListHolder) holder).setContent(mPageID, mBlockId, mList.size(), position);
                break;
            default:
                break;
        }

    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        // 不同的类型对应不同的布局，这里选择不同的holder
        BaseContentViewHolder holder = null;
        View view;
        // Maps style to layout and holder: 1–4 and 15 share the book layout, 13 the rank layout,
        // 14 the book-list layout.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 15:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_discovery_book_view, parent, false);
                holder = new BookHolder(parent.getContext(), view);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_discovery_rank_view, parent, false);
                holder = new RankHolder(parent.getContext(), view);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_discovery_book_list_view, parent, false);
                holder = new BookListHolder(parent.getContext(), view);
                break;

            // Unknown styles fall back to item_emity with the base holder, and binding then only
            // sets the base view and entity.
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
        // Clear-then-add replaces the rows; addData keeps them and appends.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
