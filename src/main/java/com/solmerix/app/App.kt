/*
 * Sets up the settings store at process start and holds the loaded ad for every screen.
 */
package com.solmerix.app

import android.app.Application

import androidx.recyclerview.widget.RecyclerView

import com.solmerix.app.data.model.MainData
import com.solmerix.app.data.model.Photo
import com.solmerix.app.data.model.Video

/** The orientation MainActivity gives its carousels. */
const val HORIZONTAL = RecyclerView.HORIZONTAL

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity, so Options can be read anywhere afterwards.
        Options.preferences = getSharedPreferences("options", MODE_PRIVATE)
    }

    companion object {
        /** The ad, its photos and its videos, set by SplashActivity before MainActivity starts. */
        var mainData: MainData? = null
        /**
         * Null until the ad loads, so adapters built before then show no items.
         */
        var photoGalley: List<Photo>? = null
        var videos: List<Video>? = null
    }
}
