/*
 * Wires one input field to its rules through text, focus and editor-action listeners; each text
 * change recomputes the error and the validity from scratch, and onResult's (View, Boolean) shape
 * matches PasswordFieldHelper.update.
 */
package validation

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks a text field as it is typed: the message of the first rule it fails is shown as the field's
 * error; [onResult] hears whether the field is valid (filled in and passing every rule), [onDone] when
 * the user leaves the field.
 */
object FieldBinder {
    fun bindFields(
        layout: TextInputLayout,
        edit: EditText,
        vararg rules: Pair<(String) -> Boolean, Int>,
        onResult: (View, Boolean) -> Unit = { _, _ -> },
        onDone: () -> Unit = {},
    ) {
        edit.doAfterTextChanged {
            val text = it.toString()
            // Rules run in the given order and stop at the first failure, so only that rule's
            // message shows.
            val failed = rules.firstOrNull { (rule, _) -> !rule(text) }
            layout.error = failed?.let { (_, message) -> layout.context.getString(message) }
            // Empty text reports invalid even when every rule passes, and the layout, not the
            // EditText, is passed as the view.
            onResult(layout, failed == null && text.isNotEmpty())
        }
        edit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) onDone() }
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after onDone.
        edit.setOnEditorActionListener { _, _, _ -> onDone(); false }
    }
}
