package cn.ixlara.com.util.booksnyc;

/**
 * Told once an ad image has been fetched: ok, and the local file it was saved to.
 */
public interface UploadResultListener {
    void finish(boolean ok, String localPath);
}
