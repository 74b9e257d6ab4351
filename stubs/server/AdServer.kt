// Stand-in for the ad's web service, which can't be had here. It serves the ad from a data file
// and keeps what is posted in memory: comments, questions (listed by the page and size in their
// URL), reservations and discount registrations. While failWith is set, it answers every request
// with that error status instead. It listens on a free loopback port; the app is
// pointed at it with the api.server system property.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class AdServer(adFile: File) {
    private val ad = adFile.readText()
    private val gson = Gson()
    val comments = mutableListOf<Map<String, String>>()
    val questions = mutableListOf<Map<String, String>>()
    val reservations = mutableListOf<Map<String, String>>()
    val discounts = mutableSetOf<String>()
    var failWith: Int? = null
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        failWith?.let { return exchange.sendResponseHeaders(it, -1) }
        val path = exchange.requestURI.path.trim('/').split('/')
        val form = exchange.requestBody.reader().readText().split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }
        val ok = mapOf("status" to 0, "message" to "ثبت شد")
        val body: Any? = when (path[1]) {
            "addetails" -> ad
            "ads" -> comments
            "question-list" -> questions.drop((path[4].toInt() - 1) * path[5].toInt()).take(path[5].toInt())
            "postComment" -> ok.also { comments.add(mapOf("name" to form["name"]!!, "text" to form["msg"]!!)) }
            "postQuestion" -> ok.also { questions.add(mapOf("name" to form["name"]!!, "text" to form["msg"]!!)) }
            "register-discount" -> if (discounts.add(form["num"]!!)) ok else mapOf("status" to 1, "message" to "این شماره قبلا ثبت شده است")
            "reserve", "meeting", "freeConsultation", "brideVisit" -> ok.also { reservations.add(form + ("kind" to path[1])) }
            else -> null
        }
        val bytes = (if (body is String) body else gson.toJson(body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
