package com.solmerix.app

import android.content.SharedPreferences

/** Saved settings: whether the ad was commented on, and the day of that comment (year * 1000 + day of year). */
object Options {
    lateinit var preferences: SharedPreferences

    val isCommented: Boolean
        get() = preferences.getBoolean("isCommented", false)

    val commentedDate: String
        get() = preferences.getString("commentedDate", "")!!

    fun saveCommentedId(day: String) {
        preferences.edit().putString("commentedDate", day).putBoolean("isCommented", true).apply()
    }
}
