/*
 * Collects a page's word areas so their text can be read back as one string, along with a page
 * number and an ad flag.
 */
package com.ixlara.reader.model.draw;

import java.util.ArrayList;

public final class PageText {

    private int page;

    private boolean ad = false;

    private ArrayList<DrawArea> wordAreas = new ArrayList<DrawArea>();

    /**
     * Areas that are not TextWord, such as ImageArea, are dropped without notice.
     */
    public final void addWord(DrawArea drawArea) {
        if (drawArea instanceof TextWord) {
            wordAreas.add(drawArea);
        }
    }

    public final int getPage() {
        return page;
    }

    /**
     * Joins each TextWord's text in list order with no separator, so the words A and b give Ab; an
     * empty list gives an empty string.
     */
    public final String getText() {
        String text = "";

        int size = wordAreas.size();

        for (int i = 0; i < size; i++) {

            DrawArea drawArea = wordAreas.get(i);
            if (drawArea instanceof TextWord) {
                text += ((TextWord) drawArea).getText();
            }
        }

        return text;
    }

    public final ArrayList<DrawArea> getWordAreas() {
        return wordAreas;
    }

    public final boolean isAD() {
        return ad;
    }

    public final void setAD(boolean ad) {
        this.ad = ad;
    }


    public final void setPage(int page) {
        this.page = page;
    }

    public final void setWordAreas(ArrayList<DrawArea> wordAreas) {
        this.wordAreas = wordAreas;
    }
}
