/*
 * Drives MainActivity against ads served by ServiceTest and checks each screen job: the home texts
 * and app bar, the galleries, what an ad without parts hides, the external links, the route and
 * call dialogs, working hours with reservation, and the list dialogs. Each test launches the app,
 * and serve changes the ad that the next launch receives. Dialogs are reached through latestDialog
 * and their views through synthetic ids. Intents are read back after each tap, so each assertion
 * checks the latest start.
 */
package com.solmerix.app

import android.graphics.Color
import android.net.Uri
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import kotlinx.android.synthetic.main.dialog_amen.*
import kotlinx.android.synthetic.main.dialog_articles.*
import kotlinx.android.synthetic.main.dialog_call.*
import kotlinx.android.synthetic.main.dialog_cer.*
import kotlinx.android.synthetic.main.dialog_route.*
import kotlinx.android.synthetic.main.dialog_work.*
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_work_card.view.*

import java.util.Calendar

class ScreenJobsTest : ServiceTest() {

    @Test
    fun homeShowsTheAdAndTheAppBarTurnsOpaquePastHalf() {
        val activity = launch()
        assertEquals("درمان، زیبایی و ایمپلنت دندان با جدیدترین تجهیزات.", activity.tv_description.text.toString())
        assertEquals("15%", activity.tv_discountPercent.text.toString())
        assertEquals("روز سلامت دهان", activity.tv_event_name.text.toString())
        activity.tv_event_ask.performClick()
        // Asking about the event starts no activity.
        assertEquals(null, activity.started())
        // Glide loads the avatar and app bar images asynchronously, so the test polls for both.
        waitFor { activity.iv_avatar.drawable != null && activity.iv_back_appBar.drawable != null }

        val height = activity.appBar.height
        // Scrolling three quarters of the bar's height, for example -300 of 400, gives alpha 0.75
        // and a white title.
        activity.onOffsetChanged(activity.appBar, -height * 3 / 4)
        assertEquals(0.75f, activity.view_appBar.alpha, 0.01f)
        assertEquals(Color.WHITE, activity.tv_title.currentTextColor)
        // At exactly half, the overlay is fully transparent and the title turns black.
        activity.onOffsetChanged(activity.appBar, -height / 2)
        assertEquals(0f, activity.view_appBar.alpha)
        assertEquals(activity.getColor(R.color.black), activity.tv_title.currentTextColor)
    }

    @Test
    fun galleriesCountTheirItemsAndAVideoOpensItsUrl() {
        val activity = launch()
        assertEquals("2 تصویر", activity.tv_imageGalleryCount.text.toString())
        assertEquals("1 ویدئو", activity.tv_videoGalleryCount.text.toString())
        // Each of the two served photos gets a row in the carousel.
        assertEquals(2, activity.rv_imageGallery.childCount)
        activity.rv_videoGallery.getChildAt(0).performClick()
        assertEquals("https://portal.example/video/1.mp4", activity.started()!!.dataString)
    }

    @Test
    fun anAdWithoutItsPartsHidesThem() {
        // An ad with only a title.
        serve("""{"title": "t"}""")
        val activity = launch()
        // The discount keeps its space as INVISIBLE, while the other parts are GONE.
        assertEquals(View.INVISIBLE, activity.cl_discount.visibility)
        for (view in listOf(
            activity.cl_event, activity.tv_event_ask, activity.tv_home_gallery, activity.rv_imageGallery,
            activity.tv_videoGalleryCount, activity.rv_videoGallery, activity.rv_work, activity.cl_work_bottom,
            activity.iiv_instagram, activity.iiv_telegram, activity.cl_sms_bottom, activity.cl_articles, activity.cl_medals
        )) assertEquals(View.GONE, view.visibility)
        // With no amenities, the row ends up GONE after a tap.
        activity.cl_amenities.performClick()
        assertEquals(View.GONE, activity.cl_amenities.visibility)
    }

    @Test
    fun linksOpenWhatsAppInInternationalFormInstagramTelegramAndSms() {
        val activity = launch()
        activity.iiv_whatsApp.performClick()
        // The mobile number 09121234567 loses its leading 0 and gains +98.
        assertEquals("https://api.whatsapp.com/send?phone=+989121234567", activity.started()!!.dataString)
        activity.iiv_instagram.performClick()
        assertEquals("https://instagram.com/solmerix", activity.started()!!.dataString)
        activity.iiv_telegram.performClick()
        assertEquals("https://t.me/solmerix", activity.started()!!.dataString)
        activity.cl_sms_bottom.performClick()
        assertEquals("sms:09121234567", activity.started()!!.dataString)

        // The landline 02188001122 goes into the link unchanged.
        serve("""{"title": "t", "mobile": ["02188001122"]}""")
        val other = launch()
        other.iiv_whatsApp.performClick()
        assertEquals("https://api.whatsapp.com/send?phone=02188001122", other.started()!!.dataString)
    }

    @Test
    fun routeDialogsDialOpenTheMapAndNavigate() {
        val activity = launch()
        // The top map icon and the bottom address row must open the same dialog.
        for (opener in listOf(activity.iiv_top_map, activity.cl_address_bottom)) {
            // With activity checks off, any intent starts, so tel:, geo: and google.navigation:
            // can be read back.
            shadowOf(activity.application).checkActivities(false)
            opener.performClick()
            val dialog = latestDialog()
            assertEquals(" تهران، خیابان ولیعصر، پلاک ۱۲", dialog.tv_route_address.text.toString())
            // Child 1 is the second number, 02188003344.
            dialog.rv_route_tells.getChildAt(1).performClick()
            assertEquals("tel:02188003344", activity.started()!!.dataString)
            dialog.iv_route_map.performClick()
            // The label part of the geo URI carries two URI-encoded texts joined by +.
            assertEquals(
                "geo:35.7219,51.4097?q=35.7219,51.4097(${Uri.encode("کلینیک دندانپزشکی سلمریکس")}+${Uri.encode("دندانپزشکی")})",
                activity.started()!!.dataString
            )
            dialog.cl_route_google.performClick()
            assertEquals("google.navigation:q=35.7219,51.4097", activity.started()!!.dataString)
            // With checks on and nothing to handle Waze or a geo intent, both taps end in their
            // toasts.
            shadowOf(activity.application).checkActivities(true)
            dialog.cl_route_waze.performClick()
            assertEquals("ویز روی گوشی شما نصب نیست!", toast())
            dialog.iv_route_map.performClick()
            assertEquals("برنامه نقشه روی گوشی شما نصب نیست!", toast())
        }
    }

    @Test
    fun callDialogsListNumbersAndNavigate() {
        val activity = launch()
        for (opener in listOf(activity.iiv_top_call, activity.cl_call_bottom)) {
            // The top call icon and the bottom call row open the same call dialog.
            opener.performClick()
            val dialog = latestDialog()
            assertEquals(" تهران، خیابان ولیعصر، پلاک ۱۲", dialog.tv_call_address.text.toString())
            dialog.rv_call_nums.getChildAt(1).performClick()
            assertEquals("tel:02188003344", activity.started()!!.dataString)
            dialog.cl_call_waze.performClick()
            val waze = activity.started()!!
            assertEquals("com.waze", waze.`package`)
            // Waze gets a space after the comma, and Google Maps does not.
            assertEquals("waze://?ll=35.7219, 51.4097&navigate=yes", waze.dataString)
            dialog.cl_call_google.performClick()
            assertEquals("google.navigation:q=35.7219,51.4097", activity.started()!!.dataString)
        }
    }

    @Test
    fun workingHoursSayOpenOrClosedByTheTimeAndOfferReservation() {
        val now = Calendar.getInstance()
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 matches the adapter's Sunday-first day
        // index.
        val today = now.get(Calendar.DAY_OF_WEEK) - 1
        val hours = { open: Boolean, start: String, end: String, reserveType: Int ->
            """{"title": "t", "reserveType": $reserveType,
                "workingHours": [{"dayOfWeek": $today, "start": "$start", "end": "$end", "open": $open}]}"""
        }
        // Open all day with reserveType 0, so the day reads open now and has no reserve button.
        serve(hours(true, "00:00", "23:59", 0))
        var activity = launch()
        activity.cl_work_bottom.performClick()
        var dialog = latestDialog()
        assertEquals("اکنون باز است", dialog.tv_work_isOpen.text.toString())
        assertEquals(View.GONE, dialog.cl_work_reserve.visibility)
        assertEquals("00:00 تا 23:59", dialog.rv_work_times.getChildAt(0).tv_work_time.text.toString())

        // Picks the half of the day that excludes the current hour, so at 09:00 the window is
        // 12:00 to 23:59.
        val outside = if (now.get(Calendar.HOUR_OF_DAY) < 12) "12:00" to "23:59" else "00:00" to "11:59"
        // An open day outside its hours and a closed day both read closed. The loop leaves the
        // second ad's dialog in dialog.
        for (ad in listOf(hours(true, outside.first, outside.second, 2), hours(false, "00:00", "23:59", 2))) {
            serve(ad)
            activity = launch()
            activity.cl_work_bottom.performClick()
            dialog = latestDialog()
            assertEquals("اکنون بسته است", dialog.tv_work_isOpen.text.toString())
        }
        // Reserving closes the hours dialog and opens the one holding bt_reserve_send.
        dialog.cl_work_reserve.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(latestDialog().findViewById<View>(R.id.bt_reserve_send) != null)

        // With reserveType 2 and an open day, the reserve button shows on the home card and opens
        // the same form.
        serve(hours(true, "09:00", "18:00", 2))
        activity = launch()
        activity.rv_work.getChildAt(0).tv_work_reserve.performClick()
        assertTrue(latestDialog().findViewById<View>(R.id.bt_reserve_send) != null)
    }

    @Test
    fun articlesCertificatesAndAmenitiesListTheirsAndClose() {
        val activity = launch()
        activity.cl_articles.performClick()
        val articles = latestDialog()
        // The served ad has one article, one certificate and two amenities, and each close icon
        // dismisses its dialog.
        assertEquals(1, articles.rv_articles.adapter!!.itemCount)
        articles.iiv_close_articles.performClick()
        assertFalse(articles.isShowing)
        activity.cl_medals.performClick()
        val certificates = latestDialog()
        assertEquals(1, certificates.rv_cert.adapter!!.itemCount)
        certificates.iiv_close_cer.performClick()
        assertFalse(certificates.isShowing)
        activity.cl_amenities.performClick()
        val amenities = latestDialog()
        assertEquals(2, amenities.rv_amen.adapter!!.itemCount)
        amenities.iiv_close_amen.performClick()
        assertFalse(amenities.isShowing)
    }
}
