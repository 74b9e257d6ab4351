/*
 * Click listener that closes the dialog it was given whenever its view is tapped.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View
import android.view.View.OnClickListener

class DismissDialogListener(private val dialog: Dialog) : OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
