/*
 * Turns the screen's load requests into GET requests for one category. Each call builds the
 * category URL for a page from the fixed page size and the spm and scm values, then sends it with
 * a new CategoryCallback that remembers that page. firstLoad also shows the loading view, and
 * refresh always asks for page 1.
 */
package cn.ixlara.com.other.calassify.presenter.impl;

import android.content.Context;

import cn.ixlara.com.other.calassify.presenter.BookClassifyPresenter;
import cn.ixlara.com.other.calassify.view.BookClassifyView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

public final class BookClassifyPresenterImpl implements BookClassifyPresenter {

    BookClassifyView view;
    private Context context;
    private String tag;
    private int pageSize;
    private String spm;
    private String scm;
    private String categoryId;
    /**
     * The title the last answer gave; a failed refresh shows it again.
     */
    String categoryName;

    public BookClassifyPresenterImpl(Context context, BookClassifyView view, String tag, int pageSize, String categoryId,String spm,String scm) {
        // A null view is rejected at once, since every result is reported through it.
        if (view == null) {
            throw new RuntimeException(" must implement BookClassifyView");
        }
        this.view = view;
        this.context = context;
        this.tag = tag;
        this.pageSize = pageSize;
        this.categoryId = categoryId;
        this.spm=spm;
        this.scm=scm;
    }

    /**
     * loadtype 0, 1 and 2 match the first-load, refresh and load-more cases that CategoryCallback
     * switches on.
     */
    private void loadData(int page, int loadtype) {
        String url = ApiUrls.CategoryUrl(categoryId, page, pageSize,spm,scm);
        HttpFactory.getInstance().get(tag, url, loadtype, null, ApiUrls.getMapHeaders(null), new CategoryCallback(this, page));
    }

    @Override
    public void firstLoad() {
        view.showLoading(null);
        loadData(1, 0);
    }

    @Override
    public void loadmoreData(int page) {
        loadData(page, 2);
    }

    @Override
    public void refreshData() {
        loadData(1, 1);
    }


    @Override
    public void start() {
        // With no network available, start shows the error view.
        if (!NetworkStatus.isNetworkAvailable(context)) {
            view.showError();
        }
    }
}
