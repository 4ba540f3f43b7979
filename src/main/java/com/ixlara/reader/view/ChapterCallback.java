package com.ixlara.reader.view;

/**
 * Which page or chapter, seen from the one shown: the next, the previous or the current one.
 */
public enum ChapterCallback {
    NEXT, PREVIOUS, CURRENT
}
