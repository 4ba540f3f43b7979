/*
 * Progress listener for one book download: it forwards each update to the view and, when a book
 * finishes, frees a download slot and starts the next pending book.
 */
package cn.ixlara.com.main.presenter.impl;

import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.util.booksnyc.ProgressEntity;

import java.util.ArrayList;

final class DownloadProgressCallback implements DownloadProgressListener {
    final MainPresenterImpl presenter;
    /**
     * This is the presenter's own pending queue, so every callback pulls from the same list.
     */
    final ArrayList pendingBooks;

    DownloadProgressCallback(MainPresenterImpl presenter, ArrayList pendingBooks) {
        this.presenter = presenter;
        this.pendingBooks = pendingBooks;
    }

    @Override
    public void loading(String book_id, ProgressEntity progress) {

        // The view gets 100 minus the reported progress, so a progress of 30 is shown as 70.
        presenter.view.showDownloadProgress(progress.getStatus(), 100 - progress.getProgress(), book_id);
        // 下载完成一个
        if (progress.getCount() == 100 && progress.getStatus().equals("finish")) {
            // A book counts as finished only when count is 100 and status is "finish"; the shared
            // counter then drops below maxDownloadCount, which makes room for one more.
            presenter.downloadingCount--;
            if (pendingBooks.size() > 0 && presenter.downloadingCount < presenter.maxDownloadCount) {
                presenter.downloadNextBook(pendingBooks);
            }
        }
    }
}
