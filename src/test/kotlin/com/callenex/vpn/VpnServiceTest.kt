/*
 * Runs CalleNexVpnService under Robolectric against SOCKS5 servers that are loopback listeners in
 * this JVM, with VPN consent granted and a validated wifi network reported to it. Each test starts
 * the service through the app's helpers, then hands the recorded start intent to onStartCommand
 * itself, as the system would. Results are polled from VpnStatus, from notification id 1, from the
 * tun that the builder shadow last established and from the app's profile state. Setup and
 * teardown reset the shared VpnStatus and wait for the native tunnel to stop, because both outlive
 * a single test.
 */
package com.callenex.vpn

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.internal.net.VpnConfig
import com.callenex.stubs.ShadowVpnServiceBuilder
import com.callenex.vpn.core.Tun
import com.callenex.vpn.data.AppsMode
import com.callenex.vpn.data.DelayResult
import com.callenex.vpn.data.SocksAuth
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers

/** The VPN service started as MainActivity and the system start it, with servers that are local listeners. */
@RunWith(RobolectricTestRunner::class)
class VpnServiceTest {
    /**
     * CalleNexApp, since no Config replaces the application.
     */
    private val app: CalleNexApp = ApplicationProvider.getApplicationContext()
    /**
     * Listeners that stay open for the whole test; destroy closes them.
     */
    private val listeners = mutableListOf<ServerSocket>()
    private lateinit var service: ServiceController<CalleNexVpnService>
    /**
     * The ConnectivityManager shadow, used to set network capabilities and to reach the service's
     * registered callbacks.
     */
    private val cm by lazy { shadowOf(app.getSystemService(ConnectivityManager::class.java)) }

    @Before
    fun createWithConsentOnAValidatedNetwork() {
        // A null prepare result means consent is already given, so no consent activity is needed.
        ShadowVpnService.setPrepareResult(null)
        // Start from Off, since VpnStatus is shared with earlier tests.
        VpnStatus.set(VpnState.Off)
        // The service is created before the network is reported: network() looks up the callback
        // that the service registered.
        service = Robolectric.buildService(CalleNexVpnService::class.java).create()
        network(1)
    }

    @After
    fun destroy() {
        service.destroy()
        // destroy does not wait for the native tunnel; the next test must not find it still
        // running.
        await("tunnel stopped") { true.takeIf { !Tun.TProxyIsRunning() } }
        listeners.forEach { it.close() }
        // onDestroy leaves the last state in VpnStatus, which the other tests' app shares.
        VpnStatus.set(VpnState.Off)
    }

    /** A server link whose address is a local listener; a dead one's listener is closed at once. */
    private fun server(name: String, live: Boolean = true): String {
        // Port 0 picks a free port on loopback, and the backlog of 50 lets connections queue
        // without accept being called.
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        // A closed listener's port refuses connections, which the dead-server test expects to read
        // as err_refused.
        if (live) listeners += socket else socket.close()
        return "socks5://127.0.0.1:${socket.localPort}#$name"
    }

    /** The system reports a validated wifi network [id] to the service's network callback. */
    private fun network(id: Int) {
        val network = ShadowNetwork.newInstance(id)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        cm.setNetworkCapabilities(network, caps)
        // Takes the callback whose class is the service or one nested in it; single fails if there
        // are none or several.
        cm.networkCallbacks.single { it.javaClass.name.startsWith(CalleNexVpnService::class.java.name) }.onAvailable(network)
    }

    /** Hands the intent the app last started to the service, as the system does. */
    private fun deliver(intent: Intent = shadowOf(app).nextStartedService) {
        // Calls onStartCommand directly with flags and startId 0.
        service.get().onStartCommand(intent, 0, 0)
    }

    private fun <T> await(what: String, get: () -> T?): T {
        // 250 rounds of idling plus a 20 ms sleep: about 5 s, as the failure message says.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Idled once more, so what the main thread does on the state seen (the notification) is done.
            get()?.let { shadowOf(Looper.getMainLooper()).idle(); return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what within 5 s; state ${VpnStatus.state.value}")
    }

    /**
     * Waits for Connected to the named server, not just any Connected, so a state left over from
     * the previous server does not count.
     */
    private fun connected(name: String) = await("Connected($name)") {
        (VpnStatus.state.value as? VpnState.Connected)?.takeIf { it.server == name }
    }

    /**
     * Notification id 1 is the service's; it is null once the notification is cancelled.
     */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)

    private fun Notification.text(key: String) = extras.getCharSequence(key)?.toString()

    @Test
    fun connectSwitchCarryTrafficReconnectOnANewNetworkAndDisconnect() {
        val second = server("Second")
        // start records a service intent that carries the link, and deliver hands it to the
        // service.
        CalleNexVpnService.start(app, server("First"))
        deliver()
        val first = connected("First")
        // Connected carries the measured delay in ms, which the notification text formats.
        assertTrue(first.delayMillis >= 0)
        assertEquals(app.getString(R.string.notif_connected, first.delayMillis), notification()?.text(Notification.EXTRA_TEXT))

        // Since the service is on, switchIfOn records a new start intent, which moves the tunnel
        // to the second server.
        CalleNexVpnService.switchIfOn(app, second)
        deliver()
        connected("Second")
        assertEquals("Second", notification()?.text(Notification.EXTRA_TITLE))

        // What apps send through the tunnel (its SOCKS inbound) shows in the traffic figures.
        val socks = CalleNexVpnService.localSocks()!!
        // SocksAuth is set up for this inbound before java.net's SOCKS proxy dials through it.
        SocksAuth.INSTANCE.install(socks)
        val target = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { listeners += it }
        // 3000 bytes go out through the tunnel and 2000 come back, so upload and download can be
        // told apart in the figures.
        Socket(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", socks.port))).use { client ->
            client.connect(target.localSocketAddress)
            client.getOutputStream().write(ByteArray(3000))
            target.accept().use { it.getInputStream().readNBytes(3000); it.getOutputStream().write(ByteArray(2000)) }
            client.getInputStream().readNBytes(2000)
        }
        // Polled, because the traffic figures update only after the bytes have passed.
        await("traffic") { CalleNexVpnService.traffic()?.takeIf { it == Traffic(download = 2000, upload = 3000) } }

        // Another network: after it settles, the same server is connected again on a new tun.
        val tun = ShadowVpnServiceBuilder.lastEstablished()
        network(2)
        // Advances the main looper's clock by 1.5 s so that the settling wait ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        await("reconnect") { ShadowVpnServiceBuilder.lastEstablished().takeIf { it !== tun } }
        connected("Second")
        // The old tun's descriptor is closed once the new tun is up.
        assertFalse(tun.fileDescriptor.valid())

        // The notification opens the app, and its action disconnects.
        val shown = notification()!!
        // The content intent targets MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        // The notification's single action is the disconnect; sending it starts the service with
        // that request, which deliver hands over.
        shown.actions.single().actionIntent.send()
        deliver()
        assertEquals(VpnState.Off, VpnStatus.state.value)
        // After going Off, the service stops itself: no notification, no SOCKS inbound, and the
        // last tun closed.
        await("stopSelf") { true.takeIf { shadowOf(service.get()).isStoppedBySelf } }
        assertNull(notification())
        assertNull(CalleNexVpnService.localSocks())
        assertFalse(ShadowVpnServiceBuilder.lastEstablished().fileDescriptor.valid())
    }

    @Test
    fun aDeadServerFailsWithItsMessageAndUnderTheKillSwitchBlocksUntilRevoked() {
        val dead = server("Dead", live = false)
        // With autoSwitch off, the failure stays on Dead instead of moving to another server.
        app.settings.update { it.copy(autoSwitch = false) }
        CalleNexVpnService.start(app, dead)
        deliver()
        val failed = await("Failed") { VpnStatus.state.value as? VpnState.Failed }
        // details is copied from the actual state; only the name and the err_refused text are
        // fixed.
        assertEquals(VpnState.Failed("Dead", app.getString(R.string.err_refused), failed.details), failed)
        // Without the kill switch, a failed connection leaves no tun open.
        assertFalse(ShadowVpnServiceBuilder.lastEstablished().fileDescriptor.valid())

        app.settings.update { it.copy(killSwitch = true) }
        CalleNexVpnService.start(app, dead)
        deliver()
        // With the kill switch, the failure keeps a tun established that blocks traffic, but there
        // is no SOCKS inbound.
        await("Failed(blocking)") { (VpnStatus.state.value as? VpnState.Failed)?.takeIf { it.blocking } }
        assertEquals(app.getString(R.string.kill_switch_blocked), notification()?.text(Notification.EXTRA_TITLE))
        assertTrue(ShadowVpnServiceBuilder.lastEstablished().fileDescriptor.valid())
        assertNull(CalleNexVpnService.localSocks())

        // Revoking consent, as the system does, ends the blocking: the state goes Off and the tun
        // closes.
        service.get().onRevoke()
        await("Off") { VpnStatus.state.value.takeIf { it == VpnState.Off } }
        assertFalse(ShadowVpnServiceBuilder.lastEstablished().fileDescriptor.valid())
    }

    @Test
    fun delayTestTellsLiveFromDeadAndAutoSwitchLeavesTheDeadServerForTheLiveOneOfItsSubscription() {
        val dead = server("Dead", live = false)
        val live = server("Live")
        val sub = app.profiles.addSubscription("https://sub.example/s", "S")
        // Both links go into one subscription, dead first; the destructuring below relies on the
        // profiles keeping that order.
        app.profiles.applySubscription(sub.id, listOf(dead, live), null, null, null)
        val (deadId, liveId) = app.profiles.state.value.profiles.filter { it.subscriptionId == sub.id }.map { it.id }
        // testAll dials each server: the closed port gives Failed("error"), the open one gives Ok.
        runBlocking { app.delays.testAll(app.profiles.state.value.profiles) }
        assertEquals(DelayResult.Failed("error"), app.delays.results.value[deadId])
        assertTrue(app.delays.results.value[liveId] is DelayResult.Ok)

        // Always-on: the system starts the service without a link, so the selected server is used.
        app.profiles.select(deadId)
        // An intent with only the VpnService action and no link, as the always-on start sends.
        deliver(Intent(VpnService.SERVICE_INTERFACE))
        // The selected dead server fails, and autoSwitch, not turned off here, moves to Live in
        // the same subscription, changes the selection and shows a toast.
        connected("Live")
        assertEquals(liveId, app.profiles.state.value.selectedId)
        assertEquals(app.getString(R.string.auto_switch_done, "Dead", "Live"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyModeAppsAreTheOnesTheTunnelIsBuiltFor() {
        // In Only mode, just these apps go through the tunnel.
        app.settings.update { it.copy(appsMode = AppsMode.Only, apps = setOf("org.example.browser", "org.example.mail")) }
        CalleNexVpnService.start(app, server("Live"))
        deliver()
        connected("Live")
        // VpnConfig is read from the builder's private mConfig field. Allowed apps are set and
        // disallowed apps stay null, since Android's builder does not accept both kinds together.
        val config = ReflectionHelpers.getField<VpnConfig>(ShadowVpnServiceBuilder.lastBuilder(), "mConfig")
        assertEquals(setOf("org.example.browser", "org.example.mail"), config.allowedApplications.toSet())
        assertNull(config.disallowedApplications)
    }
}
