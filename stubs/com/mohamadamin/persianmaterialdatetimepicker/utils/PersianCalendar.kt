// Stand-in for the Persian date and time picker library, which no registry here serves: today's
// date in the Solar Hijri calendar, taken from android.icu's persian calendar.
package com.mohamadamin.persianmaterialdatetimepicker.utils

import android.icu.util.Calendar
import android.icu.util.ULocale

/**
 * Holds only the current date and has no setters, unlike the library's PersianCalendar, which
 * extends GregorianCalendar.
 */
class PersianCalendar {
    private val calendar = Calendar.getInstance(ULocale("fa_IR@calendar=persian"))

    val persianYear: Int
        get() = calendar.get(Calendar.YEAR)

    /** 0 is Farvardin. */
    val persianMonth: Int
        get() = calendar.get(Calendar.MONTH)

    val persianDay: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)
}
