package cn.ixlara.com.bean;

/**
 * One keyword of the search history, stored in the app's database (imread.db).
 */
public class SearchKeywordEntity {
    int id;
    /** 搜索关键字 */
    String keyword;
    /** 搜索时间（毫秒），历史按它倒序显示 */
    long time;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTime() {
        return time;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
