/*
 * Lets any view close a dialog with a tap, and one instance can serve several views of that
 * dialog.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View

/**
 * Click listener that only dismisses the dialog it was given.
 */
class DismissDialog(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
