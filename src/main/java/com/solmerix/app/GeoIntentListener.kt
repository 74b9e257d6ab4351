package com.solmerix.app

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.OnClickListener
import android.widget.Toast

class GeoIntentListener(
    private val lat: Double,
    private val lng: Double,
    private val activity: MainActivity
) : OnClickListener {

    override fun onClick(view: View) {
        // Coordinates plus a label built from title and group name. When no app handles geo URIs
        // a toast says so.
        val geoIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "geo:${lat},$lng?q=${lat},$lng(${Uri.encode(activity.data.title)}+${Uri.encode(activity.data.groupName)})"
            )
        )
        try {
            activity.startActivity(geoIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "برنامه نقشه روی گوشی شما نصب نیست!", Toast.LENGTH_SHORT).show()
        }
    }
}
