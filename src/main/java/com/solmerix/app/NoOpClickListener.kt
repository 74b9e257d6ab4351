/*
 * Single shared click listener that does nothing, for views whose taps are ignored.
 */
package com.solmerix.app

import android.view.View
import android.view.View.OnClickListener

object NoOpClickListener : OnClickListener {

    override fun onClick(view: View) {
        // Clicks are intentionally ignored
    }
}
