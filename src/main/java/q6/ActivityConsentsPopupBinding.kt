/*
 * Inflates the consent popup layout and keeps its root plus the container that ConsentClient fills
 * with the consent platform's views; inflate is the only way to build one.
 */
package q6

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import be.zaltator.consents.internal.R

/** View binding of `layout/activity_consents_popup.xml` (written by hand). */
class ActivityConsentsPopupBinding private constructor(val root: View, val popupContainer: FrameLayout) {
  companion object {
    fun inflate(inflater: LayoutInflater): ActivityConsentsPopupBinding {
      val root = inflater.inflate(R.layout.activity_consents_popup, null, false)
      return ActivityConsentsPopupBinding(root, root.findViewById(R.id.popup_container))
    }
  }
}
