/*
 * Builds AlertDialogs for screens. showMessage shows its dialog at once. The other two return a
 * created but unshown Dialog for the caller to show and keep. Every button either has no listener,
 * so a tap only closes the dialog, or runs the caller's lambda.
 */
package team.uptech.strimmerz.utils

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogFactory {

    fun showMessage(message: String, context: Context) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun getInfoDialog(context: Context, title: String, message: String, buttonTitle: String): Dialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonTitle, null)
            .create()

    /**
     * A dialog that only its buttons close; an empty negative text leaves out that button.
     */
    fun getNotDismissableMessage(
        context: Context,
        message: String,
        title: String?,
        positiveText: String,
        negativeText: String,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ): Dialog {
        // setCancelable(false) blocks both the back key and taps outside, so the buttons and their
        // actions are the only way out.
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText) { _, _ -> positiveAction() }
        if (negativeText.isNotEmpty()) builder.setNegativeButton(negativeText) { _, _ -> negativeAction() }
        // create() does not show the dialog; the caller must call show().
        return builder.create()
    }
}
