/*
 * Passes each download progress update to the presenter's view as its status and integer progress.
 * The book_id argument is not used, so every update goes to the same view whichever book it names.
 */
package cn.ixlara.com.other.bookcontent.callback;

import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.util.booksnyc.ProgressEntity;

final class DownloadProgressCallback implements DownloadProgressListener {
    private final BookContentPresenterImpl view;

    DownloadProgressCallback(final BookContentPresenterImpl view) {
        this.view = view;
    }

    @Override
    public void loading(String book_id, ProgressEntity progressEntity) {
        view.view.showDownloadProgress(progressEntity.getStatus(), progressEntity.getProgress());
    }
}
