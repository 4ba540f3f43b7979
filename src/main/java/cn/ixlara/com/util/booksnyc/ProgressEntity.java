package cn.ixlara.com.util.booksnyc;

import java.util.List;

/**
 * How far a book download is: status "loading" while chapters are fetched and "finish" once every
 * chapter asked for has been handled; progress the percent of those chapters stored; count the
 * percent handled (stored, or left out because locked or failed). Locked chapters that were left
 * out are lockedChapters; gate is what they asked for ("login" if any asked the user to log in,
 * else "pay"), null while none did.
 */
public class ProgressEntity {
    private final String status;
    private final int progress;
    private final int count;
    private final String gate;
    private final List<String> lockedChapters;

    ProgressEntity(String status, int progress, int count, String gate, List<String> lockedChapters) {
        this.status = status;
        this.progress = progress;
        this.count = count;
        this.gate = gate;
        this.lockedChapters = lockedChapters;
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

    public String getGate() {
        return gate;
    }

    public List<String> getLockedChapters() {
        return lockedChapters;
    }
}
