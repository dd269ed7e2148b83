/*
 * Builds the push notification settings screen from an XML resource and fills it with click
 * handlers, a version summary and the push groups from the backend. The backend call runs on an IO
 * thread; its result comes back on the main thread, where the groups are split between two
 * preference categories. Tapping a sport group replaces the content container with a
 * PushSubGroupsFragment and adds it to the back stack. The subscription is kept in a field so
 * onDestroy can dispose it.
 */
package app.settings.notifications

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.solletec.vrt.and.R
import com.solletec.vrt.and.model.fcm.PushGroups
import app.push.api.PushBackend as Bff
import com.solletec.vrt.and.ui.settings.LoadingPreference
import com.solletec.vrt.and.ui.settings.PushGroupsPreferenceCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NotificationSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Holds the push group subscription from loadPushGroups; it stays null until
     * onCreatePreferences runs.
     */
    private var disposable: Disposable? = null

    /**
     * BffDelegate runs its factory on every access, reading the application's component through
     * requireContext, so this throws if the fragment is not attached.
     */
    private val bff: Bff by BffDelegate { it.pushBackend }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_notifications)
        setupAdvancedPreference()
        // Must follow addPreferencesFromResource, because the result handler looks up categories
        // that the XML resource adds.
        loadPushGroups()
        setVersionSummary()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.WHITE)
        super.onViewCreated(view, savedInstanceState)
    }

    //region PushGroupsPreferenceCategory

    private fun loadPushGroups() {
        // Fetch FCM push groups from the backend
        disposable = Single.fromCallable { bff.fetchPushGroups() }
                .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle<PushGroups>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPushGroups, this::logError)
    }

    /**
     * Fetch and display errors are only recorded to Crashlytics; showPushGroups is not called, so
     * the categories are not populated.
     */
    private fun logError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    private fun showPushGroups(pushGroups: PushGroups) {
        val generalGroupCategory = requirePreference<PushGroupsPreferenceCategory>(
                getString(R.string.settings_push_notifications_prefgroup_general)
        )

        val sportGroupCategory = requirePreference<PushGroupsPreferenceCategory>(
                getString(R.string.settings_push_notifications_prefgroup_sports))

        val loadingPreference = requirePreference<LoadingPreference>(
                getString(R.string.settings_push_notifications_loading_key)
        )

        generalGroupCategory.setLoadingPreference(loadingPreference)

        // partition keeps the backend order inside each list: groups [A general, B sport, C
        // general] give general [A, C] and sport [B].
        val (general, sport) = pushGroups.groups.partition { it.isGeneral }

        generalGroupCategory.populate(general)

        // Only the sport category turns on show-all and gets a callback, which receives a group
        // title and its subgroups and opens them on a new back stack entry.
        sportGroupCategory.populate(sport, isShowAllEnabled = true) { groupTitle, subGroups ->
            parentFragmentManager.beginTransaction().run {
                val fragment = PushSubGroupsFragment.newInstance(groupTitle, subGroups)
                replace(R.id.content, fragment)
                addToBackStack(null)
                commit()
            }
        }
    }

    //endregion

    /**
     * Shows the version and build number on the build version preference.
     */
    private fun setVersionSummary() {
        val versionNumber = "21.06.02"
        val buildNumber = 211531152
        // The format string takes the two hard-coded values in this order; requirePreference
        // throws if the XML has no build version preference.
        requirePreference<Preference>(getString(R.string.about_key_build_version)).summary = getString(R.string.about_value_version_number, versionNumber, buildNumber)
    }

    /**
     * Sets up click handling for the advanced and technical details preferences.
     */
    private fun setupAdvancedPreference() {
        // open the system settings for pushes
        findPreference<Preference>(getString(R.string.settings_push_notifications_advanced_key))
                ?.setOnPreferenceClickListener {
            // Below Android O the listener returns false, so the click is not consumed and no
            // intent is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                openChannelSettings()
                true
            } else {
                false
            }
        }

        // open the technical details screen
        requirePreference<Preference>(getString(R.string.about_key_tech_details)).setOnPreferenceClickListener {
            parentFragmentManager.beginTransaction().run {
                replace(R.id.content, TechnicalDetailsFragment())
                addToBackStack(null)
                commit()
            }
            true
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun openChannelSettings() {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        // If the fragment is detached, activity is null, so the package extra is null and no
        // activity is started.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "GENERAL_NEW")
        activity?.startActivity(intent)
    }
}
