/*
 * Forwards each download progress update to the presenter's view as a status string and an integer
 * progress. The book_id argument is not read, so updates for any book reach the same view.
 */
package cn.ixlara.com.other.bookcontent.callback;

import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.util.booksnyc.ProgressEntity;

final class BookDownloadProgressListener implements DownloadProgressListener {
    private final BookContentPresenterImpl view;

    BookDownloadProgressListener(final BookContentPresenterImpl view) {
        this.view = view;
    }

    @Override
    public void loading(String book_id, ProgressEntity progressEntity) {
        view.view.showDownloadProgress(progressEntity.getStatus(), progressEntity.getProgress());

    }
}
