/*
 * Holds integer resource identifiers, grouped into nested classes named after Android resource
 * types: color, dimen, drawable, id, layout, raw and string. Nothing here runs beyond class
 * loading. Callers read a constant and pass it to Android APIs such as Resources, Context or View
 * lookups, which resolve the number to the actual asset. Every field is a static final int set
 * from a literal, so each is a compile-time constant. Java copies such constants into every class
 * that reads them, so a changed value reaches callers only after they are recompiled.
 */
package com.belritra.datacapture.barcode;

/**
 * The outer class is final and has only a private constructor, so it serves only as a namespace
 * reached as R_2.color, R_2.drawable and so on. Across the nested classes the value ranges do not
 * overlap and rise in declaration order: color starts at 2131100536, dimen at 2131166074, drawable
 * at 2131231300, id at 2131361998, layout at 2131558756, raw at 2131886092 and string at
 * 2131952913.
 */
public final class R_2 {
    /**
     * Blocks instantiation; every member is static, so no code path needs an instance.
     */
    private R_2() {
    }

    /**
     * Color ids, passed for example to a Context or Resources color lookup. The seven values run
     * consecutively from 2131100536 to 2131100542, so neighbours differ by exactly one here; that
     * does not hold in every group below.
     */
    public static final class color {
        public static final int sc_barcode_find_dot_default = 2131100536;
        /**
         * This constant and its _alt partner on the next line are distinct ids. Choosing between
         * them is up to the caller; this table holds no logic that picks one.
         */
        public static final int sc_barcode_unscanned_background = 2131100537;
        public static final int sc_barcode_unscanned_background_alt = 2131100538;
        public static final int sc_black_900 = 2131100539;
        public static final int sc_card_background_color = 2131100540;
        public static final int sc_grey_100 = 2131100541;
        public static final int sc_spark_scan_default_toolbar_separator_color = 2131100542;

        /**
         * Private like every nested constructor here, so the group cannot be instantiated.
         */
        private color() {
        }
    }

    /**
     * Dimension ids, resolved through Resources to pixel or dimension values. The group has only
     * two entries, with consecutive values.
     */
    public static final class dimen {
        public static final int sc_loading_dialog = 2131166074;
        public static final int sc_match_parent = 2131166075;

        private dimen() {
        }
    }

    /**
     * Drawable ids. Fields are sorted by name and their values rise in the same order, for example
     * sc_arrow_down at 2131231300 and then sc_button_clear_highlights_background at 2131231301.
     * The sequence has gaps, so no id may be derived by adding an offset to another id.
     */
    public static final class drawable {
        public static final int sc_arrow_down = 2131231300;
        public static final int sc_button_clear_highlights_background = 2131231301;
        public static final int sc_button_clear_ripple = 2131231302;
        public static final int sc_button_exit_ripple = 2131231303;
        public static final int sc_button_fast_find_ripple = 2131231304;
        public static final int sc_button_list_badge = 2131231305;
        public static final int sc_button_list_ripple = 2131231306;
        public static final int sc_button_ms_count_ripple = 2131231307;
        /**
         * The four shutter drawables have consecutive ids from 2131231308 to 2131231311. Each is a
         * separate resource, so changing the icon a view shows means passing it a different
         * constant.
         */
        public static final int sc_button_shutter = 2131231308;
        public static final int sc_button_shutter_pause = 2131231309;
        public static final int sc_button_shutter_play = 2131231310;
        public static final int sc_button_shutter_play_pause = 2131231311;
        public static final int sc_button_slc_ripple = 2131231312;
        public static final int sc_button_status_active = 2131231313;
        public static final int sc_button_status_disabled = 2131231314;
        public static final int sc_button_status_enabled = 2131231315;
        public static final int sc_collapse_button_background = 2131231316;
        /**
         * The accept variants come as plain, disabled and enabled entries, each with an _alt twin.
         * All six are independent ids, 2131231317 through 2131231322.
         */
        public static final int sc_count_popup_accept = 2131231317;
        public static final int sc_count_popup_accept_alt = 2131231318;
        public static final int sc_count_popup_accept_disabled = 2131231319;
        public static final int sc_count_popup_accept_disabled_alt = 2131231320;
        public static final int sc_count_popup_accept_enabled = 2131231321;
        public static final int sc_count_popup_accept_enabled_alt = 2131231322;
        public static final int sc_count_popup_background = 2131231323;
        public static final int sc_count_popup_cancel = 2131231324;
        public static final int sc_count_popup_reject = 2131231325;
        public static final int sc_count_popup_reject_disabled = 2131231326;
        public static final int sc_count_popup_reject_enabled = 2131231327;
        public static final int sc_finish_edit_background = 2131231328;
        /**
         * The value jumps from 2131231328 on the line above to 2131231330 here; this class defines
         * no field with 2131231329.
         */
        public static final int sc_ic_audio_feedback_off = 2131231330;
        public static final int sc_ic_audio_feedback_on = 2131231331;
        /**
         * Together with the _off and _on entries above, this selector id forms a trio of separate
         * ids; which one a view uses is decided by the caller.
         */
        public static final int sc_ic_audio_feedback_selector = 2131231332;
        public static final int sc_ic_barcode_accepted = 2131231333;
        public static final int sc_ic_barcode_dot = 2131231334;
        public static final int sc_ic_barcode_not_in_list = 2131231335;
        public static final int sc_ic_barcode_not_in_list_alt = 2131231336;
        public static final int sc_ic_barcode_pick_picked = 2131231337;
        public static final int sc_ic_barcode_pick_plus = 2131231338;
        public static final int sc_ic_barcode_pick_to_pick = 2131231339;
        public static final int sc_ic_barcode_rejected = 2131231340;
        public static final int sc_ic_barcode_scanned = 2131231341;
        public static final int sc_ic_barcode_scanned_alt = 2131231342;
        public static final int sc_ic_barcode_unscanned = 2131231343;
        public static final int sc_ic_barcode_unscanned_alt = 2131231344;
        public static final int sc_ic_barcode_unscanned_background = 2131231345;
        public static final int sc_ic_barcode_unscanned_background_alt = 2131231346;
        /**
         * Another jump, from 2131231346 to 2131231351; the four values between have no field in
         * this class.
         */
        public static final int sc_ic_clear_screen = 2131231351;
        public static final int sc_ic_color_filter = 2131231352;
        public static final int sc_ic_delete_clusters = 2131231353;
        public static final int sc_ic_exit = 2131231354;
        public static final int sc_ic_exit_light = 2131231355;
        public static final int sc_ic_haptic_feedback_off = 2131231356;
        public static final int sc_ic_haptic_feedback_on = 2131231357;
        public static final int sc_ic_haptic_feedback_selector = 2131231358;
        /**
         * The values skip two here, from 2131231358 to 2131231361.
         */
        public static final int sc_ic_list = 2131231361;
        public static final int sc_ic_move_away_bot = 2131231362;
        public static final int sc_ic_move_away_mid = 2131231363;
        public static final int sc_ic_move_away_top = 2131231364;
        public static final int sc_ic_move_closer_bot = 2131231365;
        public static final int sc_ic_move_closer_mid = 2131231366;
        public static final int sc_ic_move_closer_top = 2131231367;
        public static final int sc_ic_single_scan = 2131231368;
        public static final int sc_ic_spark_scan_barcode_count = 2131231369;
        public static final int sc_ic_spark_scan_camera_primary = 2131231370;
        public static final int sc_ic_spark_scan_camera_secondary = 2131231371;
        public static final int sc_ic_spark_scan_close = 2131231372;
        public static final int sc_ic_spark_scan_close_pressed = 2131231373;
        public static final int sc_ic_spark_scan_continuous_capture_mode = 2131231374;
        public static final int sc_ic_spark_scan_fast_find = 2131231375;
        public static final int sc_ic_spark_scan_smart_label_capture = 2131231376;
        public static final int sc_ic_spark_scan_target_mode = 2131231377;
        public static final int sc_ic_spark_scan_torch_off = 2131231378;
        public static final int sc_ic_spark_scan_torch_off_pressed = 2131231379;
        public static final int sc_ic_spark_scan_torch_on = 2131231380;
        public static final int sc_ic_spark_scan_torch_on_pressed = 2131231381;
        public static final int sc_ic_spark_scan_view_button = 2131231382;
        public static final int sc_ic_status_expired = 2131231383;
        public static final int sc_ic_status_expiring_soon = 2131231384;
        public static final int sc_ic_status_fragile = 2131231385;
        public static final int sc_ic_status_low_stock = 2131231386;
        public static final int sc_ic_status_none = 2131231387;
        public static final int sc_ic_status_not_available = 2131231388;
        public static final int sc_ic_status_quality_check = 2131231389;
        public static final int sc_ic_status_wrong = 2131231390;
        public static final int sc_ic_strap_mode = 2131231391;
        public static final int sc_ic_toolbar_collapse = 2131231392;
        public static final int sc_ic_toolbar_expand = 2131231393;
        /**
         * The values skip from 2131231393 to 2131231402, leaving eight values with no field.
         */
        public static final int sc_item_card_background = 2131231402;
        public static final int sc_magnifying_glass_check = 2131231403;
        public static final int sc_pick_status_arrow = 2131231404;
        public static final int sc_pick_status_background = 2131231405;
        public static final int sc_pick_status_icon = 2131231406;
        public static final int sc_pick_status_icon_background = 2131231407;
        public static final int sc_pick_status_icon_default = 2131231408;
        public static final int sc_progress_bar = 2131231409;
        public static final int sc_single_scan = 2131231410;
        public static final int sc_spark_scan_collapsed = 2131231411;
        public static final int sc_spark_scan_collapsed_button_background = 2131231412;
        public static final int sc_spark_scan_collapsed_pressed = 2131231413;
        public static final int sc_spark_scan_expanded = 2131231414;
        public static final int sc_spark_scan_expanded_capture_button_background = 2131231415;
        public static final int sc_spark_scan_expanded_pressed = 2131231416;
        public static final int sc_spark_scan_toolbar_gradient_left = 2131231417;
        public static final int sc_spark_scan_toolbar_gradient_right = 2131231418;
        public static final int sc_toolbar_divider = 2131231419;

        private drawable() {
        }
    }

    /**
     * View ids, used with findViewById or similar lookups. Names mix camelCase and snake_case, and
     * the order follows a character-by-character sort. For example, collapse_button comes before
     * contentText because 'l' precedes 'n', and its value 2131362107 is the smaller of the two.
     */
    public static final class id {
        public static final int arrow = 2131361998;
        public static final int bubble = 2131362050;
        public static final int button_container = 2131362057;
        public static final int collapse_button = 2131362107;
        public static final int contentText = 2131362138;
        public static final int expand_button = 2131362312;
        public static final int expanded_button_background = 2131362313;
        public static final int external_button_separator = 2131362315;
        public static final int icon = 2131362644;
        public static final int iconBackground = 2131362645;
        public static final int iconContainer = 2131362646;
        public static final int imageView = 2131362659;
        public static final int itemFoundIcon = 2131362685;
        /**
         * The sc_find_ entries run consecutively from 2131363114 to 2131363124; the entry after
         * them skips 2131363125.
         */
        public static final int sc_find_carousel_view = 2131363114;
        public static final int sc_find_collapse_button = 2131363115;
        public static final int sc_find_datacapture_view = 2131363116;
        public static final int sc_find_dots_view = 2131363117;
        public static final int sc_find_exit_button_view = 2131363118;
        public static final int sc_find_exit_button_wrapper_view = 2131363119;
        public static final int sc_find_guidance_view = 2131363120;
        public static final int sc_find_progress_bar = 2131363121;
        public static final int sc_find_shutter_button_container_view = 2131363122;
        public static final int sc_find_shutter_button_view = 2131363123;
        public static final int sc_find_zoom_control = 2131363124;
        public static final int sc_spark_scan_collapsed_background = 2131363126;
        /**
         * Names without the sc_ prefix sort after the sc_ ones because 'c' precedes 'p' in the
         * second letter, and their values are larger, which matches that order.
         */
        public static final int spark_capture_trigger_continuous_mode_button = 2131363228;
        public static final int spark_scan_barcode_count_button = 2131363229;
        public static final int spark_scan_barcode_find_button = 2131363230;
        public static final int spark_scan_camera_button = 2131363231;
        public static final int spark_scan_label_capture_button = 2131363232;
        public static final int spark_scan_target_mode_button = 2131363233;
        public static final int text = 2131363306;
        public static final int title = 2131363328;
        public static final int titleText = 2131363330;
        public static final int toastText = 2131363332;
        public static final int toolbar_scroll_view = 2131363339;
        public static final int trigger_gradient_left = 2131363358;
        public static final int trigger_gradient_right = 2131363359;

        private id() {
        }
    }

    /**
     * Layout ids, used to inflate view hierarchies. The values 2131558759 and 2131558760 have no
     * field between the third and fourth entries.
     */
    public static final class layout {
        public static final int sc_barcode_count_toolbar = 2131558756;
        public static final int sc_barcode_count_toolbar_item = 2131558757;
        public static final int sc_barcode_find_item_card = 2131558758;
        public static final int sc_pick_status = 2131558761;
        public static final int sc_spark_scan_toast_view = 2131558762;
        public static final int sc_spark_scan_view_button_triggers_layout = 2131558763;

        private layout() {
        }
    }

    /**
     * Raw resource ids, which can be opened for example with Resources.openRawResource. No field
     * has 2131886096, which falls between sc_barcode_find_found and sc_selection_beep.
     */
    public static final class raw {
        public static final int sc_barcode_count_failure = 2131886092;
        public static final int sc_barcode_count_success = 2131886093;
        public static final int sc_barcode_count_unrecognized = 2131886094;
        public static final int sc_barcode_find_found = 2131886095;
        public static final int sc_selection_beep = 2131886097;
        public static final int sc_spark_success_beep = 2131886098;

        private raw() {
        }
    }

    /**
     * String ids, resolved with getString or a similar lookup. The sort compares characters by
     * code, so the sc_barcodeCount_ entries come before the sc_barcode_count_ ones: uppercase 'C'
     * is 67 and '_' is 95. The values follow that order, 2131952913 for the first group and
     * 2131952929 onward for the second.
     */
    public static final class string {
        public static final int sc_barcodeCount_clear_title = 2131952913;
        public static final int sc_barcodeCount_single_scan_title = 2131952914;
        public static final int sc_barcodeCount_status_mode_title = 2131952915;
        public static final int sc_barcodeCount_toolbar_audio_content_description = 2131952916;
        public static final int sc_barcodeCount_toolbar_audio_off = 2131952917;
        public static final int sc_barcodeCount_toolbar_audio_on = 2131952918;
        public static final int sc_barcodeCount_toolbar_color_filter = 2131952919;
        public static final int sc_barcodeCount_toolbar_color_filter_content_description = 2131952920;
        public static final int sc_barcodeCount_toolbar_disclose_content_description = 2131952921;
        public static final int sc_barcodeCount_toolbar_haptic_content_description = 2131952922;
        public static final int sc_barcodeCount_toolbar_haptic_off = 2131952923;
        public static final int sc_barcodeCount_toolbar_haptic_on = 2131952924;
        public static final int sc_barcodeCount_toolbar_strap_mode = 2131952925;
        public static final int sc_barcodeCount_toolbar_strap_mode_content_description = 2131952926;
        public static final int sc_barcodeCount_userGuidance_moveAway = 2131952927;
        public static final int sc_barcodeCount_userGuidance_moveCloser = 2131952928;
        public static final int sc_barcode_count_indicator_content_description_barcode_data = 2131952929;
        public static final int sc_barcode_count_list_status_not_in_list = 2131952930;
        public static final int sc_barcode_count_not_in_list_status_accepted = 2131952931;
        public static final int sc_barcode_count_not_in_list_status_rejected = 2131952932;
        public static final int sc_barcode_count_scan_status_filtered = 2131952933;
        public static final int sc_barcode_count_scan_status_scanned = 2131952934;
        public static final int sc_barcode_count_scan_status_unscanned = 2131952935;
        public static final int sc_barcode_find_card_content_description = 2131952936;
        public static final int sc_barcode_find_collapse_cards = 2131952937;
        public static final int sc_barcode_find_collapse_cards_content_description = 2131952938;
        public static final int sc_barcode_find_guidance_all_found = 2131952939;
        public static final int sc_barcode_find_guidance_item_list_updated = 2131952940;
        public static final int sc_barcode_find_guidance_item_list_updated_when_paused = 2131952941;
        public static final int sc_barcode_find_guidance_move_closer = 2131952942;
        public static final int sc_barcode_find_guidance_point_at_barcodes = 2131952943;
        public static final int sc_barcode_find_guidance_tap_shutter_to_pause = 2131952944;
        public static final int sc_barcode_find_guidance_tap_shutter_to_resume = 2131952945;
        public static final int sc_barcode_find_indicator_content_description = 2131952946;
        public static final int sc_barcode_find_shutter_content_description = 2131952947;
        public static final int sc_barcode_find_zoom_content_description = 2131952948;
        public static final int sc_button_exit_contentDescription = 2131952949;
        public static final int sc_button_exit_label = 2131952950;
        public static final int sc_button_list_badge_max = 2131952951;
        public static final int sc_button_list_contentDescription = 2131952952;
        public static final int sc_button_shutter_contentDescription = 2131952953;
        /**
         * The values skip from 2131952953 to 2131952960, and skip again past 2131952961 on the
         * next line.
         */
        public static final int sc_finish_editing = 2131952960;
        public static final int sc_loading = 2131952962;
        public static final int sc_progress_bar_content_description = 2131952963;
        public static final int sc_progressbar_count_format = 2131952964;
        public static final int sc_spark_scan_barcode_count_button = 2131952965;
        public static final int sc_spark_scan_barcode_find_button = 2131952966;
        public static final int sc_spark_scan_camera_button = 2131952967;
        public static final int sc_spark_scan_collapsed_button = 2131952968;
        public static final int sc_spark_scan_continuous_mode_button = 2131952969;
        public static final int sc_spark_scan_expanded_button = 2131952970;
        public static final int sc_spark_scan_label_capture_button = 2131952971;
        /**
         * The largest constant in the whole table is this one, 2131952972, which is 15530675 short
         * of Integer.MAX_VALUE (2147483647). So every id fits in a signed int and stays positive.
         */
        public static final int sc_spark_scan_target_mode_button = 2131952972;

        private string() {
        }
    }
}
