package com.solmerix.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.OnClickListener

class GeoIntentListener(
    private val lat: Double,
    private val lng: Double,
    private val activity: MainActivity
) : OnClickListener {

    override fun onClick(view: View) {
        // Coordinates plus a label built from title and group name. startActivity throws
        // ActivityNotFoundException if no app handles geo URIs.
        val geoIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "geo:<${lat}>,<$lng>?q=<${lat}>,<$lng>(${activity.data.title}+${activity.data.groupName})"
            )
        )
        activity.startActivity(geoIntent)
    }
}
