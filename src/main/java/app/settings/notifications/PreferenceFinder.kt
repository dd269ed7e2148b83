/*
 * Finds a preference by key, throwing if absent, cast to the caller's type.
 */
package app.settings.notifications

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

fun <T : Preference> PreferenceFragmentCompat.requirePreference(key: CharSequence): T {
    return findPreference<Preference>(key)!! as T
}
