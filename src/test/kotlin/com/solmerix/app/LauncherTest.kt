/*
 * Checks the launcher against a test server. A good answer reaches the home screen, and a stopped
 * server leaves a toast and no next activity.
 */
package com.solmerix.app

import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import kotlinx.android.synthetic.main.fragment_home.*

class LauncherTest : ServiceTest() {

    @Test
    fun launcherLoadsTheAdAndOpensTheHomeScreen() {
        val activity = launch()
        assertEquals("کلینیک دندانپزشکی سلمریکس", activity.tv_title.text.toString())
        assertEquals(2, App.photoGalley!!.size)
    }

    @Test
    fun launcherWithTheServiceDownSaysSoAndStays() {
        server.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The callback arrives asynchronously, so the test polls for the toast.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("عدم ارتباط با سرور", ShadowToast.getTextOfLatestToast())
        // Idling the main looper lets any pending start run before the test asserts that none
        // happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
