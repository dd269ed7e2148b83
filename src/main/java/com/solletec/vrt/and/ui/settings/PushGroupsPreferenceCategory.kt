/*
 * Builds a settings category of push notification rows from a tree of push groups, storing each
 * leaf group's enabled flag in the injected settings store. populate is the entry point: it
 * removes the loading row, stores the title style, can add a select-all switch, and then adds one
 * row per root group. Leaf groups become checkboxes. Groups with sub groups become plain rows that
 * pass their children to a callback.
 */
package com.solletec.vrt.and.ui.settings

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.solletec.vrt.and.R
import com.solletec.vrt.and.model.fcm.PushGroup

class PushGroupsPreferenceCategory : StyledPreferenceCategory {
    /**
     * Resolved through the delegate on every read, using this preference's context to reach the
     * application injector.
     */
    private val sharedPrefs by SharedPrefsProviderDelegate { injector -> injector.sharedPrefs }
    private var loadingPreference: LoadingPreference? = null
    /**
     * rowTitle reads this, so it must be set before any rows are built; populate sets it first.
     */
    private var greyTitleColor = false

    @Suppress("unused") constructor(context: Context) : super(context)
    @Suppress("unused") constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    @Suppress("unused") constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @Suppress("unused") constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun addSelectAllPreference(groups: List<PushGroup>) {
        // Recurses into sub groups so that only leaf flags count. An empty list counts as all
        // selected, so a switch over no groups starts checked.
        fun List<PushGroup>.areAllSelected(): Boolean =
            all { pushGroup ->
                if (pushGroup.hasSubGroups) {
                    pushGroup.groups!!.areAllSelected()
                } else {
                    sharedPrefs.isGroupEnabled(pushGroup.id!!)
                }
            }

        SwitchPreferenceCompat(context).apply {
            layoutResource = this@PushGroupsPreferenceCategory.layoutResource
            title = context.getString(R.string.settings_push_notifications_select_all)
            isChecked = groups.areAllSelected()
            setOnPreferenceClickListener { preference ->
                val checked = (preference as SwitchPreferenceCompat).isChecked
                setGroupsChecked(checked, groups)
                // Inside apply, preferenceCount and getPreference resolve to this category, not to
                // the switch, so this loop walks the category's rows. Only checkbox rows change;
                // sub group rows have no checked state.
                for (i in 0 until preferenceCount) {
                    val pref = getPreference(i) as? CheckBoxPreference
                    pref?.isChecked = checked
                }
                true
            }
        }.also {
            addPreference(it)
        }
    }

    private fun addGroupPreference(group: PushGroup) {
        CheckBoxPreference(context).apply {
            layoutResource = this@PushGroupsPreferenceCategory.layoutResource
            // Each leaf row gets its own key, built from the store's prefix and the group id.
            key = sharedPrefs.groupKeyPrefix + group.id
            title = rowTitle(group.name)
            isChecked = sharedPrefs.isGroupEnabled(group.id!!)
        }.also {
            addPreference(it)
        }
    }

    private fun addSubGroupPreference(
        group: PushGroup,
        subGroups: List<PushGroup>,
        onSubGroupSelected: (String, List<PushGroup>) -> Unit
    ) {
        Preference(context).apply {
            layoutResource = this@PushGroupsPreferenceCategory.layoutResource
            title = rowTitle(group.name)
            // Returning true marks the click as handled; this row is never checked or unchecked.
            setOnPreferenceClickListener {
                onSubGroupSelected(group.name, subGroups)
                true
            }
        }.also {
            addPreference(it)
        }
    }

    /**
     * Descends through every level and writes only leaf ids, since a group with sub groups has no
     * flag of its own. A null id or a null sub group list throws here.
     */
    private fun setGroupsChecked(checked: Boolean, groups: List<PushGroup>) {
        for (group in groups) {
            if (group.hasSubGroups) {
                setGroupsChecked(checked, group.groups!!)
            } else {
                sharedPrefs.setGroupEnabled(group.id!!, checked)
            }
        }
    }

    private fun rowTitle(name: String): CharSequence =
        if (greyTitleColor) {
            SpannableString(name).apply {
                // The span covers the whole name, so for "News" it runs from 0 to 4.
                setSpan(ForegroundColorSpan(Color.GRAY), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } else {
            name
        }

    /**
     * The loading row is removed from its parent when the groups are populated.
     */
    fun setLoadingPreference(loadingPreference: LoadingPreference) {
        this.loadingPreference = loadingPreference
    }

    fun setGroupTitle(groupTitle: String?) {
        title = groupTitle
    }

    /**
     * @param pushGroups root push groups
     * @param isShowAllEnabled it will add global switch to enable/disable all push groups.
     * @param greyTitleColor the group rows get grey titles
     * @param onSubGroupSelected called when user clicks on the preference of a group with sub groups, which can't be checked
     */
    fun populate(
        pushGroups: List<PushGroup>,
        isShowAllEnabled: Boolean = false,
        greyTitleColor: Boolean = false,
        onSubGroupSelected: (String, List<PushGroup>) -> Unit = { _, _ -> }
    ) {
        // Removed before any rows are added, so the loading row and the groups never show
        // together. Nothing happens if no loading row was set or it has no parent.
        loadingPreference?.let { it.parent?.removePreference(it) }
        this.greyTitleColor = greyTitleColor
        // Added before the loop so the switch becomes the first row of the category.
        if (isShowAllEnabled) addSelectAllPreference(pushGroups)
        for (pushGroup in pushGroups) {
            if (pushGroup.hasSubGroups) {
                addSubGroupPreference(pushGroup, pushGroup.groups!!, onSubGroupSelected)
            } else {
                addGroupPreference(pushGroup)
            }
        }
    }
}
