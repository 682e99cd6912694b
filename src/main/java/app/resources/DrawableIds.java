/*
 * Maps each field name to an int identifier through public static final fields. The class has no
 * methods and cannot be instantiated. Most fields are compile-time constants, which the compiler
 * copies into any class that reads them. The ten blank finals are filled in by the static
 * initializer at the end, so reads of those go through this class at run time. In declaration
 * order the values rise strictly from 2131230772 to 2131231446, so no two fields share a value.
 */
package app.resources;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and callers reach every field statically as DrawableIds.name.
 */
public final class DrawableIds {

    /**
     * A field initialized with a literal like this is a constant variable, so its value is inlined
     * into each referencing class at compile time. Editing it here does not change already
     * compiled callers until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230772;

    public static final int abc_action_bar_item_background_material = 2131230773;

    public static final int abc_btn_borderless_material = 2131230774;

    public static final int abc_btn_check_material = 2131230775;

    public static final int abc_btn_check_material_anim = 2131230776;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230777;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230778;

    public static final int abc_btn_colored_material = 2131230779;

    public static final int abc_btn_default_mtrl_shape = 2131230780;

    public static final int abc_btn_radio_material = 2131230781;

    public static final int abc_btn_radio_material_anim = 2131230782;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230783;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230784;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230785;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230786;

    public static final int abc_cab_background_internal_bg = 2131230787;

    public static final int abc_cab_background_top_material = 2131230788;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230789;

    public static final int abc_control_background_material = 2131230790;

    public static final int abc_dialog_material_background = 2131230791;

    public static final int abc_edit_text_material = 2131230792;

    public static final int abc_ic_ab_back_material = 2131230793;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230794;

    public static final int abc_ic_clear_material = 2131230795;

    /**
     * The values from the top rise by exactly one per field up to 2131230795 on the previous
     * field, then skip 2131230796. The sequence is ordered but not contiguous, and any new value
     * placed in such a gap keeps both uniqueness and ordering.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230797;

    public static final int abc_ic_go_search_api_material = 2131230798;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230799;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230800;

    public static final int abc_ic_menu_overflow_material = 2131230801;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230802;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230803;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230804;

    public static final int abc_ic_search_api_material = 2131230805;

    public static final int abc_ic_voice_search_api_material = 2131230806;

    public static final int abc_item_background_holo_dark = 2131230807;

    public static final int abc_item_background_holo_light = 2131230808;

    public static final int abc_list_divider_material = 2131230809;

    public static final int abc_list_divider_mtrl_alpha = 2131230810;

    public static final int abc_list_focused_holo = 2131230811;

    public static final int abc_list_longpressed_holo = 2131230812;

    public static final int abc_list_pressed_holo_dark = 2131230813;

    public static final int abc_list_pressed_holo_light = 2131230814;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230815;

    public static final int abc_list_selector_background_transition_holo_light = 2131230816;

    public static final int abc_list_selector_disabled_holo_dark = 2131230817;

    public static final int abc_list_selector_disabled_holo_light = 2131230818;

    public static final int abc_list_selector_holo_dark = 2131230819;

    public static final int abc_list_selector_holo_light = 2131230820;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230821;

    public static final int abc_popup_background_mtrl_mult = 2131230822;

    public static final int abc_ratingbar_indicator_material = 2131230823;

    public static final int abc_ratingbar_material = 2131230824;

    public static final int abc_ratingbar_small_material = 2131230825;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230826;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230827;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230828;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230829;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230830;

    public static final int abc_seekbar_thumb_material = 2131230831;

    public static final int abc_seekbar_tick_mark_material = 2131230832;

    public static final int abc_seekbar_track_material = 2131230833;

    public static final int abc_spinner_mtrl_am_alpha = 2131230834;

    public static final int abc_spinner_textfield_background_material = 2131230835;

    public static final int abc_star_black_48dp = 2131230836;

    public static final int abc_star_half_black_48dp = 2131230837;

    public static final int abc_switch_thumb_material = 2131230838;

    public static final int abc_switch_track_mtrl_alpha = 2131230839;

    public static final int abc_tab_indicator_material = 2131230840;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230841;

    public static final int abc_text_cursor_material = 2131230842;

    public static final int abc_text_select_handle_left_mtrl = 2131230843;

    public static final int abc_text_select_handle_middle_mtrl = 2131230844;

    public static final int abc_text_select_handle_right_mtrl = 2131230845;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230846;

    public static final int abc_textfield_default_mtrl_alpha = 2131230847;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230848;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230849;

    public static final int abc_textfield_search_material = 2131230850;

    public static final int abc_vector_test = 2131230851;

    /**
     * The jump from 2131230851 to 2131230861 leaves nine values, 2131230852 through 2131230860,
     * that no field here uses.
     */
    public static final int avd_hide_password = 2131230861;

    public static final int avd_show_password = 2131230862;

    /**
     * The four btn_checkbox fields take 2131230945 to 2131230948. The radio fields resume at
     * 2131230950, so 2131230949 is unused.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230945;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230946;

    public static final int btn_checkbox_unchecked_mtrl = 2131230947;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230948;

    public static final int btn_radio_off_mtrl = 2131230950;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230951;

    public static final int btn_radio_on_mtrl = 2131230952;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230953;

    /**
     * The design_ fields run 2131230979 to 2131230983 without a gap, once the static block
     * supplies 2131230982 for design_password_eye.
     */
    public static final int design_fab_background = 2131230979;

    public static final int design_ic_visibility = 2131230980;

    public static final int design_ic_visibility_off = 2131230981;

    /**
     * This is a blank final with no initializer here, so Java requires exactly one assignment to
     * it in the static block below. Its value there, 2131230982, falls between 2131230981 above
     * and 2131230983 below.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 2131230983;

    /**
     * The ic_ values are sparse: 2131231002 here, then 2131231016 for the next field. Unused
     * values between them can take new entries without reordering.
     */
    public static final int ic_arrow_back_black_24 = 2131231002;

    public static final int ic_call_answer = 2131231016;

    public static final int ic_call_answer_low = 2131231017;

    public static final int ic_call_answer_video = 2131231018;

    public static final int ic_call_answer_video_low = 2131231019;

    public static final int ic_call_decline = 2131231020;

    public static final int ic_call_decline_low = 2131231021;

    public static final int ic_clear_black_24 = 2131231042;

    public static final int ic_clock_black_24dp = 2131231044;

    public static final int ic_keyboard_black_24dp = 2131231089;

    /**
     * These three take 2131231101 to 2131231103, and the next run starts at 2131231112, leaving
     * 2131231104 to 2131231111 free.
     */
    public static final int ic_m3_chip_check = 2131231101;

    public static final int ic_m3_chip_checked_circle = 2131231102;

    public static final int ic_m3_chip_close = 2131231103;

    public static final int ic_mtrl_checked_circle = 2131231112;

    public static final int ic_mtrl_chip_checked_black = 2131231113;

    public static final int ic_mtrl_chip_checked_circle = 2131231114;

    public static final int ic_mtrl_chip_close_circle = 2131231115;

    public static final int ic_search_black_24 = 2131231153;

    public static final int indeterminate_static = 2131231181;

    /**
     * The m3_ values run 2131231201 to 2131231207, skip 2131231208 and 2131231209, then continue
     * at 2131231210 for the tabs entries.
     */
    public static final int m3_avd_hide_password = 2131231201;

    public static final int m3_avd_show_password = 2131231202;

    public static final int m3_bottom_sheet_drag_handle = 2131231203;

    public static final int m3_password_eye = 2131231204;

    public static final int m3_popupmenu_background_overlay = 2131231205;

    public static final int m3_radiobutton_ripple = 2131231206;

    public static final int m3_selection_control_ripple = 2131231207;

    public static final int m3_tabs_background = 2131231210;

    public static final int m3_tabs_line_indicator = 2131231211;

    public static final int m3_tabs_rounded_line_indicator = 2131231212;

    public static final int m3_tabs_transparent_background = 2131231213;

    public static final int material_cursor_drawable = 2131231216;

    /**
     * This is a blank final set in the static block to 2131231217, between 2131231216 on
     * material_cursor_drawable and 2131231218 on the next field.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 2131231218;

    /**
     * This is a blank final assigned 2131231219 below, so the material_ run stays contiguous from
     * 2131231216 to 2131231225.
     */
    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231220;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231221;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231222;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231223;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231224;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231225;

    public static final int mtrl_bottomsheet_drag_handle = 2131231234;

    /**
     * These three blank finals receive 2131231235, 2131231236 and 2131231237 in the static block.
     * The first constant in this group, 2131231238, follows directly after them.
     */
    public static final int mtrl_checkbox_button;

    public static final int mtrl_checkbox_button_checked_unchecked;

    public static final int mtrl_checkbox_button_icon;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231238;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231239;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231240;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231241;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231242;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231243;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231244;

    public static final int mtrl_dialog_background = 2131231245;

    /**
     * Two blank finals take 2131231246 and 2131231247 below. Together with mtrl_ic_cancel at
     * 2131231249, they interleave with the constants 2131231245, 2131231248 and 2131231250 to keep
     * one unbroken run.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down;

    public static final int mtrl_ic_arrow_drop_up = 2131231248;

    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_check_mark = 2131231250;

    public static final int mtrl_ic_checkbox_checked = 2131231251;

    public static final int mtrl_ic_checkbox_unchecked = 2131231252;

    public static final int mtrl_ic_error = 2131231253;

    public static final int mtrl_ic_indeterminate = 2131231254;

    public static final int mtrl_navigation_bar_item_background = 2131231255;

    public static final int mtrl_popupmenu_background = 2131231256;

    public static final int mtrl_popupmenu_background_overlay = 2131231257;

    public static final int mtrl_switch_thumb = 2131231258;

    public static final int mtrl_switch_thumb_checked = 2131231259;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231260;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231261;

    public static final int mtrl_switch_thumb_pressed = 2131231262;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231263;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231264;

    public static final int mtrl_switch_thumb_unchecked = 2131231265;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231266;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231267;

    public static final int mtrl_switch_track = 2131231268;

    public static final int mtrl_switch_track_decoration = 2131231269;

    public static final int mtrl_tabs_default_indicator = 2131231270;

    /**
     * This is a blank final assigned 2131231271 below. It fills the slot between
     * mtrl_tabs_default_indicator at 2131231270 and notification_action_background at 2131231272.
     */
    public static final int navigation_empty_icon;

    /**
     * The notification_ values run 2131231272 to 2131231284, but 2131231280 is skipped, and
     * 2131231285 is skipped before notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231272;

    public static final int notification_bg = 2131231273;

    public static final int notification_bg_low = 2131231274;

    public static final int notification_bg_low_normal = 2131231275;

    public static final int notification_bg_low_pressed = 2131231276;

    public static final int notification_bg_normal = 2131231277;

    public static final int notification_bg_normal_pressed = 2131231278;

    public static final int notification_icon_background = 2131231279;

    public static final int notification_oversize_large_icon_bg = 2131231281;

    public static final int notification_template_icon_bg = 2131231282;

    public static final int notification_template_icon_low_bg = 2131231283;

    public static final int notification_tile_bg = 2131231284;

    public static final int notify_panel_notification_icon_bg = 2131231286;

    /**
     * This is the widest gap in the class: from 2131231286 to 2131231441, 154 values are unused.
     */
    public static final int test_level_drawable = 2131231441;

    public static final int tooltip_frame_dark = 2131231445;

    /**
     * This is the highest value here. A field added after it needs a larger value to preserve the
     * ascending order.
     */
    public static final int tooltip_frame_light = 2131231446;

    // Assigned here rather than inline, so these ids are not compile-time constants
    static {
        // Each blank final must be assigned here exactly once, since omitting one or assigning it
        // twice fails compilation. Because these are not constant variables, a read of any of them
        // from another class triggers initialization of DrawableIds. None of them can serve as a
        // switch case label or an annotation element value.
        design_password_eye = 2131230982;
        material_ic_calendar_black_24dp = 2131231217;
        material_ic_edit_black_24dp = 2131231219;
        mtrl_checkbox_button = 2131231235;
        mtrl_checkbox_button_checked_unchecked = 2131231236;
        mtrl_checkbox_button_icon = 2131231237;
        mtrl_dropdown_arrow = 2131231246;
        mtrl_ic_arrow_drop_down = 2131231247;
        mtrl_ic_cancel = 2131231249;
        // This is the last assignment in the block. The block runs once, when the class is
        // initialized and before other classes can read these fields, so their reads see the
        // values set here.
        navigation_empty_icon = 2131231271;
    }

    /**
     * This is the only constructor. It is empty and private, so no other class can create an
     * instance, and nothing in this class calls it.
     */
    private DrawableIds() {

    }
}
