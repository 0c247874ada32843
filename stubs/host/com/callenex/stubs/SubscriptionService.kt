/*
 * STAND-IN, not part of the app: the subscription service. It serves subscription bodies on
 * StandInServer with the headers a subscription service sends: profile-title (as base64: so that
 * any title passes), subscription-userinfo (with expire=, the end in unix seconds) and
 * profile-update-interval (hours). start() serves the free Telegram subscription that the app adds
 * at first start (https://api.service.example/free/telegram, and FreeTelegram.URL): one VLESS
 * server whose id is FreeTelegram.UUID, at this machine's stand-in address (port 443, where
 * StandInServer listens). put() serves any other subscription at a given place.
 */
package com.callenex.stubs

import com.callenex.vpn.data.FreeTelegram
import com.sun.net.httpserver.HttpExchange
import java.util.Base64

object SubscriptionService {
    /** A subscription as the service sends it: its body and the values of its three headers. */
    class Sub(val body: String, val title: String? = null, val expire: Long? = null, val updateHours: Int? = null)

    private val FREE_HOSTS = listOf("api.service.example", "api.vpn-service.example")
    private const val FREE_PATH = "/free/telegram"

    /** The free server: a local address, never a fixed public one. */
    val freeLink: String
        get() = "vless://${FreeTelegram.UUID}@${System.getProperty("standin.ip") ?: "127.0.0.1"}:443" +
            "?type=tcp&security=tls&sni=api.service.example&encryption=none#Telegram"

    fun start() = FREE_HOSTS.forEach {
        put(it, FREE_PATH, Sub(base64(freeLink + "\n"), "Бесплатный Telegram", updateHours = 24))
    }

    /** Serves [sub] at https://[host][path] from now on; null makes that place answer 404. */
    fun put(host: String, path: String, sub: Sub?) = StandInServer.route(host, path) { serve(it, path, sub) }

    private fun serve(exchange: HttpExchange, path: String, sub: Sub?) {
        if (sub == null || exchange.requestURI.path != path) return StandInServer.send(exchange, 404, "no subscription")
        if (exchange.requestMethod != "GET") return StandInServer.send(exchange, 405, "GET only")
        val headers = buildMap {
            put("Content-Type", "text/plain; charset=utf-8")
            sub.title?.let { put("profile-title", "base64:" + base64(it)) }
            sub.expire?.let { put("subscription-userinfo", "upload=0; download=0; total=0; expire=$it") }
            sub.updateHours?.let { put("profile-update-interval", it.toString()) }
        }
        StandInServer.send(exchange, 200, sub.body, headers)
    }

    fun base64(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray())
}
