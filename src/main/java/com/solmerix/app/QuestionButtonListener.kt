/*
 * Opens the question dialog for MainActivity. It builds the dialog on the first click and caches
 * it in mainActivity.questionDialog, so later clicks reshow it unchanged. The first build requests
 * the questions once. It wires two inline tab listeners that swap the question list and the post
 * form by visibility and background color. It also wires a send button that passes the text, name
 * and number to mainActivity.postQuestion(). Unlike the comments dialog, this one makes no
 * once-per-day check.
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

class QuestionButtonListener(private val mainActivity: MainActivity) : OnClickListener {

    override fun onClick(view: View) {
        if (mainActivity.questionDialog != null) {
            mainActivity.questionDialog!!.show()
            return
        }

        val dialog: Dialog = Dialog(mainActivity).apply {
            // Must run before setContentView, since Android only accepts window feature requests
            // before content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_question)
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
            }

            findViewById<IconicsImageView>(R.id.iiv_close_question)
                .setOnClickListener(DismissDialogListener(this))
        }
        // Assigned before getQuestions() runs, so that call can already find this dialog through
        // mainActivity.questionDialog.
        mainActivity.questionDialog = dialog

        mainActivity.getQuestions()

        val white = ContextCompat.getColor(mainActivity, R.color.white)
        val shadowLight = ContextCompat.getColor(mainActivity, R.color.shadowLight)
        val postCmBtn = dialog.findViewById<TextView>(R.id.tv_comments_postCm)
        // The active tab gets the white background and the inactive one gets shadowLight; this
        // click makes the post tab active.
        postCmBtn.setOnClickListener {
            mainActivity.setGone(dialog.findViewById(R.id.cl_home_comments))
            mainActivity.setVisible(dialog.findViewById(R.id.cl_postCmForm))
            dialog.findViewById<TextView>(R.id.tv_comments_comments)
                .setBackgroundColor(shadowLight)
            dialog.findViewById<TextView>(R.id.tv_comments_postCm)
                .setBackgroundColor(white)
        }

        // Also hides cl_success, so returning to the list clears any success view; the post tab
        // above leaves cl_success as it is.
        dialog.findViewById<TextView>(R.id.tv_comments_comments).setOnClickListener {
            mainActivity.setGone(dialog.findViewById(R.id.cl_postCmForm))
            mainActivity.setGone(dialog.findViewById(R.id.cl_success))
            mainActivity.setVisible(dialog.findViewById(R.id.cl_home_comments))
            dialog.findViewById<TextView>(R.id.tv_comments_comments).setBackgroundColor(white)
            dialog.findViewById<TextView>(R.id.tv_comments_postCm).setBackgroundColor(shadowLight)
        }

        dialog.findViewById<TextView>(R.id.tv_sendCm).setOnClickListener {
            val cmText = dialog.findViewById<EditText>(R.id.et_cm)
            // Only empty question text is rejected; name and number are sent as typed, even when
            // empty.
            if (cmText.text.isNotEmpty()) {
                // Disabled so a second tap cannot post again; this listener never re-enables it.
                it.isEnabled = false
                mainActivity.setVisible(dialog.findViewById(R.id.cl_loading))
                mainActivity.postQuestion(
                    dialog.findViewById<EditText>(R.id.et_cm).text.toString(),
                    dialog.findViewById<EditText>(R.id.et_name).text.toString(),
                    dialog.findViewById<EditText>(R.id.et_num).text.toString()
                )
            } else {
                Toast.makeText(
                    mainActivity, "وارد کردن متن سوال الزامی می باشد.", Toast.LENGTH_SHORT
                ).show()
                dialog.findViewById<EditText>(R.id.et_cm).requestFocus()
            }
        }
        dialog.show()
    }
}
