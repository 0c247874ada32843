/*
 * Checks SubscriptionUpdater and ProfileStore against subscriptions that SubscriptionService
 * serves over HTTP. Base64 link lists, Clash YAML and Xray JSON each give their servers, with
 * title and expiry taken from the response headers. A refresh replaces a subscription's servers
 * and keeps the ids of those that stay; a failed refresh records the error and keeps the old
 * servers, while a cancelled sweep records none. The device id goes in the x-hwid header, raw to
 * the shop host and hashed per host elsewhere.
 */
package com.callenex.vpn.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.callenex.stubs.StandInServer
import com.callenex.stubs.SubscriptionService
import com.callenex.stubs.SubscriptionService.base64
import com.callenex.vpn.data.ProfileStoreTest.Companion.CLASH
import com.callenex.vpn.data.ProfileStoreTest.Companion.SS
import com.callenex.vpn.data.ProfileStoreTest.Companion.TROJAN
import com.callenex.vpn.data.ProfileStoreTest.Companion.VLESS
import com.callenex.vpn.data.ProfileStoreTest.Companion.XRAY
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Subscriptions fetched from the stand-in service through the store and updater as CalleNexApp makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val store by lazy { ProfileStore(File(tmp.root, "profiles.json")) }
    private val subs by lazy { SubscriptionUpdater(store) }

    /**
     * Registers the body, with optional title and expiry, at HOST and returns the URL that fetches
     * it.
     */
    private fun serve(path: String, body: String, title: String? = null, expire: Long? = null): String {
        SubscriptionService.put(HOST, path, SubscriptionService.Sub(body, title, expire))
        return "https://$HOST$path"
    }

    private fun servers(url: String): List<StoredProfile> {
        // Fails unless exactly one subscription has this URL.
        val id = store.state.value.subscriptions.single { it.url == url }.id
        return store.state.value.profiles.filter { it.subscriptionId == id }
    }

    @Test
    fun eachFormatGivesItsServersAndTheHeadersGiveTitleAndExpiry() = runBlocking {
        val expected = mapOf(
            serve("/s/lines", base64("$VLESS\n$TROJAN\n"), "Lines", 4_000_000_000) to listOf("A", "B"),
            serve("/s/clash", CLASH, "Clash", 4_000_000_001) to listOf("C1", "C2"),
            serve("/s/xray", XRAY, "Xray", 4_000_000_002) to listOf("X"),
        )
        for ((url, names) in expected) {
            // Each format adds all its servers with no duplicates or errors.
            assertEquals(AddResult(names.size, 0, emptyList()), subs.add(url).getOrThrow())
            assertEquals(names, servers(url).map { it.name })
        }
        // Title and expiry come from the served headers, in the order the subscriptions were
        // added.
        assertEquals(listOf("Lines" to 4_000_000_000L, "Clash" to 4_000_000_001L, "Xray" to 4_000_000_002L),
            store.state.value.subscriptions.map { it.name to it.expireAt })
    }

    @Test
    fun refreshReplacesServersAndAFailingAddressMarksTheSubscriptionFailed() = runBlocking {
        val url = serve("/s/refresh", base64("$VLESS\n$TROJAN"))
        subs.add(url).getOrThrow()
        val id = store.state.value.subscriptions.single().id
        // Selects B, the TROJAN server.
        store.select(servers(url).last().id)
        serve("/s/refresh", base64("$TROJAN\n$SS\n$TROJAN"))
        // TROJAN, SS, TROJAN gives 2 added and 1 duplicate, and VLESS is gone.
        assertEquals(AddResult(2, 1, emptyList()), subs.refresh(id).getOrThrow())
        assertEquals(listOf(TROJAN, SS), servers(url).map { it.link })
        // A server that stays keeps its id, so the selection stays too.
        assertEquals(TROJAN, store.state.value.selected?.link)
        // The stale sweep refreshes what is older than the given age.
        serve("/s/refresh", base64(VLESS))
        // Age 0 makes every fetched subscription stale, so the sweep fetches this one again.
        subs.refreshStale(0)
        assertEquals(listOf(VLESS), servers(url).map { it.link })
        // null removes the body, so the address now answers 404.
        SubscriptionService.put(HOST, "/s/refresh", null)
        assertTrue(subs.refresh(id).isFailure)
        assertEquals("HTTP 404", store.state.value.subscriptions.single().lastError)
        // The failed refresh keeps the servers from the last success.
        assertEquals(listOf(VLESS), servers(url).map { it.link })
        // A failing address adds no subscription.
        assertTrue(subs.add("https://$HOST/s/none").isFailure)
        assertEquals(1, store.state.value.subscriptions.size)
    }

    @Test
    fun aCancelledSweepStopsAndMarksNoSubscriptionFailed() = runBlocking {
        val urls = listOf(serve("/s/c1", base64(VLESS)), serve("/s/c2", base64(TROJAN)))
        urls.forEach { store.addSubscription(it, it) }
        val fetched = mutableListOf<String>()
        // lateinit because the fetch lambda cancels the sweep Job that launch has not yet
        // returned; it records each URL, cancels, then fetches.
        lateinit var sweep: Job
        sweep = launch { SubscriptionUpdater(store) { fetched += it; sweep.cancel(); SubscriptionFetcher.INSTANCE.fetch(it) }.refreshStale(0) }
        sweep.join()
        // Only the first URL was asked for: the cancellation stops the sweep before the second
        // one.
        assertEquals(listOf(urls[0]), fetched)
        // The cancellation is stored as an error on neither subscription.
        assertEquals(listOf(null, null), store.state.value.subscriptions.map { it.lastError })
    }

    @Test
    fun deviceIdGoesAsItIsToTheShopAndHashedPerHostElsewhere() = runBlocking {
        val app: Application = ApplicationProvider.getApplicationContext()
        val device = DeviceId.INSTANCE.of(app)
        // 64 lowercase hex characters, and the same value on a second call.
        assertTrue(device.matches(Regex("[0-9a-f]{64}")))
        assertEquals(device, DeviceId.INSTANCE.of(app))
        val seen = ConcurrentHashMap<String, String>()
        val hosts = listOf("api.shop.example", HOST, "api.vpn-service.example")
        // Each host answers /hwid with one VLESS link and records the x-hwid header it got.
        for (host in hosts) StandInServer.route(host, "/hwid") {
            seen[host] = it.requestHeaders.getFirst("x-hwid")
            StandInServer.send(it, 200, base64(VLESS))
        }
        SubscriptionFetcher.INSTANCE.deviceId = device
        try {
            for (host in hosts) subs.add("https://$host/hwid").getOrThrow()
        } finally {
            // Reset in finally so later tests send no device id, even if an add fails.
            SubscriptionFetcher.INSTANCE.deviceId = null
        }
        assertEquals(device, seen["api.shop.example"])
        // HOST gets the SHA-256 of "callenex:", the host, ":" and the id, so another host gets a
        // different value.
        assertEquals(sha256("callenex:$HOST:$device"), seen[HOST])
        assertNotEquals(seen[HOST], seen["api.vpn-service.example"])
    }

    /**
     * Lowercase hex of the digest, two digits per byte.
     */
    private fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val HOST = "api.service.example"
    }
}
