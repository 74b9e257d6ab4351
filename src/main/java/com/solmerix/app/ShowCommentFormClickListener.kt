/*
 * Switches the comments dialog to its posting form: cl_home_comments goes to setGone,
 * cl_postCmForm to setVisible, the comments tab gets the shadow colour and the post tab white.
 */
package com.solmerix.app

import android.app.Dialog
import android.view.View
import android.widget.TextView

class ShowCommentFormClickListener(
    private val dialog: Dialog,
    private val shadow: Int,
    private val white: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.setGone(dialog.findViewById(R.id.cl_home_comments)!!)
        activity.setVisible(dialog.findViewById(R.id.cl_postCmForm)!!)
        dialog.findViewById<TextView>(R.id.tv_comments_comments).setBackgroundColor(shadow)
        dialog.findViewById<TextView>(R.id.tv_comments_postCm).setBackgroundColor(white)
    }
}
