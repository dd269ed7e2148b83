/*
 * Shows one level of push subgroups on a preference screen, taking the group title and the
 * PushGroup list from the fragment arguments. newInstance packs both into a Bundle and
 * onCreatePreferences reads them back to fill the category. Tapping an entry replaces the content
 * container with another instance of this fragment for that entry's subgroups, so nesting goes as
 * deep as the data does.
 */
package app.settings.notifications

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import com.solletec.vrt.and.R
import com.solletec.vrt.and.model.fcm.PushGroup
import com.solletec.vrt.and.ui.settings.PushGroupsPreferenceCategory

/**
 * Fragment for creating a view with the subgroups of a certain group (as given in arguments)
 *
 */
class PushSubGroupsFragment : PreferenceFragmentCompat() {

    companion object {
        fun newInstance(
                groupTitle: String,
                pushGroups: List<PushGroup>
        ): PushSubGroupsFragment = PushSubGroupsFragment().apply {
            val args = Bundle()
            args.putString("title", groupTitle)
            // putParcelableArrayList needs an ArrayList, hence the copy; both keys must match the
            // ones read in onCreatePreferences.
            args.putParcelableArrayList("pushGroups", ArrayList(pushGroups))
            arguments = args
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_notifications_more)


        val subGroupCategory = requirePreference<PushGroupsPreferenceCategory>(
                getString(R.string.settings_push_notifications_prefgroup_sports))

        val title = arguments?.getString("title")
        val pushGroups = arguments?.getParcelableArrayList<PushGroup>("pushGroups")
        subGroupCategory.setGroupTitle(title)
        // requireNotNull throws IllegalArgumentException if the fragment was made without the
        // pushGroups argument, for example through the no-argument constructor.
        subGroupCategory.populate(requireNotNull(pushGroups)) { subGroupTitle, subGroups ->
            parentFragmentManager.beginTransaction().run {
                replace(R.id.content, newInstance(subGroupTitle, subGroups))
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            setBackgroundColor(Color.WHITE)
        }
    }
}
