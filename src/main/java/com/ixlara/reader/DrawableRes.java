package com.ixlara.reader;

/**
 * Aliases of the R.drawable ids of the selection handles and the bookmark ribbon (vector drawables).
 */
public final class DrawableRes {
  public static final int icon_left = R.drawable.icon_left;
  public static final int icon_right = R.drawable.icon_right;
  public static final int icon_bookmark = R.drawable.icon_bookmark;
}
