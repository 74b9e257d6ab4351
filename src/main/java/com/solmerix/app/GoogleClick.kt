/*
 * Turns a tap into a Google Maps navigation request. It uses the activity a CallDialogOpener holds
 * both for startActivity and for the fallback toast.
 */
package com.solmerix.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

/**
 * Starts Google Maps turn-by-turn navigation to lat,lng through opener's activity.
 */
class GoogleClick(private val lat:Double,
                  private val lng:Double,
                  private val opener: CallDialogOpener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            // Pinned to the Google Maps package, so any failure to start it is caught.
            opener.activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("google.navigation:q=$lat,$lng")
                ).setPackage("com.google.android.apps.maps")
            )
        } catch (e: Exception) {
            // Every exception, including a missing Google Maps app, ends here, so the tap does not
            // crash.
            Toast.makeText(opener.activity, "گوگل مپ روی گوشی شما نصب نیست!", Toast.LENGTH_SHORT).show()
        }
    }
}
