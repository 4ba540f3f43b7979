/*
 * Forwards every download progress report to the presenter's view as a status and progress pair,
 * so the reading screen can show the download state.
 */
package cn.ixlara.com.other.bookcontent.callback;

import cn.ixlara.com.util.booksnyc.ProgressEntity;
import cn.ixlara.com.util.booksnyc.DownloadProgressListener;

final class DownloadProgressHandler implements DownloadProgressListener {
    final BookContentPresenterImpl presenter;

    DownloadProgressHandler(BookContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loading(String content_id, ProgressEntity progressEntity) {
        presenter.view.showDownloadProgress(progressEntity.getStatus(), progressEntity.getProgress());
    }
}
