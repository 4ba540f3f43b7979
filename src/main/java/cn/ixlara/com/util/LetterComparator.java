package cn.ixlara.com.util;

import cn.ixlara.com.bean.BookShelfEntity;

import java.util.Comparator;

/**
 * Orders shelf books by name: by the first letter of the name's pinyin (A to Z, then "#" for any
 * other start), then by the whole pinyin.
 */
public class LetterComparator implements Comparator<BookShelfEntity> {

    @Override
    public int compare(BookShelfEntity a, BookShelfEntity b) {
        boolean otherA = "#".equals(a.getSortLetters());
        boolean otherB = "#".equals(b.getSortLetters());
        if (otherA != otherB) {
            return otherA ? 1 : -1;
        }
        int byLetter = String.valueOf(a.getSortLetters()).compareTo(String.valueOf(b.getSortLetters()));
        if (byLetter != 0) {
            return byLetter;
        }
        return PinyinHelper.getInstance().getSelling(a.getName()).compareToIgnoreCase(PinyinHelper.getInstance().getSelling(b.getName()));
    }
}
