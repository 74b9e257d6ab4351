package com.solmerix.app

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmerix.app.adapter.CommentsAdapter
import com.solmerix.app.data.model.Comment
import com.mikepenz.iconics.view.IconicsImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Mirrors CommentsCallback for the question list, but works on the activity's questionDialog and
 * retries through activity.getQuestions(). It reads the same view ids (rv_comments,
 * tv_comments_noCm, cl_loading, iiv_loading_refresh) and binds rows with CommentsAdapter. A
 * non-empty successful body is shown as a vertical list. An empty one passes the no-comments text
 * to setVisible. Any non-2xx status is turned into an HttpException and routed through onFailure.
 */
class QuestionsCallback(val activity: MainActivity) : Callback<List<Comment>> {

    override fun onResponse(call: Call<List<Comment>>, response: Response<List<Comment>>) {
        if (response.isSuccessful) {
            if(response.body()!!.isNotEmpty()) {
                val rvComments = activity.questionDialog?.findViewById<RecyclerView>(R.id.rv_comments)
                rvComments?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                activity.questionDialog?.findViewById<RecyclerView>(R.id.rv_comments)?.adapter = CommentsAdapter(activity, response.body()!!)
            }else{
                activity.setVisible(activity.questionDialog?.findViewById(R.id.tv_comments_noCm)!!)
            }
            activity.setGone(activity.questionDialog?.findViewById(R.id.cl_loading)!!)
        } else {
            // This shares the refresh-icon path with transport failures such as timeouts.
            onFailure(call, HttpException(response))
        }
    }

    override fun onFailure(call: Call<List<Comment>>, t: Throwable) {
        t.printStackTrace()
        activity.setVisible(activity.questionDialog?.findViewById(R.id.iiv_loading_refresh)!!)
        // The listener replaces any previous one, so one retry per click; the icon goes to setGone
        // before getQuestions() starts the next request.
        activity.questionDialog?.findViewById<IconicsImageView>(R.id.iiv_loading_refresh)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity.setGone(activity.questionDialog?.findViewById(R.id.iiv_loading_refresh)!!)
                activity.getQuestions()
            }
        })
    }
}
