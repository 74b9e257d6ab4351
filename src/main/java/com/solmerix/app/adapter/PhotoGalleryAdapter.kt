/*
 * Fills the photo carousel from App.photoGalley, loading each photo's url into its row with Glide.
 */
package com.solmerix.app.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.solmerix.app.App
import com.solmerix.app.R
import com.solmerix.app.data.model.Photo

class PhotoGalleryAdapter : ItemsAdapter<Photo>(App.photoGalley, R.layout.item_photo) {

    override fun bind(view: View, item: Photo) {
        Glide.with(view).load(item.url).into(view as ImageView)
    }
}
