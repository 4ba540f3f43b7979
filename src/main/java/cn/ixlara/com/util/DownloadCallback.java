package cn.ixlara.com.util;

import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.util.booksnyc.ProgressEntity;

import com.ixlara.corelibrary.log.Logger;

/**
 * Progress of the background download of a book's free chapters (ReaderHelper.AutoDownLoadFreeCount):
 * nothing is shown, the progress is only logged.
 */
final class DownloadCallback implements DownloadProgressListener {

    @Override
    public void loading(String bookId, ProgressEntity progress) {
        Logger.i("auto download %s: %s %d%%", bookId, progress.getStatus(), progress.getProgress());
    }
}
