/*
 * Keeps the set of fields whose last report was valid, so that FieldBinder's onResult can call
 * update and the action follows the whole form.
 */
package validation

import android.view.View

/** Enables a form's action ([onChange] true) only while every one of its [fields] is valid. */
class PasswordFieldHelper(private val fields: Array<out View>, private val onChange: (Boolean) -> Unit) {
    private val validFields = mutableSetOf<View>()

    init {
        // The action starts disabled, before any field has reported.
        onChange(false)
    }

    fun update(view: View, valid: Boolean) {
        if (valid) validFields += view else validFields -= view
        // Reports on every update, changed or not; a view outside fields may enter the set but
        // never counts.
        onChange(fields.all { it in validFields })
    }
}
