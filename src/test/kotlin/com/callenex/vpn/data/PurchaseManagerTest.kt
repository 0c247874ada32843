/*
 * Drives PurchaseManager through an SBP purchase over HTTP. open loads the plans, and pay returns
 * a payment URL and stores the order in the "purchase" preferences. Polling then moves the state
 * to Done, Canceled or Failed, and a paid order adds and selects its subscription through
 * ProfileStore and SubscriptionUpdater. Each test starts SbpService first and spins the
 * Robolectric main looper with settle until the state changes. resume in a fresh manager picks up
 * an order left in the preferences, which models a restart.
 */
package com.callenex.vpn.data

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.callenex.stubs.SbpService
import com.callenex.stubs.StandInServer
import com.callenex.stubs.SubscriptionService
import com.callenex.stubs.SubscriptionService.base64
import com.callenex.vpn.data.ProfileStoreTest.Companion.TROJAN
import com.callenex.vpn.data.ProfileStoreTest.Companion.VLESS
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The purchase flow against the SBP stand-in, through the manager, store and updater as CalleNexApp makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val profiles by lazy { ProfileStore(File(app.filesDir, "profiles.json")) }
    private val subscriptions by lazy { SubscriptionUpdater(profiles) }
    /**
     * A getter, so each read fetches the preferences again after managers have written them.
     */
    private val prefs get() = app.getSharedPreferences("purchase", Context.MODE_PRIVATE)

    /**
     * Main.immediate keeps the manager's work on the Robolectric main looper that settle drives; a
     * caller can pass its own scope so it can cancel it.
     */
    private fun manager(scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)) =
        PurchaseManager(app, scope, profiles, subscriptions)

    @Before
    fun start() = SbpService.start()

    /** Runs the main looper, its clock 0.5 s a turn (the polls are 4 s apart), until [m] is in a state that [done] accepts. */
    private fun settle(m: PurchaseManager, done: (PurchaseState) -> Boolean = { it != PurchaseState.Loading }): PurchaseState {
        // A 30 s wall-clock limit, separate from the looper clock, so a state that never arrives
        // fails with its name instead of hanging.
        val end = System.currentTimeMillis() + 30_000
        while (!done(m.state.value)) {
            check(System.currentTimeMillis() < end) { "stuck in ${m.state.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The short real sleep lets HTTP calls on other threads progress between looper turns.
            Thread.sleep(10)
        }
        return m.state.value
    }

    /** Test-only: the service answers [body] for the order [secret] (the stand-in itself never does). */
    private fun answer(secret: String, body: String) =
        StandInServer.route(SbpService.HOST, "/app/sbp/order/$secret") { StandInServer.send(it, 200, body) }

    private fun order(m: PurchaseManager): String {
        // open must reach Choose; the first plan is the one paid.
        val plan = (settle(m.apply { open() }) as PurchaseState.Choose).plans.first()
        // pay suspends, hence runBlocking; a null URL fails the !!.
        val url = runBlocking { m.pay(plan) }!!
        assertTrue(url, url.startsWith("https://api.service.example/"))
        assertEquals(PurchaseState.Waiting, m.state.value)
        // The stored "order" preference is the secret that the service uses in its order and
        // subscription paths.
        return prefs.getString("order", null)!!
    }

    @Test
    fun openListsThePlansAndOffersTheTrialOnlyWithoutAnOwnSubscription() {
        val m = manager()
        m.open()
        assertEquals(PurchaseState.Loading, m.state.value)
        // The plans equal SbpService.PLANS with days turned into Int, and trial is true while no
        // own subscription exists.
        assertEquals(PurchaseState.Choose(SbpService.PLANS.map { (code, title, days, rub) -> SbpApi.Plan(code, title, days.toInt(), rub) }, true),
            settle(m))
        val own = "/sub/" + "aB3_-".repeat(6) + "z9"
        SubscriptionService.put("api.shop.example", own, SubscriptionService.Sub(base64(TROJAN)))
        // A subscription from api.shop.example counts as an own one, so the next open offers no
        // trial.
        runBlocking { subscriptions.add("https://api.shop.example$own").getOrThrow() }
        m.open()
        assertEquals(false, (settle(m) as PurchaseState.Choose).trial)
        m.close()
        assertEquals(PurchaseState.Hidden, m.state.value)
    }

    @Test
    fun aPaidOrderAddsAndSelectsItsSubscriptionAlsoAfterARestart() {
        profiles.addFromText(TROJAN)
        profiles.select(profiles.state.value.profiles.single().id)
        // A scope of its own, so only the first manager is cancelled.
        val before = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val secret = order(manager(before))
        // The stand-in keeps the order unpaid through several polls.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(10) }
        before.cancel() // the process ends; the order stays in the preferences
        // The paid subscription URL, on the SBP host with paid- and the secret, serves the VLESS
        // and TROJAN links named A and B.
        SubscriptionService.put(SbpService.HOST, "/sub/paid-$secret", SubscriptionService.Sub(base64("$VLESS\n$TROJAN")))
        val sub = "https://api.service.example/sub/paid-$secret"
        answer(secret, """{"status":"paid","sub":"$sub","id":"4711","link":"https://t.me/example_store?start=4711"}""")
        val m = manager()
        // resume finds the order still in the preferences and polls it.
        m.resume()
        // The first state other than Hidden that settle sees must already be Done, with the id and
        // link from the answer.
        assertEquals(PurchaseState.Done("4711", "https://t.me/example_store?start=4711", false),
            settle(m) { it != PurchaseState.Hidden })
        val list = profiles.state.value
        val added = list.subscriptions.single { it.url == sub }
        assertEquals(listOf("A", "B"), list.profiles.filter { it.subscriptionId == added.id }.map { it.name })
        // The selection moves from the manually chosen TROJAN to A, the first server of the new
        // subscription, and the order is cleared from the preferences.
        assertEquals("A", list.selected?.name)
        assertNull(prefs.getString("order", null))
    }

    @Test
    fun aCanceledOrderEndsInCanceledAndAnExpiredOneIsDropped() {
        val m = manager()
        // The order is answered as canceled right after it is made, so the next poll ends in
        // Canceled.
        answer(order(m), """{"status":"canceled"}""")
        assertEquals(PurchaseState.Canceled, settle(m) { it != PurchaseState.Waiting })
        assertNull(prefs.getString("order", null))
        // An order older than 30 minutes is forgotten on resume.
        order(m)
        m.close()
        // "at" holds when the order was stored; moving it 31 minutes back makes the stored order
        // too old.
        prefs.edit().putLong("at", System.currentTimeMillis() - 31 * 60_000).commit()
        val next = manager()
        next.resume()
        assertNull(prefs.getString("order", null))
        // The new manager stays Hidden after dropping it.
        assertEquals(PurchaseState.Hidden, next.state.value)
    }

    @Test
    fun theTrialNeedsADeviceIdAndIsAlreadyUsed() {
        val m = manager()
        SubscriptionFetcher.INSTANCE.setDeviceId(null)
        // With no device id the trial fails at once, before any looper turn.
        m.trial()
        assertEquals(PurchaseState.Failed, m.state.value)
        SubscriptionFetcher.INSTANCE.setDeviceId(DeviceId.INSTANCE.of(app))
        m.trial()
        // Once the id is set, the service answers that the trial was already used.
        assertEquals(PurchaseState.TrialUsed, settle(m))
    }
}
