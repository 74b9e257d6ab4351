/*
 * Switches the dialog back to the comment list, undoing ShowCommentFormClickListener:
 * cl_postCmForm and cl_success go to setGone, cl_home_comments to setVisible, and the tab colours
 * swap. Note the constructor takes white before shadow, opposite to that class.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View
import android.widget.TextView

class ShowCommentsClickListener(
    private val dialog: Dialog,
    private val white: Int,
    private val shadow: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setGone(dialog.findViewById(R.id.cl_postCmForm)!!)
        activity.setGone(dialog.findViewById(R.id.cl_success)!!)
        activity.setVisible(dialog.findViewById(R.id.cl_home_comments)!!)
        dialog.findViewById<TextView>(R.id.tv_comments_comments).setBackgroundColor(white)
        dialog.findViewById<TextView>(R.id.tv_comments_postCm).setBackgroundColor(shadow)
    }
}
