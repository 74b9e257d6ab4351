/*
 * Declares the web service's calls and builds the single Retrofit client they all go through.
 * Requests pass one interceptor that may redirect them to another server, Gson parses the
 * responses, and callbacks are posted to the main looper.
 */
package com.solmerix.app.data

import android.os.Handler
import android.os.Looper

import com.solmerix.app.BuildConfig
import com.solmerix.app.data.model.Comment
import com.solmerix.app.data.model.MainData
import com.solmerix.app.data.model.PostCommentModel
import com.solmerix.app.data.model.StatusModel

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {
    /**
     * The id fills the path relative to BASE_URL, so getAd(80704) asks for BASE_URL followed by
     * 80704.
     */
    @GET("{id}")
    fun getAd(@Path("id") id: Int): Call<MainData?>

    @GET
    fun getComments(@Url url: String): Call<List<Comment>>

    @GET
    fun getQuestions(@Url url: String): Call<List<Comment>>

    /**
     * The fields are form-encoded as msg, name and num.
     */
    @FormUrlEncoded
    @POST
    fun postComment(@Url url: String, @Field("msg") msg: String, @Field("name") name: String, @Field("num") num: String): Call<PostCommentModel?>

    @FormUrlEncoded
    @POST
    fun requestDiscount(@Url url: String, @Field("num") num: String): Call<StatusModel?>

    @FormUrlEncoded
    @POST
    fun requestReserve(
        @Url url: String, @Field("phone") phone: String, @Field("name") name: String,
        @Field("date") date: String, @Field("reserveType") reserveType: Int
    ): Call<PostCommentModel?>
}

/**
 * The web service. Callbacks run on the main thread. The system property api.server (for example
 * http://127.0.0.1:8080) sends every request to that server, whatever host its URL names.
 */
object ApiClient {
    val client: ApiService = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Read on every request, so setting or clearing the property takes effect at once.
            // HttpUrl.get throws on a malformed value.
            val server = System.getProperty("api.server")?.let { HttpUrl.get(it) }
            // Only the scheme, host and port change, and the path and query stay as the request
            // had them.
            chain.proceed(if (server == null) request else request.newBuilder().url(
                request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
            ).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)
}
