/*
 * Integer constants, one per named resource, for passing to resource lookups. All but one are
 * assigned inline as compile-time constants; gemius_sdk_placeholder_app_id is assigned in the
 * static initializer instead. This makes it a run-time constant that callers read from this class
 * instead of having it inlined into their own code.
 */
package app.support;

public final class ResourceIds {

    /**
     * Values 2131820641 through 2131820658 run consecutively in declaration order.
     */
    public static final int common_google_play_services_enable_button = 2131820641;
    public static final int common_google_play_services_enable_text = 2131820642;
    public static final int common_google_play_services_enable_title = 2131820643;
    public static final int common_google_play_services_install_button = 2131820644;
    public static final int common_google_play_services_install_text = 2131820645;
    public static final int common_google_play_services_install_title = 2131820646;
    public static final int common_google_play_services_notification_channel_name = 2131820647;
    public static final int common_google_play_services_notification_ticker = 2131820648;
    public static final int common_google_play_services_unknown_issue = 2131820649;
    public static final int common_google_play_services_unsupported_text = 2131820650;
    public static final int common_google_play_services_update_button = 2131820651;
    public static final int common_google_play_services_update_text = 2131820652;
    public static final int common_google_play_services_update_title = 2131820653;
    public static final int common_google_play_services_updating_text = 2131820654;
    public static final int common_google_play_services_wear_update_text = 2131820655;
    public static final int common_open_on_phone = 2131820656;
    public static final int common_signin_button_text = 2131820657;
    public static final int common_signin_button_text_long = 2131820658;
    /**
     * Declared as a blank final, so the static block must assign it exactly once, and the compiler
     * rejects any read before that.
     */
    public static final int gemius_sdk_placeholder_app_id;
    /**
     * s1 through s7 hold the consecutive values 2131820804 to 2131820810.
     */
    public static final int s1 = 2131820804;
    public static final int s2 = 2131820805;
    public static final int s3 = 2131820806;
    public static final int s4 = 2131820807;
    public static final int s5 = 2131820808;
    public static final int s6 = 2131820809;
    public static final int s7 = 2131820810;
    public static final int status_bar_notification_info_overflow = 2131820828;

    static {
        gemius_sdk_placeholder_app_id = 2131820745;
    }
}
