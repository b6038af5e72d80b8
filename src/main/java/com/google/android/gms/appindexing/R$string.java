/*
 * Maps each string entry name to a fixed int identifier, exposed as public static final fields
 * that callers reference as R$string.name. Nothing here is computed or changed at run time, and
 * the constructor does nothing beyond Object's.
 */
package com.google.android.gms.appindexing;

/**
 * Each field is a compile-time constant, so javac copies its value into referring classes;
 * changing a number here has no effect on callers until they are recompiled too.
 */
public final class R$string {
    public static final int accept = 2131230796;
    public static final int auth_google_play_services_client_facebook_display_name = 2131230797;
    public static final int auth_google_play_services_client_google_display_name = 2131230798;
    /**
     * Fields are sorted by name, not by value: this run climbs by one from 2131230739 to
     * 2131230768, while the entries before and after it use higher numbers.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230739;
    public static final int common_android_wear_update_text = 2131230740;
    public static final int common_android_wear_update_title = 2131230741;
    public static final int common_google_play_services_api_unavailable_text = 2131230742;
    public static final int common_google_play_services_enable_button = 2131230743;
    public static final int common_google_play_services_enable_text = 2131230744;
    public static final int common_google_play_services_enable_title = 2131230745;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230746;
    public static final int common_google_play_services_install_button = 2131230747;
    public static final int common_google_play_services_install_text_phone = 2131230748;
    public static final int common_google_play_services_install_text_tablet = 2131230749;
    public static final int common_google_play_services_install_title = 2131230750;
    public static final int common_google_play_services_invalid_account_text = 2131230751;
    public static final int common_google_play_services_invalid_account_title = 2131230752;
    public static final int common_google_play_services_needs_enabling_title = 2131230753;
    public static final int common_google_play_services_network_error_text = 2131230754;
    public static final int common_google_play_services_network_error_title = 2131230755;
    public static final int common_google_play_services_notification_needs_update_title = 2131230756;
    public static final int common_google_play_services_notification_ticker = 2131230757;
    public static final int common_google_play_services_sign_in_failed_text = 2131230758;
    public static final int common_google_play_services_sign_in_failed_title = 2131230759;
    public static final int common_google_play_services_unknown_issue = 2131230760;
    public static final int common_google_play_services_unsupported_text = 2131230761;
    public static final int common_google_play_services_unsupported_title = 2131230762;
    public static final int common_google_play_services_update_button = 2131230763;
    public static final int common_google_play_services_update_text = 2131230764;
    public static final int common_google_play_services_update_title = 2131230765;
    public static final int common_google_play_services_updating_text = 2131230766;
    public static final int common_google_play_services_updating_title = 2131230767;
    public static final int common_open_on_phone = 2131230768;
    /**
     * Values here skip 2131230799 and 2131230803, so neighbouring numbers do not always belong to
     * a field of this class.
     */
    public static final int create_calendar_message = 2131230800;
    public static final int create_calendar_title = 2131230801;
    public static final int decline = 2131230802;
    public static final int store_picture_message = 2131230804;
    public static final int store_picture_title = 2131230805;
    
    /**
     * The class is final, so it can't be subclassed, yet this public constructor lets it be
     * instantiated even though every member is static.
     */
    public R$string() {
        super();
    }
}
