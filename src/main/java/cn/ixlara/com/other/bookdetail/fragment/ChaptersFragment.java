/*
 * Shows the chapter list of the book passed in the arguments. onLazyLoad reads the arguments, puts
 * a ChapterAdapter over chapters and calls refreshData, which fetches every chapter in one
 * request. onSuccess refills chapters, then updateChapterIndex reads imread.db for the chapter
 * last read, which the adapter highlights. Loading, empty and error views come from BaseFragment,
 * and their retry callbacks call refreshData again. A tap goes to read, which opens the book at
 * that chapter through BookOpener and keeps the entity for getCurrentBookDetailEntity.
 */
package cn.ixlara.com.other.bookdetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.CatalogEntity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.util.SqlBuilder;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The book detail's chapters tab: the book's chapters (ApiUrls.BookChaptersUrl), the locked ones
 * marked until read once, the one last read highlighted. A tap reads the book from that chapter,
 * through the login and pay gate.
 */
public class ChaptersFragment extends BaseFragment implements LoadingViewCallback, JsonResultListener {
    private String bookId;
    private BookDetailEntity detail;
    /** the book as the last chapter tap opened it; null before one */
    private BookDetailEntity current;
    /**
     * Holds the raw JSON objects of the last reply in server order; the adapter reads name, cid
     * and is_free from them.
     */
    private final ArrayList<JSONObject> chapters = new ArrayList<>();
    /**
     * Holds the cid of the chapter last read, or null when the book has neither a shelf row nor a
     * reading record.
     */
    private String readChapterId;
    private ChapterAdapter adapter;

    /**
     * The detail travels as a Parcelable argument, and onLazyLoad takes it back from the
     * arguments.
     */
    public static ChaptersFragment newInstance(String bookId, BookDetailEntity detail) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        args.putParcelable("book", detail);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView list;

    private RecyclerView list() {
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept, since the loading and error views take the list's place while they show.
        list = (RecyclerView) view.findViewById(R.id.book_list);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        bookId = getArguments().getString("book_id");
        detail = getArguments().getParcelable("book");
        adapter = new ChapterAdapter();
        list().setLayoutManager(new LinearLayoutManager(getActivity()));
        list().setAdapter(adapter);
        refreshData();
    }

    /**
     * Loads the chapter list again (after a download, the locks may have changed).
     */
    public void refreshData() {
        // Both are null before the view exists or before onLazyLoad has run, so a refresh asked
        // for that early does nothing.
        if (detail == null || list == null) {
            return;
        }
        showLoading(null);
        // The whole book comes in one page sized to its chapter count, and a count of 0 asks for
        // 1000. A book of 250 chapters asks for page 1 with 250 items in "asc" order.
        int count = detail.getChapter_count();
        HttpFactory.getInstance().get(getRequestTag(), ApiUrls.BookChaptersUrl(bookId, 1, count == 0 ? 1000 : count, "asc"),
                0, null, ApiUrls.getMapHeaders(null), this);
    }

    /**
     * Marks the chapter the user read last (the shelf row, else the reading record).
     */
    public void updateChapterIndex() {
        if (bookId == null || getActivity() == null) {
            return;
        }
        Database db = Database.create(getActivity(), "imread.db");
        String where = SqlBuilder.sqlWhereWithContentId(bookId);
        List<BookShelfEntity> shelf = db.findAllByWhere(BookShelfEntity.class, where);
        List<BookReadEntity> read = db.findAllByWhere(BookReadEntity.class, where);
        // The shelf row wins over the reading record, and with neither no row is highlighted.
        readChapterId = !shelf.isEmpty() ? shelf.get(0).getChapter_id() : !read.isEmpty() ? read.get(0).getChapter_id() : null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Scrolls to the row whose cid matches; with no match the list stays where it is.
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).optString("cid").equals(readChapterId)) {
                    list().scrollToPosition(i);
                }
            }
        }
    }

    public BookDetailEntity getCurrentBookDetailEntity() {
        return current;
    }

    @Override
    public void onSuccess(int code, JSONObject result) {
        hideLoading();
        // The list is cleared before filling, so a refresh replaces rather than appends. A reply
        // with no content array leaves the list empty and shows the empty view.
        chapters.clear();
        JSONArray list = result.optJSONArray("content");
        for (int i = 0; list != null && i < list.length(); i++) {
            chapters.add(list.optJSONObject(i));
        }
        if (chapters.isEmpty()) {
            showEmpty(getResources().getString(R.string.no_data), null);
        }
        // This also runs on an empty list, and its notifyDataSetChanged drops the old rows from
        // the screen.
        updateChapterIndex();
    }

    @Override
    public void onErrorMsg(int code, ErrorVo errorVo) {
        showError();
    }

    @Override
    public void onJsonError(int code, Object vo) {
        showError();
    }

    @Override
    public void onNetError(int code, String error) {
        showError();
    }

    /**
     * Both retry buttons run the same full reload.
     */
    @Override
    public void onEmptyCallBack() {
        refreshData();
    }

    @Override
    public void onErrorCallBack() {
        refreshData();
    }

    /**
     * A missing is_free counts as free. A paid chapter shows the lock until the book's catalog
     * table in imread.db holds a row for its cid. The count query runs on every bind of the row.
     */
    private boolean locked(JSONObject chapter) {
        return chapter.optInt("is_free", 1) == 0 && Database.create(getActivity(), "imread.db").checkDataCountWithTableName(
                CatalogEntity.class, SqlBuilder.getCatalogTable(bookId), SqlBuilder.sqlWhereWithCatalogId(chapter.optString("cid"))) == 0;
    }

    private void read(JSONObject chapter) {
        // current is the same object as detail, so the chapter and zero offset set here stay on
        // detail for the next tap too.
        current = detail;
        current.setCurrent_chapter_id(chapter.optString("cid"));
        current.setCurrent_chapter_offest(0);
        // The hosting activity must implement BaseView, or the cast throws ClassCastException.
        new BookOpener(getActivity(), current).start((BaseView) getActivity(), null);
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        // Rebinding every row recolours the names for the new theme.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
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
        // null because the tab has no pull-to-refresh.
        return null;
    }

    @Override
    protected String getRequestTag() {
        return "ChaptersFragment";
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

    private final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return chapters.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_book_chapter, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final JSONObject chapter = chapters.get(position);
            TextView name = (TextView) holder.itemView.findViewById(R.id.chapter_name);
            TextView lock = (TextView) holder.itemView.findViewById(R.id.chapter_lock);
            name.setText(chapter.optString("name"));
            // Only the chapter matching readChapterId gets colorPrimary; the others follow the
            // dark-theme flag.
            boolean isRead = !TextUtils.isEmpty(readChapterId) && readChapterId.equals(chapter.optString("cid"));
            boolean dark = IMReadApplication.darkTheme;
            name.setTextColor(getResources().getColor(isRead ? R.color.colorPrimary : dark ? R.color.font_color_dark : R.color.font_color));
            lock.setVisibility(locked(chapter) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    read(chapter);
                }
            });
        }
    }
}
