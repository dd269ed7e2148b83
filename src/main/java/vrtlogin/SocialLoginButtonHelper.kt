/*
 * Builds one button per call from the provider's text and colour strings and appends it, full
 * width, to the container; a click hands the same provider back to onClick.
 */
package vrtlogin

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import be.zaltator.login.userservices.model.SocialProvider

/** Adds a social sign-in button, in the provider's text and colours, to a container. */
object SocialLoginButtonHelper {
    fun bind(container: ViewGroup, provider: SocialProvider, onClick: (SocialProvider) -> Unit) {
        val button = AppCompatButton(container.context).apply {
            text = provider.text
            // parseColor throws IllegalArgumentException for a colour string it cannot read, so
            // the provider's colours must be in a form such as #RRGGBB.
            setTextColor(Color.parseColor(provider.textColor))
            background = GradientDrawable().apply {
                setColor(Color.parseColor(provider.backgroundColor))
                // setStroke takes its width in pixels, not dp, so the border is 2 px at every
                // screen density.
                setStroke(2, Color.parseColor(provider.borderColor))
            }
            setOnClickListener { onClick(provider) }
        }
        container.addView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
