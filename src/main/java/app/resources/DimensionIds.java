/*
 * Holds a flat table of named int identifiers and has no behaviour beyond storing them. Most
 * fields get their value inline, but twelve are blank finals that the static block at the end
 * assigns once, when the class is initialised. Every value in this class shares the upper half
 * 0x7f07, and the lower half rises with the alphabetical order of the names. No two fields share a
 * value. Code elsewhere only reads these fields, so nothing here depends on call order apart from
 * Java's own class initialisation.
 */
package app.resources;

/**
 * Only static final fields are declared, so the table cannot change once the class has been
 * initialised.
 */
public final class DimensionIds {
    /**
     * A final field with a constant initializer is a compile-time constant, so javac copies
     * 0x7f070004 into every class that reads it; changing a value here has no effect on those
     * readers until they are recompiled too.
     */
    public final static int abc_action_bar_content_inset_material =  0x7f070004;
    public final static int abc_action_bar_content_inset_with_nav =  0x7f070005;
    public final static int abc_action_bar_default_height_material =  0x7f070006;
    public final static int abc_action_bar_default_padding_end_material =  0x7f070007;
    public final static int abc_action_bar_default_padding_start_material =  0x7f070008;
    public final static int abc_action_bar_elevation_material =  0x7f070009;
    public final static int abc_action_bar_icon_vertical_padding_material =  0x7f07000a;
    public final static int abc_action_bar_overflow_padding_end_material =  0x7f07000b;
    public final static int abc_action_bar_overflow_padding_start_material =  0x7f07000c;
    /**
     * This is a blank final, so it is not a constant variable and readers fetch it from the field
     * at run time; the first such read makes the JVM run the static block, which stores 0x7f07000d
     * here.
     */
    public final static int abc_action_bar_stacked_max_height;
    public final static int abc_action_bar_stacked_tab_max_width;
    /**
     * The value jumps from 0x7f07000c to 0x7f07000f because the two blank finals just above take
     * 0x7f07000d and 0x7f07000e.
     */
    public final static int abc_action_bar_subtitle_bottom_margin_material =  0x7f07000f;
    public final static int abc_action_bar_subtitle_top_margin_material =  0x7f070010;
    public final static int abc_action_button_min_height_material =  0x7f070011;
    public final static int abc_action_button_min_width_material =  0x7f070012;
    public final static int abc_action_button_min_width_overflow_material =  0x7f070013;
    public final static int abc_alert_dialog_button_bar_height =  0x7f070014;
    public final static int abc_alert_dialog_button_dimen =  0x7f070015;
    public final static int abc_button_inset_horizontal_material =  0x7f070016;
    public final static int abc_button_inset_vertical_material =  0x7f070017;
    public final static int abc_button_padding_horizontal_material =  0x7f070018;
    public final static int abc_button_padding_vertical_material =  0x7f070019;
    /**
     * This field and the next one fill 0x7f07001a and 0x7f07001b, which closes the gap between
     * 0x7f070019 and 0x7f07001c in the inline values.
     */
    public final static int abc_cascading_menus_min_smallest_width;
    public final static int abc_config_prefDialogWidth;
    public final static int abc_control_corner_material =  0x7f07001c;
    public final static int abc_control_inset_material =  0x7f07001d;
    public final static int abc_control_padding_material =  0x7f07001e;
    public final static int abc_dialog_corner_radius_material =  0x7f07001f;
    public final static int abc_dialog_fixed_height_major =  0x7f070020;
    public final static int abc_dialog_fixed_height_minor =  0x7f070021;
    public final static int abc_dialog_fixed_width_major =  0x7f070022;
    public final static int abc_dialog_fixed_width_minor =  0x7f070023;
    public final static int abc_dialog_list_padding_bottom_no_buttons =  0x7f070024;
    public final static int abc_dialog_list_padding_top_no_title =  0x7f070025;
    public final static int abc_dialog_min_width_major =  0x7f070026;
    public final static int abc_dialog_min_width_minor =  0x7f070027;
    public final static int abc_dialog_padding_material =  0x7f070028;
    public final static int abc_dialog_padding_top_material =  0x7f070029;
    public final static int abc_dialog_title_divider_material =  0x7f07002a;
    public final static int abc_disabled_alpha_material_dark =  0x7f07002b;
    public final static int abc_disabled_alpha_material_light =  0x7f07002c;
    /**
     * Both dropdown fields get 0x7f07002d and 0x7f07002e from the static block, filling the slot
     * between 0x7f07002c and 0x7f07002f.
     */
    public final static int abc_dropdownitem_icon_width;
    public final static int abc_dropdownitem_text_padding_left;
    public final static int abc_dropdownitem_text_padding_right =  0x7f07002f;
    public final static int abc_edit_text_inset_bottom_material =  0x7f070030;
    public final static int abc_edit_text_inset_horizontal_material =  0x7f070031;
    public final static int abc_edit_text_inset_top_material =  0x7f070032;
    public final static int abc_floating_window_z =  0x7f070033;
    public final static int abc_list_item_height_large_material =  0x7f070034;
    public final static int abc_list_item_height_material =  0x7f070035;
    public final static int abc_list_item_height_small_material =  0x7f070036;
    public final static int abc_list_item_padding_horizontal_material =  0x7f070037;
    public final static int abc_panel_menu_list_width =  0x7f070038;
    public final static int abc_progress_bar_height_material =  0x7f070039;
    /**
     * This field takes 0x7f07003a and the next takes 0x7f07003b, both set in the static block, so
     * the run from 0x7f070004 to 0x7f070051 has no holes.
     */
    public final static int abc_search_view_preferred_height;
    public final static int abc_search_view_preferred_width;
    public final static int abc_seekbar_track_background_height_material =  0x7f07003c;
    public final static int abc_seekbar_track_progress_height_material =  0x7f07003d;
    public final static int abc_select_dialog_padding_start_material =  0x7f07003e;
    public final static int abc_switch_padding =  0x7f07003f;
    public final static int abc_text_size_body_1_material =  0x7f070040;
    public final static int abc_text_size_body_2_material =  0x7f070041;
    public final static int abc_text_size_button_material =  0x7f070042;
    public final static int abc_text_size_caption_material =  0x7f070043;
    public final static int abc_text_size_display_1_material =  0x7f070044;
    public final static int abc_text_size_display_2_material =  0x7f070045;
    public final static int abc_text_size_display_3_material =  0x7f070046;
    public final static int abc_text_size_display_4_material =  0x7f070047;
    public final static int abc_text_size_headline_material =  0x7f070048;
    public final static int abc_text_size_large_material =  0x7f070049;
    public final static int abc_text_size_medium_material =  0x7f07004a;
    public final static int abc_text_size_menu_header_material =  0x7f07004b;
    public final static int abc_text_size_menu_material =  0x7f07004c;
    public final static int abc_text_size_small_material =  0x7f07004d;
    public final static int abc_text_size_subhead_material =  0x7f07004e;
    public final static int abc_text_size_subtitle_material_toolbar =  0x7f07004f;
    public final static int abc_text_size_title_material =  0x7f070050;
    public final static int abc_text_size_title_material_toolbar =  0x7f070051;
    /**
     * The numbering skips 0x7f070052 through 0x7f07005c here, so neighbouring names are not always
     * one apart and no ID can be derived by adding an offset to another.
     */
    public final static int compat_button_inset_horizontal_material =  0x7f07005d;
    public final static int compat_button_inset_vertical_material =  0x7f07005e;
    public final static int compat_button_padding_horizontal_material =  0x7f07005f;
    public final static int compat_button_padding_vertical_material =  0x7f070060;
    public final static int compat_control_corner_material =  0x7f070061;
    public final static int compat_notification_large_icon_max_height =  0x7f070062;
    public final static int compat_notification_large_icon_max_width =  0x7f070063;
    /**
     * The value jumps again, from 0x7f070063 to 0x7f070097, and then from 0x7f070098 to 0x7f0700a0
     * two lines below.
     */
    public final static int disabled_alpha_material_dark =  0x7f070097;
    public final static int disabled_alpha_material_light =  0x7f070098;
    public final static int highlight_alpha_material_colored =  0x7f0700a0;
    public final static int highlight_alpha_material_dark =  0x7f0700a1;
    public final static int highlight_alpha_material_light =  0x7f0700a2;
    public final static int hint_alpha_material_dark =  0x7f0700a3;
    public final static int hint_alpha_material_light =  0x7f0700a4;
    public final static int hint_pressed_alpha_material_dark =  0x7f0700a5;
    public final static int hint_pressed_alpha_material_light =  0x7f0700a6;
    /**
     * The fifteen values from here to 0x7f070198 are consecutive.
     */
    public final static int notification_action_icon_size =  0x7f07018a;
    public final static int notification_action_text_size =  0x7f07018b;
    public final static int notification_big_circle_margin =  0x7f07018c;
    public final static int notification_content_margin_start =  0x7f07018d;
    public final static int notification_large_icon_height =  0x7f07018e;
    public final static int notification_large_icon_width =  0x7f07018f;
    public final static int notification_main_column_padding_top =  0x7f070190;
    public final static int notification_media_narrow_margin =  0x7f070191;
    public final static int notification_right_icon_size =  0x7f070192;
    public final static int notification_right_side_padding_top =  0x7f070193;
    public final static int notification_small_icon_background_padding =  0x7f070194;
    public final static int notification_small_icon_size_as_large =  0x7f070195;
    public final static int notification_subtext_size =  0x7f070196;
    public final static int notification_top_pad =  0x7f070197;
    public final static int notification_top_pad_large_text =  0x7f070198;
    /**
     * From 0x7f07019b on, inline and static-block values interleave: 0x7f07019e and 0x7f07019f are
     * assigned in the static block, and 0x7f0701a0 is set inline on the vertical padding field.
     */
    public final static int tooltip_corner_radius =  0x7f07019b;
    public final static int tooltip_horizontal_padding =  0x7f07019c;
    public final static int tooltip_margin =  0x7f07019d;
    public final static int tooltip_precise_anchor_extra_offset;
    public final static int tooltip_precise_anchor_threshold;
    public final static int tooltip_vertical_padding =  0x7f0701a0;
    /**
     * This field and the last one get 0x7f0701a1 and 0x7f0701a2, the highest values in the class,
     * from the static block.
     */
    public final static int tooltip_y_offset_non_touch;
    public final static int tooltip_y_offset_touch;

    static {
        // Java requires each blank final to be assigned exactly once in this block; leaving one
        // out or assigning it twice is a compile error. These assignments run in textual order
        // before any reader sees the class as initialised.
        abc_action_bar_stacked_max_height =  0x7f07000d;
        abc_action_bar_stacked_tab_max_width =  0x7f07000e;
        abc_cascading_menus_min_smallest_width =  0x7f07001a;
        abc_config_prefDialogWidth =  0x7f07001b;
        abc_dropdownitem_icon_width =  0x7f07002d;
        abc_dropdownitem_text_padding_left =  0x7f07002e;
        abc_search_view_preferred_height =  0x7f07003a;
        abc_search_view_preferred_width =  0x7f07003b;
        tooltip_precise_anchor_extra_offset =  0x7f07019e;
        tooltip_precise_anchor_threshold =  0x7f07019f;
        // The last two assignments continue the tooltip run, so 0x7f07019b through 0x7f0701a2 end
        // up complete.
        tooltip_y_offset_non_touch =  0x7f0701a1;
        tooltip_y_offset_touch =  0x7f0701a2;
    }
}
