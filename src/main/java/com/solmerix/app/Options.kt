/*
 * Reads and writes the comment state in the SharedPreferences that App installs at startup.
 */
package com.solmerix.app

import android.content.SharedPreferences

import java.util.Calendar

/** Saved settings: whether the ad was commented on, and the day of that comment (year * 1000 + day of year). */
object Options {
    /**
     * Set in App.onCreate, and reading any property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    val isCommented: Boolean
        get() = preferences.getBoolean("isCommented", false)

    val commentedDate: String
        get() = preferences.getString("commentedDate", "")!!

    /** Today as the day is saved and compared. */
    val today: Int
        get() = Calendar.getInstance().run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }

    fun saveCommentedId(day: String) {
        preferences.edit().putString("commentedDate", day).putBoolean("isCommented", true).apply()
    }
}
