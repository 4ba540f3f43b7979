/*
 * Holds its own list of blocks and grows it with loadMore. Each row is a CardView whose single
 * child is the block view ThemeManager builds for the page, and swiping is turned off.
 */
package cn.ixlara.com.store.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.util.ThemeManager;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

/**
 * The blocks of a store page, one card each, drawn by ThemeManager in the block's style.
 */
public class StoreStyleAdapter extends SwipeAdapter<BaseContentViewHolder> {
    private final Context context;
    /**
     * Filled by addAll, so the adapter keeps its own list, and later changes to the caller's list
     * do not reach it.
     */
    private final ArrayList<BlockEntity> mList = new ArrayList<>();
    private final int pageId;
    private final BaseView baseView;

    public StoreStyleAdapter(Context context, ArrayList<BlockEntity> blocks, int pageId, BaseView baseView) {
        this.context = context;
        this.mList.addAll(blocks);
        this.pageId = pageId;
        this.baseView = baseView;
    }

    public void loadMore(ArrayList<BlockEntity> blocks) {
        mList.addAll(blocks);
        // The whole list is redrawn, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseContentViewHolder(context, new CardView(context));
    }

    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, int position) {
        CardView card = (CardView) holder.itemView;
        BlockEntity block = mList.get(position);
        holder.setBlockEntity(block);
        ThemeManager.getInstance().setCardViewBackgourndColor(card);
        // Holders are reused, so the previous block's view is removed first; otherwise each bind
        // would stack another view inside the card.
        card.removeAllViews();
        card.addView(ThemeManager.getInstance().getBlockView(context, pageId, block, baseView));
        // Only the row at position 0 gets the holder's first-row layout parameters.
        card.setLayoutParams(holder.getCardLayoutParams(position == 0));
    }
}
