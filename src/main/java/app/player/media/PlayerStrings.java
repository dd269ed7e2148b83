/*
 * Gathers string resource ids used by the player from the R.string class of this package, the same
 * package and R that PlayerDrawables reads. Each field is a public static final int named exactly
 * like its R.string entry, and the class has no methods or other state. Callers resolve a field
 * through Android resources to get text, since the int is only an id.
 */
package app.player.media;

public final class PlayerStrings
{
	/**
	 * This field comes before the exo_ entries only because of name order. It is the only error_
	 * field in this class, and it has the same prefix but not the same package as the error_
	 * fields in AppStrings.
	 */
	public static final int error_media_not_found = R.string.error_media_not_found;
	/**
	 * The many _description fields are ids. View.setContentDescription takes a CharSequence, so
	 * code resolves each one with getString before setting it.
	 */
	public static final int exo_controls_cc_disabled_description = R.string.exo_controls_cc_disabled_description;
	public static final int exo_controls_cc_enabled_description = R.string.exo_controls_cc_enabled_description;
	public static final int exo_controls_custom_playback_speed = R.string.exo_controls_custom_playback_speed;
	public static final int exo_controls_fastforward_description = R.string.exo_controls_fastforward_description;
	public static final int exo_controls_fullscreen_enter_description = R.string.exo_controls_fullscreen_enter_description;
	public static final int exo_controls_fullscreen_exit_description = R.string.exo_controls_fullscreen_exit_description;
	public static final int exo_controls_hide = R.string.exo_controls_hide;
	public static final int exo_controls_next_description = R.string.exo_controls_next_description;
	public static final int exo_controls_overflow_hide_description = R.string.exo_controls_overflow_hide_description;
	public static final int exo_controls_overflow_show_description = R.string.exo_controls_overflow_show_description;
	public static final int exo_controls_pause_description = R.string.exo_controls_pause_description;
	public static final int exo_controls_play_description = R.string.exo_controls_play_description;
	/**
	 * exo_controls_playback_speed, exo_controls_playback_speed_normal and
	 * exo_controls_custom_playback_speed are three distinct ids. Each is looked up on its own.
	 */
	public static final int exo_controls_playback_speed = R.string.exo_controls_playback_speed;
	public static final int exo_controls_playback_speed_normal = R.string.exo_controls_playback_speed_normal;
	public static final int exo_controls_previous_description = R.string.exo_controls_previous_description;
	public static final int exo_controls_repeat_all_description = R.string.exo_controls_repeat_all_description;
	public static final int exo_controls_repeat_off_description = R.string.exo_controls_repeat_off_description;
	public static final int exo_controls_repeat_one_description = R.string.exo_controls_repeat_one_description;
	public static final int exo_controls_rewind_description = R.string.exo_controls_rewind_description;
	public static final int exo_controls_seek_bar_description = R.string.exo_controls_seek_bar_description;
	public static final int exo_controls_settings_description = R.string.exo_controls_settings_description;
	public static final int exo_controls_show = R.string.exo_controls_show;
	public static final int exo_controls_shuffle_off_description = R.string.exo_controls_shuffle_off_description;
	public static final int exo_controls_shuffle_on_description = R.string.exo_controls_shuffle_on_description;
	public static final int exo_controls_stop_description = R.string.exo_controls_stop_description;
	public static final int exo_controls_time_placeholder = R.string.exo_controls_time_placeholder;
	public static final int exo_controls_vr_description = R.string.exo_controls_vr_description;
	/**
	 * The exo_download_ group covers six fields, from here through exo_download_removing. Each is
	 * an independent id, so a caller maps download states to ids itself.
	 */
	public static final int exo_download_completed = R.string.exo_download_completed;
	public static final int exo_download_description = R.string.exo_download_description;
	public static final int exo_download_downloading = R.string.exo_download_downloading;
	public static final int exo_download_failed = R.string.exo_download_failed;
	public static final int exo_download_notification_channel_name = R.string.exo_download_notification_channel_name;
	public static final int exo_download_removing = R.string.exo_download_removing;
	public static final int exo_item_list = R.string.exo_item_list;
	public static final int exo_media_action_repeat_all_description = R.string.exo_media_action_repeat_all_description;
	public static final int exo_media_action_repeat_off_description = R.string.exo_media_action_repeat_off_description;
	public static final int exo_media_action_repeat_one_description = R.string.exo_media_action_repeat_one_description;
	/**
	 * The exo_track_ fields run from here through exo_track_unknown. Role, selection and
	 * channel-layout labels share the prefix but are each read from their own R.string member.
	 */
	public static final int exo_track_bitrate = R.string.exo_track_bitrate;
	public static final int exo_track_mono = R.string.exo_track_mono;
	public static final int exo_track_resolution = R.string.exo_track_resolution;
	public static final int exo_track_role_alternate = R.string.exo_track_role_alternate;
	public static final int exo_track_role_closed_captions = R.string.exo_track_role_closed_captions;
	public static final int exo_track_role_commentary = R.string.exo_track_role_commentary;
	public static final int exo_track_role_supplementary = R.string.exo_track_role_supplementary;
	public static final int exo_track_selection_auto = R.string.exo_track_selection_auto;
	public static final int exo_track_selection_none = R.string.exo_track_selection_none;
	public static final int exo_track_selection_title_audio = R.string.exo_track_selection_title_audio;
	public static final int exo_track_selection_title_text = R.string.exo_track_selection_title_text;
	public static final int exo_track_selection_title_video = R.string.exo_track_selection_title_video;
	public static final int exo_track_stereo = R.string.exo_track_stereo;
	public static final int exo_track_surround = R.string.exo_track_surround;
	/**
	 * exo_track_surround, exo_track_surround_5_point_1 and exo_track_surround_7_point_1 are three
	 * separate ids. Nothing here picks one from a channel count.
	 */
	public static final int exo_track_surround_5_point_1 = R.string.exo_track_surround_5_point_1;
	public static final int exo_track_surround_7_point_1 = R.string.exo_track_surround_7_point_1;
	public static final int exo_track_unknown = R.string.exo_track_unknown;
	/**
	 * The notification_ fields through notification_skip_to_previous are eight ids. The channel
	 * name and channel description form one pair, and the rest are play and pause, seek backward
	 * and forward, and skip to next and previous.
	 */
	public static final int notification_channel = R.string.notification_channel;
	public static final int notification_channel_description = R.string.notification_channel_description;
	public static final int notification_pause = R.string.notification_pause;
	public static final int notification_play = R.string.notification_play;
	public static final int notification_seek_backward = R.string.notification_seek_backward;
	public static final int notification_seek_forward = R.string.notification_seek_forward;
	public static final int notification_skip_to_next = R.string.notification_skip_to_next;
	public static final int notification_skip_to_previous = R.string.notification_skip_to_previous;
	/**
	 * AppStrings declares a field with the same name, but reads it from the R of app.cast.res. The
	 * two constants may differ, so code in this package should use this one.
	 */
	public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
