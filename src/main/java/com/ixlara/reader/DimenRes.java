package com.ixlara.reader;

/**
 * Aliases of the R.dimen ids for the reader's text sizes.
 */
public final class DimenRes {
  public static final int reader_menuTextSize = R.dimen.reader_menuTextSize;
  public static final int reader_bigTitleSize = R.dimen.reader_bigTitleSize;
  public static final int reader_titleTextSize = R.dimen.reader_titleTextSize;
  public static final int reader_diffSize = R.dimen.reader_diffSize;
}
