/*
 * Loads an author's books page by page through the shared HttpFactory. Every list call goes
 * through requestList with a type code and a page size of 20. Replies go to an
 * AuthorContentCallback that holds this presenter. fristLoad also puts the view into the loading
 * state first, and startRead hands the entity to BookOpener.
 */
package cn.ixlara.com.other.author;

import android.app.Activity;
import android.content.Context;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.http.HttpFactory;

public final class AuthorPresenterImpl implements AuthorPresenter {
    AuthorContentView authorView;
    private Context context;

    public AuthorPresenterImpl(Context context, AuthorContentView authorContentView) {
        this.context = context;
        this.authorView = authorContentView;
    }

    int pageSize = 20;

    /**
     * Shows the "no books" empty state only when the given count is 0; any other count leaves the
     * view as it is.
     */
    final void showEmptyTip(int length) {
        if (length == 0) {
            authorView.showEmpty("暂无书籍", null);
        }
    }

    // type: 0 first load, 1 refresh, 2 next page
    private void requestList(String authorId, int page, final int type) {
        HttpFactory.getInstance().get(null, ApiUrls.AuthorListUrl(authorId, page, pageSize), type, null, ApiUrls.getMapHeaders(null), new AuthorContentCallback
                (this));
    }


    @Override
    public final void fristLoad(String authorId) {
        authorView.showLoading(null);
        requestList(authorId, 1, 0);
    }

    @Override
    public final void loadmoreData(String authorId, int page) {
        this.requestList(authorId, page, 2);
    }

    @Override
    public final void refreshData(String authorId) {
        requestList(authorId, 1, 1);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void startRead(ContentEntity readBean, BookCoverView adBannerView) {
        // The cast requires the constructor's context to be an Activity, which AuthorActivty meets
        // by passing itself.
        new BookOpener((Activity) context, readBean).start(authorView, adBannerView);
    }

}
