package com.ixlara.corelibrary.widget.banner.holder;

/**
 * Makes the holder of one banner page.
 *
 * @param <H> the holder type
 */
public interface HolderCreator<H> {
    H createHolder();
}
