/*
 * Lists the ad's certificates, each with its title and an image that Glide loads.
 */
package com.solmerix.app.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.solmerix.app.App
import com.solmerix.app.R
import com.solmerix.app.data.model.Certificate

import kotlinx.android.synthetic.main.item_cer.view.*

class CersAdapter : ItemsAdapter<Certificate>(App.mainData?.certificates, R.layout.item_cer) {

    override fun bind(view: View, item: Certificate) {
        view.tv_cer_title.text = item.title
        // Loading into the same ImageView replaces any earlier request for it, so a recycled row
        // shows its own image.
        Glide.with(view).load(item.image).into(view.iv_cer)
    }
}
