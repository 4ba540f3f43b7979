package com.ixlara.reader;

/**
 * Aliases of the R.style ids of the four reader themes; they equal the app's R.style ids.
 */
public final class ThemeRes {
  public static final int ReaderDefaultTheme = R.style.ReaderDefaultTheme;
  public static final int ReaderBrownTheme = R.style.ReaderBrownTheme;
  public static final int ReaderGreenTheme = R.style.ReaderGreenTheme;
  public static final int ReaderNightTheme = R.style.ReaderNightTheme;
}
