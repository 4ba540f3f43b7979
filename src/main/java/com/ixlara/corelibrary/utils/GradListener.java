package com.ixlara.corelibrary.utils;

/**
 * Told when the growth notices that follow a share have gone away.
 */
public interface GradListener extends GrowthListener {
}
