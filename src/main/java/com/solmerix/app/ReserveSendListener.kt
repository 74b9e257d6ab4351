/*
 * Validates the reserve form, then hands its values to MainActivity.requestReserve while showing a
 * loader.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View
import android.widget.Toast

import kotlinx.android.synthetic.main.dialog_reserve.*

/** Sends dialog_reserve's form once its name, phone and date are filled. */
class ReserveSendListener(private val dialog: Dialog, private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Fields are checked in the order name, phone, date. The first empty one gets a toast and
        // the focus, and nothing is sent.
        for ((field, label) in listOf(dialog.et_reserve_name to "نام", dialog.et_reserve_phone to "شماره تماس", dialog.et_reserve_date to "تاریخ")) {
            if (field.text.isEmpty()) {
                Toast.makeText(activity, "وارد کردن $label الزامی می باشد.", Toast.LENGTH_SHORT).show()
                field.requestFocus()
                return
            }
        }
        // The send button is hidden before the request, so it cannot be tapped twice while the
        // request runs.
        activity.setGone(dialog.bt_reserve_send)
        activity.setVisible(dialog.anim_loading_reserve)
        // reserveType!! throws if the ad has none. 80704 is the same ad id that SplashActivity
        // loads.
        activity.requestReserve(
            dialog.et_reserve_name.text.toString(), dialog.et_reserve_phone.text.toString(),
            dialog.et_reserve_date.text.toString(), activity.data.reserveType!!, 80704
        )
    }
}
