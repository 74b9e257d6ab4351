/*
 * Opens the route dialog from the top map icon, rebuilding it on every click from activity.data
 * and App.mainData. The steps run in a fixed order: window setup, close icon, map image, address,
 * phone grid, coordinate parsing, the three navigation handlers, then dialog.show(). lat and lng
 * are parsed once and shared by the map tap, the Waze handler and the Google Maps handler, so a
 * bad latLng stops the click before anything is shown. The close icon dismisses the dialog.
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
 * Builds and shows a new route dialog on every click. Nothing is cached, so each click creates a
 * fresh Dialog and PhoneAdapter.
 */
class TopMapClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = Dialog(this.activity)
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_route)
        // With no window, the dialog keeps its default size, frame and position.
        dialog.window?.let {
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
        // Closing dismisses only this instance, and the next click builds another.
        dialog.findViewById<IconicsImageView>(R.id.iiv_close_route).setOnClickListener {
            dialog.dismiss()
        }
        // Glide.with(activity) ties this image load to the activity's lifecycle.
        Glide.with(activity).load(R.drawable.map)
            .into(dialog.findViewById<ImageView>(R.id.iv_route_map))
        dialog.findViewById<TextView>(R.id.tv_route_address).text =
            activity.resources.getString(R.string.space) + activity.data.address
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_route_tells)
        // Two columns, so three numbers fill one row and half of the next.
        rv.layoutManager = GridLayoutManager(activity, 2)
        // The phone list comes from App.mainData, read when PhoneAdapter is constructed.
        rv.adapter = PhoneAdapter()
        // latLng is split at its first comma, so "35.7,51.4" gives lat 35.7 and lng 51.4. Without
        // a comma, indexOf returns -1 and substring throws. A non-numeric part throws
        // NumberFormatException. Either way the exception comes before dialog.show().
        val lat = activity.data.latLng!!.substring(0, activity.data.latLng.indexOf(',')).toDouble()
        val lng = activity.data.latLng.substring(activity.data.latLng.indexOf(',') + 1,
            activity.data.latLng.length
        ).toDouble()
        // The map image itself is the button that hands the coordinates to GeoIntentListener.
        dialog.findViewById<ImageView>(R.id.iv_route_map).setOnClickListener(
            GeoIntentListener(lat, lng,
                activity
            )
        )
        dialog.findViewById<ConstraintLayout>(R.id.cl_route_waze).setOnClickListener {
            try {
                // setPackage limits the intent to Waze. If Waze is not installed, startActivity
                // throws ActivityNotFoundException and the catch shows a short toast.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("waze://?ll=$lat, $lng&navigate=yes")
                    ).setPackage("com.waze")
                )
            } catch (ex: Exception) {
                Toast.makeText(activity, "\u0648\u06cc\u0632 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_SHORT).show()
            }
        }
        // Follows the same pattern for Google Maps: pinned package, google.navigation:q=lat,lng,
        // and a toast when it cannot start.
        dialog.findViewById<ConstraintLayout>(R.id.cl_route_google).setOnClickListener {
            try {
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
        // Reached only when parsing succeeded.
        dialog.show()
    }
}
