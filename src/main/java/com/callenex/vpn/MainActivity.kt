/*
 * Hosts the whole Compose interface of the VPN app and links it to the shared state kept on the
 * application object: settings, profiles, VPN status, delay results and update progress are
 * collected as Compose state. User actions become service starts and stops, profile switches,
 * subscription calls and confirmed deletes. Deep links reach takeLinkFrom from both onCreate and
 * onNewIntent. A subscription address is parked in incomingSub, which the composition watches to
 * bring the VPN tab forward and feed the add flow, which then clears it. onResume runs background
 * upkeep, and a language change saves the code and recreates the activity so attachBaseContext
 * applies it.
 */
package com.callenex.vpn

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.callenex.core.Core
import com.callenex.vpn.data.AppSettings
import com.callenex.vpn.data.DeepLink
import com.callenex.vpn.data.Languages
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.data.UpdateState
import com.callenex.vpn.ui.AboutScreen
import com.callenex.vpn.ui.AppsScreen
import com.callenex.vpn.ui.ConfirmDeleteDialog
import com.callenex.vpn.ui.HomeActions
import com.callenex.vpn.ui.PurchaseDialog
import com.callenex.vpn.ui.ServerNames
import com.callenex.vpn.ui.ServersScreen
import com.callenex.vpn.ui.SettingsScreen
import com.callenex.vpn.ui.SubscriptionsScreen
import com.callenex.vpn.ui.UpdateActions
import com.callenex.vpn.ui.UpdateBanner
import com.callenex.vpn.ui.VpnScreen
import com.callenex.vpn.ui.rememberAddFlow
import com.callenex.vpn.ui.theme.CalleNexTheme
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    /**
     * These are getters, so each read goes back to the application object, which must be a
     * CalleNexApp or the cast throws.
     */
    val app get() = application as CalleNexApp
    val store get() = app.profiles
    val subs get() = app.subscriptions

    // Subscription address from a deep link, waiting for the add flow.
    private val incomingSub = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent, so a link in the launching intent is already in incomingSub when
        // the composition first reads it.
        takeLinkFrom(intent)

        enableEdgeToEdge()
        window.decorView.layoutDirection = resources.configuration.layoutDirection

        // The core version is read once per creation and passed down as a plain string to the
        // About page.
        val core = Core.version()
        setContent { renderThemedApp(core) }
    }

    @Composable
    private fun renderThemedApp(core: String) {
        // The State object itself is passed down, so renderMainContent reads it and recomposes on
        // every settings change.
        val settingsState = app.settings.state.collectAsState()
        val settings by settingsState
        // In System mode, a uiMode whose night bits equal UI_MODE_NIGHT_YES gives dark = true; any
        // other night value gives false.
        val dark = when (settings.theme) {
            ThemeMode.System ->
                (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            ThemeMode.Dark -> true
            ThemeMode.Light -> false
        }
        // System bar icons follow the app's own theme, not only the system one.
        LaunchedEffect(dark) {
            // Both bars get the same transparent style; the light variant takes a scrim and a dark
            // scrim, both transparent here.
            val style = if (dark) {
                SystemBarStyle.dark(Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            }
            enableEdgeToEdge(style, style)
        }
        CalleNexTheme(settings.theme) {
            renderMainContent(core, settingsState)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        takeLinkFrom(intent)
    }

    /**
     * Selects a profile passed in the `link` extra and keeps a deep-linked
     * subscription address for the add flow.
     */
    private fun takeLinkFrom(intent: Intent) {
        intent.getStringExtra("link")?.let { store.selectLink(it) }
        DeepLink.INSTANCE.subscriptionUrl(intent.dataString)?.let { incomingSub.value = it }
    }

    /**
     * Wraps the context before the activity's resources are built, so the saved language affects
     * every string and the layout direction read in onCreate.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Languages.wrap(newBase))
    }

    /**
     * The service is only asked to switch when the selected link actually changes, so reselecting
     * the same server, or one with an identical link, does nothing; next may be null if nothing
     * ends up selected.
     */
    private fun switchProfile(context: Context, id: String) {
        val prev = store.state.value.selected?.link
        store.select(id)
        val next = store.state.value.selected?.link
        if (next != prev) CalleNexVpnService.switchIfOn(context, next)
    }

    private fun changeLanguage(code: String) {
        Languages.save(this, code)
        recreate()
    }

    override fun onResume() {
        super.onResume()
        // Check for an update whenever the app returns to the foreground.
        app.updates.check(false)
        // Refresh subscriptions that are overdue.
        app.appScope.launch { app.subscriptions.refreshStale() }
        // Finish any purchase left pending.
        app.purchase.resume()
        // An update waiting for the install permission continues once it has been granted.
        val value = app.updates.state.value
        // Below Android O there is no per-app install permission to check, so the waiting install
        // always resumes; from O on it resumes only once canRequestPackageInstalls is true.
        if (value is UpdateState.NeedsPermission &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls())
        ) {
            app.updates.install(value.info, value.file)
        }
    }

    @Composable
    private fun renderMainContent(core: String, settingsState: State<AppSettings>) {
        val settings by settingsState
        val profiles by store.state.collectAsState()
        val vpnState by VpnStatus.state.collectAsState()
        val delays by app.delays.results.collectAsState()
        val systemVpn by VpnStatus.system.collectAsState()
        val updateState by app.updates.state.collectAsState()

        // Positional order is download, dismiss, open the permission settings, then a manual check
        // passing true, unlike the false passed on resume.
        val updateActions = UpdateActions(
            app.updates::download,
            app.updates::dismiss,
            { startActivity(app.updates.permissionIntent()) },
            { app.updates.check(true) },
        )

        // Both survive rotation and process death; a null screen means the tab content and bottom
        // bar are shown.
        var tab by rememberSaveable { mutableStateOf(Tab.Vpn) }
        var screen by rememberSaveable { mutableStateOf<Screen?>(null) }

        // An incoming subscription link brings the VPN tab back to front.
        val incoming by incomingSub
        // Keyed on the address, so it reruns only when it changes; the rerun after the add flow
        // clears it to null does nothing.
        LaunchedEffect(incoming) {
            if (incoming != null) {
                screen = null
                tab = Tab.Vpn
            }
        }

        // Back leaves a full-screen page (Apps returns to Settings), then returns to the VPN tab.
        BackHandler(screen != null || tab != Tab.Vpn) {
            // From Apps, back lands on the Settings tab; from About or Subscriptions it just
            // closes the page; on Servers or Settings with no page open it returns to VPN. On the
            // VPN tab with no page the handler is disabled and the system handles back.
            when {
                screen == Screen.Apps -> {
                    tab = Tab.Settings
                    screen = null
                }
                screen != null -> screen = null
                else -> tab = Tab.Vpn
            }
        }

        val snackbar = remember { SnackbarHostState() }
        val context = LocalContext.current

        val vpnPermission = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            val link = store.state.value.selected?.link
            // The link is read again when the result arrives, not when the dialog opened; a denied
            // or cancelled request starts nothing.
            if (result.resultCode == RESULT_OK && link != null) CalleNexVpnService.start(context, link)
        }
        // Android 13+ needs a runtime grant for the service notification; the
        // connection doesn't wait for the answer.
        val askNotify = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { }

        // "p:<id>" for a server, "s:<id>" for a subscription awaiting delete confirmation.
        var pendingDelete by rememberSaveable { mutableStateOf<String?>(null) }

        // Lambdas are positional and must match HomeActions' parameter order; the first is the
        // connect action that Settings reuses below.
        val actions = HomeActions(
            {
                val link = store.state.value.selected?.link
                // Connect does nothing without a selected profile.
                if (link != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        askNotify.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    // prepare returns null when VPN consent is already held, so the service starts
                    // at once; otherwise the system consent dialog runs and the launcher above
                    // finishes the start.
                    val intent = VpnService.prepare(context)
                    if (intent != null) vpnPermission.launch(intent) else CalleNexVpnService.start(context, link)
                }
            },
            { CalleNexVpnService.stop(context) },
            { id -> switchProfile(context, id) },
            { id -> pendingDelete = "p:$id" },
            store::addFromText,
            { url -> subs.add(url) },
            { url -> subs.refresh(url) },
            { id -> pendingDelete = "s:$id" },
            {
                // Runs in the application scope, so testing continues if the activity goes away,
                // and it tests the profile list as it was when tapped.
                app.appScope.launch {
                    app.delays.testAll(store.state.value.profiles)
                }
            },
            { screen = Screen.Subscriptions },
            {
                screen = null
                tab = Tab.Settings
            },
            { screen = Screen.About },
        )

        // The callback clears incomingSub once the add flow has taken the address, so the same
        // link is not offered twice.
        val addFlow = rememberAddFlow(actions, snackbar, incoming) { incomingSub.value = null }

        Scaffold(
            bottomBar = {
                if (screen == null) {
                    // The bottom bar only shows on tab pages; its add button opens the add flow.
                    BottomNav(tab, { tab = it }, addFlow.open)
                }
            },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { pad ->
            Box(Modifier.padding(pad).consumeWindowInsets(pad)) {
                // An open full-screen page takes priority over the selected tab.
                when (screen) {
                    Screen.Subscriptions -> SubscriptionsScreen(profiles, actions) { screen = null }
                    Screen.About -> AboutScreen(core, updateState, app.updates.enabled, updateActions) {
                        screen = null
                    }
                    Screen.Apps -> AppsScreen(settings, app.settings::update) { screen = null }
                    null -> when (tab) {
                        // The trailing lambda jumps to the Servers tab.
                        Tab.Vpn -> VpnScreen(profiles, vpnState, delays, actions, updateState, updateActions) {
                            tab = Tab.Servers
                        }
                        Tab.Servers -> ServersScreen(profiles, vpnState, delays, actions, addFlow)
                        // Settings gets the subscription count, the connect action, the saved
                        // language code and the page openers; picking a language recreates the
                        // activity.
                        Tab.Settings -> SettingsScreen(
                            settings, vpnState, systemVpn, profiles.subscriptions.size, app.settings::update,
                            actions.connect,
                            { screen = Screen.Apps },
                            { screen = Screen.Subscriptions },
                            { screen = Screen.About },
                            Languages.saved(this@MainActivity),
                            { changeLanguage(it) },
                        ) {
                            UpdateBanner(updateState, updateActions)
                        }
                    }
                }
            }
        }

        val target = pendingDelete
        if (target != null) {
            // "s:abc" gives id "abc" and a subscription; "p:abc" gives a server; the only writers
            // of pendingDelete above always add the two-character prefix.
            val id = target.substring(2)
            val message = if (target.startsWith("s:")) {
                profiles.subscriptions.firstOrNull { it.id == id }
                    ?.let { stringResource(R.string.delete_subscription_confirm, it.name) }
            } else {
                profiles.profiles.firstOrNull { it.id == id }?.let {
                    // Missing parts are dropped before joining with a space, so a server with a
                    // flag and a title shows both, while one without a flag shows only its title.
                    val name = ServerNames.parse(it.name)
                    stringResource(
                        R.string.delete_server_confirm,
                        listOfNotNull(name.flag, name.title).joinToString(" "),
                    )
                }
            }
            if (message == null) {
                // The item is already gone.
                pendingDelete = null
            } else {
                // Dismissing only clears the pending target; confirming removes by prefix, then
                // clears it so the dialog closes.
                ConfirmDeleteDialog(message, { pendingDelete = null }) {
                    if (target.startsWith("s:")) store.removeSubscription(id) else store.remove(id)
                    pendingDelete = null
                }
            }
        }

        PurchaseDialog()
    }
}
