/*
 * Exposes the reader theme's styleable array and its attribute indexes as static constants in this
 * package, read when the class is first initialized.
 */
package com.ixlara.reader;

/**
 * Aliases of the R.styleable ReaderThemeAttr array and its indexes, as obtainStyledAttributes needs them.
 */
public final class ThemeAttr {
  /**
   * Shares the array object with R.styleable.ReaderThemeAttr rather than copying it; pass it as
   * the attrs argument whose TypedArray the indexes below address.
   */
  public static final int[] ReaderThemeAttr = R.styleable.ReaderThemeAttr;
  /**
   * Each index below is valid only on a TypedArray obtained with ReaderThemeAttr; read against a
   * TypedArray from another array it addresses a different attribute or none.
   */
  public static final int ReaderThemeAttr_reader_textColor = R.styleable.ReaderThemeAttr_reader_textColor;
  public static final int ReaderThemeAttr_reader_titleTextColor = R.styleable.ReaderThemeAttr_reader_titleTextColor;
  public static final int ReaderThemeAttr_reader_textSelectBackgroundColor = R.styleable.ReaderThemeAttr_reader_textSelectBackgroundColor;
  public static final int ReaderThemeAttr_reader_textHighLightColor = R.styleable.ReaderThemeAttr_reader_textHighLightColor;
  public static final int ReaderThemeAttr_reader_textHighLightBackgroundColor = R.styleable.ReaderThemeAttr_reader_textHighLightBackgroundColor;
  public static final int ReaderThemeAttr_reader_readerBackgroundColor = R.styleable.ReaderThemeAttr_reader_readerBackgroundColor;
  public static final int ReaderThemeAttr_reader_shadowColor = R.styleable.ReaderThemeAttr_reader_shadowColor;
  public static final int ReaderThemeAttr_reader_menuTextSize = R.styleable.ReaderThemeAttr_reader_menuTextSize;
  public static final int ReaderThemeAttr_reader_bigTitleSize = R.styleable.ReaderThemeAttr_reader_bigTitleSize;
  public static final int ReaderThemeAttr_reader_titleTextSize = R.styleable.ReaderThemeAttr_reader_titleTextSize;
  public static final int ReaderThemeAttr_reader_batteryIcon = R.styleable.ReaderThemeAttr_reader_batteryIcon;
  public static final int ReaderThemeAttr_reader_titlePosition = R.styleable.ReaderThemeAttr_reader_titlePosition;
  public static final int ReaderThemeAttr_reader_batteryTimePosition = R.styleable.ReaderThemeAttr_reader_batteryTimePosition;
  public static final int ReaderThemeAttr_reader_pageInfoPosition = R.styleable.ReaderThemeAttr_reader_pageInfoPosition;
  public static final int ReaderThemeAttr_reader_publisherIconPosition = R.styleable.ReaderThemeAttr_reader_publisherIconPosition;
}
