/*
 * Runs the VPN connection end to end: a single-thread worker parses a link into a Profile, starts
 * the core with a random local SOCKS endpoint, establishes the tun and hands its descriptor to
 * hev-socks5-tunnel, then measures latency and publishes the result through VpnStatus. Every
 * connect carries an id from interruptCurrent, and any step that sees a newer id stops without
 * reporting. After success, watch polls liveness on an IO coroutine and may call switchAway. With
 * the kill switch on, failures keep the tun open but stop the forwarder, so app traffic is
 * blocked.
 */
package com.callenex.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.callenex.core.Controller
import com.callenex.core.Core
import com.callenex.vpn.CalleNexVpnServiceKt.notifyIfAllowed
import com.callenex.vpn.config.LinkParser
import com.callenex.vpn.config.LocalSocks
import com.callenex.vpn.config.Profile
import com.callenex.vpn.config.Routes
import com.callenex.vpn.config.WireGuardProfile
import com.callenex.vpn.config.XrayConfig
import com.callenex.vpn.core.Tun
import com.callenex.vpn.data.AppSettings
import com.callenex.vpn.data.AppsMode
import com.callenex.vpn.data.AutoSwitch
import com.callenex.vpn.data.BulkProbe
import com.callenex.vpn.data.DelayTester
import com.callenex.vpn.data.FreeTelegram
import com.callenex.vpn.data.Languages
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONException

class CalleNexVpnService : VpnService() {

    // Все переключения идут строго по очереди, друг за другом
    private val worker = Executors.newSingleThreadExecutor()
    // Проба связи для автопереключения, отдельно от worker.
    private val probes = Executors.newCachedThreadPool()

    // Номер текущей попытки подключения. Его увеличивает каждое новое действие
    // (и нажатие пользователя, и автопереключение). Попытка, чей номер ушёл вперёд,
    // понимает, что её обогнали, и уступает: отчитываться от прежней не должно.
    private val attempt = AtomicInteger()

    /**
     * Main.immediate keeps the notification collector on the main thread. SupervisorJob stops one
     * failed watch coroutine from cancelling the collector or the others. onDestroy cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Current tun descriptor. stopTunnel(keepTun = true) leaves it open so the kill switch can
     * hold traffic, and startTunnel replaces it before closing the old one.
     */
    @Volatile private var tun: ParcelFileDescriptor? = null
    /**
     * Running core. It is set as soon as start returns, so stopTunnel can stop it even if a later
     * step of startTunnel throws.
     */
    @Volatile private var core: Controller? = null
    /**
     * Link of the latest connect, null included. reconnectOnNewNetwork reads it, and ACTION_STOP
     * clears it so that a late network change cannot bring the tunnel back.
     */
    @Volatile private var link: String? = null

    /**
     * True only between a successful TProxyStartService and the next stopTunnel, so the forwarder
     * is stopped once and its stats are read only while it runs.
     */
    @Volatile private var hevRunning = false
    // Сеть под туннелем. Нужна и как объект, чтобы понять, сменилась ли сеть.
    @Volatile private var network: Network? = null

    // Смена сети переподключает всё, поэтому дожидаемся тишины.
    private val netHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on netHandler, the main looper, once NETWORK_SETTLE_MS pass with no further network
     * change.
     */
    private val restartOnNetwork = Runnable { reconnectOnNewNetwork() }

    /**
     * Tracks the best non-VPN network with internet and points the VPN at it. Depending on the API
     * level it is registered with netHandler or with the default handler.
     */
    private val netCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val cap = runCatching {
                getSystemService(ConnectivityManager::class.java).getNetworkCapabilities(network)
            }.getOrNull()
            // Свой же туннель за сеть не считаем
            if (cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return
            val previous = this@CalleNexVpnService.network
            this@CalleNexVpnService.network = network
            logEvent("I", "network: $network ${transports(cap)} (was $previous)")
            // Errors from setUnderlyingNetworks are swallowed so the callback always reaches the
            // reconnect logic.
            try { setUnderlyingNetworks(arrayOf(network)) }
            catch (e: Throwable) { }
            // The first network after creation (previous null) and a repeat of the same network
            // never reconnect. Each change removes the pending restart and posts it again. For
            // example, wifi→mobile→wifi within 1.5 s gives one reconnect, 1.5 s after the last
            // change.
            if (previous != null && previous != network) {
                netHandler.removeCallbacks(restartOnNetwork)
                netHandler.postDelayed(restartOnNetwork, NETWORK_SETTLE_MS)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // getString calls in this service, such as for notifications and errors, resolve through
        // the context returned by Languages.wrap.
        super.attachBaseContext(Languages.wrap(newBase))
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so companion helpers like traffic() and localSocks() reach this instance.
        current = this
        // Следим за лучшей сетью с интернетом, кроме VPN.
        try {
            val cm = getSystemService(ConnectivityManager::class.java)
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build()
            // registerBestMatchingNetworkCallback — с API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Callbacks go to netHandler, so onAvailable runs on the same looper as
                // restartOnNetwork.
                cm.registerBestMatchingNetworkCallback(request, netCallback, netHandler)
            } else {
                cm.requestNetwork(request, netCallback)
            }
        } catch (e: Throwable) {
            logEvent("W", "network callback: ${e.message}")
        }
        scope.launch {
            // Mirrors every state change into the foreground notification.
            VpnStatus.state.collect { state ->
                val busy = state is VpnState.Connecting || state is VpnState.Connected ||
                    state is VpnState.Failed && state.blocking
                // Off and non-blocking Failed are skipped. shutdown removes the notification for
                // them, and posting again would show it once more.
                if (busy) notifyIfAllowed(
                    NotificationManagerCompat.from(this@CalleNexVpnService),
                    NOTIFICATION_ID,
                    buildNotification(state),
                )
            }
        }
    }

    override fun onDestroy() {
        // The identity check makes an instance clear only the reference to itself.
        if (current === this) current = null
        // Removing the pending restart and the callback keeps network events from reaching a
        // destroyed service.
        netHandler.removeCallbacks(restartOnNetwork)
        try { getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(netCallback) }
        catch (e: Throwable) { }
        scope.cancel()
        // В очередь, а не сразу: остановка идёт после того, что worker сейчас настраивает.
        worker.execute { stopTunnel() }
        // ExecutorService.shutdown still runs the tasks already queued, including that stopTunnel,
        // then refuses new ones.
        worker.shutdown()
        probes.shutdown()
        super.onDestroy()
    }

    override fun onRevoke() {
        logEvent("W", "VPN permission revoked")
        // Queued so it runs after any connect in progress instead of interleaving with it.
        worker.execute { shutdown(VpnState.Off) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            // Bumps the attempt, so a connect still running on worker finds itself stale and
            // reports nothing.
            interruptCurrent()
            link = null
            netHandler.removeCallbacks(restartOnNetwork)
            // Stops at once on the main thread. Because stopTunnel is synchronized, it first waits
            // for a startTunnel running on worker.
            stopTunnel()
            VpnStatus.set(VpnState.Off)
            stopForeground(STOP_FOREGROUND_REMOVE)
            // This queued shutdown runs after the current worker task and tears down any tunnel a
            // stale connect finished bringing up, then stops the service.
            worker.execute { shutdown(VpnState.Off) }
            return START_NOT_STICKY
        }
        // Comes first because a service launched with startForegroundService must enter the
        // foreground promptly.
        startForegroundWithNotification()
        // An explicit link wins. Otherwise the selected profile's link is used, which may be null;
        // connect then fails with NO_SERVER.
        val link = intent?.getStringExtra(EXTRA_LINK)
            ?: (application as CalleNexApp).profiles.state.value.selected?.link
        // The new id supersedes any connect running or queued before it.
        val id = interruptCurrent()
        worker.execute { connect(link, id) }
        return START_NOT_STICKY
    }

    /** Транспорты сети для лога. */
    private fun transports(cap: NetworkCapabilities?): String {
        // Examples: validated wifi gives "wifi", unvalidated wifi gives "wifi,not-validated", a
        // validated network of another transport gives "other", and unknown capabilities give "?".
        if (cap == null) return "?"
        val parts = mutableListOf<String>()
        if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) parts += "wifi"
        if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) parts += "mobile"
        if (cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) parts += "ethernet"
        if (!cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) parts += "not-validated"
        return parts.joinToString(",").ifEmpty { "other" }
    }

    private fun buildNotification(state: VpnState): Notification {
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
        // The Disconnect action sends ACTION_STOP back through onStartCommand.
        val stop = PendingIntent.getService(
            this, 1,
            Intent(this, CalleNexVpnService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE,
        )
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_vpn)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, getString(R.string.disconnect), stop)
            .setContentIntent(open)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)

        // Only Connected shows a chronometer, counted from sinceMillis. An empty Connecting name
        // falls back to the app name. Failed appears here only when blocking, because the
        // collector skips the rest.
        val uptime = state is VpnState.Connected
        when (state) {
            is VpnState.Connected -> builder
                .setContentTitle(state.server)
                .setContentText(getString(R.string.notif_connected, state.delayMillis))
                .setWhen(state.sinceMillis)
            is VpnState.Connecting -> builder
                .setContentTitle(state.server.ifEmpty { getString(R.string.app_name) })
                .setContentText(getString(R.string.status_connecting))
            is VpnState.Failed -> builder
                .setContentTitle(getString(R.string.kill_switch_blocked))
                .setContentText(state.message)
            else -> builder.setContentTitle(getString(R.string.app_name))
        }
        return builder
            .setUsesChronometer(uptime)
            .setShowWhen(uptime)
            .build()
    }

    private fun startForegroundWithNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so this can run on every
            // start.
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW,
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Reuses the current Connecting state if there is one. Otherwise a blank Connecting shows
        // the app name.
        val state = VpnStatus.state.value as? VpnState.Connecting
        val notification = buildNotification(state ?: VpnState.Connecting(""))
        if (Build.VERSION.SDK_INT >= 34) {
            // From API 34 the foreground service type is passed explicitly.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED)
            return
        }
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * A fresh snapshot on each call, so values can differ between two reads within one connect.
     */
    private fun settings(): AppSettings = (application as CalleNexApp).settings.state.value

    private fun logEvent(level: String, message: String) {
        // Any level other than "W" is logged as info.
        if (level == "W") {
            Log.w(TAG, message)
            return
        }
        Log.i(TAG, message)
    }

    /**
     * Returns the new number, which becomes the id of the next attempt; every older id is stale
     * from then on. Example: a connect running as 5 sees 6 after the user taps again and returns
     * at its next check.
     */
    private fun interruptCurrent(): Int = attempt.incrementAndGet()

    /**
     * Only packages that have a launch intent count as installed.
     */
    private fun installedTelegram(): List<String> =
        FreeTelegram.APPS.filter { packageManager.getLaunchIntentForPackage(it) != null }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun applyApps(builder: Builder, settings: AppSettings) {
        // Приложение, которого нет на устройстве, пропускаем
        fun tryAdd(pkg: String, add: (String) -> Unit): Boolean =
            try {
                // tryAdd returns true if the package was added. A package the system does not know
                // throws NameNotFoundException, which is logged and counted as false.
                add(pkg)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(TAG, "app not installed: $pkg")
                false
            }

        // This app stays outside the tunnel in every mode, so its own connections, such as the
        // requests in internetWithoutVpn, use the underlying network.
        when (settings.effectiveAppsMode()) {
            AppsMode.All -> builder.addDisallowedApplication(packageName)
            AppsMode.Exclude -> {
                builder.addDisallowedApplication(packageName)
                settings.apps.filter { it != packageName }
                    .forEach { tryAdd(it, builder::addDisallowedApplication) }
            }
            AppsMode.Only -> {
                // A Builder cannot mix allowed and disallowed apps, so this mode calls only
                // addAllowedApplication unless nothing was added.
                val added = settings.apps.filter { it != packageName }
                    .count { tryAdd(it, builder::addAllowedApplication) }
                // Ни одно не добавилось: туннель для всех, кроме себя
                if (added == 0) builder.addDisallowedApplication(packageName)
            }
        }
    }

    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class, IOException::class, JSONException::class)
    private fun startTunnel(profile: Profile) {
        // The order is core, then tun, then hev, because hev forwards tun packets to the core's
        // local SOCKS port.
        Core.init(filesDir.absolutePath)
        val controller = Core.newController()
        logEvent("I", "profile: ${profile::class.simpleName} ${profile.name} ${profile.address}:${profile.port}")
        val settings = (application as CalleNexApp).settings.state.value
        // Each tunnel gets a new random endpoint. XrayConfig.build and hevYaml both receive it, so
        // the two sides meet.
        val socks = LocalSocks.random()
        controller.start(XrayConfig.build(profile, settings.coreOptions(), socks))
        // Stored before the tun exists, so if a later step throws, stopTunnel can still stop this
        // core.
        core = controller
        this.socks = socks

        // The tun gets a /30 IPv4 and a /126 IPv6 address. The same addresses and MTU go into
        // hev.yaml below.
        val builder = Builder()
            .setSession(getString(R.string.app_name))
            .setMtu(MTU)
            .addAddress(TUN_ADDRESS, 30)
            .addAddress(TUN_ADDRESS6, 126)
            .addDnsServer("1.1.1.1")
        // A FreeTelegram profile tunnels only the installed apps from FreeTelegram.APPS and
        // ignores the per-app settings.
        if (FreeTelegram.isFree(profile)) {
            for (app in installedTelegram()) builder.addAllowedApplication(app)
        } else {
            applyApps(builder, settings)
        }
        // settings.bypassLan picks which route set is used. The IPv4 and IPv6 routes are added
        // together.
        val (v4, v6) = if (settings.bypassLan) {
            Routes.BYPASS_LAN_V4 to Routes.BYPASS_LAN_V6
        } else {
            Routes.ALL_V4 to Routes.ALL_V6
        }
        for (route in v4 + v6) builder.addRoute(route.address, route.prefix)

        // establish() returns null when the app is not prepared, for example after permission was
        // revoked. That case is turned into an exception for connect's catch.
        val descriptor = builder.establish() ?: throw IllegalStateException("establish() returned null")
        // The new descriptor is stored before the old one is closed. A tun kept open by the kill
        // switch is released only once its replacement exists.
        val old = tun
        tun = descriptor
        old?.close()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Records whether the system runs this VPN as always-on and in lockdown.
            VpnStatus.setSystem(SystemVpn(isAlwaysOn, isLockdownEnabled))
        }

        val file = File(filesDir, "hev.yaml")
        file.writeText(XrayConfig.hevYaml(MTU, TUN_ADDRESS, TUN_ADDRESS6, socks))
        // hev gets the raw fd. The ParcelFileDescriptor stays with this service and is closed by
        // stopTunnel.
        if (!Tun.TProxyStartService(file.absolutePath, descriptor.fd)) {
            throw IllegalStateException("hev-socks5-tunnel did not start")
        }
        // Set last, so a throw above leaves it false and stopTunnel skips TProxyStopService.
        hevRunning = true
    }

    /** keepTun: оставить tun открытым, чтобы трафик не ушёл мимо туннеля. */
    @Synchronized
    private fun stopTunnel(keepTun: Boolean = false) {
        // Stops in reverse of startTunnel: forwarder, then core, then tun. Each stop failure is
        // only logged, so the later steps still run.
        if (hevRunning) {
            hevRunning = false
            try {
                Tun.TProxyStopService()
            } catch (e: Throwable) {
                Log.e(TAG, "hev stop failed", e)
            }
        }
        try {
            core?.stop()
        } catch (e: Exception) {
            Log.e(TAG, "core stop failed", e)
        }
        core = null
        socks = null
        // With keepTun the interface stays established but nothing reads it, so app traffic has
        // nowhere to go. This is how the kill switch blocks.
        if (keepTun) return
        tun?.close()
        tun = null
    }

    /**
     * Full teardown: the tun is closed too, the final state is published, the notification is
     * dropped and the service stops.
     */
    private fun shutdown(state: VpnState) {
        stopTunnel()
        VpnStatus.set(state)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    @Synchronized
    private fun fail(failed: VpnState.Failed, attempt: Int) {
        // A stale attempt never changes state, so only the newest attempt can fail the service.
        if (attempt != this.attempt.get()) return
        // The kill switch can hold only when a tun exists; before the first establish the service
        // shuts down instead. The blocking state keeps the notification and makes switchIfOn treat
        // the VPN as on.
        if (settings().killSwitch && tun != null) {
            stopTunnel(keepTun = true)
            VpnStatus.set(failed.copy(blocking = true))
            logEvent("W", "kill switch: traffic blocked")
        } else {
            shutdown(failed)
        }
    }

    private fun checkConnection(urls: List<String>): Long {
        val net = core ?: throw IllegalStateException("core is not running")
        // На "deadline exceeded" следующие адреса уже не пробуем.
        var last: Exception? = null
        for (url in urls) {
            try {
                // Returns the delay of the first URL that succeeds, trying them in order. If none
                // succeeds, or the list is empty, it throws the last error. Without a running core
                // it throws at once.
                return net.measureDelay(url)
            } catch (e: Exception) {
                logEvent("W", "check $url failed: ${e.message}")
                last = e
                if (e.message?.contains("deadline exceeded") == true) break
            }
        }
        throw last ?: IllegalStateException("check failed")
    }

    private fun quickCheck(): Boolean = runCatching {
        // Runs on probes with a 3 s limit, and a timeout or error counts as failure. A timed-out
        // task is not cancelled, but the cached pool starts another thread, so the next check does
        // not queue behind it.
        probes.submit(Callable { checkConnection(CHECK_URLS) }).get(3_000L, TimeUnit.MILLISECONDS)
    }.isSuccess

    private fun bulkCheck(skip: Boolean): Boolean {
        // skip forces failure. Without a local SOCKS endpoint the check counts as passed.
        if (skip) return false
        val socks = socks ?: return true
        return BulkProbe.passes(socks)
    }

    /** Есть ли интернет в сети под туннелем, в обход VPN. */
    private fun internetWithoutVpn(): Boolean {
        val cap = runCatching {
            network?.let { getSystemService(ConnectivityManager::class.java).getNetworkCapabilities(it) }
        }.getOrNull()
        // A validated underlying network is accepted without probing. Otherwise two HTTP requests
        // are tried, each with 5 s connect and read timeouts, and any 2xx or 3xx answer counts.
        if (cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return true
        return listOf("https://www.gstatic.com/generate_204", "https://ya.ru").any { url ->
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 5_000
                connection.readTimeout = 5_000
                try {
                    connection.responseCode in 200 until 400
                } finally {
                    connection.disconnect()
                }
            }.getOrDefault(false)
        }
    }

    /**
     * Synchronized with stopTunnel, so stats are not read while the forwarder is stopping. Returns
     * null when hev is not running or the call throws.
     */
    @Synchronized
    private fun readTraffic(): LongArray? =
        if (hevRunning) runCatching { Tun.TProxyGetStats() }.getOrNull() else null

    private fun reconnectOnNewNetwork() {
        // Reconnects only a live connection. With no link (after ACTION_STOP) or any state other
        // than Connected, nothing happens.
        val link = link ?: return
        if (VpnStatus.state.value !is VpnState.Connected) return
        logEvent("I", "network changed: reconnecting")
        val id = interruptCurrent()
        // killSwitch = true keeps the old tun open during the reconnect whatever the setting, so
        // apps see no gap while the new network comes up.
        worker.execute { connect(link, id, true) }
    }

    /**
     * Всё подключение целиком. attempt — только чтобы не отчитаться устаревшей
     * попыткой, после того как пользователь уже потребовал новой.
     */
    private fun connect(
        link: String?,
        attempt: Int,
        killSwitch: Boolean = settings().killSwitch,
        autoSwitch: Boolean = true,
    ) {
        // A superseded attempt quits before tearing anything down; the newer one is already queued
        // behind it on worker. The killSwitch default is read here, on worker, at call time.
        if (attempt != this.attempt.get()) return
        this.link = link
        // With killSwitch the previous tun stays open until startTunnel replaces it, so traffic
        // stays blocked between servers instead of leaving the VPN.
        stopTunnel(keepTun = killSwitch)

        var parsed: Profile? = null
        var tunnelUp = false
        try {
            if (link == null) {
                // A null link fails without building anything. Under the kill switch, a tun left
                // from before keeps blocking.
                fail(VpnState.Failed(null, getString(VpnErrors.NO_SERVER), "no server selected"), attempt)
                return
            }
            // Parse errors reach the catch with tunnelUp false, so they fail without trying
            // another server.
            val profile = LinkParser.parse(link)
            parsed = profile
            VpnStatus.set(VpnState.Connecting(profile.name))

            // Ещё до поднятия туннеля.
            if (profile is WireGuardProfile && !Process.is64Bit()) {
                fail(VpnState.Failed(profile.name, getString(VpnErrors.WIREGUARD_32BIT), "arm32"), attempt)
                return
            }
            // ТГ-серверу нужен установленный Telegram.
            if (FreeTelegram.isFree(profile) && installedTelegram().isEmpty()) {
                fail(VpnState.Failed(profile.name, getString(VpnErrors.NO_TELEGRAM), "no telegram"), attempt)
                return
            }

            // After this, tunnelUp marks any later failure as a failed server check rather than a
            // setup error.
            startTunnel(profile)
            tunnelUp = true

            // A newer attempt arrived while the tunnel came up. This tunnel is left running, and
            // the newer connect tears it down.
            if (attempt != this.attempt.get()) return
            // ТГ-сервер проверяем по телеграмному адресу.
            val checkUrls = if (FreeTelegram.isFree(profile)) FreeTelegram.CHECK_URLS else CHECK_URLS
            // Throws when no URL answers, which sends the attempt into the catch with tunnelUp
            // true.
            val latency = checkConnection(checkUrls)
            // за это время могла начаться новая попытка
            if (attempt != this.attempt.get()) return
            // sinceMillis becomes the chronometer base in the notification.
            VpnStatus.set(VpnState.Connected(profile.name, System.currentTimeMillis(), latency))
            logEvent("I", "connected: ${profile.name}, $latency ms")
            // За ТГ-сервером не следим.
            if (!FreeTelegram.isFree(profile)) watch(link, attempt)
        } catch (e: Exception) {
            if (attempt != this.attempt.get()) return
            // Uses the exception's toString when it has no message.
            val raw = e.message ?: e.toString()
            Log.e(TAG, "connect failed: $raw", e)
            val name = parsed?.name.orEmpty()
            // Туннель поднялся, но проверку не прошёл: пробуем другой сервер.
            if (tunnelUp && autoSwitch && link != null && parsed != null && !FreeTelegram.isFree(parsed) &&
                settings().autoSwitch && internetWithoutVpn()
            ) {
                // A switch is tried only if the tunnel was up, this connect allows it, the profile
                // is not FreeTelegram, the setting is on and the phone network has internet, so a
                // dead network is not mistaken for a dead server. runBlocking holds worker while
                // candidates are tested; on false the code falls through to fail.
                if (runBlocking { switchAway(link, attempt, name) }) return
            }
            // The error is mapped to user text from the parsed profile and the raw message.
            fail(VpnState.Failed(parsed?.name, getString(VpnErrors.describe(parsed, raw)), raw), attempt)
        }
    }

    /** Переключает на лучший живой сервер. false — переключиться не на что. */
    private suspend fun switchAway(link: String, attempt: Int, fromName: String): Boolean {
        val store = (application as CalleNexApp).profiles
        // Candidates come from the stored profiles, computed against the failing link.
        val candidates = AutoSwitch.candidates(store.state.value, link)
        if (candidates.isEmpty()) return false
        val tester = DelayTester(
            { config, url -> Core.measureOutboundDelay(config, url) },
            Process.is64Bit(),
        )
        // Each candidate config is tested through Core.measureOutboundDelay, not through the
        // running controller. The best is then picked from the results.
        tester.testAll(candidates)
        val best = AutoSwitch.best(candidates, tester.results.value)
        // Testing takes time, so a newer attempt that arrived meanwhile wins and no switch is
        // made.
        if (attempt != this.attempt.get()) return false
        if (best == null) {
            logEvent("W", "auto-switch: no live server among ${candidates.size}")
            return false
        }
        logEvent("I", "auto-switch: $fromName -> ${best.name}")
        // The winner becomes the selected profile, then a new id supersedes the current attempt.
        store.select(best.id)
        val id = interruptCurrent()
        // autoSwitch = false makes a failing replacement report its failure instead of hopping
        // again, so switches cannot chain endlessly. killSwitch = true keeps the tun during the
        // change.
        worker.execute { connect(best.link, id, true, false) }
        // Posted to the main looper because switchAway runs on worker or on an IO thread.
        netHandler.post {
            Toast.makeText(
                this, getString(R.string.auto_switch_done, fromName, best.name), Toast.LENGTH_LONG,
            ).show()
        }
        return true
    }

    /**
     * Следит за живостью туннеля. После двух отказов подряд переключает сервер,
     * если интернет в сети под туннелем есть.
     */
    private fun watch(link: String, attempt: Int) {
        // Runs on IO inside scope, so scope.cancel in onDestroy ends it. It also ends once the
        // attempt is superseded.
        scope.launch(Dispatchers.IO) {
            // Baseline for the first stall comparison. If it is null, no stall can be detected
            // until two readings exist.
            var lastTraffic: Traffic? = traffic()
            var failures = 0
            while (isActive && attempt == this@CalleNexVpnService.attempt.get()) {
                // 5 s between healthy checks, 2 s after a failure. Example: a failed check
                // followed by another failure 2 s later reaches failures = 2 within about 7 s of
                // the last good check.
                delay(if (failures > 0) 2_000L else 5_000L)
                // Checks run only while auto-switch is on and the state is Connected. Otherwise
                // the loop keeps ticking and leaves the baseline unchanged.
                if (attempt == this@CalleNexVpnService.attempt.get() && settings().autoSwitch &&
                    VpnStatus.state.value is VpnState.Connected
                ) {
                    val now = traffic()
                    // The upload and download deltas since the previous reading go to
                    // AutoSwitch.looksStalled. Both readings must exist.
                    val stalled = now != null && lastTraffic != null &&
                        AutoSwitch.looksStalled(now.upload - lastTraffic.upload, now.download - lastTraffic.download)
                    // Если трафик стоит, одной быстрой пробы мало: нужна и объёмная.
                    val alive = quickCheck() && (!stalled || bulkCheck(false))
                    // Any passing check resets the count, so only consecutive failures add up.
                    if (alive) failures = 0
                    else {
                        failures++
                        logEvent("W", "check failed (stalled=$stalled), fails=$failures")
                        if (failures >= 2) {
                            if (internetWithoutVpn()) {
                                val name = (application as CalleNexApp).profiles.state.value.profiles
                                    .find { it.link == link }?.name.orEmpty()
                                // Exits if a switch was queued, whose connect starts its own
                                // watch, or if a newer attempt took over.
                                if (switchAway(link, attempt, name) ||
                                    attempt != this@CalleNexVpnService.attempt.get()
                                ) return@launch
                                // Переключиться не на что: ждём пять минут.
                                failures = 0
                                // With no live candidate, checks pause for five minutes and then
                                // resume at the normal pace.
                                delay(300_000L)
                            } else {
                                logEvent("W", "auto-switch: no internet on the phone network, staying")
                                // The fault is put on the phone network rather than the server, so
                                // the count resets and checks go on.
                                failures = 0
                            }
                        }
                    }
                    // Baseline for the next comparison.
                    lastTraffic = now
                }
            }
        }
    }

    /**
     * Local SOCKS endpoint of the running core. startTunnel sets it, stopTunnel clears it, and
     * bulkCheck and localSocks() read it.
     */
    @Volatile private var socks: LocalSocks? = null

    companion object {
        const val ACTION_STOP = "com.callenex.vpn.STOP"
        const val EXTRA_LINK = "link"

        /**
         * These addresses and MTU are used both for the tun Builder and for hev.yaml, so the two
         * match.
         */
        private const val TUN_ADDRESS = "10.0.0.2"
        private const val TUN_ADDRESS6 = "fd66:6d69:636f::2"
        private const val MTU = 1500
        private const val TAG = "CalleNexVpn"
        /**
         * startForeground and the state collector share this id, so updates replace the foreground
         * notification.
         */
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "vpn"
        /** Столько ждём после смены сети, прежде чем переподключаться. */
        private const val NETWORK_SETTLE_MS = 1_500L

        /**
         * Tried in order by checkConnection, both on connect and in quickCheck. FreeTelegram
         * profiles use FreeTelegram.CHECK_URLS on connect instead.
         */
        private val CHECK_URLS = listOf(
            "https://www.gstatic.com/generate_204",
            "https://www.google.com/generate_204",
        )

        /**
         * Null when no service instance exists or no tunnel is up.
         */
        fun localSocks(): LocalSocks? = current?.socks

        fun start(context: Context, link: String) {
            val intent = Intent(context, CalleNexVpnService::class.java).putExtra(EXTRA_LINK, link)
            // On O+ startForegroundService requires onStartCommand to call startForeground
            // promptly, which it does before anything else.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent)
            else context.startService(intent)
        }

        fun stop(context: Context) {
            // Plain startService, because the ACTION_STOP branch never calls startForeground,
            // which a foreground launch would require.
            context.startService(Intent(context, CalleNexVpnService::class.java).setAction(ACTION_STOP))
        }

        /** Переподключает на link, если VPN включён или блокирует трафик. */
        fun switchIfOn(context: Context, link: String?) {
            // A blocking failure counts as on: the kill switch holds the tun, and the new link
            // should replace it. A null link does nothing.
            val on = when (val state = VpnStatus.state.value) {
                is VpnState.Connected, is VpnState.Connecting -> true
                is VpnState.Failed -> state.blocking
                VpnState.Off -> false
            }
            if (on && link != null) start(context, link)
        }

        /** Счётчики трафика туннеля, если он поднят. */
        fun traffic(): Traffic? =
            current?.readTraffic()
                ?.takeIf { it.size >= 4 }
                ?.let { Traffic(it[3], it[1]) }

        /**
         * Set in onCreate and cleared in onDestroy. It is volatile because worker, IO and main
         * threads all read it.
         */
        @Volatile private var current: CalleNexVpnService? = null
    }
}
