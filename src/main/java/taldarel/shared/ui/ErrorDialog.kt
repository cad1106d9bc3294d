/*
 * Shows alert dialogs built from an ErrorType or from a fixed logout message. The retry overload
 * always uses the title "Error" and runs retry from its positive button; the other uses the type's
 * own title and a button that only closes the dialog. displayLogout dismisses its dialog before
 * calling logout.
 */
package taldarel.shared.ui

import android.app.AlertDialog
import android.content.Context

object ErrorDialog {

    fun displayError(context: Context, type: ErrorType, retry: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Error")
        builder.setMessage(type.label)
        builder.setPositiveButton("Try Again") { _, _ ->
            retry()
        }
        builder.setCancelable(true)

        val alert = builder.create()
        alert.show()
    }

    fun displayError(context: Context, type: ErrorType, label: String = "Try Again") {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(type.title)
        builder.setMessage(type.label)
        builder.setNeutralButton(label) { _, _ ->
        }

        val alert = builder.create()
        alert.show()
    }

    fun displayLogout(context: Context, logout: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Error")
        builder.setMessage("User is not trainer or client of trainer.")
        builder.setNeutralButton("Logout") { d, _ ->
            d.dismiss()
            logout()
        }
        builder.show()
    }
}
