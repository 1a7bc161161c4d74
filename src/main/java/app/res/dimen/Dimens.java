/*
 * Holds a fixed table of named int values, one per public static final field, with no methods to
 * call and no state that changes after class initialization. Every value but one is written at its
 * declaration, so it is a compile-time constant that the compiler copies into any class that reads
 * it. The one exception, design_bottom_sheet_peek_height_min, is left blank and set in the static
 * block at the end. Read in declaration order the values rise strictly, so no two names share a
 * value, though the run skips many numbers between some neighbours.
 */
package app.res.dimen;

/**
 * The class is final, so no subclass can add or shadow fields. No constructor is declared, so the
 * compiler supplies a public no-argument one, yet no instance is ever needed because every member
 * is static and is reached as Dimens.name.
 */
public final class Dimens {
    /**
     * Each literal initializer like this one makes the field a constant variable, which has three
     * effects. A class that reads the field gets the number built into its own bytecode. Reading
     * it does not start initialization of Dimens. The field can serve as a switch case label. If a
     * literal here is changed, any class that reads that name keeps the old number until it is
     * recompiled as well.
     */
    public static final int abc_action_bar_content_inset_material = 2131165186;
    public static final int abc_action_bar_content_inset_with_nav = 2131165187;
    public static final int abc_action_bar_default_height_material = 2131165188;
    public static final int abc_action_bar_default_padding_end_material = 2131165189;
    public static final int abc_action_bar_default_padding_start_material = 2131165190;
    public static final int abc_action_bar_elevation_material = 2131165191;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165193;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165194;
    public static final int abc_action_bar_stacked_max_height = 2131165195;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165196;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165197;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165198;
    public static final int abc_action_button_min_height_material = 2131165199;
    public static final int abc_action_button_min_width_material = 2131165200;
    public static final int abc_action_button_min_width_overflow_material = 2131165201;
    public static final int abc_alert_dialog_button_bar_height = 2131165202;
    public static final int abc_alert_dialog_button_dimen = 2131165203;
    public static final int abc_button_inset_horizontal_material = 2131165204;
    public static final int abc_button_inset_vertical_material = 2131165205;
    public static final int abc_button_padding_horizontal_material = 2131165206;
    public static final int abc_button_padding_vertical_material = 2131165207;
    public static final int abc_cascading_menus_min_smallest_width = 2131165208;
    public static final int abc_config_prefDialogWidth = 2131165209;
    public static final int abc_control_corner_material = 2131165210;
    public static final int abc_control_inset_material = 2131165211;
    public static final int abc_control_padding_material = 2131165212;
    public static final int abc_dialog_corner_radius_material = 2131165213;
    public static final int abc_dialog_fixed_height_major = 2131165214;
    public static final int abc_dialog_fixed_height_minor = 2131165215;
    public static final int abc_dialog_fixed_width_major = 2131165216;
    public static final int abc_dialog_fixed_width_minor = 2131165217;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165218;
    public static final int abc_dialog_list_padding_top_no_title = 2131165219;
    public static final int abc_dialog_min_width_major = 2131165220;
    public static final int abc_dialog_min_width_minor = 2131165221;
    public static final int abc_dialog_padding_material = 2131165222;
    public static final int abc_dialog_padding_top_material = 2131165223;
    public static final int abc_dialog_title_divider_material = 2131165224;
    public static final int abc_disabled_alpha_material_dark = 2131165225;
    public static final int abc_disabled_alpha_material_light = 2131165226;
    public static final int abc_dropdownitem_icon_width = 2131165227;
    public static final int abc_dropdownitem_text_padding_left = 2131165228;
    public static final int abc_dropdownitem_text_padding_right = 2131165229;
    public static final int abc_edit_text_inset_bottom_material = 2131165230;
    public static final int abc_edit_text_inset_horizontal_material = 2131165231;
    public static final int abc_edit_text_inset_top_material = 2131165232;
    public static final int abc_floating_window_z = 2131165233;
    /**
     * The sequence jumps here from 2131165233 to 2131165237, skipping three numbers. Nothing in
     * this class fills or checks such gaps. A new entry may take an unused number in one of them
     * and still keep every value distinct, provided it matches no value already in the list.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165237;
    public static final int abc_panel_menu_list_width = 2131165238;
    public static final int abc_progress_bar_height_material = 2131165239;
    public static final int abc_search_view_preferred_height = 2131165240;
    public static final int abc_search_view_preferred_width = 2131165241;
    public static final int abc_seekbar_track_background_height_material = 2131165242;
    public static final int abc_seekbar_track_progress_height_material = 2131165243;
    public static final int abc_select_dialog_padding_start_material = 2131165244;
    public static final int abc_switch_padding = 2131165245;
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_header_material = 2131165257;
    public static final int abc_text_size_menu_material = 2131165258;
    public static final int abc_text_size_small_material = 2131165259;
    public static final int abc_text_size_subhead_material = 2131165260;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
    public static final int abc_text_size_title_material = 2131165262;
    public static final int abc_text_size_title_material_toolbar = 2131165263;
    /**
     * The prefix changes from abc_ to cardview_ here, and the values jump from 2131165263 to
     * 2131165268. Across the whole class the names are in ascending character-code order, and the
     * numbers rise in that same order. A name's place in the list therefore matches its place in
     * the numeric order, which makes a duplicate or misplaced value easy to spot when entries are
     * added.
     */
    public static final int cardview_compat_inset_shadow = 2131165268;
    public static final int cardview_default_elevation = 2131165269;
    public static final int cardview_default_radius = 2131165270;
    public static final int compat_button_inset_horizontal_material = 2131165271;
    public static final int compat_button_inset_vertical_material = 2131165272;
    public static final int compat_button_padding_horizontal_material = 2131165273;
    public static final int compat_button_padding_vertical_material = 2131165274;
    public static final int compat_control_corner_material = 2131165275;
    public static final int compat_notification_large_icon_max_height = 2131165276;
    public static final int compat_notification_large_icon_max_width = 2131165277;
    public static final int design_appbar_elevation = 2131165280;
    public static final int design_bottom_navigation_active_item_max_width = 2131165281;
    public static final int design_bottom_navigation_active_item_min_width = 2131165282;
    public static final int design_bottom_navigation_active_text_size = 2131165283;
    public static final int design_bottom_navigation_elevation = 2131165284;
    public static final int design_bottom_navigation_height = 2131165285;
    public static final int design_bottom_navigation_icon_size = 2131165286;
    public static final int design_bottom_navigation_item_max_width = 2131165287;
    public static final int design_bottom_navigation_item_min_width = 2131165288;
    public static final int design_bottom_navigation_margin = 2131165289;
    public static final int design_bottom_navigation_shadow_height = 2131165290;
    public static final int design_bottom_navigation_text_size = 2131165291;
    public static final int design_bottom_sheet_modal_elevation = 2131165293;
    /**
     * This is the only blank final in the class. It has no initializer here, so Java requires the
     * static block below to assign it exactly once. The value 2131165294 set there falls between
     * its neighbours 2131165293 and 2131165295, which keeps the rising order. Because it is not a
     * constant variable, readers fetch it at run time. The first such read triggers the static
     * block, and the field cannot be used as a switch case label.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 2131165295;
    public static final int design_fab_elevation = 2131165296;
    public static final int design_fab_image_size = 2131165297;
    public static final int design_fab_size_mini = 2131165298;
    public static final int design_fab_size_normal = 2131165299;
    public static final int design_fab_translation_z_hovered_focused = 2131165300;
    public static final int design_fab_translation_z_pressed = 2131165301;
    public static final int design_navigation_elevation = 2131165302;
    public static final int design_navigation_icon_padding = 2131165303;
    public static final int design_navigation_icon_size = 2131165304;
    public static final int design_navigation_item_horizontal_padding = 2131165305;
    public static final int design_navigation_item_icon_padding = 2131165306;
    public static final int design_navigation_max_width = 2131165307;
    public static final int design_navigation_padding_bottom = 2131165308;
    public static final int design_navigation_separator_vertical_padding = 2131165309;
    public static final int design_snackbar_action_inline_max_width = 2131165310;
    public static final int design_snackbar_background_corner_radius = 2131165312;
    public static final int design_snackbar_elevation = 2131165313;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165314;
    public static final int design_snackbar_max_width = 2131165315;
    public static final int design_snackbar_min_width = 2131165316;
    public static final int design_snackbar_padding_horizontal = 2131165317;
    public static final int design_snackbar_padding_vertical = 2131165318;
    public static final int design_snackbar_padding_vertical_2lines = 2131165319;
    public static final int design_snackbar_text_size = 2131165320;
    public static final int design_tab_max_width = 2131165321;
    public static final int design_tab_scrollable_min_width = 2131165322;
    public static final int design_tab_text_size = 2131165323;
    public static final int design_tab_text_size_2line = 2131165324;
    public static final int design_textinput_caption_translate_y = 2131165325;
    /**
     * These two names share their endings with abc_disabled_alpha_material_dark and
     * abc_disabled_alpha_material_light but carry their own values, 2131165332 and 2131165333,
     * against 2131165225 and 2131165226. The two pairs are separate entries, and an equality test
     * on one value never matches the other pair. Between 2131165325 and 2131165332 six numbers go
     * unused.
     */
    public static final int disabled_alpha_material_dark = 2131165332;
    public static final int disabled_alpha_material_light = 2131165333;
    public static final int fastscroll_default_thickness = 2131165339;
    public static final int fastscroll_margin = 2131165340;
    public static final int fastscroll_minimum_range = 2131165341;
    public static final int highlight_alpha_material_colored = 2131165346;
    public static final int highlight_alpha_material_dark = 2131165347;
    public static final int highlight_alpha_material_light = 2131165348;
    public static final int hint_alpha_material_dark = 2131165349;
    public static final int hint_alpha_material_light = 2131165350;
    public static final int hint_pressed_alpha_material_dark = 2131165351;
    public static final int hint_pressed_alpha_material_light = 2131165352;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165354;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165355;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165356;
    /**
     * The values jump from 2131165356 to 2131165376 here, skipping nineteen numbers.
     * mtrl_bottomappbar_fabOffsetEndMode comes before mtrl_bottomappbar_fab_cradle_margin because
     * capital O (code 79) sorts below the underscore (code 95). This shows the order is by raw
     * character code, not case-blind. Its value, 2131165376, is likewise below 2131165378, with
     * 2131165377 unused between them.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165376;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165378;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165379;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165380;
    public static final int mtrl_bottomappbar_height = 2131165381;
    public static final int mtrl_btn_corner_radius = 2131165382;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165383;
    public static final int mtrl_btn_disabled_elevation = 2131165384;
    public static final int mtrl_btn_disabled_z = 2131165385;
    public static final int mtrl_btn_elevation = 2131165386;
    public static final int mtrl_btn_focused_z = 2131165387;
    public static final int mtrl_btn_hovered_z = 2131165388;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165389;
    public static final int mtrl_btn_icon_padding = 2131165390;
    public static final int mtrl_btn_inset = 2131165391;
    public static final int mtrl_btn_letter_spacing = 2131165392;
    public static final int mtrl_btn_padding_bottom = 2131165393;
    public static final int mtrl_btn_padding_left = 2131165394;
    public static final int mtrl_btn_padding_right = 2131165395;
    public static final int mtrl_btn_padding_top = 2131165396;
    public static final int mtrl_btn_pressed_z = 2131165397;
    public static final int mtrl_btn_stroke_size = 2131165398;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165399;
    public static final int mtrl_btn_text_btn_padding_left = 2131165400;
    public static final int mtrl_btn_text_btn_padding_right = 2131165401;
    public static final int mtrl_btn_text_size = 2131165402;
    public static final int mtrl_btn_z = 2131165403;
    /**
     * Between mtrl_btn_z and mtrl_card_elevation the values leap from 2131165403 to 2131165449.
     * That skips 45 numbers, the widest gap in the table. The mtrl_ entries that follow are
     * sparse, with short single skips such as 2131165474 to 2131165476 and longer ones such as
     * 2131165452 to 2131165474.
     */
    public static final int mtrl_card_elevation = 2131165449;
    public static final int mtrl_card_spacing = 2131165450;
    public static final int mtrl_chip_pressed_translation_z = 2131165451;
    public static final int mtrl_chip_text_size = 2131165452;
    public static final int mtrl_fab_elevation = 2131165474;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165476;
    public static final int mtrl_fab_translation_z_pressed = 2131165477;
    public static final int mtrl_navigation_elevation = 2131165488;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165489;
    public static final int mtrl_navigation_item_icon_padding = 2131165490;
    public static final int mtrl_snackbar_background_corner_radius = 2131165508;
    public static final int mtrl_snackbar_margin = 2131165510;
    /**
     * Here too the order is by character code: corner_radius_medium precedes corner_radius_small,
     * and box_ entries precede outline_. The values 2131165512 through 2131165516 are consecutive.
     * The next, 2131165519, skips two numbers, and mtrl_toolbar_default_height at 2131165521 skips
     * one more.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165512;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165513;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165514;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165515;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165516;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165519;
    public static final int mtrl_toolbar_default_height = 2131165521;
    /**
     * From here the notification_ group runs in unbroken steps of one:
     * notification_action_icon_size at 2131165528 through notification_top_pad_large_text at
     * 2131165542 covers fifteen names and fifteen consecutive numbers. Inserting a name inside
     * this run would break the rising order unless every later value in the group were shifted.
     */
    public static final int notification_action_icon_size = 2131165528;
    public static final int notification_action_text_size = 2131165529;
    public static final int notification_big_circle_margin = 2131165530;
    public static final int notification_content_margin_start = 2131165531;
    public static final int notification_large_icon_height = 2131165532;
    public static final int notification_large_icon_width = 2131165533;
    public static final int notification_main_column_padding_top = 2131165534;
    public static final int notification_media_narrow_margin = 2131165535;
    public static final int notification_right_icon_size = 2131165536;
    public static final int notification_right_side_padding_top = 2131165537;
    public static final int notification_small_icon_background_padding = 2131165538;
    public static final int notification_small_icon_size_as_large = 2131165539;
    public static final int notification_subtext_size = 2131165540;
    public static final int notification_top_pad = 2131165541;
    public static final int notification_top_pad_large_text = 2131165542;
    /**
     * After a jump from 2131165542, skipping nineteen numbers, the tooltip_ group holds eight
     * names on the eight consecutive values 2131165562 to 2131165569.
     * tooltip_precise_anchor_extra_offset sorts before tooltip_precise_anchor_threshold, and
     * y_offset_non_touch before y_offset_touch, both by plain character order.
     */
    public static final int tooltip_corner_radius = 2131165562;
    public static final int tooltip_horizontal_padding = 2131165563;
    public static final int tooltip_margin = 2131165564;
    public static final int tooltip_precise_anchor_extra_offset = 2131165565;
    public static final int tooltip_precise_anchor_threshold = 2131165566;
    public static final int tooltip_vertical_padding = 2131165567;
    public static final int tooltip_y_offset_non_touch = 2131165568;
    /**
     * This is the last and largest value in the class, 2131165569. A value added after it keeps
     * the rising order only if it is greater than this one.
     */
    public static final int tooltip_y_offset_touch = 2131165569;

    static {
        // The block runs once, when Dimens is first initialized, and it is the only assignment to
        // design_bottom_sheet_peek_height_min. A read of any other field does not run it, since
        // those reads are satisfied from the caller's own inlined copy. Moving this literal into
        // the declaration would turn the field into a compile-time constant like the rest, after
        // which readers would inline the number.
        design_bottom_sheet_peek_height_min = 2131165294;
    }
}
