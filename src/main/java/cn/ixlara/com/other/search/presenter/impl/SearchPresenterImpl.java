/*
 * Runs the search screen's network loads and its keyword history. Each public load method funnels
 * into hotSearch or keySearch, which differ only in page and request code; they send a GET tagged
 * with the screen's tag and give a new SearchCallback the code that routes the answer back to the
 * view. Keyword paging and refreshing reuse the keyword stored by initKeySearch, so that must be
 * called first. The history lives in the local database opened in the constructor; deleting and
 * clearing push the new list to the view at once, while adding does not.
 */
package cn.ixlara.com.other.search.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.bean.SearchKeywordEntity;
import cn.ixlara.com.other.search.presenter.SearchPresenter;
import cn.ixlara.com.other.search.view.SearchView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.SqlBuilder;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hot search is a page of blocks (ApiUrls.PageUrl), keyword search pages of books
 * (ApiUrls.SearchUrl); the history is the SearchKeywordEntity table of imread.db.
 */
public final class SearchPresenterImpl implements SearchPresenter {
    /** request codes, handed back to SearchCallback */
    static final int HOT_FIRST = 0;
    /**
     * Values 0 to 2 are hot-search loads and 3 to 5 keyword loads; SearchCallback.fail treats only
     * HOT_FIRST and KEY_FIRST as first loads.
     */
    static final int HOT_REFRESH = 1;
    static final int HOT_MORE = 2;
    static final int KEY_FIRST = 3;
    static final int KEY_REFRESH = 4;
    static final int KEY_MORE = 5;

    final SearchView view;
    final Context context;
    /**
     * Passed as the tag of every HTTP request this presenter sends.
     */
    private final String tag;
    private final Database db;
    /**
     * Set only by initKeySearch and null until then; later page and refresh URLs are built from it
     * as it stands.
     */
    private String keyword;

    public SearchPresenterImpl(Context context, SearchView view, String tag) {
        // Fails at once on a null view, since every load and history path calls into it.
        if (view == null) {
            throw new RuntimeException(" must implement SearchView");
        }
        this.context = context;
        this.view = view;
        this.tag = tag;
        this.db = Database.create(context, "imread.db");
    }

    private void hotSearch(int pageId, int blocks, int page, int code) {
        // A zero or negative pageId sends no request: for example getHotSearch(0, 5) runs the
        // callback's success path directly with an empty object and still reaches
        // showHotSearchList.
        if (pageId <= 0) {
            // No hot-search page was given: the hot list is empty.
            new SearchCallback(this, pageId, page).onSuccess(code, new JSONObject());
            return;
        }
        HttpFactory.getInstance().get(tag, ApiUrls.PageUrl(pageId, blocks, page), code, null,
                ApiUrls.getMapHeaders(null), new SearchCallback(this, pageId, page));
    }

    private void keySearch(int page, int code) {
        HttpFactory.getInstance().get(tag, ApiUrls.SearchUrl(keyword, page), code, null,
                ApiUrls.getMapHeaders(null), new SearchCallback(this, 0, page));
    }

    @Override
    public void getHotSearch(int pageId, int blocks) {
        hotSearch(pageId, blocks, 1, HOT_FIRST);
    }

    @Override
    public void refreshHotSearch(int pageId, int blocks) {
        hotSearch(pageId, blocks, 1, HOT_REFRESH);
    }

    @Override
    public void loadmoreHotSearch(int pageId, int page, int blocks) {
        // The parameters come as (pageId, page, blocks), while hotSearch takes (pageId, blocks,
        // page).
        hotSearch(pageId, blocks, page, HOT_MORE);
    }

    @Override
    public void initKeySearch(String keyword) {
        this.keyword = keyword;
        keySearch(1, KEY_FIRST);
    }

    @Override
    public void loadmoreKeySearch(int page) {
        keySearch(page, KEY_MORE);
    }

    @Override
    public void refreshKeySearch() {
        // Reloads page 1 of the keyword stored by initKeySearch.
        keySearch(1, KEY_REFRESH);
    }

    @Override
    public void addSearchKey(String keyword) {
        // Null or empty keywords are never stored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Looks the keyword up first so that it is stored only once; searching it again just sets
        // its time to now, which its place in the time-ordered history depends on.
        List<SearchKeywordEntity> stored = db.findAllByWhere(SearchKeywordEntity.class,
                SqlBuilder.sqlWhereWithKeyWord(keyword));
        if (stored.isEmpty()) {
            SearchKeywordEntity entity = new SearchKeywordEntity();
            entity.setKeyword(keyword);
            entity.setTime(System.currentTimeMillis());
            db.save(entity);
        } else {
            // When several rows match, only the first one gets the new time.
            SearchKeywordEntity entity = stored.get(0);
            entity.setTime(System.currentTimeMillis());
            db.update(entity);
        }
    }

    private List<SearchKeywordEntity> history() {
        return db.findAll(SearchKeywordEntity.class, SqlBuilder.sqlOrderByTime(true));
    }

    /**
     * The history, newest first; with none, the view keeps what it shows.
     */
    @Override
    public void getSearchHistory() {
        List<SearchKeywordEntity> list = history();
        if (list.isEmpty()) {
            view.emptyData();
        } else {
            // Copied into a new ArrayList, so the view does not hold the list returned by the
            // database.
            view.showHistoryList(new ArrayList<SearchKeywordEntity>(list));
        }
    }

    @Override
    public void deleteSearchKey(SearchKeywordEntity entity) {
        // Deletes every row with this keyword, matched by keyword text rather than by the entity
        // itself.
        db.deleteByWhere(SearchKeywordEntity.class, SqlBuilder.sqlWhereWithKeyWord(entity.getKeyword()));
        List<SearchKeywordEntity> list = history();
        // Unlike getSearchHistory, the list goes to the view even when empty, so the shown history
        // is replaced before emptyData is called.
        view.showHistoryList(new ArrayList<SearchKeywordEntity>(list));
        if (list.isEmpty()) {
            view.emptyData();
        }
    }

    @Override
    public void clearSearchHistory() {
        // Empties the whole table with no read back; the view then gets an empty list followed by
        // emptyData.
        db.deleteAll(SearchKeywordEntity.class);
        view.showHistoryList(new ArrayList<SearchKeywordEntity>());
        view.emptyData();
    }

    @Override
    public void start() {
        // start only checks connectivity and loads nothing; without a network the error view is
        // shown.
        if (!NetworkStatus.isNetworkAvailable(context)) {
            view.showError();
        }
    }
}
