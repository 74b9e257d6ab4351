// Stand-in for the Persian date and time picker library (see utils/PersianCalendar): a plain
// TimePicker whose OK button hands the time to the listener.
package com.mohamadamin.persianmaterialdatetimepicker.time

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.widget.TimePicker

class TimePickerDialog : DialogFragment() {

    interface OnTimeSetListener {
        fun onTimeSet(view: RadialPickerLayout?, hourOfDay: Int, minute: Int)
    }

    private var listener: OnTimeSetListener? = null
    private var hourOfDay = 0
    private var minute = 0
    private var is24HourMode = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = TimePicker(activity)
        picker.setIs24HourView(is24HourMode)
        picker.currentHour = hourOfDay
        picker.currentMinute = minute
        // The OK button always hands the listener null for the view, whereas the library's own
        // dialog passes its RadialPickerLayout.
        return AlertDialog.Builder(activity).setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onTimeSet(null, picker.currentHour, picker.currentMinute) }
            .create()
    }

    companion object {
        fun newInstance(listener: OnTimeSetListener, hourOfDay: Int, minute: Int, is24HourMode: Boolean) =
            TimePickerDialog().also {
                it.listener = listener
                it.hourOfDay = hourOfDay
                it.minute = minute
                it.is24HourMode = is24HourMode
            }
    }
}
