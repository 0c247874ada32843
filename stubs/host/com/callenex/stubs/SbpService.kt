/*
 * STAND-IN, not part of the app: the SBP billing service behind https://api.service.example/app/sbp
 * and its free trial at https://api.service.example/app/trial (the addresses SbpApi uses), on
 * StandInServer. It lists the plans, creates orders for them (form plan=…[&token=…]) and answers
 * each order's status, which stays "unpaid": no one can pay here, and nothing in this file offers a
 * way to. An order's payment page (the url that the order returns) shows the plan and its price.
 * The trial is answered as already used by this device (409).
 * Robolectric may load this class once per sandbox, so the orders live in the JVM's system
 * properties like StandInServer's routes.
 */
package com.callenex.stubs

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

object SbpService {
    const val HOST = "api.service.example"
    private const val SBP = "/app/sbp"
    private const val TRIAL = "/app/trial"
    private const val ORDERS = "callenex.standin.sbp.orders"

    /** The plans on sale: code, title, days, price in roubles (a string, as the service sends it). */
    val PLANS = listOf(
        listOf("m1", "1 месяц", "30", "199"),
        listOf("m3", "3 месяца", "90", "499"),
        listOf("y1", "1 год", "365", "1690"),
    )

    /** Order secret -> plan code. */
    @Suppress("UNCHECKED_CAST")
    private val orders: MutableMap<String, String>
        get() = synchronized(System.getProperties()) {
            System.getProperties().getOrPut(ORDERS) { ConcurrentHashMap<String, String>() }
        } as MutableMap<String, String>

    fun start() {
        StandInServer.route(HOST, SBP, ::sbp)
        StandInServer.route(HOST, TRIAL, ::trial)
    }

    private fun sbp(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(SBP)
        val get = exchange.requestMethod == "GET"
        when {
            path == "/plans" && get -> json(exchange, 200, """{"plans":[""" + PLANS.joinToString(",") { (code, title, days, rub) ->
                """{"code":"$code","title":"$title","days":$days,"rub":"$rub"}"""
            } + "]}")
            path == "/order" && exchange.requestMethod == "POST" -> order(exchange)
            path.startsWith("/order/") && get ->
                if (orders.containsKey(path.removePrefix("/order/"))) json(exchange, 200, """{"status":"unpaid"}""")
                else json(exchange, 404, """{"error":"no such order"}""")
            path.startsWith("/pay/") && get -> page(exchange, path.removePrefix("/pay/"))
            else -> StandInServer.send(exchange, 404, "no $SBP$path")
        }
    }

    private fun order(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val plan = form["plan"]
        if (PLANS.none { it[0] == plan }) return json(exchange, 400, """{"error":"unknown plan"}""")
        val secret = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        orders[secret] = plan!!
        json(exchange, 200, """{"order":"$secret","url":"https://$HOST$SBP/pay/$secret"}""")
    }

    /** The payment page: what is being paid for; paying itself is not possible here. */
    private fun page(exchange: HttpExchange, secret: String) {
        val plan = PLANS.firstOrNull { it[0] == orders[secret] } ?: return StandInServer.send(exchange, 404, "no such order")
        StandInServer.send(exchange, 200, "<html><body><h1>${plan[1]}</h1><p>${plan[3]} ₽ — СБП</p>" +
            "<p>Заказ $secret ожидает оплаты.</p></body></html>", mapOf("Content-Type" to "text/html; charset=utf-8"))
    }

    private fun trial(exchange: HttpExchange) = when {
        exchange.requestMethod != "POST" -> StandInServer.send(exchange, 405, "POST only")
        exchange.requestHeaders.getFirst("x-hwid").isNullOrEmpty() -> json(exchange, 400, """{"error":"no device id"}""")
        else -> json(exchange, 409, """{"error":"trial already used"}""")
    }

    private fun json(exchange: HttpExchange, status: Int, body: String) =
        StandInServer.send(exchange, status, body, mapOf("Content-Type" to "application/json; charset=utf-8"))
}
