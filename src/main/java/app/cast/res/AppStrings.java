/*
 * Gathers string resource ids from the R.string class of this package into one final class, so
 * that callers can write AppStrings.name instead of R.string.name. Each field is a public static
 * final int with the same name as the R.string entry it reads, and the class has no other state or
 * methods. If the R entry is a compile-time constant, the compiler folds its number into every
 * caller. Otherwise the field is filled once, when AppStrings is initialized, from whatever R
 * holds at that time.
 */
package app.cast.res;

/**
 * String resource ids of the application.
 */
public final class AppStrings
{
	/**
	 * Every field holds an id, not text, so callers still resolve it through Android resources,
	 * for example context.getString(AppStrings.error_retry). Adding a field here needs a string
	 * resource of the same name, or R.string has no such member and the class stops compiling.
	 */
	public static final int error_doesntexist = R.string.error_doesntexist;
	/**
	 * The six error_ entries come first, ahead of the name-ordered list that starts at abc_. Their
	 * position has no effect at runtime, because each initializer only reads one int from R.
	 */
	public static final int error_geobelgium = R.string.error_geobelgium;
	public static final int error_ioexception = R.string.error_ioexception;
	public static final int error_nomanifest = R.string.error_nomanifest;
	public static final int error_retry = R.string.error_retry;
	/**
	 * Renaming or deleting the string resource behind any error_ entry breaks the build here, not
	 * at runtime. So the list cannot silently point at an entry that is gone.
	 */
	public static final int error_unknownexception = R.string.error_unknownexception;
	/**
	 * From here to the end of the class, the fields run in name order and are grouped by prefix as
	 * they stand: abc_, cast_, common_google_play_services_ and mr_, with a few single names
	 * between the groups. Keeping the order makes it quick to check this list against R.string.
	 */
	public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
	public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
	public static final int abc_action_mode_done = R.string.abc_action_mode_done;
	public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
	public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
	public static final int abc_capital_off = R.string.abc_capital_off;
	public static final int abc_capital_on = R.string.abc_capital_on;
	/**
	 * The abc_menu_ fields from here through abc_menu_sym_shortcut_label are nine separate ids.
	 * Code that builds a shortcut label resolves each one on its own, since they are not derived
	 * from one another.
	 */
	public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
	/**
	 * The name order puts this field after the abc_menu_ run rather than inside it, because
	 * "prepend" sorts after "menu".
	 */
	public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
	public static final int abc_search_hint = R.string.abc_search_hint;
	public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
	public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
	public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
	public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
	public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
	public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
	public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
	public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
	/**
	 * A typical lookup looks like context.getString(AppStrings.app_name). Passing the int itself
	 * where a CharSequence is expected does not compile, so the id has to be resolved first.
	 */
	public static final int app_name = R.string.app_name;
	/**
	 * Holds the id of the string, not the string itself. Code that needs the key text must resolve
	 * this id through Resources before using the text.
	 */
	public static final int cache_pref_key = R.string.cache_pref_key;
	/**
	 * The cast_ group runs from here through cast_unmute. Each entry reads its own R.string
	 * member, so changing one label here has no effect on any other.
	 */
	public static final int cast_ad_label = R.string.cast_ad_label;
	public static final int cast_casting_to_device = R.string.cast_casting_to_device;
	public static final int cast_closed_captions = R.string.cast_closed_captions;
	public static final int cast_closed_captions_unavailable = R.string.cast_closed_captions_unavailable;
	public static final int cast_connecting_to_device = R.string.cast_connecting_to_device;
	public static final int cast_disconnect = R.string.cast_disconnect;
	public static final int cast_dynamic_group_name_format = R.string.cast_dynamic_group_name_format;
	public static final int cast_expanded_controller_ad_image_description = R.string.cast_expanded_controller_ad_image_description;
	public static final int cast_expanded_controller_ad_in_progress = R.string.cast_expanded_controller_ad_in_progress;
	public static final int cast_expanded_controller_background_image = R.string.cast_expanded_controller_background_image;
	public static final int cast_expanded_controller_live_head_description = R.string.cast_expanded_controller_live_head_description;
	public static final int cast_expanded_controller_live_stream_indicator = R.string.cast_expanded_controller_live_stream_indicator;
	public static final int cast_expanded_controller_loading = R.string.cast_expanded_controller_loading;
	public static final int cast_expanded_controller_skip_ad_label = R.string.cast_expanded_controller_skip_ad_label;
	public static final int cast_expanded_controller_skip_ad_text = R.string.cast_expanded_controller_skip_ad_text;
	/**
	 * cast_forward, cast_forward_10 and cast_forward_30 are three distinct ids. Choosing one over
	 * another changes which string resource is shown, not how a number is built.
	 */
	public static final int cast_forward = R.string.cast_forward;
	public static final int cast_forward_10 = R.string.cast_forward_10;
	public static final int cast_forward_30 = R.string.cast_forward_30;
	public static final int cast_intro_overlay_button_text = R.string.cast_intro_overlay_button_text;
	/**
	 * The duration and position texts below are two separate entries. Code that reports a bad
	 * stream duration and code that reports a bad stream position each need their own id.
	 */
	public static final int cast_invalid_stream_duration_text = R.string.cast_invalid_stream_duration_text;
	public static final int cast_invalid_stream_position_text = R.string.cast_invalid_stream_position_text;
	public static final int cast_live_label = R.string.cast_live_label;
	public static final int cast_mute = R.string.cast_mute;
	public static final int cast_notification_connected_message = R.string.cast_notification_connected_message;
	public static final int cast_notification_connecting_message = R.string.cast_notification_connecting_message;
	public static final int cast_notification_default_channel_name = R.string.cast_notification_default_channel_name;
	public static final int cast_notification_disconnect = R.string.cast_notification_disconnect;
	public static final int cast_pause = R.string.cast_pause;
	public static final int cast_play = R.string.cast_play;
	/**
	 * The rewind entries repeat the forward pattern: cast_rewind, cast_rewind_10 and
	 * cast_rewind_30 are again three independent ids.
	 */
	public static final int cast_rewind = R.string.cast_rewind;
	public static final int cast_rewind_10 = R.string.cast_rewind_10;
	public static final int cast_rewind_30 = R.string.cast_rewind_30;
	public static final int cast_seek_bar = R.string.cast_seek_bar;
	public static final int cast_skip_next = R.string.cast_skip_next;
	public static final int cast_skip_prev = R.string.cast_skip_prev;
	public static final int cast_stop = R.string.cast_stop;
	public static final int cast_stop_live_stream = R.string.cast_stop_live_stream;
	/**
	 * The cast_tracks_chooser_dialog_ fields through cast_tracks_chooser_dialog_subtitles are
	 * seven ids, one for each label the name suffix gives. Adding another label needs both a
	 * resource and a field with the same name.
	 */
	public static final int cast_tracks_chooser_dialog_audio = R.string.cast_tracks_chooser_dialog_audio;
	public static final int cast_tracks_chooser_dialog_cancel = R.string.cast_tracks_chooser_dialog_cancel;
	public static final int cast_tracks_chooser_dialog_closed_captions = R.string.cast_tracks_chooser_dialog_closed_captions;
	public static final int cast_tracks_chooser_dialog_default_track_name = R.string.cast_tracks_chooser_dialog_default_track_name;
	public static final int cast_tracks_chooser_dialog_none = R.string.cast_tracks_chooser_dialog_none;
	public static final int cast_tracks_chooser_dialog_ok = R.string.cast_tracks_chooser_dialog_ok;
	public static final int cast_tracks_chooser_dialog_subtitles = R.string.cast_tracks_chooser_dialog_subtitles;
	public static final int cast_unmute = R.string.cast_unmute;
	/**
	 * The common_google_play_services_ group covers fifteen fields, from here through
	 * common_google_play_services_wear_update_text. The enable, install and update suffixes each
	 * come as a button, text and title triple.
	 */
	public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
	public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
	public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
	public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
	public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
	public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
	public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
	public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
	public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
	public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
	public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
	public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
	public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
	public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
	public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
	/**
	 * These few entries between the common_ and mr_ groups keep the overall name order rather than
	 * a grouping by prefix.
	 */
	public static final int common_open_on_phone = R.string.common_open_on_phone;
	public static final int common_signin_button_text = R.string.common_signin_button_text;
	public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
	public static final int copy = R.string.copy;
	public static final int expand_button_title = R.string.expand_button_title;
	/**
	 * The mr_ group runs from here through mr_user_route_category_name, twenty-five fields in all.
	 * As everywhere else in the class, each one reads only the R.string member with the same name.
	 */
	public static final int mr_button_content_description = R.string.mr_button_content_description;
	/**
	 * The connected, connecting and disconnected button strings are three separate ids. A caller
	 * that shows the button state picks one per state, and nothing here maps a state to an id.
	 */
	public static final int mr_cast_button_connected = R.string.mr_cast_button_connected;
	public static final int mr_cast_button_connecting = R.string.mr_cast_button_connecting;
	public static final int mr_cast_button_disconnected = R.string.mr_cast_button_disconnected;
	public static final int mr_cast_dialog_title_view_placeholder = R.string.mr_cast_dialog_title_view_placeholder;
	public static final int mr_chooser_searching = R.string.mr_chooser_searching;
	public static final int mr_chooser_title = R.string.mr_chooser_title;
	public static final int mr_controller_album_art = R.string.mr_controller_album_art;
	public static final int mr_controller_casting_screen = R.string.mr_controller_casting_screen;
	public static final int mr_controller_close_description = R.string.mr_controller_close_description;
	public static final int mr_controller_collapse_group = R.string.mr_controller_collapse_group;
	public static final int mr_controller_disconnect = R.string.mr_controller_disconnect;
	public static final int mr_controller_expand_group = R.string.mr_controller_expand_group;
	public static final int mr_controller_no_info_available = R.string.mr_controller_no_info_available;
	public static final int mr_controller_no_media_selected = R.string.mr_controller_no_media_selected;
	public static final int mr_controller_pause = R.string.mr_controller_pause;
	public static final int mr_controller_play = R.string.mr_controller_play;
	public static final int mr_controller_stop = R.string.mr_controller_stop;
	public static final int mr_controller_stop_casting = R.string.mr_controller_stop_casting;
	public static final int mr_controller_volume_slider = R.string.mr_controller_volume_slider;
	public static final int mr_dialog_default_group_name = R.string.mr_dialog_default_group_name;
	public static final int mr_dialog_groupable_header = R.string.mr_dialog_groupable_header;
	public static final int mr_dialog_transferable_header = R.string.mr_dialog_transferable_header;
	public static final int mr_system_route_name = R.string.mr_system_route_name;
	public static final int mr_user_route_category_name = R.string.mr_user_route_category_name;
	/**
	 * The single-name entries from here to the end of the class still follow name order after the
	 * mr_ group.
	 */
	public static final int not_set = R.string.not_set;
	public static final int preference_copied = R.string.preference_copied;
	public static final int search_menu_title = R.string.search_menu_title;
	/**
	 * PlayerStrings in app.player.media declares a field with this same name, but it reads the R
	 * of that package. The two fields can hold different numbers, so code that means one of them
	 * should not use the other.
	 */
	public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
	public static final int summary_collapsed_preference_list = R.string.summary_collapsed_preference_list;
	/**
	 * v7_preference_off and v7_preference_on are a pair of independent ids. Code that shows a
	 * boolean setting picks one per value.
	 */
	public static final int v7_preference_off = R.string.v7_preference_off;
	public static final int v7_preference_on = R.string.v7_preference_on;
	/**
	 * Like cache_pref_key, this is the id of a string. Any code that needs the text of the string
	 * resolves it through Resources first and passes on that text, not this int.
	 */
	public static final int vrt_cast_receiver_app_id = R.string.vrt_cast_receiver_app_id;
}
