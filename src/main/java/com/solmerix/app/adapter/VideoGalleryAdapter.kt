/*
 * Lists the ad's videos, and a tap asks the system to open the video's url.
 */
package com.solmerix.app.adapter

import android.content.Intent
import android.net.Uri
import android.view.View

import com.solmerix.app.App
import com.solmerix.app.R
import com.solmerix.app.data.model.Video

class VideoGalleryAdapter : ItemsAdapter<Video>(App.videos, R.layout.item_video) {

    override fun bind(view: View, item: Video) {
        view.setOnClickListener {
            try {
                // A failure to start, such as no app for the url, is swallowed, and the tap does
                // nothing.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
            } catch (e: Exception) {
            }
        }
    }
}
