/*
 * Dismisses the dialog it was built with on every click.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View

class CloseDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
