/*
 * A compound button that inflates its layout binding and reads icon, indicator alignment, label
 * and tintable attributes. Setting active toggles the activated state and swaps in an "Active"
 * variant of the icon when one exists. The two init blocks and the icon declaration run in source
 * order. The second init must follow the icon property, because refreshActiveState reads icon.
 */
package be.zaltator.player.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TopBottomButtonBinding
import resources.Styleable
import theme.Icon
import theme.iconByName

class TopBottomButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: TopBottomButtonBinding
    /**
     * Read from the icon_name attribute; it also seeds the icon property's initial value.
     */
    private val initialIcon: Icon?
    private var alignIndicator: String?
    private val label: String?
    private val tintable: Boolean
    var active: Boolean = false
        set(value) {
            field = value
            refreshActiveState(value)
        }

    init {
        binding = TopBottomButtonBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.TopBottomButton, 0, 0)
        initialIcon = typedArray.getString(Styleable.TopBottomButton_icon_name)?.let { iconByName(it) }
        alignIndicator = typedArray.getString(Styleable.TopBottomButton_align_indicator)
        label = typedArray.getString(Styleable.TopBottomButton_label)
        // Buttons are tintable unless the attribute says false.
        tintable = typedArray.getBoolean(Styleable.TopBottomButton_tintable, true)
        typedArray.recycle()

        binding.button.setIcon(initialIcon)
        binding.textButtonLabel.setText(label)
        // A null label is hidden with GONE so it takes no layout space.
        binding.textButtonLabel.visibility = if(label == null) View.GONE else View.VISIBLE
        binding.button.setTintable(tintable)
    }

    /**
     * A null value updates the field but leaves the shown icon unchanged. A non-null value is
     * shown directly, without the active-variant swap until active is set again.
     */
    var icon: Icon? = initialIcon
        set(value) {
            field = value
            value?.let {
                binding.button.setIcon(it)
            }
        }

    init {
        // Running this before the icon initializer would see icon still null.
        refreshActiveState(active)
    }

    // Updates the visual state when active property changes
    private fun refreshActiveState(active: Boolean) {
        setActivated(active)
        // Try find active variant of the icon
        val activeIcon = iconByName(icon.toString() + "Active")
        // If active variant not found fall back to using the normal icon
        binding.button.setIcon(if (active && activeIcon != null) activeIcon else icon)
    }

    fun setLabel(label: String?) {
        binding.textButtonLabel.setText(label)
        binding.textButtonLabel.visibility = if(label == null) View.GONE else View.VISIBLE
    }
}
