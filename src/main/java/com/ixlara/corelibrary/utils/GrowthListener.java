package com.ixlara.corelibrary.utils;

/**
 * Told when a growth notice (a toast or a level-up dialog) has gone away.
 */
public interface GrowthListener {
    void growthOver();
}
