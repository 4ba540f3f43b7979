package com.ixlara.reader;

/**
 * Aliases of the R.color ids the reader falls back on when a theme leaves a colour unset.
 */
public final class ColorRes {
  public static final int reader_default = R.color.reader_default;
  public static final int reader_default_light = R.color.reader_default_light;
  public static final int reader_default_select = R.color.reader_default_select;
  public static final int reader_default_transparent = R.color.reader_default_transparent;
  public static final int reader_bg_default = R.color.reader_bg_default;
  public static final int reader_shadow_default = R.color.reader_shadow_default;
}
