/*
 * Gathers drawable resource ids from the R.drawable class of this package as public static final
 * int fields, each named exactly like the R entry it reads. The values come from R when the class
 * is initialized, unless the fields of R are compile-time constants, in which case callers get the
 * numbers folded in. Each field is an id, so a view still loads the image through Android, for
 * example imageView.setImageResource(PlayerDrawables.exo_icon_play).
 */
package app.player.media;

/**
 * Only static fields are declared here, so callers use PlayerDrawables.name directly and never
 * need an object. Adding an entry needs a drawable resource of the same name in this package, or
 * the field cannot compile.
 */
public final class PlayerDrawables
{
	/**
	 * The exo_controls_ run covers fourteen fields, from here through exo_controls_vr. The
	 * exo_icon_ and exo_styled_controls_ runs repeat many of the same action names, such as play,
	 * pause, rewind, repeat and shuffle. Each field is still a separate id, so using a field from
	 * another family compiles fine but points at a different drawable entry.
	 */
	public static final int exo_controls_fastforward = R.drawable.exo_controls_fastforward;
	public static final int exo_controls_fullscreen_enter = R.drawable.exo_controls_fullscreen_enter;
	public static final int exo_controls_fullscreen_exit = R.drawable.exo_controls_fullscreen_exit;
	public static final int exo_controls_next = R.drawable.exo_controls_next;
	public static final int exo_controls_pause = R.drawable.exo_controls_pause;
	public static final int exo_controls_play = R.drawable.exo_controls_play;
	public static final int exo_controls_previous = R.drawable.exo_controls_previous;
	/**
	 * The three repeat fields, all, off and one, come as a set. Code that shows a repeat mode
	 * picks one of the three per mode, and nothing here maps a mode to a field.
	 */
	public static final int exo_controls_repeat_all = R.drawable.exo_controls_repeat_all;
	public static final int exo_controls_repeat_off = R.drawable.exo_controls_repeat_off;
	public static final int exo_controls_repeat_one = R.drawable.exo_controls_repeat_one;
	public static final int exo_controls_rewind = R.drawable.exo_controls_rewind;
	public static final int exo_controls_shuffle_off = R.drawable.exo_controls_shuffle_off;
	public static final int exo_controls_shuffle_on = R.drawable.exo_controls_shuffle_on;
	public static final int exo_controls_vr = R.drawable.exo_controls_vr;
	/**
	 * This single field falls between exo_controls_ and exo_ic_ only because of name order.
	 */
	public static final int exo_edit_mode_logo = R.drawable.exo_edit_mode_logo;
	/**
	 * The exo_ic_ run covers seventeen fields, from here through exo_ic_subtitle_on. Its prefix is
	 * distinct from exo_icon_ further down, so exo_ic_pause_circle_filled and exo_icon_pause are
	 * different entries.
	 */
	public static final int exo_ic_audiotrack = R.drawable.exo_ic_audiotrack;
	public static final int exo_ic_check = R.drawable.exo_ic_check;
	public static final int exo_ic_chevron_left = R.drawable.exo_ic_chevron_left;
	public static final int exo_ic_chevron_right = R.drawable.exo_ic_chevron_right;
	public static final int exo_ic_default_album_image = R.drawable.exo_ic_default_album_image;
	public static final int exo_ic_forward = R.drawable.exo_ic_forward;
	public static final int exo_ic_fullscreen_enter = R.drawable.exo_ic_fullscreen_enter;
	public static final int exo_ic_fullscreen_exit = R.drawable.exo_ic_fullscreen_exit;
	public static final int exo_ic_pause_circle_filled = R.drawable.exo_ic_pause_circle_filled;
	public static final int exo_ic_play_circle_filled = R.drawable.exo_ic_play_circle_filled;
	public static final int exo_ic_rewind = R.drawable.exo_ic_rewind;
	public static final int exo_ic_settings = R.drawable.exo_ic_settings;
	public static final int exo_ic_skip_next = R.drawable.exo_ic_skip_next;
	public static final int exo_ic_skip_previous = R.drawable.exo_ic_skip_previous;
	public static final int exo_ic_speed = R.drawable.exo_ic_speed;
	public static final int exo_ic_subtitle_off = R.drawable.exo_ic_subtitle_off;
	public static final int exo_ic_subtitle_on = R.drawable.exo_ic_subtitle_on;
	/**
	 * The exo_icon_ run covers sixteen fields, from here through exo_icon_vr. Only this run has
	 * circular_play and stop. A caller that expects those two names in the exo_controls_ or
	 * exo_styled_controls_ runs will not find them.
	 */
	public static final int exo_icon_circular_play = R.drawable.exo_icon_circular_play;
	public static final int exo_icon_fastforward = R.drawable.exo_icon_fastforward;
	public static final int exo_icon_fullscreen_enter = R.drawable.exo_icon_fullscreen_enter;
	public static final int exo_icon_fullscreen_exit = R.drawable.exo_icon_fullscreen_exit;
	public static final int exo_icon_next = R.drawable.exo_icon_next;
	public static final int exo_icon_pause = R.drawable.exo_icon_pause;
	public static final int exo_icon_play = R.drawable.exo_icon_play;
	public static final int exo_icon_previous = R.drawable.exo_icon_previous;
	public static final int exo_icon_repeat_all = R.drawable.exo_icon_repeat_all;
	public static final int exo_icon_repeat_off = R.drawable.exo_icon_repeat_off;
	public static final int exo_icon_repeat_one = R.drawable.exo_icon_repeat_one;
	public static final int exo_icon_rewind = R.drawable.exo_icon_rewind;
	public static final int exo_icon_shuffle_off = R.drawable.exo_icon_shuffle_off;
	public static final int exo_icon_shuffle_on = R.drawable.exo_icon_shuffle_on;
	public static final int exo_icon_stop = R.drawable.exo_icon_stop;
	public static final int exo_icon_vr = R.drawable.exo_icon_vr;
	/**
	 * There are three repeat fields under the exo_media_action_ prefix. They are separate from the
	 * repeat fields under exo_controls_, exo_icon_ and exo_styled_controls_, even though the
	 * suffixes match.
	 */
	public static final int exo_media_action_repeat_all = R.drawable.exo_media_action_repeat_all;
	public static final int exo_media_action_repeat_off = R.drawable.exo_media_action_repeat_off;
	public static final int exo_media_action_repeat_one = R.drawable.exo_media_action_repeat_one;
	/**
	 * The exo_notification_ run covers eight fields, from here through exo_notification_stop.
	 * exo_notification_small_icon is the only one of them without an action name.
	 */
	public static final int exo_notification_fastforward = R.drawable.exo_notification_fastforward;
	public static final int exo_notification_next = R.drawable.exo_notification_next;
	public static final int exo_notification_pause = R.drawable.exo_notification_pause;
	public static final int exo_notification_play = R.drawable.exo_notification_play;
	public static final int exo_notification_previous = R.drawable.exo_notification_previous;
	public static final int exo_notification_rewind = R.drawable.exo_notification_rewind;
	public static final int exo_notification_small_icon = R.drawable.exo_notification_small_icon;
	public static final int exo_notification_stop = R.drawable.exo_notification_stop;
	/**
	 * This single field sits between exo_notification_ and exo_styled_controls_ only because of
	 * name order.
	 */
	public static final int exo_rounded_rectangle = R.drawable.exo_rounded_rectangle;
	/**
	 * The exo_styled_controls_ run covers twenty-two fields, from here through
	 * exo_styled_controls_vr. Beyond the action set it also has audiotrack, check, overflow_hide,
	 * overflow_show, settings, speed and subtitle fields. The overflow and subtitle fields each
	 * come in pairs, one per state.
	 */
	public static final int exo_styled_controls_audiotrack = R.drawable.exo_styled_controls_audiotrack;
	public static final int exo_styled_controls_check = R.drawable.exo_styled_controls_check;
	public static final int exo_styled_controls_fastforward = R.drawable.exo_styled_controls_fastforward;
	public static final int exo_styled_controls_fullscreen_enter = R.drawable.exo_styled_controls_fullscreen_enter;
	public static final int exo_styled_controls_fullscreen_exit = R.drawable.exo_styled_controls_fullscreen_exit;
	public static final int exo_styled_controls_next = R.drawable.exo_styled_controls_next;
	public static final int exo_styled_controls_overflow_hide = R.drawable.exo_styled_controls_overflow_hide;
	public static final int exo_styled_controls_overflow_show = R.drawable.exo_styled_controls_overflow_show;
	public static final int exo_styled_controls_pause = R.drawable.exo_styled_controls_pause;
	public static final int exo_styled_controls_play = R.drawable.exo_styled_controls_play;
	public static final int exo_styled_controls_previous = R.drawable.exo_styled_controls_previous;
	public static final int exo_styled_controls_repeat_all = R.drawable.exo_styled_controls_repeat_all;
	public static final int exo_styled_controls_repeat_off = R.drawable.exo_styled_controls_repeat_off;
	public static final int exo_styled_controls_repeat_one = R.drawable.exo_styled_controls_repeat_one;
	public static final int exo_styled_controls_rewind = R.drawable.exo_styled_controls_rewind;
	public static final int exo_styled_controls_settings = R.drawable.exo_styled_controls_settings;
	public static final int exo_styled_controls_shuffle_off = R.drawable.exo_styled_controls_shuffle_off;
	public static final int exo_styled_controls_shuffle_on = R.drawable.exo_styled_controls_shuffle_on;
	public static final int exo_styled_controls_speed = R.drawable.exo_styled_controls_speed;
	public static final int exo_styled_controls_subtitle_off = R.drawable.exo_styled_controls_subtitle_off;
	public static final int exo_styled_controls_subtitle_on = R.drawable.exo_styled_controls_subtitle_on;
	public static final int exo_styled_controls_vr = R.drawable.exo_styled_controls_vr;
	/**
	 * The icon_seek_ fields do not carry the exo_ prefix. icon_seek_back15 and icon_seek_forward30
	 * are their own entries, separate from icon_seek_back and icon_seek_forward.
	 */
	public static final int icon_seek_back = R.drawable.icon_seek_back;
	public static final int icon_seek_back15 = R.drawable.icon_seek_back15;
	public static final int icon_seek_forward = R.drawable.icon_seek_forward;
	public static final int icon_seek_forward30 = R.drawable.icon_seek_forward30;
	/**
	 * The notification_ background fields from here through notification_tile_bg are eleven
	 * separate drawable ids. The normal and low backgrounds each have a pressed variant, which is
	 * its own field rather than a state of the base one.
	 */
	public static final int notification_action_background = R.drawable.notification_action_background;
	public static final int notification_bg = R.drawable.notification_bg;
	public static final int notification_bg_low = R.drawable.notification_bg_low;
	public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
	public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
	public static final int notification_bg_normal = R.drawable.notification_bg_normal;
	public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
	public static final int notification_icon_background = R.drawable.notification_icon_background;
	public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
	public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
	public static final int notification_tile_bg = R.drawable.notification_tile_bg;
	/**
	 * This is the last field in name order. New drawable fields keep to the same order, which
	 * makes the list easy to compare with R.drawable.
	 */
	public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
}
