/*
 * Pages the book lists the user collected and removes one from the collection. First load, refresh
 * and load-more all call load, passing their mode both as the request id and to a PageCallback,
 * which hands back the parsed list; onPage then routes it to the matching view method by that
 * mode. Deleting posts the list's sheet_id and, on success, has the view drop that row, hiding the
 * transparent loading dialog on every outcome.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.personaldata.presenter.BookCollectionPresenter;
import cn.ixlara.com.personaldata.view.BookCollectionView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The book lists the user collected, 20 a page, and dropping one from the collection.
 */
public final class BookCollectionPresenterImpl implements BookCollectionPresenter {
    final Context context;
    final BookCollectionView collectionView;
    /**
     * Passed with every request so they share one request tag.
     */
    final String tag;

    public BookCollectionPresenterImpl(Context context, BookCollectionView collectionView, String tag) {
        this.context = context;
        this.collectionView = collectionView;
        this.tag = tag;
    }

    @Override
    public void start() {
    }

    @Override
    public void fristLoad() {
        // Only the first load shows the full loading state; refresh and load-more rely on the
        // list's own indicators.
        collectionView.showLoading(null);
        load(1, PageCallback.FIRST);
    }

    @Override
    public void refreshData() {
        // A refresh always asks for page 1 again.
        load(1, PageCallback.REFRESH);
    }

    @Override
    public void loadmoreData(int page) {
        load(page, PageCallback.MORE);
    }

    /**
     * page is final so the callback can report which page arrived to loadMoreList.
     */
    private void load(final int page, int mode) {
        HttpFactory.getInstance().get(tag, ApiUrls.BookCollectionListUrl(page, PageCallback.PAGE_SIZE), mode, null,
                ApiUrls.getMapHeaders(null), new PageCallback<BookListEntity>(collectionView, BookListEntity.class) {
                    @Override
                    void onPage(int mode, ArrayList<BookListEntity> list) {
                        // Mode decides the route: MORE appends, REFRESH replaces even with an
                        // empty list, and only a first load checks for emptiness.
                        if (mode == MORE) {
                            collectionView.loadMoreList(page, list);
                        } else if (mode == REFRESH) {
                            collectionView.refreshList(list);
                        } else if (list.isEmpty()) {
                            // An empty first page shows the empty state, with a prompt to go find
                            // book lists.
                            collectionView.showEmpty(context.getString(R.string.no_data_collection),
                                    context.getString(R.string.goto_find_BookList));
                        } else {
                            collectionView.showList(list);
                        }
                    }
                });
    }

    @Override
    public void delColl(final String bookListId) {
        Map<String, String> params = new HashMap<String, String>();
        // The server takes the id as sheet_id; BookListCollUrl(false) selects the removal address.
        params.put("sheet_id", bookListId);
        collectionView.showTransLoadingDialog();
        HttpFactory.getInstance().post(tag, ApiUrls.BookListCollUrl(false), 0, params, ApiUrls.getMapHeaders(null),
                new JsonResultListener() {
                    @Override
                    public void onSuccess(int requestId, JSONObject json) {
                        collectionView.hideTransLoadingDialog();
                        // The row is removed only after the server confirms, by the same id that
                        // was sent.
                        collectionView.removeListItem(bookListId);
                    }

                    @Override
                    public void onErrorMsg(int requestId, ErrorVo error) {
                        collectionView.hideTransLoadingDialog();
                        // Server errors and network errors are shown as a toast.
                        ToastUtil.showToast(error.getError_msg());
                    }

                    @Override
                    public void onNetError(int requestId, String message) {
                        collectionView.hideTransLoadingDialog();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onJsonError(int requestId, Object content) {
                        // A reply that cannot be parsed only closes the dialog, with no message.
                        collectionView.hideTransLoadingDialog();
                    }
                });
    }
}
