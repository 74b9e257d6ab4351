/*
 * Opens the call dialog whenever its view is clicked, building a new Dialog each time from
 * activity.data: the address, the phone numbers in a single-column list, and Waze and Google Maps
 * buttons. latLng is parsed once per click, and both navigation handlers capture its lat and lng.
 * Every part is wired before dialog.show(), so an exception while parsing leaves no dialog shown.
 * activity is public, and GoogleClick and WazeClick reach the activity through it.
 */
package com.solmerix.app

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmerix.app.adapter.PhoneCurvedAdapter
import com.mikepenz.iconics.view.IconicsImageView

/**
 * Shows the call dialog: address, a vertical list of phone numbers, and Waze and Google navigation
 * buttons.
 */
class CallDialogOpener(val activity: MainActivity) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val dialog = Dialog(activity)
        // Has to come before setContentView; a feature requested afterwards is rejected with an
        // exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_call)
        // With no window, the size, background and gravity stay at their defaults.
        dialog.window?.let { window ->
            window.setLayout(MATCH_PARENT, WRAP_CONTENT)
            // A transparent window background makes the layout's own background the visible one.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
        
        dialog.findViewById<IconicsImageView>(R.id.iiv_close_call).setOnClickListener {
            dialog.dismiss()
        }
        
        // The space string goes in front of the address, as in the route dialog.
        dialog.findViewById<TextView>(R.id.tv_call_address).text =
            activity.resources.getString(R.string.space) + activity.data.address
        dialog.findViewById<RecyclerView>(R.id.rv_call_nums).let {
            // A single-column vertical list, not reversed.
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // These are the same numbers as the route grid, taken from App.mainData, and each row
            // dials its number.
            it.adapter = PhoneCurvedAdapter()
        }
        
        // lat is everything before the first comma and lng everything after it, so "35.7,51.4"
        // gives 35.7 and 51.4. Without a comma, or with a non-numeric part, this throws before the
        // dialog is shown.
        val lat = activity.data.latLng!!.substring(0, activity.data.latLng.indexOf(',')).toDouble()
        val lng = activity.data.latLng.substring(
            activity.data.latLng.indexOf(',') + 1,
            activity.data.latLng.length
        ).toDouble()
        
        // The coordinates go into the URI as doubles, so 35.7219 and 51.4097 yield ll=35.7219,
        // 51.4097 with a space after the comma.
        dialog.findViewById<ConstraintLayout>(R.id.cl_call_waze).setOnClickListener {
            try {
                // Restricted to the Waze package. When Waze is absent the resulting
                // ActivityNotFoundException becomes a toast.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("waze://?ll=$lat, $lng&navigate=yes")
                    ).setPackage("com.waze")
                )
            } catch (e: Exception) {
                Toast.makeText(activity, "\u0648\u06cc\u0632 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_SHORT).show()
            }
        }
        
        dialog.findViewById<ConstraintLayout>(R.id.cl_call_google).setOnClickListener {
            try {
                // Pinned to Google Maps, and this query has no space: q=35.7219,51.4097.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=$lat,$lng")
                    ).setPackage("com.google.android.apps.maps")
                )
            } catch (e: Exception) {
                Toast.makeText(activity, "گوگل مپ روی گوشی شما نصب نیست!", Toast.LENGTH_SHORT).show()
            }
        }
        
        // Shown only after every handler is attached.
        dialog.show()
    }
}
