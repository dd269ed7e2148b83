/*
 * Shows an update prompt for a NotSupported status and does nothing for any other status.
 */
package app.version.update

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.version.update.UpdateStatus.NotSupported
import com.solletec.vrt.and.R

fun UpdateStatus.showDialog(ctx: Context) {

    if (this is NotSupported) {

        val builder = AlertDialog.Builder(ctx)
        builder.setMessage(message)
        // An optional update can be cancelled with back and gets a cancel button. A required
        // update can be neither cancelled nor dismissed by a button, so the store button is the
        // only choice.
        builder.setCancelable(isUpdateOptional)

        // The store button opens the URI from update_dialog_store_list with ACTION_VIEW.
        val dialogBuilder = builder.setPositiveButton(R.string.update_dialog_open_play_store) { _, _ ->
            ctx.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(ctx.getString(R.string.update_dialog_store_list))))
        }
        if (isUpdateOptional) {
            dialogBuilder.setNegativeButton(R.string.update_dialog_cancel, DismissClickListener)
        }
        dialogBuilder.show()
    }
}

/**
 * Click listener that just dismisses the dialog.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
