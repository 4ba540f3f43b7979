/*
 * Forwards each progress report of a book download to the detail screen, first calling the owning
 * presenter's downloaded method when the report reads status "finish" at 100.
 */
package cn.ixlara.com.other.bookdetail.presenter.impl;

import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.util.booksnyc.ProgressEntity;

/**
 * Shows a download's progress on the detail screen.
 */
final class BookDownloadListener implements DownloadProgressListener {
    final BookDetailPresenterImpl owner;

    BookDownloadListener(BookDetailPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void loading(String bookId, ProgressEntity progress) {
        if ("finish".equals(progress.getStatus()) && progress.getProgress() == 100) {
            owner.downloaded(bookId);
        }
        // Runs after the finished check, so the view gets the final report only once
        // owner.downloaded has been called.
        owner.view.showDownloadProgress(progress.getStatus(), progress.getProgress());
    }
}
