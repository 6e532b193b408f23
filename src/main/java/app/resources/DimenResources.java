/*
 * Defines named integer identifiers for dimension resources, one public static final int per name,
 * so other code can pass a readable constant instead of a raw number. The class has no methods and
 * no mutable state; it only supplies values. Every value starts with 0x7f06, and the constants are
 * declared in ascending order of value, in groups that share a name prefix. Within a group the
 * values step by one, but there are gaps between some groups.
 */
package app.resources;

/**
 * Every member is static, so callers read a value as DimenResources.name without creating an
 * instance.
 */
public final class DimenResources {
  /**
   * Each field is a compile-time constant, so javac copies the number into every class that reads
   * it. Changing a value here has no effect on callers that are already compiled until they are
   * rebuilt as well.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f060294;

  /**
   * The leading abc_ run steps by one per constant, from 0x7f060294 for the first field to
   * 0x7f060295 here, and on to 0x7f0602e1 for abc_text_size_title_material_toolbar. That covers 78
   * constants with no gap, because 0x2e1 minus 0x294 is 77.
   */
  public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;

  public static final int abc_action_bar_default_height_material = 0x7f060296;

  public static final int abc_action_bar_default_padding_end_material = 0x7f060297;

  public static final int abc_action_bar_default_padding_start_material = 0x7f060298;

  public static final int abc_action_bar_elevation_material = 0x7f060299;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;

  public static final int abc_action_bar_stacked_max_height = 0x7f06029d;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f06029e;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;

  public static final int abc_action_button_min_height_material = 0x7f0602a1;

  public static final int abc_action_button_min_width_material = 0x7f0602a2;

  public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;

  public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;

  public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;

  public static final int abc_button_inset_horizontal_material = 0x7f0602a6;

  public static final int abc_button_inset_vertical_material = 0x7f0602a7;

  public static final int abc_button_padding_horizontal_material = 0x7f0602a8;

  public static final int abc_button_padding_vertical_material = 0x7f0602a9;

  /**
   * Only the name marks this entry as a width threshold. Its value follows the same one-step
   * sequence as the padding and size entries around it, so the number says nothing about its role.
   */
  public static final int abc_cascading_menus_min_smallest_width = 0x7f0602aa;

  public static final int abc_config_prefDialogWidth = 0x7f0602ab;

  public static final int abc_control_corner_material = 0x7f0602ac;

  public static final int abc_control_inset_material = 0x7f0602ad;

  public static final int abc_control_padding_material = 0x7f0602ae;

  public static final int abc_dialog_corner_radius_material = 0x7f0602af;

  public static final int abc_dialog_fixed_height_major = 0x7f0602b0;

  public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;

  public static final int abc_dialog_fixed_width_major = 0x7f0602b2;

  public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;

  public static final int abc_dialog_min_width_major = 0x7f0602b6;

  public static final int abc_dialog_min_width_minor = 0x7f0602b7;

  public static final int abc_dialog_padding_material = 0x7f0602b8;

  public static final int abc_dialog_padding_top_material = 0x7f0602b9;

  public static final int abc_dialog_title_divider_material = 0x7f0602ba;

  /**
   * These two alpha names still sit in the dimension sequence, 0x7f0602bb and 0x7f0602bc. Each int
   * is an identifier and not the alpha amount, so it should not be used directly as a fraction or
   * a factor.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;

  public static final int abc_disabled_alpha_material_light = 0x7f0602bc;

  public static final int abc_dropdownitem_icon_width = 0x7f0602bd;

  public static final int abc_dropdownitem_text_padding_left = 0x7f0602be;

  public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;

  public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;

  public static final int abc_edit_text_inset_top_material = 0x7f0602c2;

  /**
   * The z-axis entry shares the sequence too, at 0x7f0602c3 between 0x7f0602c2 and 0x7f0602c4.
   * Identifiers carry no hint of which axis or unit a value uses.
   */
  public static final int abc_floating_window_z = 0x7f0602c3;

  public static final int abc_list_item_height_large_material = 0x7f0602c4;

  public static final int abc_list_item_height_material = 0x7f0602c5;

  public static final int abc_list_item_height_small_material = 0x7f0602c6;

  public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;

  public static final int abc_panel_menu_list_width = 0x7f0602c8;

  public static final int abc_progress_bar_height_material = 0x7f0602c9;

  public static final int abc_search_view_preferred_height = 0x7f0602ca;

  public static final int abc_search_view_preferred_width = 0x7f0602cb;

  public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;

  public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;

  public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;

  public static final int abc_switch_padding = 0x7f0602cf;

  /**
   * The text-size entries keep counting upward from 0x7f0602d0 to 0x7f0602e1. A new entry inserted
   * in this block would shift nothing else, because each value is written out literally and not
   * computed from its position.
   */
  public static final int abc_text_size_body_1_material = 0x7f0602d0;

  public static final int abc_text_size_body_2_material = 0x7f0602d1;

  public static final int abc_text_size_button_material = 0x7f0602d2;

  public static final int abc_text_size_caption_material = 0x7f0602d3;

  public static final int abc_text_size_display_1_material = 0x7f0602d4;

  public static final int abc_text_size_display_2_material = 0x7f0602d5;

  public static final int abc_text_size_display_3_material = 0x7f0602d6;

  public static final int abc_text_size_display_4_material = 0x7f0602d7;

  public static final int abc_text_size_headline_material = 0x7f0602d8;

  public static final int abc_text_size_large_material = 0x7f0602d9;

  public static final int abc_text_size_medium_material = 0x7f0602da;

  public static final int abc_text_size_menu_header_material = 0x7f0602db;

  public static final int abc_text_size_menu_material = 0x7f0602dc;

  public static final int abc_text_size_small_material = 0x7f0602dd;

  public static final int abc_text_size_subhead_material = 0x7f0602de;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;

  public static final int abc_text_size_title_material = 0x7f0602e0;

  public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;

  /**
   * Here the numbering jumps from 0x7f0602e1 to 0x7f0602eb. The identifiers are not one unbroken
   * range, so no code should find a constant by adding an offset to another one.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0602eb;

  public static final int compat_button_inset_vertical_material = 0x7f0602ec;

  public static final int compat_button_padding_horizontal_material = 0x7f0602ed;

  public static final int compat_button_padding_vertical_material = 0x7f0602ee;

  public static final int compat_control_corner_material = 0x7f0602ef;

  public static final int compat_notification_large_icon_max_height = 0x7f0602f0;

  public static final int compat_notification_large_icon_max_width = 0x7f0602f1;

  /**
   * Another jump, from 0x7f0602f1 to 0x7f060321. This dark and light pair is consecutive, with
   * dark first.
   */
  public static final int disabled_alpha_material_dark = 0x7f060321;

  public static final int disabled_alpha_material_light = 0x7f060322;

  /**
   * After a gap from 0x7f060322 to 0x7f060339, the highlight and hint entries run from 0x7f060339
   * to 0x7f06033f. Each hint entry has its dark and light variants next to each other.
   */
  public static final int highlight_alpha_material_colored = 0x7f060339;

  public static final int highlight_alpha_material_dark = 0x7f06033a;

  public static final int highlight_alpha_material_light = 0x7f06033b;

  public static final int hint_alpha_material_dark = 0x7f06033c;

  public static final int hint_alpha_material_light = 0x7f06033d;

  public static final int hint_pressed_alpha_material_dark = 0x7f06033e;

  public static final int hint_pressed_alpha_material_light = 0x7f06033f;

  /**
   * The notification group starts at 0x7f0603ed after a jump from 0x7f06033f. It holds 15
   * consecutive values ending at 0x7f0603fb, because 0x3fb minus 0x3ed is 14.
   */
  public static final int notification_action_icon_size = 0x7f0603ed;

  public static final int notification_action_text_size = 0x7f0603ee;

  public static final int notification_big_circle_margin = 0x7f0603ef;

  public static final int notification_content_margin_start = 0x7f0603f0;

  public static final int notification_large_icon_height = 0x7f0603f1;

  public static final int notification_large_icon_width = 0x7f0603f2;

  public static final int notification_main_column_padding_top = 0x7f0603f3;

  public static final int notification_media_narrow_margin = 0x7f0603f4;

  public static final int notification_right_icon_size = 0x7f0603f5;

  public static final int notification_right_side_padding_top = 0x7f0603f6;

  public static final int notification_small_icon_background_padding = 0x7f0603f7;

  public static final int notification_small_icon_size_as_large = 0x7f0603f8;

  public static final int notification_subtext_size = 0x7f0603f9;

  public static final int notification_top_pad = 0x7f0603fa;

  public static final int notification_top_pad_large_text = 0x7f0603fb;

  /**
   * The tooltip group holds eight consecutive values, 0x7f060403 through 0x7f06040a, after a gap
   * following 0x7f0603fb.
   */
  public static final int tooltip_corner_radius = 0x7f060403;

  public static final int tooltip_horizontal_padding = 0x7f060404;

  public static final int tooltip_margin = 0x7f060405;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f060406;

  public static final int tooltip_precise_anchor_threshold = 0x7f060407;

  public static final int tooltip_vertical_padding = 0x7f060408;

  public static final int tooltip_y_offset_non_touch = 0x7f060409;

  /**
   * This is the largest identifier in the class. Ascending order holds across the whole list, but
   * nothing in the code enforces it; only the literal values keep it.
   */
  public static final int tooltip_y_offset_touch = 0x7f06040a;
}
