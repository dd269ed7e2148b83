/*
 * Shows a welcome screen that hosts a preference list of push notification groups and closes on a
 * button tap. The activity adds the list fragment only on first creation, sets the teaser flag,
 * and reschedules push jobs whenever it pauses. The fragment fetches groups from bff off the main
 * thread, removes the loading row, and splits the groups into general and sports categories.
 * Tapping a sports group opens its sub-groups on the back stack. Both delegates look up their
 * value from the App's component on every property read.
 */
package com.solletec.vrt.and.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.solletec.vrt.and.databinding.ActivityWelcomeBinding
import app.di.AppComponent
import com.solletec.vrt.and.model.fcm.PushGroup
import com.solletec.vrt.and.model.fcm.PushGroups
import app.push.job.PushJobs
import com.solletec.vrt.and.ui.settings.LoadingPreference
import app.settings.notifications.requirePreference
import com.solletec.vrt.and.ui.settings.PushGroupsPreferenceCategory
import app.settings.notifications.PushSubGroupsFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class WelcomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWelcomeBinding
    /**
     * Resolved on each access rather than cached, and it assumes the application object is an App.
     */
    private val sharedPrefs by ActivityAppPropertyDelegate { it.sharedPrefs }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard that instance and its loaded state.
        if(savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.content, PushNotificationsFragment5())
            }.commit()
        }

        binding.closeButton.setOnClickListener {
            finish()
        }
        // This runs on every onCreate, including recreation after a configuration change.
        sharedPrefs.isTeaserEnabled = true
    }

    override fun onPause() {
        super.onPause()
        // onPause also runs when the close button finishes the activity, so leaving always
        // reschedules the jobs with the current preferences.
        PushJobs.rescheduleJobs(sharedPrefs, this, true)
    }

    // Resolves a dependency from the application's component for an activity.
    private class ActivityAppPropertyDelegate<T>(
        private val selector: (AppComponent) -> T
    ) : ReadOnlyProperty<Context, T> {
        /**
         * Although typed on Context, this casts to Activity, so using it from any other Context
         * throws ClassCastException.
         */
        override fun getValue(thisRef: Context, property: KProperty<*>): T {
            return selector(((thisRef as Activity).application as App).di)
        }
    }

    class PushNotificationsFragment5 : PreferenceFragmentCompat() {
        private val bff by FragmentAppPropertyDelegate { it.pushBackend }
        /**
         * Kept so onDestroy can cancel a fetch that is still running.
         */
        private var disposable: Disposable? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.settings_notifications_welcome)
            loadPushGroups()
        }

        override fun onDestroy() {
            super.onDestroy()
            disposable?.dispose()
        }

        private fun loadPushGroups() {
            // fromCallable defers the fetch until subscription, and io keeps it off the main
            // thread. The preference changes run on the main thread. On error the exception is
            // only recorded, so the loading row stays on screen.
            disposable = Single.fromCallable { bff.fetchPushGroups() }
                .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPushGroups, this::logError)
        }

        private fun logError(e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        private fun showPushGroups(pushGroups: PushGroups) {
            // The groups have arrived, so the loading indicator is no longer needed.
            val loadingKey = getString(R.string.settings_push_notifications_loading_key)
            val loadingPref = requirePreference<LoadingPreference>(loadingKey)
            preferenceScreen.removePreference(loadingPref)

            val generalKey = getString(R.string.settings_push_notifications_prefgroup_general)
            val generalCategory =
                requirePreference<PushGroupsPreferenceCategory>(generalKey)
            val sportsKey = getString(R.string.settings_push_notifications_prefgroup_sports)
            val sportsCategory =
                requirePreference<PushGroupsPreferenceCategory>(sportsKey)

            // The same flag is set on both categories before they are populated.
            generalCategory.isIconSpaceReserved = false
            // Each group goes to exactly one category: for example, with three groups of which one
            // is general, general gets one and sports gets two.
            pushGroups.groups
                .filter(PushGroup::isGeneral)
                .run { generalCategory.populate(this) }

            sportsCategory.isIconSpaceReserved = false
            pushGroups.groups
                .filter { !it.isGeneral }
                .run {
                    // The callback swaps this fragment out of the same R.id.content container and
                    // adds the change to the back stack, so Back returns to this list.
                    sportsCategory.populate(this, greyTitleColor = true) { groupTitle, subGroups ->
                        val fragment = PushSubGroupsFragment.newInstance(groupTitle, subGroups)
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit()
                    }
                }
        }

        // Resolves a dependency from the application's component for a fragment.
        private class FragmentAppPropertyDelegate<T>(
            private val selector: (AppComponent) -> T
        ) : ReadOnlyProperty<Fragment, T> {
            override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
                // Reading this before the fragment is attached throws, because requireContext
                // needs a host.
                return selector((thisRef.requireContext().applicationContext as App).di)
            }
        }
    }
}
