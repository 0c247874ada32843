/*
 * Talks to the payment backend through blocking HttpURLConnection calls: it lists plans, creates
 * an order for a plan, polls an order's status and requests a free trial keyed by a device ID.
 * Each call can block the calling thread for up to the connect and read timeouts, so on Android it
 * has to run off the main thread. Replies are parsed with org.json. parsePlans and parseStatus are
 * public and take a raw body. tokenOf pulls a token out of a subscription link without any network
 * access.
 */
package com.callenex.vpn.data

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Клиент оплаты через СБП и выдачи триала.
 */
object SbpApi {
    /**
     * plans, order and status append their paths to this base.
     */
    private const val BASE = "https://api.service.example/app/sbp"
    /** Бесплатный триал, на том же бэкенде. */
    private const val TRIAL_URL = "https://api.service.example/app/trial"

    data class Plan(val code: String, val title: String, val days: Int, val rub: String)
    data class Order(val secret: String, val url: String)
    /**
     * sub, id and link are null when the reply omits them or sends an empty string. status holds
     * the backend value unchanged.
     */
    data class Status(val status: String, val sub: String?, val id: String?, val link: String?)

    /**
     * With a post body the request is a form-encoded POST, otherwise a GET. Any code other than
     * 200 throws IllegalStateException through error(). The finally block disconnects on both
     * success and failure.
     */
    private fun http(url: String, post: String? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        try {
            c.connectTimeout = 15_000; c.readTimeout = 20_000
            if (post != null) {
                c.requestMethod = "POST"; c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // The body must be written before responseCode is read, because reading the code
                // sends the request.
                c.outputStream.use { it.write(post.toByteArray()) }
            }
            if (c.responseCode != 200) error("HTTP ${c.responseCode}")
            return c.inputStream.bufferedReader().use { it.readText() }
        } finally { c.disconnect() }
    }

    fun plans(): List<Plan> = parsePlans(http("$BASE/plans"))

    /** Статус заказа [id]. */
    fun status(id: String): Status = parseStatus(http("$BASE/order/$id"))

    /** Создаёт заказ на тариф [plan]; [token] передаётся, если задан. */
    fun order(plan: String, token: String?): Order {
        // Both values are URL-encoded so that & or = inside them cannot break the form body; for
        // example, plan m1 with no token sends plan=m1.
        val post = "plan=${URLEncoder.encode(plan, "UTF-8")}" +
            if (token != null) "&token=${URLEncoder.encode(token, "UTF-8")}" else ""
        val o = JSONObject(http("$BASE/order", post))
        // getString throws if order or url is missing, so a malformed reply fails instead of
        // producing an empty Order.
        return Order(secret = o.getString("order"), url = o.getString("url"))
    }

    /**
     * Триал для устройства [hwid], возвращает статус "paid" с выданным sub.
     * При ответе 409 возвращает null, при прочих ошибках HTTP и сети бросает исключение.
     */
    fun trial(hwid: String): Status? {
        val c = URL(TRIAL_URL).openConnection() as HttpURLConnection
        return try {
            c.connectTimeout = 15_000; c.readTimeout = 20_000
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("x-hwid", hwid)
            // Closing the empty output stream sends a POST with no body. The device ID travels
            // only in the x-hwid header.
            c.outputStream.close()
            when (c.responseCode) {
                409 -> null
                200 -> {
                    val o = JSONObject(c.inputStream.bufferedReader().use { it.readText() })
                    // The trial reply has no status field, so paid is filled in here. Empty fields
                    // become null, as in parseStatus.
                    Status("paid",
                        o.optString("sub").takeIf { it.isNotEmpty() },
                        o.optString("id").takeIf { it.isNotEmpty() },
                        o.optString("link").takeIf { it.isNotEmpty() })
                }
                else -> error("HTTP ${c.responseCode}")
            }
        } finally { c.disconnect() }
    }

    /**
     * Вытаскивает sub-токен из своей sub-ссылки (`.../sub/<token>`).
     * Для чужих ссылок возвращает null.
     */
    fun tokenOf(sub: String): String? {
        if (!Shop.isOurs(sub)) return null
        // For example, a link ending in /sub/ followed by 32 letters, digits, _ or - yields those
        // 32 characters. A trailing slash leaves the last part empty, so the result is null.
        val parts = sub.split('/')
        val token = parts.last()
        return if (parts.getOrNull(parts.size - 2) == "sub" &&
            Regex("[A-Za-z0-9_-]{32}").matches(token)) token else null
    }

    /**
     * Разбор ответа /plans; `rub` приходит строкой.
     */
    fun parsePlans(json: String): List<Plan> {
        val arr = JSONObject(json).getJSONArray("plans")
        // A missing field or a non-numeric days value throws and fails the whole list, not just
        // one plan.
        return (0 until arr.length()).map {
            val p = arr.getJSONObject(it)
            Plan(p.getString("code"), p.getString("title"), p.getInt("days"),
                 p.getString("rub"))
        }
    }

    /**
     * status is required and getString throws without it. The other fields use optString, which
     * gives an empty string for an absent key, and that is mapped to null.
     */
    fun parseStatus(json: String): Status {
        val o = JSONObject(json)
        return Status(
            status = o.getString("status"),
            sub = o.optString("sub").takeIf { it.isNotEmpty() },
            id = o.optString("id").takeIf { it.isNotEmpty() },
            link = o.optString("link").takeIf { it.isNotEmpty() },
        )
    }
}
