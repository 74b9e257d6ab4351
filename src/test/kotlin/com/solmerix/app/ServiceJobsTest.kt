/*
 * Drives MainActivity's comment, question, discount and reservation dialogs by clicking, then
 * checks both what the user sees and what AdServer recorded. Each test starts with the fresh
 * server that ServiceTest gives it and opens the app through launch(). Answers from the server
 * arrive off the main thread, so every check that depends on one goes through waitFor. Tests set
 * server.failWith, call server.stop() or call serve() partway through to make later requests fail,
 * or to point them at a new server. The date and time pickers are confirmed in order through
 * pressOk.
 */
package com.solmerix.app

import android.app.AlertDialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Looper
import android.view.View

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import kotlinx.android.synthetic.main.dialog_reserve.*
import kotlinx.android.synthetic.main.fragment_home.*

import java.io.File

class ServiceJobsTest : ServiceTest() {

    @Test
    fun commentIsRequiredSentOnceADayAndListedOnTheNextVisit() {
        // launch() goes through SplashActivity, so MainActivity starts with the Intent the splash
        // gives it.
        val activity = launch()
        activity.cl_comments.performClick()
        val dialog = activity.commentsDialog!!
        // The server starts with no comments, so once loading ends the dialog must show its
        // empty-list text.
        waitFor { dialog.view(R.id.cl_loading).visibility == View.GONE }
        assertEquals(View.VISIBLE, dialog.view(R.id.tv_comments_noCm).visibility)

        dialog.view(R.id.tv_comments_postCm).performClick()
        // Opening the post form hides the list section.
        assertEquals(View.GONE, dialog.view(R.id.cl_home_comments).visibility)
        // An empty message is refused with a toast before any request is made. The single() check
        // below proves that no empty comment reached the server.
        dialog.view(R.id.tv_sendCm).performClick()
        assertEquals("وارد کردن متن پیام الزامی می باشد.", toast())
        // AdServer stores the posted form's name and msg fields as name and text, which is the map
        // compared below.
        dialog.edit(R.id.et_cm).setText("برخورد بسیار خوب")
        dialog.edit(R.id.et_name).setText("مریم")
        dialog.view(R.id.tv_sendCm).performClick()
        waitFor { dialog.view(R.id.cl_success).visibility == View.VISIBLE }
        assertEquals(mapOf("name" to "مریم", "text" to "برخورد بسیار خوب"), server.comments.single())

        // A second send from the same dialog is refused with the once-a-day toast. AdServer adds
        // every postComment it receives, so the size of 1 checked at the end shows this send never
        // reached it.
        dialog.view(R.id.tv_sendCm).performClick()
        assertEquals("امکان ارسال بیش از 1 نظر در روز برای این آگهی وجود ندارد.", toast())
        dialog.view(R.id.tv_comments_comments).performClick()
        assertEquals(View.GONE, dialog.view(R.id.cl_success).visibility)

        // A new activity loads the list from the server again, so one item means the comment was
        // stored and is listed.
        val next = launch()
        next.cl_comments.performClick()
        waitFor { next.commentsDialog!!.list(R.id.rv_comments).adapter?.itemCount == 1 }
        assertEquals(1, server.comments.size)
    }

    @Test
    fun commentsAndQuestionsThatFailToLoadCanBeFetchedAgain() {
        val activity = launch()
        // With no server listening, the first load fails and the dialog offers its refresh icon.
        server.stop()
        activity.cl_comments.performClick()
        val refresh = activity.commentsDialog!!.view(R.id.iiv_loading_refresh)
        waitFor { refresh.visibility == View.VISIBLE }
        // The new server has a new port. The later refresh can list a comment only if the app
        // reads the new address on each request.
        serve(File("stubs/server/ad.json"))
        server.failWith = 500
        refresh.performClick()
        // The icon hides as soon as the reload starts. It returns once the 500 arrives, so an
        // error status is handled like a failed connection.
        assertEquals(View.GONE, refresh.visibility)
        waitFor { refresh.visibility == View.VISIBLE }
        server.failWith = null
        // Added straight to the server's list, so the next successful load returns exactly one
        // item.
        server.comments.add(mapOf("name" to "رضا", "text" to "عالی"))
        refresh.performClick()
        waitFor { activity.commentsDialog!!.list(R.id.rv_comments).adapter?.itemCount == 1 }

        // The question dialog loads on its own, so with 503 set its first load fails and shows its
        // own refresh icon.
        server.failWith = 503
        activity.cl_question.performClick()
        val questionRefresh = activity.questionDialog!!.view(R.id.iiv_loading_refresh)
        waitFor { questionRefresh.visibility == View.VISIBLE }
    }

    @Test
    fun questionsArePagedAndAQuestionIsSent() {
        // There are 35 questions, but the list stops at 30. AdServer's question-list drops (page -
        // 1) * size items and takes size. For example, page 1 with size 30 gives items 0 to 29,
        // and page 2 would give the last 5.
        repeat(35) { server.questions.add(mapOf("name" to "n$it", "text" to "q$it")) }
        val activity = launch()
        activity.cl_question.performClick()
        val dialog = activity.questionDialog!!
        waitFor { dialog.list(R.id.rv_comments).adapter?.itemCount == 30 }

        dialog.view(R.id.tv_comments_postCm).performClick()
        // The question text is required, while no name is entered before the send succeeds.
        dialog.view(R.id.tv_sendCm).performClick()
        assertEquals("وارد کردن متن سوال الزامی می باشد.", toast())
        dialog.edit(R.id.et_cm).setText("پارکینگ دارید؟")
        dialog.view(R.id.tv_sendCm).performClick()
        waitFor { dialog.view(R.id.cl_success).visibility == View.VISIBLE }
        // last() is used because the new question is appended after the 35 already on the server.
        assertEquals("پارکینگ دارید؟", server.questions.last()["text"])
    }

    @Test
    fun discountNeedsANumberAndTakesEachNumberOnce() {
        val activity = launch()
        activity.cl_discount.performClick()
        val dialog = activity.discountDialog!!
        // Ten digits are refused with the same toast as an empty number, while the eleven-digit
        // number below is accepted.
        dialog.edit(R.id.et_num_dis).setText("0912123456")
        dialog.view(R.id.tv_sendDis).performClick()
        assertEquals("وارد کردن شماره تماس الزامی می باشد.", toast())
        dialog.edit(R.id.et_num_dis).setText("09121234567")
        dialog.view(R.id.tv_sendDis).performClick()
        waitFor { dialog.view(R.id.cl_success_dis).visibility == View.VISIBLE }
        // discounts is a set, so a number sent again is not added twice. AdServer's add() then
        // returns false.
        assertEquals(setOf("09121234567"), server.discounts)

        val again = launch()
        again.cl_discount.performClick()
        again.discountDialog!!.edit(R.id.et_num_dis).setText("09121234567")
        val send = again.discountDialog!!.view(R.id.tv_sendDis)
        // For the repeated number, AdServer answers status 1 with a message, and the app shows
        // that message as the toast.
        send.performClick()
        // The send button stays disabled while a request is out and is enabled again once any
        // answer or failure arrives.
        assertFalse(send.isEnabled)
        waitFor { toast() == "این شماره قبلا ثبت شده است" }
        assertTrue(send.isEnabled)

        // An error status gives the same no-connection toast that a stopped server gives in the
        // reservation test.
        server.failWith = 500
        send.performClick()
        waitFor { send.isEnabled }
        assertEquals("عدم ارتباط با سرور", toast())
    }

    @Test
    fun reservationTakesAPersianDateAndIsSentOrRetried() {
        val activity = launch()
        activity.reserve()
        val dialog = latestDialog()
        // The name is checked before the phone number, so the name toast comes first.
        dialog.bt_reserve_send.performClick()
        assertEquals("وارد کردن نام الزامی می باشد.", toast())

        // This opens the date picker and, after its OK, the time picker. pressOk confirms each
        // with the values it was opened with.
        dialog.view_reserve_goToDate.performClick()
        pressOk(activity, "Datepickerdialog")
        pressOk(activity, "Timepickerdialog")
        val today = PersianCalendar()
        // persianMonth is 0-based, so Farvardin (0) is written as 1. The expected text ends in
        // 0:0, so the time confirmed is hour 0 and minute 0, with no zero padding.
        assertEquals("${today.persianYear}/${today.persianMonth + 1}/${today.persianDay} , 0:0", dialog.et_reserve_date.text.toString())
        dialog.et_reserve_name.setText("سارا")
        dialog.bt_reserve_send.performClick()
        assertEquals("وارد کردن شماره تماس الزامی می باشد.", toast())
        dialog.et_reserve_phone.setText("09120000000")

        server.stop()
        dialog.bt_reserve_send.performClick()
        // The loading animation shows while the request is out. The send button reappears once the
        // failure is handled.
        assertEquals(View.VISIBLE, dialog.anim_loading_reserve.visibility)
        waitFor { dialog.bt_reserve_send.visibility == View.VISIBLE }
        assertEquals("عدم ارتباط با سرور", toast())

        serve(File("stubs/server/ad.json"))
        server.failWith = 500
        dialog.bt_reserve_send.performClick()
        waitFor { dialog.bt_reserve_send.visibility == View.VISIBLE }
        // After a failed send the success panel stays hidden, so the form can be sent again.
        assertEquals(View.GONE, dialog.cl_reserve_ok.visibility)
        server.failWith = null
        dialog.dismiss()
        activity.reserve()
        // The dialog shown by calling reserve() again still holds the name typed before the
        // dismiss.
        assertEquals("سارا", latestDialog().et_reserve_name.text.toString())
        dialog.bt_reserve_send.performClick()
        waitFor { dialog.cl_reserve_ok.visibility == View.VISIBLE }
        assertEquals(View.GONE, dialog.cl_reserve_container.visibility)
        // AdServer adds the path segment as kind to the posted form, so kind tells which endpoint
        // was called. reserveType is a field the app posted.
        assertEquals("reserve", server.reservations.single()["kind"])
        assertEquals("3", server.reservations.single()["reserveType"])
    }

    @Test
    fun reserveTypeOneOpensTheReservationPage() {
        // The ad is served before launch(), so the app reads reserveType 1. reserve() then starts
        // an activity whose data is reserveUrl.
        serve("""{"title": "t", "reserveType": 1, "reserveUrl": "https://portal.example/reserve/80704"}""")
        val activity = launch()
        activity.reserve()
        assertEquals("https://portal.example/reserve/80704", activity.started()!!.dataString)
    }

    private fun pressOk(activity: MainActivity, tag: String) {
        // Runs pending main-thread work so the picker shown by the last click is committed and can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.fragmentManager.findFragmentByTag(tag) as DialogFragment
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what OK set off, such as showing the time picker, before the next lookup.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
