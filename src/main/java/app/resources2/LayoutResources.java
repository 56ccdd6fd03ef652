/*
 * Holds int constants. activity_url_mode_selection is a blank final set in the static block, so it
 * is not a compile-time constant and is read from this class at run time.
 */
package app.resources2;

public final class LayoutResources
{
	public static final int notification_action = 2131558685;

	public static final int notification_action_tombstone = 2131558686;

	public static final int activity_url_mode_selection;
	public static final int custom_dialog = 2131558503;

	public static final int notification_template_custom_big = 2131558693;
	public static final int notification_template_icon_group = 2131558694;

	public static final int notification_template_part_chronometer = 2131558698;
	public static final int notification_template_part_time = 2131558699;

	static
	{
		activity_url_mode_selection = 2131558499;
	}
}
