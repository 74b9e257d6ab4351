/*
 * Lists the ad's phone numbers, taken from App.mainData when the adapter is built, and dials the
 * one tapped. PhoneCurvedAdapter changes only the row layout.
 */
package com.solmerix.app.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.solmerix.app.App
import com.solmerix.app.R

/** The ad's phone numbers; a tap opens the dialer on the number. */
open class PhoneAdapter(layout: Int = R.layout.item_phone) : ItemsAdapter<String>(App.mainData?.phones, layout) {

    override fun bind(view: View, item: String) {
        (view as TextView).text = item
        view.setOnClickListener {
            // ACTION_DIAL only opens the dialer with, for example, tel:02188003344 filled in, and
            // the user places the call.
            view.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$item")))
        }
    }
}

/** The same numbers as curved buttons in a single column. */
class PhoneCurvedAdapter : PhoneAdapter(R.layout.item_phone_curved)
