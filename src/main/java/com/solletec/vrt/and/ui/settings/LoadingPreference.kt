/*
 * Provides a preference row that only swaps in the view_loading layout, used as a placeholder
 * until content arrives.
 */
package com.solletec.vrt.and.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.solletec.vrt.and.R

class LoadingPreference : Preference {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Every constructor delegates to super, so the init block sets the layout whichever
     * constructor inflation uses.
     */
    init {
        layoutResource = R.layout.view_loading
    }
}
