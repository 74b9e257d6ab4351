/*
 * Turns a tap into a Waze navigation request. It starts the request through the activity its
 * CallDialogOpener holds and shows a toast there on failure.
 */
package com.solmerix.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

/**
 * Opens Waze navigation to the given coordinates using the activity held by opener.
 */
class WazeClick(private val lat:Double,
                private val lng:Double,
                private val opener: CallDialogOpener ) : View.OnClickListener {
    /**
     * lat and lng are fixed when the listener is built, so every tap navigates to the same point.
     */
    override fun onClick(v: View?) {
        try {
            // setPackage pins the intent to Waze, so if Waze is not installed startActivity throws
            // and a toast is shown instead.
            opener.activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("waze://?ll=$lat, $lng&navigate=yes")
                ).setPackage("com.waze")
            )
        } catch (ex: Exception) {
            // Any failure to start lands here, not only a missing Waze.
            Toast.makeText(opener.activity, "\u0648\u06cc\u0632 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_SHORT).show()
        }
    }

}
