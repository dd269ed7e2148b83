/*
 * Image view that shows an IconType asset scaled to fit, tinted by default with a color resource
 * read from android:color. The first init block reads the attributes before color and icon are
 * initialized from them. The last init draws the first image, since property initializers do not
 * invoke setters, and each setter afterwards redraws through refreshDrawable.
 */
package be.zaltator.player.ui.elements

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import design.IconType
import design.iconFromName

import ui.R

@SuppressLint("AppCompatCustomView")
class Icon(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Holds a color resource id, not a color value, and defaults to color_text_default when the
     * attribute is absent.
     */
    private val defaultColorRes: Int

    private val initialIcon: IconType?

    init {
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Icon,
            0,
            0,
        )
        defaultColorRes =
            array.getResourceId(R.styleable.Icon_android_color, R.color.color_text_default)
        initialIcon = iconFromName(array.getString(R.styleable.Icon_name) ?: "")
        array.recycle()
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    var color: Int = defaultColorRes
        set(value) {
            field = value
            refreshDrawable()
        }

    var icon: IconType? = initialIcon
        set(value) {
            field = value
            // A null icon leaves the currently shown image in place.
            value?.let {
                refreshDrawable()
            }
        }

    var tintable: Boolean = true
        set(value) {
            field = value
            refreshDrawable()
        }

    init {
        refreshDrawable()
    }

    fun refreshDrawable() {
        val currentIcon = icon ?: return
        val drawable = ResourcesCompat.getDrawable(resources, currentIcon.asset, null)
        if (!tintable) {
            setImageDrawable(drawable)
            return
        }
        drawable?.let {
            // Calling mutate keeps the tint off other drawables loaded from the same resource. A
            // missing drawable leaves the image unchanged.
            val wrapDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrapDrawable, ResourcesCompat.getColor(resources, color, null))
            setImageDrawable(wrapDrawable)
        }
    }
}
