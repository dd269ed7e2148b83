/*
 * Keeps push notification settings, the chosen API environment and the push and video tokens in
 * one SharedPreferences store. The interface supplies all behaviour as default members built on
 * five abstract properties: the store, the group key prefix, and the sound, vibrate and teaser
 * keys. Each push group is a Boolean entry keyed by the prefix plus the group id, and every group
 * read, write and migration uses that scheme.
 */
package app.version.update

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.api.env.EnvironmentConfig
import app.api.env.EnvironmentConfig.Development
import app.api.env.EnvironmentConfig.Local
import app.api.env.EnvironmentConfig.Production
import app.api.env.EnvironmentConfig.Stage
import app.api.env.EnvironmentConfig.Staging
import com.solletec.vrt.and.R

/**
 * Repository/abstraction for app push settings.
 */
interface PushSettings {
    val preferences: SharedPreferences
    val groupKeyPrefix: String
    val soundKey: String
    val vibrateKey: String
    val teaserKey: String

    /**
     * Shares its key and default with the Production branch of apiEnvironment, so a value written
     * here becomes the production base URL.
     */
    var prodUrl: String
        get() = preferences.getString("prod_url_key", "https://app.example/nl.app/")!!
        set(value) {
            preferences.edit()
                .putString("prod_url_key", value)
                .apply()
        }

    val apiEnvironment: EnvironmentConfig
        get() {
            // The environment is stored as a Stage id. When no id is stored, the PROD id is used,
            // so a fresh install resolves to Production.
            val prefId = preferences.getInt("env_key", Stage.PROD.id)
            return when (prefId) {
                Stage.PROD.id -> Production(preferences.getString("prod_url_key", "https://app.example/nl.app/")!!)
                Stage.STAG.id -> Staging
                Stage.DEVELOP.id -> Development
                else -> {
                    // Any id other than PROD, STAG or DEVELOP lands here and builds Local from its
                    // own url_key entry, which is separate from the production URL.
                    Local(preferences.getString("url_key", "https://app.example/nl.app/")!!)
                }
            }
        }

    val pushToken: String?
        get() = preferences.getString("push_token", null)

    var videoToken: String?
        get() = preferences.getString("video_token_key", null)
        set(value) {
            preferences.edit()
                .putString("video_token_key", value)
                .apply()
        }

    /**
     * Two placeholder strings count as no token, so only a real token stored through setPushToken
     * makes this true.
     */
    val hasPushToken: Boolean
        get() = pushToken != null
                && pushToken != "no push token was yet resolved"
                && pushToken != "Tried to register but was not successful"

    val isPushNotificationsEnabled: Boolean
        get() = preferences.getBoolean("push_notifications_key_toggle", false)

    val isPerformanceLoggingEnabled: Boolean
        get() = preferences.getBoolean("performance_logging_key", false)

    /**
     * Assumes every prefixed preference holds a Boolean; a non-Boolean value makes the cast throw.
     * The group name is the key less the prefix.
     */
    val enabledGroupNames: List<String>
        get() = preferences.all
            .filterKeys { it.startsWith(groupKeyPrefix) }
            .filterValues { it as Boolean }
            .map { it.key.removePrefix(groupKeyPrefix) }

    val hasEnabledGroups: Boolean
        get() = enabledGroupNames.isNotEmpty()

    /**
     * A group with no stored entry reads as disabled.
     */
    fun isGroupEnabled(pushGroupId: String): Boolean
            = preferences.getBoolean(groupKeyPrefix + pushGroupId, false)

    fun isSoundEnabled(): Boolean = preferences.getBoolean(soundKey, false)
    fun isVibrateEnabled(): Boolean = preferences.getBoolean(vibrateKey, false)

    /**
     * Moves the old general group key to the new one and keeps its value, because the value is
     * read before the edit is applied. Returns true only when the old key existed, so a second
     * call changes nothing and returns false.
     */
    fun migrateGeneralGroup(): Boolean {
        if (preferences.contains(groupKeyPrefix + "sporza.group.general")) {
            preferences.edit()
                .putBoolean(groupKeyPrefix + "sporza.group.algemeen",
                    isGroupEnabled(pushGroupId = "sporza.group.general"))
                .remove(groupKeyPrefix + "sporza.group.general")
                .apply()
            return true
        }
        return false
    }

    /**
     * Turns the new general group on and deletes the push_notifications_key_toggle entry, so
     * isPushNotificationsEnabled then reads its default of false. It always returns true.
     */
    fun enableGeneralGroup(): Boolean {
        preferences.edit()
            .putBoolean(groupKeyPrefix + "sporza.group.algemeen", true)
            .remove("push_notifications_key_toggle")
            .apply()
        return true
    }

    var isTeaserEnabled: Boolean
        get() = preferences.getBoolean(teaserKey, false)
        set(enabled) {
            preferences.edit()
                .putBoolean(teaserKey, enabled)
                .apply()
        }

    /**
     * Unlike the other setters, this uses commit, which writes synchronously and returns whether
     * the write succeeded.
     */
    fun setGroupEnabled(pushGroupId: String, enabled: Boolean): Boolean
        = preferences.edit().putBoolean(groupKeyPrefix + pushGroupId, enabled).commit()

    fun setPushToken(token: String?) {
        preferences.edit()
            .putString("push_token", token)
            .apply()
    }

    companion object {
        /**
         * PushSettings factory that provides the right instance of [PushSettings].
         */
        fun createSettings(context: Context): PushSettings {
            // Always returns a new SharedPreferencesPushSettings.
            return SharedPreferencesPushSettings(context)
        }

        class SharedPreferencesPushSettings(context: Context) : PushSettings {

            override val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            /**
             * The keys come from string resources. Changing a resource value moves where these
             * settings are stored and leaves the old entries unread.
             */
            override val groupKeyPrefix: String = context.getString(R.string.settings_push_notifications_prefgroup_key_prefix)

            override val soundKey: String = context.getString(R.string.settings_push_notifications_sound_key)
            override val vibrateKey: String = context.getString(R.string.settings_push_notifications_vibrate_key)
            override val teaserKey: String = context.getString(R.string.settings_push_notifications_teaser_key)
        }
    }
}
