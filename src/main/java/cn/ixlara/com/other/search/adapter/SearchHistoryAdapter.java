/*
 * Lists stored search keywords in a RecyclerView, with one extra row after them that clears the
 * history. Row kind is decided by position alone. Deleting a keyword and clearing the history are
 * handed to the SearchPresenter. The adapter copies the given list once, at construction, and has
 * no method to change it, so showing a changed history needs a new adapter.
 */
package cn.ixlara.com.other.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.SearchKeywordEntity;
import cn.ixlara.com.other.search.presenter.SearchPresenter;
import cn.ixlara.com.other.search.view.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: one row a keyword, newest first, each with a delete button, and a last
 * row that clears the whole history. Picking a keyword hands it to the view as a search keyword
 * item (type 3), as a tapped hot-search tag is.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {
    /**
     * View types returned by getItemViewType; both kinds inflate the same layout and differ only
     * in how they are bound.
     */
    private static final int TYPE_KEYWORD = 0;
    private static final int TYPE_CLEAR = 1;

    private final Context context;
    /**
     * Private copy filled from the constructor argument, so later changes to the caller's list do
     * not reach the rows.
     */
    private final List<SearchKeywordEntity> list = new ArrayList<>();
    private final SearchView view;
    private final SearchPresenter presenter;

    public SearchHistoryAdapter(Context context, List<SearchKeywordEntity> list, SearchView view, SearchPresenter presenter) {
        this.context = context;
        this.list.addAll(list);
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // Example: three keywords give four rows, positions 0 to 2 for keywords and 3 for the
        // clear row; zero keywords give zero rows, so a lone clear row never appears.
        return list.isEmpty() ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to list.size() is the clear row; getItemCount never reports a
        // position past it.
        return position < list.size() ? TYPE_KEYWORD : TYPE_CLEAR;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        // Set on every bind, for both row kinds, so a reused holder takes the current theme's font
        // color.
        holder.keyword.setTextColor(context.getResources().getColor(IMReadApplication.darkTheme ? R.color.font_color_dark : R.color.font_color));
        // The clear row has no keyword behind it, so it returns before list.get, which would fail
        // at position list.size().
        if (getItemViewType(position) == TYPE_CLEAR) {
            holder.keyword.setText(R.string.search_history_clear);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the clear row clears the whole stored history.
                    presenter.clearSearchHistory();
                }
            });
            return;
        }
        // Final so that the listeners below capture this row's entity rather than reading the
        // position again.
        final SearchKeywordEntity entity = list.get(position);
        holder.keyword.setText(entity.getKeyword());
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own list is left unchanged here.
                presenter.deleteSearchKey(entity);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is wrapped as a ContentEntity carrying only a name and type 3, then
                // passed to the view's item-click callback with the three int arguments at 0 and
                // the last argument null.
                ContentEntity keyword = new ContentEntity();
                keyword.setName(entity.getKeyword());
                keyword.setType(3);
                view.onStyleItemClick(0, 0, 0, keyword, null);
            }
        });
    }

    /**
     * Holds the keyword text and delete icon, found once for each inflated row.
     */
    static final class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView keyword;
        final ImageView delete;

        HistoryHolder(View itemView) {
            super(itemView);
            keyword = (TextView) itemView.findViewById(R.id.history_keyword);
            delete = (ImageView) itemView.findViewById(R.id.history_delete);
        }
    }
}
