/*
 * Builds the single home screen from the preloaded App.mainData, App.photoGalley and App.videos.
 * onCreate fills the views and hides each section whose data is missing or empty. It also wires
 * buttons to external intents, to listener classes and to dialogs built when tapped. The
 * reservation flow runs in a fixed order: reserve() builds and caches reserveDialog, the date
 * picker calls onDateSet, which opens the time picker, and onTimeSet writes the chosen slot into
 * that dialog. requestReserve, postComment, postQuestion and requestDiscount send Retrofit calls,
 * and their callbacks switch loading, success and send views inside the matching cached dialog
 * field.
 */
package com.solmerix.app

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.solmerix.app.adapter.AmenitiesAdapter
import com.solmerix.app.adapter.ArticlesAdapter
import com.solmerix.app.adapter.CersAdapter
import com.solmerix.app.adapter.PhotoGalleryAdapter
import com.solmerix.app.adapter.VideoGalleryAdapter
import com.solmerix.app.adapter.WorkTimesAdapter
import com.solmerix.app.data.ApiClient
import com.solmerix.app.data.model.PostCommentModel
import com.solmerix.app.data.model.StatusModel
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import kotlinx.android.synthetic.main.dialog_amen.*
import kotlinx.android.synthetic.main.dialog_articles.*
import kotlinx.android.synthetic.main.dialog_cer.*
import kotlinx.android.synthetic.main.dialog_reserve.*
import kotlinx.android.synthetic.main.fragment_home.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The activity is itself the app bar offset listener and the date and time picker callback, so the
 * pickers report back here by passing this@MainActivity.
 */
class MainActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * This is read when the instance is constructed, before onCreate. App.mainData must already be
     * loaded, or the !! throws a NullPointerException and the activity never starts.
     */
    val data = App.mainData!!
    /**
     * These three dialog fields are public and are assigned outside this class. The callbacks of
     * postComment, postQuestion and requestDiscount dereference them with !!, so each one must
     * hold a dialog with the expected views before its request's response arrives.
     */
    var commentsDialog: Dialog? = null
    var questionDialog: Dialog? = null
    var discountDialog: Dialog? = null
    /**
     * Created once by reserve() and reused after that. onTimeSet and the requestReserve callbacks
     * reach into this same instance, so its views keep what was typed between openings.
     */
    private var reserveDialog: Dialog? = null
    /**
     * Filled in two steps: onDateSet sets selectedDate, then onTimeSet sets selectedTime and
     * combines both into the reserve form.
     */
    var selectedDate = ""
    var selectedTime = ""
    /**
     * Resolved once in onCreate so that onOffsetChanged, which runs on every scroll step, does not
     * look up the colour resources each time.
     */
    private var white = 0
    private var black = 0

    /**
     * Order matters. setContentView must run before any synthetic view reference is used, and the
     * colours are read before the app bar listener is registered at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_home)

        white = ContextCompat.getColor(this, R.color.white)
        black = ContextCompat.getColor(this, R.color.black)

        Glide.with(this).load(R.drawable.appbar_bg).into(iv_back_appBar)
        Glide.with(this).load(R.drawable.instagram).into(iiv_instagram)
        Glide.with(this).load(R.drawable.telegram).into(iiv_telegram)
        Glide.with(this).load(R.drawable.whatsapp).into(iiv_whatsApp)
        Glide.with(this).load(R.drawable.doctor).circleCrop().into(iv_avatar)


        tv_title.text = data.title
        // INVISIBLE rather than GONE keeps the discount badge's space in the layout. Both null and
        // 0 count as no discount.
        if (data.discount == null || data.discount == 0) {
            cl_discount.visibility = View.INVISIBLE
        } else {
            tv_discountPercent.text = "${data.discount}%"
        }
        tv_description.text = data.description

        if (!data.mobile.isNullOrEmpty()) {
            if (data.mobile[0].isNotEmpty()) {
                iiv_whatsApp.setOnClickListener {
                    try {
                        // A number starting with "09" has those two digits replaced by "+989", so
                        // "0912..." becomes "+98912...". Any other form is passed to the link
                        // unchanged.
                        val number = if (data.mobile[0].startsWith("09")) {
                            "+989" + data.mobile[0].substring(2)
                        } else {
                            data.mobile[0]
                        }
                        val uri = "https://api.whatsapp.com/send?phone=$number"
                        // If no app can handle the intent, startActivity throws
                        // ActivityNotFoundException. The empty catch absorbs it, so the tap then
                        // has no visible effect; the same pattern is used for every external
                        // intent below.
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(uri)
                        })
                    } catch (
                        e: Exception
                    ) {
                    }
                }
            }
        }
        // A null or empty link hides the icon entirely, so a click listener is only attached when
        // there is a link to open.
        if (data.instagram.isNullOrEmpty()) {
            iiv_instagram.visibility = View.GONE
        } else {
            iiv_instagram.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(data.instagram)))
                } catch (e: Exception) {

                }
            }
        }
        if (data.telegram.isNullOrEmpty()) {
            iiv_telegram.visibility = View.GONE
        } else {
            iiv_telegram.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(data.telegram)))
                } catch (e: Exception) {

                }
            }
        }
        // The heading, the carousel and the count label are hidden together so that no empty
        // section is left on screen.
        if (App.photoGalley.isNullOrEmpty()) {
            tv_home_gallery.visibility = View.GONE
            rv_imageGallery.visibility = View.GONE
            tv_imageGalleryCount.visibility = View.GONE
        } else {
            // The true flag of CarouselLayoutManager turns on circular layout. The zoom listener
            // scales items by their distance from the centre.
            rv_imageGallery.apply {
                // enable zoom effect
                layoutManager = CarouselLayoutManager(HORIZONTAL, true).apply {
                    setPostLayoutListener(CarouselZoomPostLayoutListener())
                }

                // This tells RecyclerView that adapter changes do not alter its own size, so it
                // can skip a full relayout when items change.
                setHasFixedSize(true)

                // After a scroll ends, this listener settles the nearest item into the centre of
                // the carousel.
                addOnScrollListener(CenterScrollListener())
                adapter = PhotoGalleryAdapter()
            }
            // The label is the number of photos followed by a fixed word. For example, 12 photos
            // gives "12" plus that word.
            tv_imageGalleryCount.text = "${App.photoGalley!!.size} تصویر"
        }
        // Only a null list hides the section. An empty list still shows the carousel, with no
        // items in it.
        if (data.workingHours == null) {
            tv_home_work.visibility = View.GONE
            rv_work.visibility = View.GONE
        } else {
            rv_work.apply {
                // enable zoom effect
                layoutManager = CarouselLayoutManager(HORIZONTAL, true).apply {
                    setPostLayoutListener(CarouselZoomPostLayoutListener())
                }
                setHasFixedSize(true)
                addOnScrollListener(CenterScrollListener())
                // The last flag is true for any reserveType other than 0 and null.
                adapter = WorkTimesAdapter(false, this@MainActivity, data.workingHours, (data.reserveType ?: 0) != 0)
            }
        }

        // The map, address and call handlers live in separate listener classes that take the
        // activity, so they can reach data and start intents.
        iiv_top_map.setOnClickListener(TopMapClickListener(this))

        tv_question_detail.text = "سوال از شما، پاسخ از " + data.title
        cl_address_bottom.setOnClickListener(AddressClickListener(this))
        iiv_top_call.setOnClickListener(CallDialogOpener(this))
        cl_call_bottom.setOnClickListener(CallDialogOpener(this))
        // This repeats the workingHours null check made for the carousel, here for the bottom-bar
        // shortcut.
        if (data.workingHours != null){
            cl_work_bottom.setOnClickListener(WorkHoursClickListener(this))
        }else{
            cl_work_bottom.visibility = View.GONE

        }
        // The dialog is built anew on every tap and is not kept, unlike reserveDialog.
        if (data.articles.isNullOrEmpty()) {
            cl_articles.visibility = View.GONE
        } else {
            cl_articles.setOnClickListener {
                val dialog = Dialog(this)
                // requestWindowFeature must be called before setContentView, otherwise the
                // platform throws an AndroidRuntimeException.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_articles)
                dialog.window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // A transparent window background lets only the layout's own background show.
                    // MATCH_PARENT width stretches the dialog across the screen.
                    setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())
                    setGravity(Gravity.CENTER)
                }

                dialog.iiv_close_articles.setOnClickListener(DismissDialogListener(dialog))
                dialog.rv_articles.apply {
                    layoutManager = LinearLayoutManager(
                        this@MainActivity, RecyclerView.VERTICAL,
                        false
                    )
                    adapter = ArticlesAdapter()
                }
                dialog.show()
            }
        }
        if (App.videos.isNullOrEmpty()) {
            tv_home_videoGallery.visibility = View.GONE
            rv_videoGallery.visibility = View.GONE
            tv_videoGalleryCount.visibility = View.GONE
        } else {
            rv_videoGallery.apply {
                // enable zoom effect
                layoutManager = CarouselLayoutManager(HORIZONTAL, true).apply {
                    setPostLayoutListener(CarouselZoomPostLayoutListener())
                }
                setHasFixedSize(true)
                addOnScrollListener(CenterScrollListener())
                adapter = VideoGalleryAdapter()
            }
            tv_videoGalleryCount.text = "${App.videos!!.size} ویدئو"
        }
        cl_comments.setOnClickListener(CommentsButtonListener(this))

        cl_discount.setOnClickListener(DiscountButtonListener(this))

        cl_question.setOnClickListener(QuestionButtonListener(this))

        // The button appears whenever the mobile list is non-empty, and it always texts the first
        // entry.
        if (data.mobile.isNullOrEmpty()) {
            cl_sms_bottom.visibility = View.GONE
        } else {
            cl_sms_bottom.setOnClickListener {

                try {
                    // Uri.fromParts builds an "sms:" URI and encodes the number as its
                    // scheme-specific part.
                    startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", data.mobile[0], null)))
                } catch (e: Exception) {

                }
            }
        }
        // The certificates are shown two per row in a grid inside a fresh dialog.
        if (data.certificates.isNullOrEmpty()) {
            cl_medals.visibility = View.GONE
        } else {
            cl_medals.setOnClickListener {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_cer)
                dialog.window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())
                    setGravity(Gravity.CENTER)
                }
                dialog.iiv_close_cer.setOnClickListener(DismissDialogListener(dialog))

                dialog.rv_cert.apply {
                    layoutManager = GridLayoutManager(this@MainActivity, 2)
                    adapter = CersAdapter()
                }
                dialog.show()
            }
        }

        // Both the null check and the true check are needed because hasEvent is nullable. A null
        // or false value hides the event card and its ask button.
        if (data.hasEvent != null && data.hasEvent) {
            tv_event_name.text = data.eventTitle
            tv_event_address.text = data.eventAddress
            tv_event_date.text = data.eventDate
            tv_event_time.text = data.eventTime
            tv_event_phone.text = data.eventPhone
            tv_event_ask.setOnClickListener(NoOpClickListener)
        } else {
            cl_event.visibility = View.GONE
            tv_event_ask.visibility = View.GONE
        }

        // Here the amenities check runs at tap time, not at setup. With no amenities, the first
        // tap hides the button instead of opening a dialog.
        cl_amenities.setOnClickListener{
            if (data.amenities.isNullOrEmpty())
                cl_amenities.visibility = View.GONE
            else {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_amen)
                dialog.window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())
                    setGravity(Gravity.CENTER)
                }
                dialog.iiv_close_amen.setOnClickListener(DismissDialogListener(dialog))

                dialog.rv_amen.apply {
                    layoutManager = GridLayoutManager(this@MainActivity, 2)
                    adapter = AmenitiesAdapter()
                }
                dialog.show()
            }

        }
        // This is registered last, so the first offset callback finds white, black and the app bar
        // views already set up.
        appBar.addOnOffsetChangedListener(this)
    }

    /**
     * A null or non-positive reserveType does nothing. Type 1 opens reserveUrl in an external app,
     * and any higher type opens the in-app reserve form.
     */
    fun reserve() {
        if ((data.reserveType ?: 0) > 0) {
            when (data.reserveType) {
                // reservation is handled by an external page
                1 -> {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.reserveUrl)))
                    } catch (e: Exception) {

                    }
                }

                else -> {
                    // A dialog that already exists is shown again as it is, so its listeners are
                    // attached only once, on first creation.
                    if (reserveDialog != null) {
                        reserveDialog!!.show()
                    } else {
                        val dialog = Dialog(this)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.dialog_reserve)
                        dialog.window?.apply {
                            setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setGravity(Gravity.CENTER)
                            setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())

                        }
                        dialog.iiv_close_reserve.setOnClickListener(DismissDialogListener(dialog))

                        // Each tap opens a new date picker set to today's Persian date. Its result
                        // goes to onDateSet on this activity.
                        dialog.view_reserve_goToDate.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val now = PersianCalendar()
                                val datePickerDialog = DatePickerDialog.newInstance(
                                        this@MainActivity,
                                        now.persianYear,
                                        now.persianMonth,
                                        now.persianDay
                                )

                                // A fresh PersianCalendar is the current moment, so days before
                                // today cannot be selected.
                                datePickerDialog.minDate = PersianCalendar()
                                // The picker is a platform DialogFragment, so it is shown with the
                                // platform fragment manager and not the support one.
                                datePickerDialog.show(fragmentManager, "Datepickerdialog")
                            }
                        })
                        // The send handler gets both the dialog and the activity, so it can read
                        // the form and call back into this class.
                        dialog.bt_reserve_send.setOnClickListener(ReserveSendListener(dialog, this))
                        dialog.show()
                        // The dialog is stored only after it has been fully wired and shown; later
                        // calls take the reuse branch above.
                        reserveDialog = dialog

                    }
                }
            }
        }
    }

    /**
     * reserveType selects the endpoint, and adId is appended as the last path segment. Types 8
     * and 9 share an endpoint. Any other type yields an empty URL.
     */
    fun requestReserve(name: String, phone: String, date: String, reserveType: Int, adId: Int) {
        val url = when (reserveType) {
            3, 4, 5, 6, 7 -> "https://portal.example/service/reserve/v-1/$adId"
            2 -> "https://portal.example/service/meeting/v-1/$adId"
            8 -> "https://portal.example/service/freeConsultation/v-1/$adId"
            9 -> "https://portal.example/service/freeConsultation/v-1/$adId"
            10 -> "https://portal.example/service/brideVisit/v-1/$adId"
            else -> ""
        }
        // The call is asynchronous. On Android, Retrofit runs these callbacks on the main thread,
        // and both callbacks reach the form through reserveDialog rather than through a captured
        // dialog.
        ApiClient
            .client
            .requestReserve(url, phone, name, date, reserveType)
            .enqueue(object :
                Callback<PostCommentModel?> {
                override fun onResponse(
                    call: Call<PostCommentModel?>,
                    response: Response<PostCommentModel?>
                ) {
                    // A successful response swaps the form for the confirmation view. An error
                    // status is handled as a failure.
                    if (!response.isSuccessful) return onFailure(call, HttpException(response))
                    // When reserveDialog is null, as it is if reserve() never built the form, a
                    // response changes nothing on screen.
                    if (reserveDialog != null) {
                        setGone(reserveDialog!!.findViewById(R.id.cl_reserve_container))
                        setVisible(reserveDialog!!.findViewById(R.id.cl_reserve_ok))
                    }
                }

                override fun onFailure(
                    call: Call<PostCommentModel?>,
                    t: Throwable
                ) {
                    // On failure the loading animation is hidden and the send button shown again,
                    // so the user can resend the same form.
                    t.printStackTrace()
                    if (reserveDialog != null) {
                        setGone(reserveDialog!!.findViewById(R.id.anim_loading_reserve))
                        setVisible(reserveDialog!!.findViewById(R.id.bt_reserve_send))
                        Toast.makeText(this@MainActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show()
                    }
                }

            })
    }

    /**
     * The comments are loaded in one request; CommentsCallback receives the activity to show the
     * result.
     */
    fun getComments() {
        ApiClient
                .client
                .getComments("https://portal.example/services/ads/Comments/80704/")
                .enqueue(CommentsCallback(this))
    }
    fun getQuestions() {
        ApiClient
                .client
                .getQuestions("https://portal.example/service/question-list/v-1/80704/1/30/")
                .enqueue(QuestionsCallback(this))
    }

    /**
     * The message, name and number are passed in that order after the URL. The callbacks update
     * whatever commentsDialog holds at the time the response arrives.
     */
    fun postComment(msg: String, name: String, num: String) {
        ApiClient
                .client
                .postComment("https://portal.example/service/postComment/v-1/80704", msg, name, num
                )
                .enqueue(object :
                        Callback<PostCommentModel?> {
                    override fun onResponse(call: Call<PostCommentModel?>, response: Response<PostCommentModel?>) {
                        // The loading view is hidden for every HTTP response, successful or not. A
                        // non-success response changes nothing else: no success view and no saved
                        // day.
                        setGone(commentsDialog?.findViewById<ConstraintLayout?>(R.id.cl_loading)!!)
                        if (response.isSuccessful) {
                                setVisible(commentsDialog?.findViewById<ConstraintLayout?>(R.id.cl_success)!!)
                                commentsDialog?.findViewById<TextView?>(R.id.tv_sendCm)?.isEnabled = true
                                // The day is saved as a string of year and day of the year, for
                                // example "2026350".
                                Options.saveCommentedId(Options.today.toString())
                        }
                    }

                    // A network failure re-enables sending and hides loading, so the user can try
                    // again from the same dialog.
                    override fun onFailure(call: Call<PostCommentModel?>, t: Throwable) {
                        Toast.makeText(this@MainActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show()
                        commentsDialog?.findViewById<TextView?>(R.id.tv_sendCm)?.isEnabled = true
                        setGone(commentsDialog?.findViewById<ConstraintLayout?>(R.id.cl_loading)!!)
                    }

                })
    }

    /**
     * Only the phone number is sent. Success is decided by the status in the body, not by the HTTP
     * code alone.
     */
    fun requestDiscount(num: String) {
        ApiClient
                .client
                .requestDiscount("https://portal.example/service/register-discount/v-1/80704", num
                )
                .enqueue(object :
                        Callback<StatusModel?> {
                    override fun onResponse(call: Call<StatusModel?>, response: Response<StatusModel?>) {
                        setGone(discountDialog?.findViewById<ConstraintLayout?>(R.id.cl_loading_dis)!!)
                        // For example, HTTP 200 with status 0 shows the success view. Status 2
                        // with message "m" shows "m". An empty body shows the fixed connection
                        // message.
                        val body = response.body()
                        // Status 0 from the server means accepted. Any other status shows the
                        // server's message, or for an error status the failure message, and
                        // re-enables sending.
                        if (response.isSuccessful && body?.status == 0 ) {
                                setVisible(discountDialog?.findViewById<ConstraintLayout?>(R.id.cl_success_dis)!!)
                            } else {
                                Toast.makeText(this@MainActivity, body?.message ?: "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show()
                                discountDialog?.findViewById<TextView?>(R.id.tv_sendDis)?.isEnabled = true
                            }
                    }

                    override fun onFailure(call: Call<StatusModel?>, t: Throwable) {
                        Toast.makeText(this@MainActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show()
                        discountDialog?.findViewById<TextView?>(R.id.tv_sendDis)?.isEnabled = true
                        setGone(discountDialog?.findViewById<ConstraintLayout?>(R.id.cl_loading_dis)!!)
                    }

                })
    }

    /**
     * The question is sent through the comment call of ApiClient with a different URL, with the
     * same message, name and number order as postComment.
     */
    fun postQuestion(msg: String, name: String, num: String) {
        ApiClient
                .client
                .postComment("https://portal.example/service/postQuestion/v-1/80704", msg, name, num
                )
                .enqueue(object :
                        Callback<PostCommentModel?> {
                    override fun onResponse(call: Call<PostCommentModel?>, response: Response<PostCommentModel?>) {
                        setGone(questionDialog?.findViewById<ConstraintLayout?>(R.id.cl_loading)!!)
                        if (response.isSuccessful) {
                            val body = response.body()
                            // Both a non-null body and status 0 are required. Any other successful
                            // response only hides the loading view and leaves the send button as
                            // it was.
                            if (body != null && body.status == 0) {
                                setVisible(questionDialog?.findViewById<ConstraintLayout?>(R.id.cl_success)!!)
                                questionDialog?.findViewById<TextView?>(R.id.tv_sendCm)?.isEnabled = true
                            }
                        }
                    }

                    override fun onFailure(call: Call<PostCommentModel?>, t: Throwable) {
                        Toast.makeText(this@MainActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show()
                        questionDialog?.findViewById<TextView?>(R.id.tv_sendCm)?.isEnabled = true
                        setGone(questionDialog?.findViewById<ConstraintLayout?>(R.id.cl_loading)!!)
                    }

                })
    }

    /**
     * runOnUiThread runs the change right away on the main thread and otherwise posts it there.
     * Callers can therefore use this helper from any thread.
     */
    fun setGone(view: View) {
        runOnUiThread {
            view.visibility = View.GONE
        }
    }

    /**
     * This is the counterpart of setGone, with the same threading behaviour.
     */
    fun setVisible(view: View) {
        runOnUiThread {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The value is the fraction of the app bar that has been scrolled away. For example, offset
     * -300 on a 400-pixel bar gives 0.75, which is above 0.5, so the overlay alpha becomes 0.75
     * and the title turns white. At -100 the value is 0.25, so the overlay stays clear and the
     * title stays black.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val value = -verticalOffset.toFloat() / appBarLayout!!.height
        if (value > 0.5) {
            view_appBar.alpha = value
            tv_title.setTextColor(white)

        } else {
            view_appBar.alpha = 0F
            tv_title.setTextColor(black)
        }
    }

    /**
     * The picker's month is zero-based, so 1 is added: month index 0 is written as "year/1/day".
     * The time picker then opens at 00:00 in 24-hour mode, chaining the two steps.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        selectedDate = "$year/${monthOfYear + 1}/$dayOfMonth"
        TimePickerDialog.newInstance(this@MainActivity, 0, 0, true).show(fragmentManager, "Timepickerdialog")
    }

    /**
     * The hour and minute are not zero-padded, so 9:05 is stored as "9:5". The form shows the date
     * and time joined by " , ", and nothing is written if reserveDialog is null.
     */
    override fun onTimeSet(view: RadialPickerLayout?, hourOfDay: Int, minute: Int) {
        selectedTime = "$hourOfDay:$minute"
        reserveDialog?.et_reserve_date?.setText("$selectedDate , $selectedTime")

    }
}
