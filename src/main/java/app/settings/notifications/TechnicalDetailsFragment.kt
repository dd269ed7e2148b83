/*
 * Shows the technical-details preferences. It bridges the env_key ListPreference, whose values are
 * strings, to the int that SharedPreferences holds under the same key.
 */
package app.settings.notifications

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.api.env.EnvironmentConfig.Stage
import com.solletec.vrt.and.R

/**
 * Technical details: the environment, the local page url and performance logging, stored under the
 * keys that PushSettings reads.
 */
class TechnicalDetailsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_technical_details)

        // PushSettings reads env_key as an int, so the list's string value is not persisted as is.
        val preferences = preferenceManager.sharedPreferences!!
        requirePreference<ListPreference>("env_key").apply {
            // Seeds the list from the stored int, falling back to Stage.PROD's id, so the summary
            // shows the current stage.
            value = preferences.getInt("env_key", Stage.PROD.id).toString()
            summary = entry
            setOnPreferenceChangeListener { _, newValue ->
                preferences.edit().putInt("env_key", (newValue as String).toInt()).apply()
                // findIndexOfValue maps the chosen value string, such as "2", back to its entry
                // label for the summary.
                summary = entries[findIndexOfValue(newValue)]
                true
            }
        }
    }
}
