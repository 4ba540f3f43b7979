/*
 * Callback contract for a search screen: implementers receive keyword-match results, hot-search
 * blocks for first load, refresh and load-more, the saved keyword history, and a signal that there
 * is nothing to show.
 */
package cn.ixlara.com.other.search.view;

import cn.ixlara.com.base.IMreadView;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.SearchKeywordEntity;

import java.util.ArrayList;
import java.util.List;

public interface SearchView extends IMreadView {
    void refreshKeySearchList(ArrayList<ContentEntity> contentEntityArrayList);

    /**
     * The load-more call carries the page number and the page size along with the next batch of
     * blocks.
     */
    void loadMoreHotSearchList(int page, int limit, ArrayList<BlockEntity> blockEntityArrayList);

    void refreshHotSearchList(int page, ArrayList<BlockEntity> blockEntityArrayList);

    void showMoreKeySearchList(int limit, ArrayList<ContentEntity> contentEntityArrayList);

    void showKeySearchList(ArrayList<ContentEntity> contentEntityArrayList);

    void showHistoryList(List<SearchKeywordEntity> students);

    void showHotSearchList(int page, ArrayList<BlockEntity> blockEntityArrayList);

    void emptyData();
}
