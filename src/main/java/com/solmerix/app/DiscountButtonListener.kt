/*
 * Opens the discount-request dialog. It builds the dialog once and caches it in
 * mainActivity.discountDialog, so later clicks reshow the same instance. Its close icon dismisses
 * it. Its send button checks the phone field length, then disables itself, shows a loading view
 * and passes the number to mainActivity.requestDiscount().
 */
package com.solmerix.app

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.mikepenz.iconics.view.IconicsImageView

class DiscountButtonListener(private val mainActivity: MainActivity) : OnClickListener {

    override fun onClick(view: View) {
        if (mainActivity.discountDialog != null) {
            mainActivity.discountDialog!!.show()
            return
        }

        val dialog: Dialog = Dialog(mainActivity).apply {
            // Called before setContentView, as Android requires window features to be requested
            // before content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_discount)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
            }
            findViewById<IconicsImageView>(R.id.iiv_close_discount)
                .setOnClickListener(DismissDialogListener(this))
        }
        mainActivity.discountDialog = dialog

        dialog.findViewById<TextView>(R.id.tv_sendDis).setOnClickListener {
            val numField = dialog.findViewById<EditText>(R.id.et_num_dis)
            // Only the length is checked: a 10-character entry is rejected, while one of 11 or
            // more characters is sent as typed.
            if (numField.text.length < 11) {
                Toast.makeText(
                    mainActivity, "وارد کردن شماره تماس الزامی می باشد.",
                    Toast.LENGTH_SHORT
                ).show()
                dialog.findViewById<EditText>(R.id.et_num_dis).requestFocus()
            } else {
                // Blocks repeat requests while this one runs; nothing in this listener turns the
                // button back on.
                it.isEnabled = false
                mainActivity.setVisible(dialog.findViewById(R.id.cl_loading_dis))
                mainActivity.requestDiscount(dialog.findViewById<EditText>(R.id.et_num_dis).text.toString())
            }
        }
        dialog.show()
    }
}
