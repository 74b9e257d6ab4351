/*
 * Click listener that dismisses the Dialog passed to its constructor, the same as
 * DismissDialogListener.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View
import android.view.View.OnClickListener

class DismissSecondDialogListener(private val dialog: Dialog) : OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
