package com.ixlara.reader.anim;

/**
 * NoScrolling: no animation. Intermediate: the page is on its way to the page turned to.
 * Terminate: the page is on its way back and the turn will not happen.
 */
public enum ScrollMode {
    NoScrolling, Intermediate, Terminate
}
