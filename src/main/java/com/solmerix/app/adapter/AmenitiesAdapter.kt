/*
 * Lists the ad's amenity titles, one text row each.
 */
package com.solmerix.app.adapter

import android.view.View
import android.widget.TextView

import com.solmerix.app.App
import com.solmerix.app.R
import com.solmerix.app.data.model.Amenity

class AmenitiesAdapter : ItemsAdapter<Amenity>(App.mainData?.amenities, R.layout.item_amen) {

    /**
     * The item_amen root must be a TextView, or the cast throws.
     */
    override fun bind(view: View, item: Amenity) {
        (view as TextView).text = item.title
    }
}
