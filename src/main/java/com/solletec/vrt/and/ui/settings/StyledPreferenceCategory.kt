/*
 * Defines a preference category that sets its title text to black after the normal binding, and
 * serves as the base class for the push groups category.
 */
package com.solletec.vrt.and.ui.settings

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder

/**
 * Preference category whose title text is drawn in black.
 */
open class StyledPreferenceCategory : PreferenceCategory {
    @Suppress("unused") constructor(context: Context) : super(context)
    @Suppress("unused") constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    @Suppress("unused") constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @Suppress("unused") constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The color is set after super has bound the title, so it is applied last.
        super.onBindViewHolder(holder)
        // The safe cast skips a layout whose title view is missing or is not a TextView, instead
        // of throwing.
        val title = holder?.itemView?.findViewById<View>(android.R.id.title) as? TextView
        title?.setTextColor(Color.BLACK)
    }
}
