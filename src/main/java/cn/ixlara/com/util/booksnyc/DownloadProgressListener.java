package cn.ixlara.com.util.booksnyc;

/**
 * Told on the main thread after each chapter of a book download.
 */
public interface DownloadProgressListener {
    void loading(String bookId, ProgressEntity progress);
}
