/*
 * STAND-IN, not part of the app: the one HTTPS server on this machine that answers for the app's
 * own back-end hosts (subscriptions, updates, SBP payments) in tests and in the start command.
 * The app keeps its URLs; the JVM settings that pom.xml gives surefire (a hosts file and a trust
 * store from tools/tls-prep.sh) point those host names at 127.0.0.1:443 and trust this server's
 * certificate (the address is pom.xml's standin.ip, 127.0.0.1 unless a work tree picks another).
 * Each service registers its routes from its own file in this folder.
 * Robolectric may load this class once per sandbox, so the server and its route table live in the
 * JVM's system properties, typed only with JDK classes, and every copy of this class shares them.
 */
package com.callenex.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StandInServer {
    /** "host prefix" -> handler, shared by every copy of this class in the JVM. */
    @Suppress("UNCHECKED_CAST")
    private val routes: MutableMap<String, HttpHandler>
        get() = synchronized(System.getProperties()) {
            System.getProperties().getOrPut(ROUTES) { java.util.concurrent.ConcurrentHashMap<String, HttpHandler>() }
        } as MutableMap<String, HttpHandler>

    /** Serves `https://host/prefix…` by [handler]; a later registration for the same place replaces it. */
    fun route(host: String, prefix: String, handler: HttpHandler) {
        routes["$host $prefix"] = handler
        start()
    }

    fun start() {
        synchronized(System.getProperties()) { if (System.getProperties()[SERVER] == null) System.getProperties()[SERVER] = create() }
    }

    private fun create(): HttpsServer {
        val dir = File(System.getProperty("tls.dir") ?: error("tls.dir is not set (see pom.xml)"))
        val keys = KeyStore.getInstance("PKCS12")
        FileInputStream(File(dir, "server.p12")).use { keys.load(it, PASSWORD) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keys, PASSWORD)
        val tls = SSLContext.getInstance("TLS")
        tls.init(kmf.keyManagers, null, null)
        val https = HttpsServer.create(InetSocketAddress(System.getProperty("standin.ip") ?: "127.0.0.1", 443), 0)
        https.httpsConfigurator = HttpsConfigurator(tls)
        https.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in").apply { isDaemon = true } }
        val table = routes
        https.createContext("/") { exchange ->
            try {
                val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
                val path = exchange.requestURI.path
                val key = table.keys.filter { it.substringBefore(' ') == host && path.startsWith(it.substringAfter(' ')) }
                    .maxByOrNull { it.length }
                if (key == null) send(exchange, 404, "no stand-in for $host$path") else table.getValue(key).handle(exchange)
            } finally {
                exchange.close()
            }
        }
        https.start()
        return https
    }

    /** Sends [body] with [status] and the given headers. */
    fun send(exchange: HttpExchange, status: Int, body: String, headers: Map<String, String> = emptyMap()) {
        send(exchange, status, body.toByteArray(), headers)
    }

    fun send(exchange: HttpExchange, status: Int, body: ByteArray, headers: Map<String, String> = emptyMap()) {
        headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    private val PASSWORD = "changeit".toCharArray()
    private const val ROUTES = "callenex.standin.routes"
    private const val SERVER = "callenex.standin.server"
}
