/*
 * A Robolectric base class that gives each test its own AdServer on a free loopback port. The app
 * is pointed at that server through the api.server system property. The helpers turn asynchronous
 * answers into polling of the main looper, and give views that fail fast when an id is missing.
 */
package com.solmerix.app

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import server.AdServer

import java.io.File

/** Runs the app against the stand-in service (stubs/server) on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
abstract class ServiceTest {
    /**
     * This field is replaced by serve(). Tests use its lists and failWith directly.
     */
    lateinit var server: AdServer

    @Before
    fun startServer() = serve(File("stubs/server/ad.json"))

    @After
    fun stopServer() = server.stop()

    /** Serves another ad from then on. */
    fun serve(ad: File) {
        // Stops the old server so its port closes. The new server listens on another port, so the
        // property is set again.
        if (this::server.isInitialized) server.stop()
        server = AdServer(ad)
        System.setProperty("api.server", server.url)
    }

    /**
     * The JSON is written to a temporary file because AdServer reads the ad from a file.
     */
    fun serve(json: String) = serve(File.createTempFile("ad-", ".json").apply { writeText(json) })

    /** Runs the main looper until the service's answer has made cond true. */
    fun waitFor(cond: () -> Boolean) {
        // 400 rounds of at least 10 ms each wait at least 4 seconds before the test fails.
        repeat(400) {
            // idle() runs the tasks that background work has posted to the main thread, which is
            // where answers reach the views.
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the service")
    }

    /** Starts the launcher as a device does and returns the MainActivity that it opens. */
    fun launch(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity is null until the splash starts MainActivity. The Intent is kept so
        // that MainActivity is built with whatever the splash put in it.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** The dialog shown last, laid out. */
    fun latestDialog(): Dialog {
        // Lets a dialog that was just requested be shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The !! makes a missing id fail the test at this point.
     */
    fun Dialog.view(id: Int): View = findViewById(id)!!

    fun Dialog.list(id: Int): RecyclerView = findViewById(id)!!

    fun Dialog.edit(id: Int): EditText = findViewById(id)!!

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun MainActivity.started(): Intent? = shadowOf(this).nextStartedActivity
}
