/*
 * Mirrors the animation resource ids of R.anim as public fields of a final holder class, so
 * callers can name these animations through AnimRes instead of R. Each field copies the id of the
 * R.anim entry with the same name, and no field depends on any other.
 */
package com.ixlara.corelibrary;

public final class AnimRes {
  /**
   * A view or dialog passed AnimRes.abc_fade_in gets the same animation as one passed
   * R.anim.abc_fade_in, because the field holds the same int id.
   */
  public static final int abc_fade_in = R.anim.abc_fade_in;
  public static final int abc_fade_out = R.anim.abc_fade_out;
  public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
  public static final int abc_popup_enter = R.anim.abc_popup_enter;
  public static final int abc_popup_exit = R.anim.abc_popup_exit;
  public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
  public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
  public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
  public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
  public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
  /**
   * Several entries come in pairs with matching in and out, or enter and exit, suffixes. Both ids
   * of a pair have to be passed to the same transition call for the opening and closing animations
   * to match.
   */
  public static final int actionsheet_dialog_in = R.anim.actionsheet_dialog_in;
  public static final int actionsheet_dialog_out = R.anim.actionsheet_dialog_out;
  public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
  public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
  public static final int design_fab_in = R.anim.design_fab_in;
  public static final int design_fab_out = R.anim.design_fab_out;
  public static final int design_snackbar_in = R.anim.design_snackbar_in;
  public static final int design_snackbar_out = R.anim.design_snackbar_out;
  public static final int dialog_enter = R.anim.dialog_enter;
  public static final int dialog_exit = R.anim.dialog_exit;
  public static final int fab_scale_down = R.anim.fab_scale_down;
  public static final int fab_scale_up = R.anim.fab_scale_up;
  public static final int fab_slide_in_from_left = R.anim.fab_slide_in_from_left;
  public static final int fab_slide_in_from_right = R.anim.fab_slide_in_from_right;
  public static final int fab_slide_out_to_left = R.anim.fab_slide_out_to_left;
  public static final int fab_slide_out_to_right = R.anim.fab_slide_out_to_right;
  public static final int share_dialog_in = R.anim.share_dialog_in;
  public static final int share_dialog_out = R.anim.share_dialog_out;
  public static final int view_bottom_in = R.anim.view_bottom_in;
  public static final int view_top_in = R.anim.view_top_in;
  public static final int zoom_enter = R.anim.zoom_enter;
  public static final int zoom_exit = R.anim.zoom_exit;
}
