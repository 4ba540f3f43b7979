/*
 * Mirrors the integer resource ids of R.integer as public fields of a final holder class. Each
 * field holds a resource id, not the integer value itself. Reading the value requires resolving
 * the id through the app's Resources.
 */
package com.ixlara.corelibrary;

public final class IntegerRes {
  public static final int abc_action_bar_embed_tabs = R.integer.abc_action_bar_embed_tabs;
  public static final int abc_allow_stacked_button_bar = R.integer.abc_allow_stacked_button_bar;
  public static final int abc_config_actionMenuItemAllCaps = R.integer.abc_config_actionMenuItemAllCaps;
  public static final int abc_config_closeDialogWhenTouchOutside = R.integer.abc_config_closeDialogWhenTouchOutside;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = R.integer.abc_config_showMenuShortcutsWhenKeyboardPresent;
  /**
   * These default_ entries are ids of configuration integers. Their actual values live in the
   * integer resources the ids point to.
   */
  public static final int default_circle_indicator_centered = R.integer.default_circle_indicator_centered;
  public static final int default_circle_indicator_snap = R.integer.default_circle_indicator_snap;
  public static final int default_line_indicator_centered = R.integer.default_line_indicator_centered;
  public static final int default_title_indicator_selected_bold = R.integer.default_title_indicator_selected_bold;
  public static final int default_underline_indicator_fades = R.integer.default_underline_indicator_fades;
}
