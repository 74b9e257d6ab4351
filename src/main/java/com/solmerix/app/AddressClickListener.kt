/*
 * Builds and shows the route dialog each time its view is clicked: the map image, the address, a
 * two-column grid of phone numbers, and buttons that hand the coordinates to a map app, Waze or
 * Google Maps. Everything shown is read from activity.data at click time. latLng is parsed once
 * per click, and the three navigation handlers capture the result. The dialog is fully assembled
 * before it is shown, so a failure while parsing leaves nothing on screen. Each click makes a new
 * Dialog and PhoneAdapter, and the close icon dismisses it.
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmerix.app.adapter.PhoneAdapter
import com.bumptech.glide.Glide
import com.mikepenz.iconics.view.IconicsImageView

/**
 * Opens the route dialog with the map, address, phone grid and navigation buttons. A new Dialog is
 * built on each click.
 */
class AddressClickListener(private val activity: MainActivity) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val dialog = Dialog(activity)
        // Must precede setContentView; requesting a window feature after the content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_route)
        // When window is null, the size, background and gravity stay at the dialog defaults.
        dialog.window?.let { window ->
            window.setLayout(MATCH_PARENT, WRAP_CONTENT)
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
        
        dialog.findViewById<IconicsImageView>(R.id.iiv_close_route).setOnClickListener {
            dialog.dismiss()
        }
        
        Glide.with(activity).load(R.drawable.map).into(dialog.findViewById<ImageView>(R.id.iv_route_map))
        // The space string is put in front of the address, so in the tests the shown text begins
        // with one space.
        dialog.findViewById<TextView>(R.id.tv_route_address).text =
            activity.resources.getString(R.string.space) + activity.data.address
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_route_tells)
        // Lays the phone numbers out two per row.
        rv.layoutManager = GridLayoutManager(activity, 2)
        // PhoneAdapter takes its numbers from App.mainData when it is built here, not from
        // activity.data.
        rv.adapter = PhoneAdapter()
        
        // Splits latLng at the first comma, so "35.7,51.4" gives 35.7 and 51.4. A missing comma
        // makes substring throw, and a non-numeric part throws NumberFormatException, before the
        // dialog appears.
        val lat = activity.data.latLng!!.substring(0,activity.data.latLng.indexOf(',')).toDouble()
        val lng = activity.data.latLng.substring(activity.data.latLng.indexOf(',')+1,activity.data.latLng.length).toDouble()
        // Tapping the map image hands the parsed coordinates to GeoIntentListener.
        dialog.findViewById<ImageView>(R.id.iv_route_map).setOnClickListener(GeoIntentListener(lat, lng, activity))
        
        dialog.findViewById<ConstraintLayout>(R.id.cl_route_waze).setOnClickListener {
            try {
                // setPackage restricts the intent to Waze, so a missing Waze raises
                // ActivityNotFoundException, which is answered with a toast.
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
        
        dialog.findViewById<ConstraintLayout>(R.id.cl_route_google).setOnClickListener {
            try {
                // Without Google Maps installed, setPackage leaves no activity to start, and the
                // thrown exception ends in the toast below.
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
        
        // Shown last, after every listener is set, so the dialog never appears half-wired.
        dialog.show()
    }
}
