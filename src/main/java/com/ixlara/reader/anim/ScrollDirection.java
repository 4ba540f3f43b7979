package com.ixlara.reader.anim;

/**
 * The way pages travel; the reader turns them horizontally, the next page coming in from the right.
 */
public enum ScrollDirection {
    rightToLeft
}
