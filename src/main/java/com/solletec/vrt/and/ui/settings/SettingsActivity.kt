/*
 * Shows either the technical details screen or the notification settings screen, chosen by a
 * boolean intent extra, under a toolbar whose back arrow leaves the activity. Every time the
 * notification settings screen pauses, push jobs are rescheduled with a token reset.
 */
package com.solletec.vrt.and.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceFragmentCompat
import app.push.job.PushJobs
import app.settings.notifications.NotificationSettingsFragment
import app.settings.notifications.TechnicalDetailsFragment
import com.solletec.vrt.and.R
import com.solletec.vrt.and.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding
    private val sharedPrefs by SettingsSharedPrefsDelegate { injector -> injector.sharedPrefs }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarBasic.title = getString(R.string.settings_title)
        binding.toolbarBasic.navigationIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        binding.toolbarBasic.setNavigationOnClickListener { super.onBackPressed() }

        // On recreation the fragment manager restores the existing fragment, so a new fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            val fragment: PreferenceFragmentCompat =
                if (shouldOpenTechnicalDetails()) {
                    TechnicalDetailsFragment()
                } else {
                    NotificationSettingsFragment()
                }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including rotation and leaving the app, not only when the screen is
        // closed.
        if (!shouldOpenTechnicalDetails()) {
            PushJobs.rescheduleJobs(sharedPrefs, this, resetToken = true)
        }
    }

    private fun shouldOpenTechnicalDetails(): Boolean =
        intent.getBooleanExtra("openTechnicalDetails", false)
}
