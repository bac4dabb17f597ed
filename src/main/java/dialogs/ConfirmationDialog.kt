/*
 * Shows a rounded Material dialog with a label, a description, and confirm and cancel buttons.
 * Both button handlers close the dialog through a shared reference, because the listeners are
 * attached while the view is inflated, before the dialog exists. The reference is filled right
 * after create and before show, so a click always finds the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import binding.DialogConfirmationBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.herbalife.R
import kotlin.jvm.internal.Ref

object ConfirmationDialog {
    fun showDialog(context: Context, label: String, description: String, l: View.OnClickListener) {

        // This mutable holder lets the click lambdas reach a dialog that is created later.
        val dialogRef = Ref.ObjectRef<Dialog?>()

        val binding = DialogConfirmationBinding.inflate(LayoutInflater.from(context), null, false).apply {
            confirmButton.setOnClickListener { onConfirmClicked(l, dialogRef, it) }
            cancelButton.setOnClickListener { onDismissClicked(dialogRef, it) }
            descriptionText.text = description
            labelText.text = label
        }
        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
            .setView(binding.root).setTitle(null).create().also { dialog -> dialogRef.element = dialog }
            .also { dialog ->dialog.show()  }
    }

    /**
     * The caller's listener runs with the clicked view before the dialog is cancelled, so it fires
     * even if cancelling fails.
     */
    private fun onConfirmClicked(l: View.OnClickListener, dialogRef: Ref.ObjectRef<Dialog?>, it: View) {
        l.onClick(it)
        (dialogRef.element as? AlertDialog)?.cancel()
    }

    private fun onDismissClicked(dialogRef: Ref.ObjectRef<Dialog?>, it: View) {
       (dialogRef.element as? AlertDialog)?.cancel()
    }
}
