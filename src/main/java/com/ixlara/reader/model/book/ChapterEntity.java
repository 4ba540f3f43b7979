/*
 * Mutable holder for one chapter, filled through setters before the reader lays it out. Nothing
 * checks the values: every String field stays null and each int stays 0 until its setter runs, so
 * the empty neighbour ids the class comment speaks of come only from whoever fills the entity.
 * cachePath has a setter but no getter, so it can be written through this class but not read back.
 */
package com.ixlara.reader.model.book;

/**
 * One chapter as the reader lays it out: its HTML content, its neighbours' ids (empty when there
 * is none) and the global index of the word to open at.
 */
public class ChapterEntity {

    private String chapterId;

    private String chapterName;

    /**
     * Null until setChapterContent runs; getChapterContent hands back exactly what was set, null
     * included.
     */
    private String chapterContent;

    private String preChapterId;

    private String nextChapterId;

    private int chapterIndex;

    private int chapterOffSet;

    /**
     * Write-only here: setCachePath stores it, and no getter exposes it.
     */
    private String cachePath;

    public String getChapterContent() {
        return chapterContent;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOffSet() {
        return chapterOffSet;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getPreChapterId() {
        return preChapterId;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterOffSet(int chapterOffSet) {
        this.chapterOffSet = chapterOffSet;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setPreChapterId(String preChapterId) {
        this.preChapterId = preChapterId;
    }
}
