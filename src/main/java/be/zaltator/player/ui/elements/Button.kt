/*
 * Styled button that takes its mode and optional left and right icons from XML attributes, then
 * builds its whole look in applyLayout: height, padding, text style, background, text color, and
 * icon bounds and tint. The init block runs applyLayout once during construction. After that, the
 * icon setters call refresh, which reapplies the layout and requests a new measure. Changing size,
 * mode or disableIconColoring alone does not restyle the button. Icon sizes come from
 * computeIconSize, which fits each drawable's aspect ratio into the icon box of the current
 * ButtonSize.
 */
package be.zaltator.player.ui.elements

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import design.ButtonManager
import design.ButtonSize
import design.IconSize
import design.IconType
import design.applyTextStyle
import design.iconFromName

import kotlin.math.roundToInt

import ui.R

class Button(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs, R.style.element_button) {

    companion object {
        /**
         * Maps the button_mode XML enum index to a mode. A missing attribute is read as 0 and
         * gives PRIMARY, and findMode also falls back to PRIMARY for any unlisted index such as 3.
         */
        private val modeByIndex: Map<Int, ButtonManager.Mode> = mapOf(
            0 to ButtonManager.Mode.PRIMARY,
            1 to ButtonManager.Mode.SECONDARY,
            2 to ButtonManager.Mode.TRANSPARENT,
        )

        private fun findMode(index: Int) = modeByIndex[index] ?: ButtonManager.Mode.PRIMARY
    }

    private val attributes: TypedArray = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.Button,
        0,
        0,
    )

    /**
     * This flag is read only inside applyLayout, so it must be set before the next refresh for
     * icons to keep their own colors.
     */
    var disableIconColoring: Boolean = false

    var size: ButtonSize = ButtonSize()

    var mode: ButtonManager.Mode =
        findMode(attributes.getInt(R.styleable.Button_button_mode, 0))

    /**
     * Resolved from the icon_left attribute, where an absent attribute is passed as an empty name.
     * The setter loads the matching drawable, while assigning null leaves iconLeftDrawable
     * unchanged.
     */
    var iconLeft: IconType? = iconFromName(attributes.getString(R.styleable.Button_icon_left) ?: "")
        set(value) {
            field = value
            value?.let {
                iconLeftDrawable = ResourcesCompat.getDrawable(resources, it.asset, null)
                refresh()
            }
        }

    var iconRight: IconType? = iconFromName(attributes.getString(R.styleable.Button_icon_right) ?: "")
        set(value) {
            field = value
            value?.let {
                iconRightDrawable = ResourcesCompat.getDrawable(resources, it.asset, null)
                refresh()
            }
        }

    /**
     * Initialized from iconLeft, so it must stay declared after it. Initializers bypass setters,
     * so the first layout comes from the init block.
     */
    var iconLeftDrawable: Drawable? = iconLeft?.asset?.let {
        ResourcesCompat.getDrawable(resources, it, null)
    }
        set(value) {
            field = value
            refresh()
        }

    var iconRightDrawable: Drawable? = iconRight?.asset?.let {
        ResourcesCompat.getDrawable(resources, it, null)
    }
        set(value) {
            field = value
            refresh()
        }

    /**
     * Runs after all property initializers, so both icon drawables are already loaded when
     * applyLayout reads them.
     */
    init {
        applyLayout(size, mode)
    }

    private fun refresh() {
        applyLayout(size, mode)
        requestLayout()
    }

    private fun applyLayout(
        buttonSize: ButtonSize,
        buttonMode: ButtonManager.Mode,
    ) {
        // height
        val desiredHeight = resources.getDimension(buttonSize.height).toInt()
        // getDimension is truncated by toInt, so 40.6px becomes 40, and setHeight then fixes the
        // view at exactly that height.
        setHeight(desiredHeight)

        // mode
        mode = buttonMode

        // gravity
        gravity = Gravity.CENTER

        // padding
        val padding = resources.getDimension(buttonSize.horizontalPadding).toInt()
        setPadding(padding, 0, padding, 0)

        // Icon-only buttons get no gap beside their drawables and stay centered. With text,
        // content starts at the view's start edge and the gap comes from iconSpacing.
        if (text.isNullOrEmpty()) {
            compoundDrawablePadding = 0
            gravity = Gravity.CENTER
        } else {
            // text
            includeFontPadding = false
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            compoundDrawablePadding = resources.getDimension(buttonSize.iconSpacing).toInt()
        }

        // styling
        applyTextStyle(
            resources.getString(
                when {
                    // Hover is checked first, so a button that is both hovered and activated uses
                    // stringHover.
                    isHovered -> buttonMode.stringHover
                    isActivated -> buttonMode.stringFocus
                    else -> buttonMode.string
                },
            ),
        )
        background = ResourcesCompat.getDrawable(resources, buttonMode.backgroundAsset, null)
        val textColor = ResourcesCompat.getColorStateList(resources, buttonMode.textColor, null)
        setTextColor(textColor)

        // icons
        val resolvedIconLeft: Drawable? = iconLeftDrawable
        val resolvedIconRight: Drawable? = iconRightDrawable

        // Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws each drawable at its current bounds.
        resolvedIconLeft?.let { iconLeft ->
            val desiredSize = this.computeIconSize(iconLeft, size)
            iconLeft.setBounds(0, 0, desiredSize.width, desiredSize.height)
            if (!disableIconColoring)
                tintIcon(iconLeft, mode.textColor)
        }
        resolvedIconRight?.let { iconRight ->
            val desiredSize = this.computeIconSize(iconRight, size)
            iconRight.setBounds(0, 0, desiredSize.width, desiredSize.height)
            if (!disableIconColoring)
                tintIcon(iconRight, mode.textColor)
        }

        setCompoundDrawables(resolvedIconLeft, null, resolvedIconRight, null)
    }

    /**
     * Fits the drawable's aspect ratio into the iconWidth by iconHeight box. A wider drawable
     * keeps the width: 48x24 in a 24x24 box gives ratio 2, so height becomes 12 and paddingV takes
     * the leftover 12. A taller drawable keeps the height: 24x48 gives width 24 * 0.5 = 12. A
     * square drawable takes the box as is.
     */
    private fun computeIconSize(drawable: Drawable, buttonSize: ButtonSize): IconSize {
        val ratio = drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight
        var width = resources.getDimensionPixelSize(buttonSize.iconWidth)
        var height = resources.getDimensionPixelSize(buttonSize.iconHeight)

        val paddingH: Int
        val paddingV: Int
        if (drawable.intrinsicWidth > drawable.intrinsicHeight) {
            paddingH = 0
            val scaledHeight = (width / ratio).roundToInt()
            paddingV = height - scaledHeight
            height = scaledHeight
        } else if (drawable.intrinsicWidth < drawable.intrinsicHeight) {
            paddingH = 0
            width = (height * ratio).roundToInt()
            paddingV = 0
        } else if (drawable.intrinsicWidth == drawable.intrinsicHeight) {
            paddingH = 0
            paddingV = 0
        } else {
            width = 0
            height = 0
            paddingH = 0
            paddingV = 0
        }
        return IconSize(width, height, paddingH, paddingV)
    }

    /**
     * textColor is a color resource id turned into a ColorStateList. Calling mutate first keeps
     * the tint off other drawables loaded from the same resource.
     */
    private fun tintIcon(drawable: Drawable, textColor: Int) {
        val resolvedDrawable = DrawableCompat.wrap(drawable.mutate())
        val resolvedColor = ResourcesCompat.getColorStateList(resources, textColor, null)
        DrawableCompat.setTintList(resolvedDrawable, resolvedColor)
    }
}
