/*
 * Builds and shows a fresh working-hours dialog on every click; nothing is kept between clicks.
 * The window is made full-width, centred and transparent-backed. The reserve row shows or hides
 * depending on activity.data.reserveType. Today's entry in activity.data.workingHours is then
 * compared with the current minute of the day to paint an open or closed badge. Finally a vertical
 * list shows the full schedule through WorkTimesAdapter.
 */
package com.solmerix.app

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmerix.app.adapter.WorkTimesAdapter
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.view.IconicsImageView

import java.util.Calendar

class WorkHoursClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = Dialog(activity)
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_work)
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
        // Null and 0 both hide the reserve row; any other value keeps it, and tapping it calls
        // activity.reserve() and then closes the dialog.
        if(activity.data.reserveType != null){
            if(activity.data.reserveType == 0){
                dialog.findViewById<ConstraintLayout>(R.id.cl_work_reserve).visibility = View.GONE
            }else{
                dialog.findViewById<ConstraintLayout>(R.id.cl_work_reserve).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            activity.reserve()
                            dialog.dismiss()
                        }
                    }
                )
            }
        }else{
            dialog.findViewById<ConstraintLayout>(R.id.cl_work_reserve).visibility = View.GONE
        }
        dialog.findViewById<IconicsImageView>(R.id.iiv_close_work).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                }
            }
        )

        // Calendar days start at 1 (Sunday); working hours count days from 0
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1
        // Minutes since midnight, e.g. 14:35 gives 14*60 + 35 = 875, comparable with the parsed
        // schedule times.
        val timeNow = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60) + Calendar.getInstance().get(Calendar.MINUTE)
        // workingHours must be non-null here, or the !! throws before the dialog is shown.
        for(i in activity.data.workingHours!!){
            // Only the first entry for today is used because of the break; if none matches, the
            // badge keeps its layout defaults.
            if(i.dayOfWeek == dayOfWeek){
                // Times are parsed as "HH:mm", so "09:30" becomes 570; each string needs two
                // integer parts.
                val start = i.start!!.split(":")
                val startTime = (start[0].toInt() * 60) + start[1].toInt()
                val end = i.end!!.split(":")
                val endTime = (end[0].toInt() * 60) + end[1].toInt()
                // Both bounds are inclusive: with 09:00–17:00, timeNow 1020 (17:00) still shows
                // open. A false open flag shows closed whatever the time.
                if(i.open!! && timeNow >= startTime && timeNow <= endTime){
                    dialog.findViewById<ConstraintLayout>(R.id.cl_work_isOpen).background = ContextCompat.getDrawable(activity, R.drawable.curved_green)
                    dialog.findViewById<TextView>(R.id.tv_work_isOpen).text = "اکنون باز است"
                    dialog.findViewById<IconicsImageView>(R.id.iiv_work_isOpen).icon = IconicsDrawable(activity)
                        .icon(GoogleMaterial.Icon.gmd_lock_open)
                        .color(Color.WHITE)
                        .sizeDp(20)
                }else{
                    dialog.findViewById<ConstraintLayout>(R.id.cl_work_isOpen).background = ContextCompat.getDrawable(activity, R.drawable.curved_red)
                    dialog.findViewById<TextView>(R.id.tv_work_isOpen).text = "اکنون بسته است"
                    dialog.findViewById<IconicsImageView>(R.id.iiv_work_isOpen).icon = IconicsDrawable(activity)
                        .icon(GoogleMaterial.Icon.gmd_lock)
                        .color(Color.WHITE)
                        .sizeDp(20)
                }
                break
            }
        }

        val rvWorkTimes = dialog.findViewById<RecyclerView>(R.id.rv_work_times)
        rvWorkTimes.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The last argument is true exactly when the reserve row stayed visible above (reserveType
        // non-null and non-zero).
        rvWorkTimes.adapter = WorkTimesAdapter(true, activity, activity.data.workingHours, (activity.data.reserveType ?: 0) != 0)

        dialog.show()
    }
}
