/*
 * Shows the comments or questions passed in by the caller, each with the writer's name, the text
 * and any answer.
 */
package com.solmerix.app.adapter

import android.view.View

import com.solmerix.app.MainActivity
import com.solmerix.app.R
import com.solmerix.app.data.model.Comment

import kotlinx.android.synthetic.main.item_comment.view.*

class CommentsAdapter(activity: MainActivity, comments: List<Comment>) :
    ItemsAdapter<Comment>(comments, R.layout.item_comment) {

    override fun bind(view: View, item: Comment) {
        view.tv_comment_name.text = item.name
        view.tv_comment_text.text = item.text
        view.tv_comment_answer.text = item.answer
        // Unanswered items hide the answer view entirely, so no empty space is left.
        view.tv_comment_answer.visibility = if (item.answer.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
