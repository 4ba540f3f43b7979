/*
 * Builds a swipeable list in which row 0 is the recommendation text when one is given, and every
 * later row is a book cell. Each position is shifted by headerCount(). The item count adds it,
 * getItemViewType checks positions below it, and binding subtracts it to index mList. The adapter
 * keeps its own copy of the books, and only addData extends that copy.
 */
package cn.ixlara.com.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.LongRecommendEntity;
import cn.ixlara.com.discovery.adapter.viewholder.BookHolder;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

/**
 * A list of books, one cover a row, with the list's long recommendation (when there is one) as
 * its first row. A book's click reports its place in the book list, not counting that row.
 */
public class BaseSingleImgBookAdapter extends SwipeAdapter<BaseContentViewHolder> {
    private static final int TYPE_BOOK = 1;
    private static final int TYPE_RECOMMEND = 2;

    private final int pageId;
    /**
     * Filled with addAll, so later changes to the caller's list do not reach the rows until
     * addData is called.
     */
    private final ArrayList<ContentEntity> mList = new ArrayList<>();
    private final LongRecommendEntity recommend;
    private final boolean swipe;
    private final BaseView baseView;

    public BaseSingleImgBookAdapter(int pageId, ArrayList<ContentEntity> list, LongRecommendEntity recommend,
                                    boolean swipe, BaseView baseView) {
        this.pageId = pageId;
        this.mList.addAll(list);
        this.recommend = recommend;
        this.swipe = swipe;
        this.baseView = baseView;
    }

    public void addData(ArrayList<ContentEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private int headerCount() {
        // Returns 0 or 1. For example, with a recommendation and 10 books the count is 11, and row
        // 3 binds mList index 2.
        return recommend == null ? 0 : 1;
    }

    @Override
    public boolean setSwipe() {
        return swipe;
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_RECOMMEND : TYPE_BOOK;
    }

    @Override
    public BaseContentViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RECOMMEND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_long_recommend, parent, false);
            return new BaseContentViewHolder(parent.getContext(), view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt_discovery_book_view, parent, false);
        return new BookHolder(parent.getContext(), view);
    }

    @Override
    public void onSwipeBindViewHolder(BaseContentViewHolder holder, int position) {
        if (holder instanceof BookHolder) {
            // Turns a row position into a book index. setContent receives that index and
            // mList.size(), so the positions a book reports leave out the recommendation row.
            int index = position - headerCount();
            holder.setBaseView(baseView);
            holder.setContentEntity(mList.get(index));
            ((BookHolder) holder).setContent(pageId, 0, mList.size(), index);
        } else {
            // The recommendation layout's root view is cast straight to a TextView. Its colour
            // follows IMReadApplication.darkTheme at bind time, so a theme change shows only on
            // rebind.
            TextView words = (TextView) holder.itemView;
            words.setText(recommend.getLong_recommend_words());
            words.setTextColor(holder.getContext().getResources().getColor(IMReadApplication.darkTheme
                    ? R.color.font_color_dark : R.color.font_color));
        }
    }
}
