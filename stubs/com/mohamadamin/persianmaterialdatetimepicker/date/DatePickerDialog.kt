// Stand-in for the Persian date and time picker library (see utils/PersianCalendar): plain pickers
// for the Solar Hijri year, month and day; OK hands the date to the listener unless it is before
// minDate.
package com.mohamadamin.persianmaterialdatetimepicker.date

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.icu.util.Calendar
import android.icu.util.ULocale
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

class DatePickerDialog : DialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null
    private val date = IntArray(3)
    var minDate: PersianCalendar? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pickers = List(3) { NumberPicker(activity) }
        val (year, month, day) = pickers
        year.minValue = date[0] - 100
        year.maxValue = date[0] + 100
        month.minValue = 1
        month.maxValue = 12
        day.minValue = 1
        year.value = date[0]
        month.value = date[1] + 1
        val days = NumberPicker.OnValueChangeListener { _, _, _ ->
            val calendar = Calendar.getInstance(ULocale("fa_IR@calendar=persian"))
            calendar.clear()
            calendar.set(year.value, month.value - 1, 1)
            day.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        days.onValueChange(null, 0, 0)
        day.value = date[2]
        year.setOnValueChangedListener(days)
        month.setOnValueChangedListener(days)
        val row = LinearLayout(activity)
        pickers.forEach { row.addView(it) }
        return AlertDialog.Builder(activity).setView(row)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val min = minDate
                val picked = year.value * 10000 + (month.value - 1) * 100 + day.value
                // A date before minDate is dropped on OK and the dialog still closes. The library
                // instead keeps such days from being picked.
                if (min == null || picked >= min.persianYear * 10000 + min.persianMonth * 100 + min.persianDay) {
                    listener?.onDateSet(this, year.value, month.value - 1, day.value)
                }
            }
            .create()
    }

    companion object {
        fun newInstance(listener: OnDateSetListener, year: Int, monthOfYear: Int, dayOfMonth: Int) =
            DatePickerDialog().also {
                it.listener = listener
                it.date[0] = year
                it.date[1] = monthOfYear
                it.date[2] = dayOfMonth
            }
    }
}
