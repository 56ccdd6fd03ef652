/*
 * Holds a second table of named int identifiers, built the same way. Here the blank finals
 * outnumber those given a value inline, and the static block assigns them. Every value shares the
 * upper half 0x7f08. Inline and static-block values interleave so that, taken together, 0x7f080007
 * through 0x7f08005c form an unbroken run. The run is followed by scattered higher groups. No two
 * fields in the class share a value.
 */
package app.resources;

/**
 * Nothing but static final int fields is declared; only the inline-initialised ones are inlined
 * into readers at compile time.
 */
public final class DrawableIds {
    /**
     * This blank final gets 0x7f080007, the lowest value in the class, from the static block; a
     * read of it therefore goes through the field and triggers class initialisation.
     */
    public final static int abc_ab_share_pack_mtrl_alpha;
    /**
     * 0x7f080008 is set inline, between the static-block values 0x7f080007 and 0x7f080009.
     */
    public final static int abc_action_bar_item_background_material =  0x7f080008;
    public final static int abc_btn_borderless_material;
    public final static int abc_btn_check_material;
    public final static int abc_btn_check_material_anim;
    /**
     * After 0x7f080009 to 0x7f08000b from the three blank finals above, this inline pair continues
     * with 0x7f08000c and 0x7f08000d.
     */
    public final static int abc_btn_check_to_on_mtrl_000 =  0x7f08000c;
    public final static int abc_btn_check_to_on_mtrl_015 =  0x7f08000d;
    public final static int abc_btn_colored_material;
    public final static int abc_btn_default_mtrl_shape;
    public final static int abc_btn_radio_material;
    public final static int abc_btn_radio_material_anim;
    public final static int abc_btn_radio_to_on_mtrl_000 =  0x7f080012;
    public final static int abc_btn_radio_to_on_mtrl_015 =  0x7f080013;
    public final static int abc_btn_switch_to_on_mtrl_00001 =  0x7f080014;
    public final static int abc_btn_switch_to_on_mtrl_00012 =  0x7f080015;
    /**
     * The three background fields from here take 0x7f080016 to 0x7f080018 in the static block,
     * just after the inline 0x7f080015.
     */
    public final static int abc_cab_background_internal_bg;
    public final static int abc_cab_background_top_material;
    public final static int abc_cab_background_top_mtrl_alpha;
    public final static int abc_control_background_material =  0x7f080019;
    public final static int abc_dialog_material_background;
    public final static int abc_edit_text_material;
    public final static int abc_ic_ab_back_material;
    public final static int abc_ic_arrow_drop_right_black_24dp =  0x7f08001d;
    public final static int abc_ic_clear_material =  0x7f08001e;
    /**
     * This static-block value 0x7f08001f sits between the inline 0x7f08001e and 0x7f080020.
     */
    public final static int abc_ic_commit_search_api_mtrl_alpha;
    public final static int abc_ic_go_search_api_material =  0x7f080020;
    public final static int abc_ic_menu_copy_mtrl_am_alpha;
    public final static int abc_ic_menu_cut_mtrl_alpha;
    public final static int abc_ic_menu_overflow_material =  0x7f080023;
    public final static int abc_ic_menu_paste_mtrl_am_alpha;
    public final static int abc_ic_menu_selectall_mtrl_alpha;
    public final static int abc_ic_menu_share_mtrl_alpha;
    public final static int abc_ic_search_api_material =  0x7f080027;
    public final static int abc_ic_star_black_16dp =  0x7f080028;
    public final static int abc_ic_star_black_36dp =  0x7f080029;
    public final static int abc_ic_star_black_48dp =  0x7f08002a;
    public final static int abc_ic_star_half_black_16dp =  0x7f08002b;
    public final static int abc_ic_star_half_black_36dp =  0x7f08002c;
    public final static int abc_ic_star_half_black_48dp =  0x7f08002d;
    public final static int abc_ic_voice_search_api_material =  0x7f08002e;
    public final static int abc_item_background_holo_dark =  0x7f08002f;
    public final static int abc_item_background_holo_light =  0x7f080030;
    public final static int abc_list_divider_material =  0x7f080031;
    /**
     * 0x7f080032 comes from the static block and fills the single hole between 0x7f080031 and
     * 0x7f080033.
     */
    public final static int abc_list_divider_mtrl_alpha;
    public final static int abc_list_focused_holo =  0x7f080033;
    public final static int abc_list_longpressed_holo =  0x7f080034;
    public final static int abc_list_pressed_holo_dark =  0x7f080035;
    public final static int abc_list_pressed_holo_light =  0x7f080036;
    public final static int abc_list_selector_background_transition_holo_dark =  0x7f080037;
    public final static int abc_list_selector_background_transition_holo_light =  0x7f080038;
    public final static int abc_list_selector_disabled_holo_dark =  0x7f080039;
    public final static int abc_list_selector_disabled_holo_light =  0x7f08003a;
    public final static int abc_list_selector_holo_dark =  0x7f08003b;
    public final static int abc_list_selector_holo_light =  0x7f08003c;
    /**
     * These five blank finals receive 0x7f08003d through 0x7f080041, bridging 0x7f08003c and the
     * inline 0x7f080042.
     */
    public final static int abc_menu_hardkey_panel_mtrl_mult;
    public final static int abc_popup_background_mtrl_mult;
    public final static int abc_ratingbar_indicator_material;
    public final static int abc_ratingbar_material;
    public final static int abc_ratingbar_small_material;
    public final static int abc_scrubber_control_off_mtrl_alpha =  0x7f080042;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 =  0x7f080043;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 =  0x7f080044;
    public final static int abc_scrubber_primary_mtrl_alpha =  0x7f080045;
    public final static int abc_scrubber_track_mtrl_alpha =  0x7f080046;
    /**
     * The eight fields from here get 0x7f080047 through 0x7f08004e from the static block; the
     * inline tab indicator at 0x7f08004f then sits between two static-block runs.
     */
    public final static int abc_seekbar_thumb_material;
    public final static int abc_seekbar_tick_mark_material;
    public final static int abc_seekbar_track_material;
    public final static int abc_spinner_mtrl_am_alpha;
    public final static int abc_spinner_textfield_background_material;
    public final static int abc_switch_thumb_material;
    public final static int abc_switch_track_mtrl_alpha;
    public final static int abc_tab_indicator_material;
    public final static int abc_tab_indicator_mtrl_alpha =  0x7f08004f;
    /**
     * The twelve fields from here take 0x7f080050 through 0x7f08005b from the static block.
     */
    public final static int abc_text_cursor_material;
    public final static int abc_text_select_handle_left_mtrl_dark;
    public final static int abc_text_select_handle_left_mtrl_light;
    public final static int abc_text_select_handle_middle_mtrl_dark;
    public final static int abc_text_select_handle_middle_mtrl_light;
    public final static int abc_text_select_handle_right_mtrl_dark;
    public final static int abc_text_select_handle_right_mtrl_light;
    public final static int abc_textfield_activated_mtrl_alpha;
    public final static int abc_textfield_default_mtrl_alpha;
    public final static int abc_textfield_search_activated_mtrl_alpha;
    public final static int abc_textfield_search_default_mtrl_alpha;
    public final static int abc_textfield_search_material;
    /**
     * 0x7f08005c closes the unbroken run that began at 0x7f080007.
     */
    public final static int abc_vector_test =  0x7f08005c;
    /**
     * The value jumps from 0x7f08005c to 0x7f08008a, and the eight values from here are
     * consecutive and all inline.
     */
    public final static int btn_checkbox_checked_mtrl =  0x7f08008a;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation =  0x7f08008b;
    public final static int btn_checkbox_unchecked_mtrl =  0x7f08008c;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation =  0x7f08008d;
    public final static int btn_radio_off_mtrl =  0x7f08008e;
    public final static int btn_radio_off_to_on_mtrl_animation =  0x7f08008f;
    public final static int btn_radio_on_mtrl =  0x7f080090;
    public final static int btn_radio_on_to_off_mtrl_animation =  0x7f080091;
    /**
     * This group starts at 0x7f080387 and skips 0x7f08038e, 0x7f08038f, 0x7f080391 and 0x7f080392
     * along the way, so it is not contiguous.
     */
    public final static int notification_action_background =  0x7f080387;
    public final static int notification_bg =  0x7f080388;
    public final static int notification_bg_low =  0x7f080389;
    public final static int notification_bg_low_normal =  0x7f08038a;
    public final static int notification_bg_low_pressed =  0x7f08038b;
    public final static int notification_bg_normal =  0x7f08038c;
    public final static int notification_bg_normal_pressed =  0x7f08038d;
    public final static int notification_icon_background =  0x7f080390;
    public final static int notification_template_icon_bg =  0x7f080393;
    public final static int notification_template_icon_low_bg =  0x7f080394;
    public final static int notification_tile_bg =  0x7f080395;
    public final static int notify_panel_notification_icon_bg =  0x7f080396;
    /**
     * The last two fields, 0x7f080424 and 0x7f080425, are the highest values in the class.
     */
    public final static int tooltip_frame_dark =  0x7f080424;
    public final static int tooltip_frame_light =  0x7f080425;

    static {
        // The static block must assign each of the forty-six blank finals exactly once, or the
        // class fails to compile. The assignments follow the same ascending order as the field
        // declarations.
        abc_ab_share_pack_mtrl_alpha =  0x7f080007;
        abc_btn_borderless_material =  0x7f080009;
        abc_btn_check_material =  0x7f08000a;
        abc_btn_check_material_anim =  0x7f08000b;
        abc_btn_colored_material =  0x7f08000e;
        abc_btn_default_mtrl_shape =  0x7f08000f;
        abc_btn_radio_material =  0x7f080010;
        abc_btn_radio_material_anim =  0x7f080011;
        abc_cab_background_internal_bg =  0x7f080016;
        abc_cab_background_top_material =  0x7f080017;
        abc_cab_background_top_mtrl_alpha =  0x7f080018;
        abc_dialog_material_background =  0x7f08001a;
        abc_edit_text_material =  0x7f08001b;
        abc_ic_ab_back_material =  0x7f08001c;
        abc_ic_commit_search_api_mtrl_alpha =  0x7f08001f;
        abc_ic_menu_copy_mtrl_am_alpha =  0x7f080021;
        abc_ic_menu_cut_mtrl_alpha =  0x7f080022;
        abc_ic_menu_paste_mtrl_am_alpha =  0x7f080024;
        abc_ic_menu_selectall_mtrl_alpha =  0x7f080025;
        abc_ic_menu_share_mtrl_alpha =  0x7f080026;
        abc_list_divider_mtrl_alpha =  0x7f080032;
        abc_menu_hardkey_panel_mtrl_mult =  0x7f08003d;
        abc_popup_background_mtrl_mult =  0x7f08003e;
        abc_ratingbar_indicator_material =  0x7f08003f;
        abc_ratingbar_material =  0x7f080040;
        abc_ratingbar_small_material =  0x7f080041;
        abc_seekbar_thumb_material =  0x7f080047;
        abc_seekbar_tick_mark_material =  0x7f080048;
        abc_seekbar_track_material =  0x7f080049;
        abc_spinner_mtrl_am_alpha =  0x7f08004a;
        abc_spinner_textfield_background_material =  0x7f08004b;
        abc_switch_thumb_material =  0x7f08004c;
        abc_switch_track_mtrl_alpha =  0x7f08004d;
        abc_tab_indicator_material =  0x7f08004e;
        abc_text_cursor_material =  0x7f080050;
        abc_text_select_handle_left_mtrl_dark =  0x7f080051;
        abc_text_select_handle_left_mtrl_light =  0x7f080052;
        abc_text_select_handle_middle_mtrl_dark =  0x7f080053;
        abc_text_select_handle_middle_mtrl_light =  0x7f080054;
        abc_text_select_handle_right_mtrl_dark =  0x7f080055;
        abc_text_select_handle_right_mtrl_light =  0x7f080056;
        abc_textfield_activated_mtrl_alpha =  0x7f080057;
        abc_textfield_default_mtrl_alpha =  0x7f080058;
        abc_textfield_search_activated_mtrl_alpha =  0x7f080059;
        abc_textfield_search_default_mtrl_alpha =  0x7f08005a;
        // This final assignment, 0x7f08005b, is the last static-block value, and only the inline
        // 0x7f08005c lies above it in the low run.
        abc_textfield_search_material =  0x7f08005b;
    }
}
