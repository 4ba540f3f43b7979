/*
 * Delayed task that only asks the adapter's view to update reading progress.
 */
package cn.ixlara.com.shelf.adapter;

/**
 * 更新阅读进度
 */

final class ReadProgressRunnable implements Runnable {
    final BookShelfAdapter adapter;

    ReadProgressRunnable(BookShelfAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.mShelfView.ReadProgressUpdate();
    }
}
