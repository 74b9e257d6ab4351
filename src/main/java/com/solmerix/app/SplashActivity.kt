/*
 * Shows a spinner while it fetches the ad and stores the result in App's shared fields, then opens
 * MainActivity and closes itself. On failure it shows a toast and stays on the spinner.
 */
package com.solmerix.app

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.solmerix.app.data.ApiClient
import com.solmerix.app.data.model.MainData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The launcher: loads ad 80704, then hands over to MainActivity. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        ApiClient.client.getAd(80704).enqueue(object : Callback<MainData?> {
            override fun onResponse(call: Call<MainData?>, response: Response<MainData?>) {
                // A response without a body, such as an HTTP error, goes to onFailure with its
                // status message.
                val data = response.body() ?: return onFailure(call, Exception(response.message()))
                // These must be set before MainActivity starts, because its adapters read them
                // when they are built.
                App.mainData = data
                App.photoGalley = data.photos
                App.videos = data.videos
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                // finish() keeps the back button from returning to the spinner.
                finish()
            }

            override fun onFailure(call: Call<MainData?>, t: Throwable) {
                t.printStackTrace()
                Toast.makeText(this@SplashActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
