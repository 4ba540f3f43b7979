package com.ixlara.reader.listener;

/**
 * Told after every finished page turn with the page now shown (1-based).
 */
public interface TurnPageListener {

    void pageTurned(int page, boolean byTap);
}
