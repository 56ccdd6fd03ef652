/*
 * Holds named int values as public static final fields and has no methods. Most fields are
 * initialized at their declaration, which makes them compile-time constants that Java copies into
 * any class reading them. The ten activityURLModeSelection_button fields are blank finals set in
 * the static block, so readers load them from this class at run time. Across the whole class,
 * fields appear in name order and their values rise with that order.
 */
package app.resources2;

public final class IdResources
{
	public static final int accessibility_action_clickable_span = 2131361807;

	/**
	 * Names sort as text, so _10 through _19 sit between _1 and _2. Each value is one above the
	 * one before it, which means the numeric suffix is not an offset: _2 comes right after _19.
	 */
	public static final int accessibility_custom_action_0 = 2131361808;
	public static final int accessibility_custom_action_1 = 2131361809;
	public static final int accessibility_custom_action_10 = 2131361810;
	public static final int accessibility_custom_action_11 = 2131361811;
	public static final int accessibility_custom_action_12 = 2131361812;
	public static final int accessibility_custom_action_13 = 2131361813;
	public static final int accessibility_custom_action_14 = 2131361814;
	public static final int accessibility_custom_action_15 = 2131361815;
	public static final int accessibility_custom_action_16 = 2131361816;
	public static final int accessibility_custom_action_17 = 2131361817;
	public static final int accessibility_custom_action_18 = 2131361818;
	public static final int accessibility_custom_action_19 = 2131361819;
	public static final int accessibility_custom_action_2 = 2131361820;
	public static final int accessibility_custom_action_20 = 2131361821;
	public static final int accessibility_custom_action_21 = 2131361822;
	public static final int accessibility_custom_action_22 = 2131361823;
	public static final int accessibility_custom_action_23 = 2131361824;
	public static final int accessibility_custom_action_24 = 2131361825;
	public static final int accessibility_custom_action_25 = 2131361826;
	public static final int accessibility_custom_action_26 = 2131361827;
	public static final int accessibility_custom_action_27 = 2131361828;
	public static final int accessibility_custom_action_28 = 2131361829;
	public static final int accessibility_custom_action_29 = 2131361830;
	public static final int accessibility_custom_action_3 = 2131361831;
	public static final int accessibility_custom_action_30 = 2131361832;
	public static final int accessibility_custom_action_31 = 2131361833;
	public static final int accessibility_custom_action_4 = 2131361834;
	public static final int accessibility_custom_action_5 = 2131361835;
	public static final int accessibility_custom_action_6 = 2131361836;
	public static final int accessibility_custom_action_7 = 2131361837;
	public static final int accessibility_custom_action_8 = 2131361838;
	public static final int accessibility_custom_action_9 = 2131361839;

	/**
	 * The values are not contiguous from here on, for example action_divider is two above
	 * action_container. Read each field instead of computing it from a neighbour.
	 */
	public static final int action_container = 2131361848;

	public static final int action_divider = 2131361850;
	public static final int action_image = 2131361851;
	public static final int action_text = 2131361857;
	public static final int actions = 2131361858;

	/**
	 * Declared without a value and assigned exactly once in the static block below. Because of
	 * that these are not constant expressions, so they cannot be switch case labels. Reading one
	 * triggers class initialization, so callers see the assigned value.
	 */
	public static final int activityURLModeSelection_button_cancel;
	public static final int activityURLModeSelection_button_dataURL;
	public static final int activityURLModeSelection_button_ok;
	public static final int activityURLModeSelection_button_reset;
	public static final int activityURLModeSelection_button_settingsURL;
	public static final int activityURLModeSelection_button_tradeSSlVerifyType;
	public static final int activityURLModeSelection_button_tradeURL;
	public static final int activityURLModeSelection_button_tradeWebLoginURL;
	public static final int activityURLModeSelection_button_traderId;
	public static final int activityURLModeSelection_button_urlMode;
	/**
	 * Plain names in alphabetical order. The activityURLModeSelection values fall between actions
	 * and async, which keeps the name order and the value order matched.
	 */
	public static final int async = 2131362334;
	public static final int blocking = 2131362344;
	public static final int bottom = 2131362347;
	public static final int chronometer = 2131362371;
	public static final int dialog_button = 2131362458;
	public static final int end = 2131362476;
	public static final int forever = 2131362493;
	public static final int fragment_container_view_tag = 2131362703;
	public static final int icon = 2131362721;
	public static final int icon_group = 2131362722;
	public static final int info = 2131362732;
	public static final int italic = 2131362736;
	public static final int left = 2131363078;
	public static final int line1 = 2131363081;
	public static final int line3 = 2131363082;
	public static final int none = 2131363148;
	public static final int normal = 2131363149;

	/**
	 * Three consecutive values, in the same order as the names.
	 */
	public static final int notification_background = 2131363150;
	public static final int notification_main_column = 2131363151;
	public static final int notification_main_column_container = 2131363152;

	public static final int right = 2131363182;
	public static final int right_icon = 2131363184;
	public static final int right_side = 2131363185;
	public static final int start = 2131363717;

	/**
	 * These values are not contiguous: tag_screen_reader_focusable is two above
	 * tag_accessibility_pane_title.
	 */
	public static final int tag_accessibility_actions = 2131363731;
	public static final int tag_accessibility_clickable_spans = 2131363732;
	public static final int tag_accessibility_heading = 2131363733;
	public static final int tag_accessibility_pane_title = 2131363734;

	public static final int tag_screen_reader_focusable = 2131363736;
	public static final int tag_transition_group = 2131363738;
	public static final int tag_unhandled_key_event_manager = 2131363739;
	public static final int tag_unhandled_key_listeners = 2131363740;
	public static final int text = 2131363762;
	public static final int text2 = 2131363763;
	public static final int time = 2131363796;
	public static final int title = 2131363797;
	public static final int top = 2131363802;

	/**
	 * The last name in order, and the largest value in the class.
	 */
	public static final int visible_removing_fragment_view_tag = 2131363830;

	/**
	 * Each assignment is an independent literal, so their order inside this block does not matter.
	 */
	static
	{
		activityURLModeSelection_button_cancel = 2131362311;
		activityURLModeSelection_button_dataURL = 2131362312;
		activityURLModeSelection_button_ok = 2131362313;
		activityURLModeSelection_button_reset = 2131362314;
		activityURLModeSelection_button_settingsURL = 2131362315;
		activityURLModeSelection_button_tradeSSlVerifyType = 2131362316;
		activityURLModeSelection_button_tradeURL = 2131362317;
		activityURLModeSelection_button_tradeWebLoginURL = 2131362318;
		activityURLModeSelection_button_traderId = 2131362319;
		activityURLModeSelection_button_urlMode = 2131362320;
	}
}
