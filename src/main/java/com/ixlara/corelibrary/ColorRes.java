/*
 * Mirrors the color resource ids of R.color as public fields of a final holder class, so callers
 * can name colors through ColorRes. Each field copies the id of the R.color entry with the same
 * name, and no field depends on another.
 */
package com.ixlara.corelibrary;

public final class ColorRes {
  /**
   * Many names come in pairs ending in _dark and _light. Code that switches themes has to pick the
   * matching member of each pair, since the two are separate ids.
   */
  public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;
  public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;
  public static final int abc_btn_colored_borderless_text_material = R.color.abc_btn_colored_borderless_text_material;
  public static final int abc_btn_colored_text_material = R.color.abc_btn_colored_text_material;
  public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;
  public static final int abc_hint_foreground_material_dark = R.color.abc_hint_foreground_material_dark;
  public static final int abc_hint_foreground_material_light = R.color.abc_hint_foreground_material_light;
  public static final int abc_input_method_navigation_guard = R.color.abc_input_method_navigation_guard;
  public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;
  public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;
  public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;
  public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;
  public static final int abc_search_url_text = R.color.abc_search_url_text;
  public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;
  public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;
  public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;
  public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;
  public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;
  public static final int abc_tint_btn_checkable = R.color.abc_tint_btn_checkable;
  public static final int abc_tint_default = R.color.abc_tint_default;
  public static final int abc_tint_edittext = R.color.abc_tint_edittext;
  public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
  public static final int abc_tint_spinner = R.color.abc_tint_spinner;
  public static final int abc_tint_switch_thumb = R.color.abc_tint_switch_thumb;
  public static final int abc_tint_switch_track = R.color.abc_tint_switch_track;
  public static final int accent_material_dark = R.color.accent_material_dark;
  public static final int accent_material_light = R.color.accent_material_light;
  public static final int auto_reader_selected_color = R.color.auto_reader_selected_color;
  public static final int auto_reader_un_selected_color = R.color.auto_reader_un_selected_color;
  public static final int background_floating_material_dark = R.color.background_floating_material_dark;
  public static final int background_floating_material_light = R.color.background_floating_material_light;
  public static final int background_material_dark = R.color.background_material_dark;
  public static final int background_material_light = R.color.background_material_light;
  /**
   * The base_ entries with a _dark twin, such as base_bg_white and base_bg_white_dark, are
   * separate resources. Changing one does not change the other.
   */
  public static final int base_bg_cm_pay = R.color.base_bg_cm_pay;
  public static final int base_bg_cm_pay_dark = R.color.base_bg_cm_pay_dark;
  public static final int base_bg_gray = R.color.base_bg_gray;
  public static final int base_bg_gray_dark = R.color.base_bg_gray_dark;
  public static final int base_bg_white = R.color.base_bg_white;
  public static final int base_bg_white_dark = R.color.base_bg_white_dark;
  public static final int base_black = R.color.base_black;
  public static final int base_blue = R.color.base_blue;
  public static final int base_blue_pressed = R.color.base_blue_pressed;
  public static final int base_blue_ripple = R.color.base_blue_ripple;
  public static final int base_cost_red = R.color.base_cost_red;
  public static final int base_dark_blue = R.color.base_dark_blue;
  public static final int base_dark_blue_pressed = R.color.base_dark_blue_pressed;
  public static final int base_dark_blue_ripple = R.color.base_dark_blue_ripple;
  public static final int base_dark_cm_pay = R.color.base_dark_cm_pay;
  public static final int base_dark_cm_pay_dark = R.color.base_dark_cm_pay_dark;
  public static final int base_dark_gray = R.color.base_dark_gray;
  public static final int base_dark_line_divider = R.color.base_dark_line_divider;
  public static final int base_grade_red = R.color.base_grade_red;
  public static final int base_gray = R.color.base_gray;
  public static final int base_green = R.color.base_green;
  public static final int base_light_black = R.color.base_light_black;
  public static final int base_light_gray = R.color.base_light_gray;
  public static final int base_light_line_divider = R.color.base_light_line_divider;
  public static final int base_red = R.color.base_red;
  public static final int base_red_pressed = R.color.base_red_pressed;
  public static final int base_red_ripple = R.color.base_red_ripple;
  public static final int base_white = R.color.base_white;
  public static final int base_white_dark = R.color.base_white_dark;
  public static final int base_white_half = R.color.base_white_half;
  public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;
  public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;
  public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;
  public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;
  public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;
  public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;
  public static final int button_material_dark = R.color.button_material_dark;
  public static final int button_material_light = R.color.button_material_light;
  public static final int cardview_dark_background = R.color.cardview_dark_background;
  public static final int cardview_light_background = R.color.cardview_light_background;
  public static final int cardview_shadow_end_color = R.color.cardview_shadow_end_color;
  public static final int cardview_shadow_start_color = R.color.cardview_shadow_start_color;
  public static final int comments_bg_dark_color = R.color.comments_bg_dark_color;
  public static final int comments_bg_light_color = R.color.comments_bg_light_color;
  public static final int comments_item_unread_bg_dark = R.color.comments_item_unread_bg_dark;
  public static final int comments_item_unread_bg_light = R.color.comments_item_unread_bg_light;
  public static final int comments_tag_color = R.color.comments_tag_color;
  public static final int cpb_default_color = R.color.cpb_default_color;
  public static final int dark_color_check = R.color.dark_color_check;
  public static final int dark_color_un_check = R.color.dark_color_un_check;
  public static final int dark_item_bg_color = R.color.dark_item_bg_color;
  public static final int dark_red_del = R.color.dark_red_del;
  public static final int default_circle_indicator_fill_color = R.color.default_circle_indicator_fill_color;
  public static final int default_circle_indicator_page_color = R.color.default_circle_indicator_page_color;
  public static final int default_circle_indicator_stroke_color = R.color.default_circle_indicator_stroke_color;
  public static final int default_line_indicator_selected_color = R.color.default_line_indicator_selected_color;
  public static final int default_line_indicator_unselected_color = R.color.default_line_indicator_unselected_color;
  public static final int default_title_indicator_footer_color = R.color.default_title_indicator_footer_color;
  public static final int default_title_indicator_selected_color = R.color.default_title_indicator_selected_color;
  public static final int default_title_indicator_text_color = R.color.default_title_indicator_text_color;
  public static final int default_underline_indicator_selected_color = R.color.default_underline_indicator_selected_color;
  public static final int design_bottom_navigation_shadow_color = R.color.design_bottom_navigation_shadow_color;
  public static final int design_error = R.color.design_error;
  public static final int design_fab_shadow_end_color = R.color.design_fab_shadow_end_color;
  public static final int design_fab_shadow_mid_color = R.color.design_fab_shadow_mid_color;
  public static final int design_fab_shadow_start_color = R.color.design_fab_shadow_start_color;
  public static final int design_fab_stroke_end_inner_color = R.color.design_fab_stroke_end_inner_color;
  public static final int design_fab_stroke_end_outer_color = R.color.design_fab_stroke_end_outer_color;
  public static final int design_fab_stroke_top_inner_color = R.color.design_fab_stroke_top_inner_color;
  public static final int design_fab_stroke_top_outer_color = R.color.design_fab_stroke_top_outer_color;
  public static final int design_snackbar_background_color = R.color.design_snackbar_background_color;
  public static final int design_textinput_error_color_dark = R.color.design_textinput_error_color_dark;
  public static final int design_textinput_error_color_light = R.color.design_textinput_error_color_light;
  public static final int design_tint_password_toggle = R.color.design_tint_password_toggle;
  public static final int dim_foreground_disabled_material_dark = R.color.dim_foreground_disabled_material_dark;
  public static final int dim_foreground_disabled_material_light = R.color.dim_foreground_disabled_material_light;
  public static final int dim_foreground_material_dark = R.color.dim_foreground_material_dark;
  public static final int dim_foreground_material_light = R.color.dim_foreground_material_light;
  public static final int font_color = R.color.font_color;
  public static final int font_color_dark = R.color.font_color_dark;
  public static final int font_tip_color = R.color.font_tip_color;
  public static final int font_tip_color_dark = R.color.font_tip_color_dark;
  /**
   * gplus_color_1 and gplus_color_2 are individual color ids, separate from the gplus_colors array
   * id in ArrayRes.
   */
  public static final int gplus_color_1 = R.color.gplus_color_1;
  public static final int gplus_color_2 = R.color.gplus_color_2;
  public static final int foreground_material_dark = R.color.foreground_material_dark;
  public static final int foreground_material_light = R.color.foreground_material_light;
  public static final int highlighted_text_material_dark = R.color.highlighted_text_material_dark;
  public static final int highlighted_text_material_light = R.color.highlighted_text_material_light;
  public static final int light_item_bg_color = R.color.light_item_bg_color;
  public static final int light_red_del = R.color.light_red_del;
  public static final int material_blue_grey_800 = R.color.material_blue_grey_800;
  public static final int material_blue_grey_900 = R.color.material_blue_grey_900;
  public static final int material_blue_grey_950 = R.color.material_blue_grey_950;
  public static final int material_deep_teal_200 = R.color.material_deep_teal_200;
  public static final int material_deep_teal_500 = R.color.material_deep_teal_500;
  public static final int material_grey_100 = R.color.material_grey_100;
  public static final int material_grey_300 = R.color.material_grey_300;
  public static final int material_grey_50 = R.color.material_grey_50;
  public static final int material_grey_600 = R.color.material_grey_600;
  public static final int material_grey_800 = R.color.material_grey_800;
  public static final int material_grey_850 = R.color.material_grey_850;
  public static final int material_grey_900 = R.color.material_grey_900;
  public static final int no_comments = R.color.no_comments;
  public static final int notification_action_color_filter = R.color.notification_action_color_filter;
  public static final int notification_icon_bg_color = R.color.notification_icon_bg_color;
  public static final int notification_material_background_media_default_color = R.color.notification_material_background_media_default_color;
  public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;
  public static final int primary_dark_material_light = R.color.primary_dark_material_light;
  public static final int primary_material_dark = R.color.primary_material_dark;
  public static final int primary_material_light = R.color.primary_material_light;
  public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;
  public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;
  public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;
  public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;
  /**
   * The reader_ colors are plain ids like the rest. Their names alone say nothing about which
   * screen applies them.
   */
  public static final int reader_bg_brown = R.color.reader_bg_brown;
  public static final int reader_bg_default = R.color.reader_bg_default;
  public static final int reader_bg_green = R.color.reader_bg_green;
  public static final int reader_blue_light = R.color.reader_blue_light;
  public static final int reader_blue_light_transparent = R.color.reader_blue_light_transparent;
  public static final int reader_deep_blue = R.color.reader_deep_blue;
  public static final int reader_deep_blue_transparent = R.color.reader_deep_blue_transparent;
  public static final int reader_default = R.color.reader_default;
  public static final int reader_default_light = R.color.reader_default_light;
  public static final int reader_default_light_transparent = R.color.reader_default_light_transparent;
  public static final int reader_default_select = R.color.reader_default_select;
  public static final int reader_default_transparent = R.color.reader_default_transparent;
  public static final int reader_gray_night = R.color.reader_gray_night;
  public static final int reader_grey = R.color.reader_grey;
  public static final int reader_night = R.color.reader_night;
  public static final int reader_night_bg = R.color.reader_night_bg;
  public static final int reader_night_light = R.color.reader_night_light;
  public static final int reader_night_light_transparent = R.color.reader_night_light_transparent;
  public static final int reader_night_select = R.color.reader_night_select;
  public static final int reader_night_transparent = R.color.reader_night_transparent;
  public static final int reader_shadow_default = R.color.reader_shadow_default;
  public static final int reader_shadow_night = R.color.reader_shadow_night;
  public static final int reader_txt_brown = R.color.reader_txt_brown;
  public static final int reader_txt_green = R.color.reader_txt_green;
  public static final int reader_white = R.color.reader_white;
  public static final int ripple_material_dark = R.color.ripple_material_dark;
  public static final int ripple_material_light = R.color.ripple_material_light;
  public static final int ripple_normal = R.color.ripple_normal;
  public static final int ripple_selected = R.color.ripple_selected;
  public static final int secondary_text_default_material_dark = R.color.secondary_text_default_material_dark;
  public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;
  public static final int secondary_text_disabled_material_dark = R.color.secondary_text_disabled_material_dark;
  public static final int secondary_text_disabled_material_light = R.color.secondary_text_disabled_material_light;
  public static final int selectable_item_background_general_pressed_dark = R.color.selectable_item_background_general_pressed_dark;
  public static final int selectable_item_background_general_pressed_light = R.color.selectable_item_background_general_pressed_light;
  public static final int selectedtabindicator_color = R.color.selectedtabindicator_color;
  public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;
  public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;
  public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;
  public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;
  public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;
  public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;
  public static final int tabtext_color = R.color.tabtext_color;
  public static final int toolbar_title_dark_color = R.color.toolbar_title_dark_color;
  public static final int toolbar_title_light_color = R.color.toolbar_title_light_color;
  public static final int transparent = R.color.transparent;
  /**
   * Fields with a vpi__ prefix keep the double underscore of their R.color names, so the names
   * must match exactly when looked up.
   */
  public static final int vpi__background_holo_dark = R.color.vpi__background_holo_dark;
  public static final int vpi__background_holo_light = R.color.vpi__background_holo_light;
  public static final int vpi__bright_foreground_disabled_holo_dark = R.color.vpi__bright_foreground_disabled_holo_dark;
  public static final int vpi__bright_foreground_disabled_holo_light = R.color.vpi__bright_foreground_disabled_holo_light;
  public static final int vpi__bright_foreground_holo_dark = R.color.vpi__bright_foreground_holo_dark;
  public static final int vpi__bright_foreground_holo_light = R.color.vpi__bright_foreground_holo_light;
  public static final int vpi__bright_foreground_inverse_holo_dark = R.color.vpi__bright_foreground_inverse_holo_dark;
  public static final int vpi__bright_foreground_inverse_holo_light = R.color.vpi__bright_foreground_inverse_holo_light;
}
