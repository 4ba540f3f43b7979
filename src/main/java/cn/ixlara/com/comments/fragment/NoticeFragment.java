/*
 * Lists server notices page by page in a pull-to-refresh RecyclerView, and lets subclasses change
 * the request, the row binding and the tap handling through package-private hooks. onLazyLoad
 * wires the adapter and listeners, then runs firstLoad. load fetches a page into the shared rows
 * list, which RowAdapter reads, and refresh, load more and the retry callbacks all go through it.
 * The page field holds the last page asked for and is stepped back when a later page comes back
 * empty or fails. Marks and deletes are posted with their answers dropped and change only the
 * local rows.
 */
package cn.ixlara.com.comments.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The notices (ApiUrls.getNoticeUrl), page by page: a tap marks one read (getNoticeRead), a long
 * press deletes it (getDelNotice). The praise messages tab lists its own rows the same way.
 */
public class NoticeFragment extends BaseFragment implements LoadingViewCallback, OnRefreshListener, OnLoadMoreListener {
    /**
     * Page size of every list request here and in MsgFragment.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Rows in display order, as the server returned them; loads replace or extend it and a delete
     * removes from it, and it is the adapter's only data.
     */
    final ArrayList<JSONObject> rows = new ArrayList<>();
    /**
     * Load more raises this before asking; a failure or an empty later page lowers it again.
     */
    private int page = 1;
    /**
     * Created in onLazyLoad and null before that, which the broadcast and theme hooks check.
     */
    private RowAdapter adapter;

    String listUrl(int page) {
        return ApiUrls.getNoticeUrl(page, PAGE_SIZE);
    }

    /**
     * Hook that fills one row; optInt gives 0 for a missing is_read, so such a row shows the
     * unread dot.
     */
    void bindRow(JSONObject row, TextView title, TextView content, TextView time, ImageView unread) {
        title.setText(row.optString("title"));
        content.setText(row.optString("content"));
        time.setText(row.optString("create_time"));
        unread.setVisibility(row.optInt("is_read") == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only an unread row is marked: the mark is posted, the row's JSON is set to read at once
     * without waiting for the answer, and only that row is rebound so its dot goes.
     */
    void onRowClick(JSONObject row, int position) {
        if (row.optInt("is_read") != 1) {
            post(ApiUrls.getNoticeRead(), row.optString("id"));
            try {
                row.put("is_read", 1);
            } catch (org.json.JSONException ignored) {
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Returns true so the long press is consumed; the row leaves the list as soon as the delete is
     * confirmed, whatever the server answers.
     */
    boolean onRowLongClick(final JSONObject row) {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.notice_delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        post(ApiUrls.getDelNotice(), row.optString("id"));
                        // Removes the captured object rather than a position; JSONObject keeps
                        // Object's equals, so only this row goes even if another holds the same
                        // data.
                        rows.remove(row);
                        adapter.notifyDataSetChanged();
                    }
                }).show();
        return true;
    }

    /**
     * After the first page has shown.
     */
    void onFirstPageShown() {
    }

    /**
     * Sends a single id parameter with the common headers; the answer goes to Ignored.
     */
    void post(String url, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpFactory.getInstance().post(getRequestTag(), url, 0, params, ApiUrls.getMapHeaders(null), new Ignored());
    }

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView list;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept, since the loading and error views take the list's place while they show.
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_layout);
        // Assigned before super.onViewCreated, so these fields are already set if the base class
        // asks for getContentView or getSwipeToLoadLayout during that call.
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        super.onViewCreated(view, savedInstanceState);
    }

    private SwipeToLoadLayout swipeLayout() {
        return swipeLayout;
    }

    private RecyclerView list() {
        return list;
    }

    /**
     * page is also passed as the request code; first separates the initial load (loading view,
     * error view, onFirstPageShown) from refresh and load more.
     */
    private void load(final int page, final boolean first) {
        HttpFactory.getInstance().get(getRequestTag(), listUrl(page), page, null, ApiUrls.getMapHeaders(null), new JsonResultListener() {
            @Override
            public void onSuccess(int code, JSONObject result) {
                if (swipeLayout() == null) {
                    return;
                }
                swipeLayout().setRefreshing(false);
                swipeLayout().setLoadingMore(false);
                // This local JSONArray hides the RecyclerView field of the same name inside the
                // callback.
                JSONArray list = result.optJSONArray("content");
                // Page 1 replaces the rows, so a refresh does not duplicate them; later pages
                // append.
                if (page == 1) {
                    rows.clear();
                }
                for (int i = 0; list != null && i < list.length(); i++) {
                    rows.add(list.optJSONObject(i));
                }
                // The page parameter is the requested page, while the field is changed through
                // NoticeFragment.this: if page 3 comes back empty the field returns to 2, and the
                // next load more asks for 3 again.
                if (page > 1 && (list == null || list.length() == 0)) {
                    NoticeFragment.this.page--;
                }
                // Checked on all rows together, so the empty view appears only when nothing at all
                // is listed.
                if (rows.isEmpty()) {
                    showEmpty(getResources().getString(R.string.no_data), null);
                } else {
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    // Only the initial load runs the hook, and only when it produced rows; a
                    // refresh never does.
                    if (first) {
                        onFirstPageShown();
                    }
                }
            }

            @Override
            public void onErrorMsg(int code, ErrorVo errorVo) {
                fail(first);
            }

            @Override
            public void onJsonError(int code, Object vo) {
                fail(first);
            }

            @Override
            public void onNetError(int code, String error) {
                fail(first);
            }
        });
    }

    /**
     * A failed load more undoes its increment (a fetch of page 3 fails, the field goes back to 2)
     * so that page is asked for again; a failed refresh leaves page at 1. An initial failure shows
     * the error view, the others only stop the spinners.
     */
    private void fail(boolean first) {
        if (!first && page > 1) {
            page--;
        }
        if (first) {
            showError();
        } else if (swipeLayout() != null) {
            swipeLayout().setRefreshing(false);
            swipeLayout().setLoadingMore(false);
        }
    }

    @Override
    protected void onLazyLoad() {
        adapter = new RowAdapter();
        list().setLayoutManager(new LinearLayoutManager(getActivity()));
        list().setAdapter(adapter);
        swipeLayout().setOnRefreshListener(this);
        swipeLayout().setOnLoadMoreListener(this);
        firstLoad();
    }

    /**
     * Resets paging and shows the full loading view; used for the first load, retries and reloads
     * after a broadcast.
     */
    private void firstLoad() {
        page = 1;
        showLoading(null);
        load(1, true);
    }

    /**
     * Pull to refresh reloads page 1 behind the spinner, without the loading view or the
     * first-page hook.
     */
    @Override
    public void onRefresh() {
        page = 1;
        load(1, false);
    }

    /**
     * page is raised before the request, so the callback and fail see the page being fetched.
     */
    @Override
    public void onLoadMore() {
        page++;
        load(page, false);
    }

    /**
     * Any action code reloads, but only once onLazyLoad has made the adapter.
     */
    @Override
    protected void actionEventBroadCast(int actionCode) {
        // Signed in from the tabs: the lists load again for the user.
        if (adapter != null) {
            firstLoad();
        }
    }

    /**
     * Rebinding repaints the rows, since onBindViewHolder reads IMReadApplication.darkTheme on
     * each bind.
     */
    @Override
    protected void onThemeChange(boolean isDark) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout();
    }

    /**
     * Uses the runtime class name, so this class and MsgFragment tag their requests differently.
     */
    @Override
    protected String getRequestTag() {
        return getClass().getSimpleName();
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
        return R.layout.fragment_notice;
    }

    /**
     * Tapping the empty or error view starts again from page 1 with the loading view.
     */
    @Override
    public void onEmptyCallBack() {
        firstLoad();
    }

    @Override
    public void onErrorCallBack() {
        firstLoad();
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the row views are
            // looked up by id on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final JSONObject row = rows.get(position);
            boolean dark = IMReadApplication.darkTheme;
            TextView title = (TextView) holder.itemView.findViewById(R.id.notice_title);
            TextView content = (TextView) holder.itemView.findViewById(R.id.notice_content);
            TextView time = (TextView) holder.itemView.findViewById(R.id.notice_time);
            title.setTextColor(getResources().getColor(dark ? R.color.font_color_dark : R.color.font_color));
            content.setTextColor(getResources().getColor(dark ? R.color.font_tip_color_dark : R.color.font_tip_color));
            time.setTextColor(getResources().getColor(dark ? R.color.font_tip_color_dark : R.color.font_tip_color));
            bindRow(row, title, content, time, (ImageView) holder.itemView.findViewById(R.id.notice_unread));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so it still matches
                    // after earlier rows were deleted.
                    onRowClick(row, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The hook's result decides whether the long press is consumed; MsgFragment
                    // returns false.
                    return onRowLongClick(row);
                }
            });
        }
    }

    /**
     * For marking, deleting and prompting: the answer changes nothing shown.
     */
    private static final class Ignored implements JsonResultListener {
        @Override
        public void onSuccess(int code, JSONObject result) {
        }

        @Override
        public void onErrorMsg(int code, ErrorVo errorVo) {
        }

        @Override
        public void onJsonError(int code, Object vo) {
        }

        @Override
        public void onNetError(int code, String error) {
        }
    }
}
