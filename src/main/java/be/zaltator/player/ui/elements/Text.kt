/*
 * A TextView that applies a named typography style, taken either from the XML typography attribute
 * at construction or from the style property set later. An explicit name overrides the attribute.
 */
package be.zaltator.player.ui.elements

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import resources.Styleable
import theme.applyTypographyStyle

open class Text(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var style: String? = null
        set(value) {
            field = value
            setTextStyle(styleName = value)
        }

    init {
        setTextStyle(attrs = attrs)
    }

    // Loads properties from xml and optionally style argument override either xml or the default
    fun setTextStyle(styleName: String? = null, attrs: AttributeSet? = null) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.Text, 0, 0)
        val typographyStyleAttribute = typedArray.getString(Styleable.Text_typography)
        // With a null name it falls back to the attribute. If neither exists, nothing is applied
        // and an earlier style stays in effect.
        val typographyStyle = styleName ?: typographyStyleAttribute

        if (typographyStyle != null) {
            applyTypographyStyle(target = this, style = typographyStyle)
        }

        // Font padding is turned off on every call, whether or not a style was found.
        setIncludeFontPadding(false)
        typedArray.recycle()
    }
}
