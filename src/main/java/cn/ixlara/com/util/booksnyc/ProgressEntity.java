package cn.ixlara.com.util.booksnyc;

/**
 * How far a book download is: status "loading" while chapters are fetched and "finish" once every
 * chapter asked for has been handled; progress the percent of those chapters handled (stored, or
 * left out because locked or failed); count the percent stored.
 */
public class ProgressEntity {
    private final String status;
    private final int progress;
    private final int count;

    ProgressEntity(String status, int progress, int count) {
        this.status = status;
        this.progress = progress;
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public int getCount() {
        return count;
    }
}
