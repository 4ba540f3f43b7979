package cn.ixlara.com.other.search.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.SearchKeywordEntity;

/**
 * The search screen: the hot-search page, keyword search page by page, and the stored history.
 */
public interface SearchPresenter extends BasePresenter {

    void getHotSearch(int pageId, int blocks);

    void refreshHotSearch(int pageId, int blocks);

    void loadmoreHotSearch(int pageId, int page, int blocks);

    /**
     * Searches page 1 of keyword; later pages and refreshes search the same keyword.
     */
    void initKeySearch(String keyword);

    void loadmoreKeySearch(int page);

    void refreshKeySearch();

    /**
     * Stores keyword in the history once, as the newest entry.
     */
    void addSearchKey(String keyword);

    void getSearchHistory();

    void deleteSearchKey(SearchKeywordEntity entity);

    void clearSearchHistory();
}
