package cn.ixlara.com.bean;

/**
 * A chapter as the chapter endpoint answers it (see BookContentLoader): its markup, title, index
 * (chapterSort, a string that may hold thousands commas) and its neighbours' ids (empty for none).
 */
public class CMChapterEntity {
    String content;
    String name;
    String chapterSort;
    String preChapterId;
    String nextChapterId;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getChapterSort() {
        return chapterSort;
    }

    public String getPreChapterId() {
        return preChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }
}
