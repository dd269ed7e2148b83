/*
 * Compound view that inflates an icon and a label into itself and sets the icon from the icon_name
 * XML attribute. It forwards label text, duration and animation to the label view. The binding is
 * declared first because the icon and label properties read their initial values from it.
 */
package be.zaltator.player.ui.elements

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import animation.animate
import animation.setDuration

import databinding.ForwardBackwardButtonBinding

import design.iconFromName

import kotlinx.coroutines.Job

import ui.R

class ForwardBackwardButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = ForwardBackwardButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private val attributes: TypedArray = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.ForwardBackwardButton,
        0,
        0,
    )

    /**
     * Holds the child's icon as read during construction. Assigning null stores it without
     * changing the child.
     */
    var icon = binding.icon.icon
        set(value) {
            field = value
            value?.let {
                binding.icon.icon = it
            }
        }

    var label: CharSequence = binding.label.text
        set(value) {
            field = value
            binding.label.text = value
        }

    init {
        binding.icon.icon =
            iconFromName(attributes.getString(R.styleable.ForwardBackwardButton_icon_name) ?: "")
    }

    fun setLabelDuration(durationMs: Long) {
        binding.label.setDuration(durationMs)
    }

    /**
     * Passes value, delay and the previous job straight to the label's animate extension and
     * returns its result.
     */
    fun animateLabel(
        value: Long,
        delay: Long,
        previousJob: Job?,
    ) = binding.label.animate(value, delay, true, previousJob)
}
