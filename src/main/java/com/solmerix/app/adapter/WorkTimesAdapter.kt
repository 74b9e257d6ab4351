/*
 * Renders one working-hours row per day in either the dialog layout or the home card layout. Both
 * layouts must contain the view ids that bind uses.
 */
package com.solmerix.app.adapter

import android.view.View

import com.solmerix.app.MainActivity
import com.solmerix.app.R
import com.solmerix.app.data.model.WorkingHour

import kotlinx.android.synthetic.main.item_work_dialog.view.*

/**
 * A row per day: rows of the working-hours dialog when isDialog, else the home carousel's cards.
 * With canReserve an open day offers a reserve button.
 */
class WorkTimesAdapter(isDialog: Boolean, private val activity: MainActivity, items: List<WorkingHour>?, private val canReserve: Boolean) :
    ItemsAdapter<WorkingHour>(items, if (isDialog) R.layout.item_work_dialog else R.layout.item_work_card) {

    override fun bind(view: View, item: WorkingHour) {
        // A null dayOfWeek reads as 0, which is Sunday, and a value outside 0..6 throws.
        view.tv_work_day.text = DAYS[item.dayOfWeek ?: 0]
        // A null open counts as closed. An open day with start 09:00 and end 18:00 shows "09:00 تا
        // 18:00".
        view.tv_work_time.text = if (item.open == true) "${item.start} تا ${item.end}" else "تعطیل"
        view.tv_work_reserve.visibility = if (canReserve && item.open == true) View.VISIBLE else View.GONE
        // The listener is set on every row, but a hidden button cannot be tapped.
        view.tv_work_reserve.setOnClickListener { activity.reserve() }
    }

    companion object {
        /** Persian weekday names, from Sunday (0). */
        val DAYS = arrayOf("یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه")
    }
}
