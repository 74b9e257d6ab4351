/*
 * Opens the comments dialog for MainActivity. It builds the dialog on the first click and caches
 * it in mainActivity.commentsDialog, so later clicks reshow the same instance with its views as
 * they were left. The first build also requests the comments once. It wires two tabs that swap
 * between the list and the post form. It also wires a send button that validates input before
 * calling mainActivity.postComment().
 */
package com.solmerix.app

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.mikepenz.iconics.view.IconicsImageView

class CommentsButtonListener(private val mainActivity: MainActivity) : OnClickListener {

    override fun onClick(view: View) {
        // On reuse, the setup below (including getComments()) is skipped, so a reopened dialog
        // keeps any entered text and the current enabled state of the send button.
        if (mainActivity.commentsDialog != null) {
            mainActivity.commentsDialog!!.show()
            return
        }

        val dialog: Dialog = Dialog(mainActivity).apply {
            // Must come before setContentView, because Android only accepts window feature
            // requests before content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_comment)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
            }
            findViewById<IconicsImageView>(R.id.iiv_close_comment)
                .setOnClickListener(DismissDialogListener(this))
        }
        // Stored before getComments() runs, so that call can already reach this dialog through
        // mainActivity.commentsDialog.
        mainActivity.commentsDialog = dialog

        mainActivity.getComments()
        val white = ContextCompat.getColor(mainActivity, R.color.white)
        val shadowLight = ContextCompat.getColor(mainActivity, R.color.shadowLight)
        val postCmBtn = dialog.findViewById<TextView>(R.id.tv_comments_postCm)
        postCmBtn.setOnClickListener(ShowCommentFormClickListener(dialog, shadowLight, white, mainActivity))

        dialog.findViewById<TextView>(R.id.tv_comments_comments)
            .setOnClickListener(ShowCommentsClickListener(dialog, white, shadowLight, mainActivity))

        // The daily check runs first, then the empty-text check; only a click that passes both
        // reaches postComment().
        dialog.findViewById<TextView>(R.id.tv_sendCm).setOnClickListener {
            // Only one comment per day is allowed
            if (!Options.isCommented || (Options.commentedDate.toInt() != Options.today)) {
                val cmText = dialog.findViewById<EditText>(R.id.et_cm)
                if (cmText.text.isNotEmpty()) {
                    // Disabled to stop repeat sends while the post runs; this listener does not
                    // turn it back on.
                    it.isEnabled = false
                    mainActivity.setVisible(dialog.findViewById(R.id.cl_loading))
                    mainActivity.postComment(
                        dialog.findViewById<EditText>(R.id.et_cm).text.toString(),
                        dialog.findViewById<EditText>(R.id.et_name).text.toString(),
                        dialog.findViewById<EditText>(R.id.et_num).text.toString()
                    )
                } else {
                    Toast.makeText(
                        mainActivity, "وارد کردن متن پیام الزامی می باشد.",
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.findViewById<EditText>(R.id.et_cm).requestFocus()
                }
            } else {
                Toast.makeText(
                    mainActivity, "امکان ارسال بیش از 1 نظر در روز برای این آگهی وجود ندارد.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        dialog.show()
    }
}
