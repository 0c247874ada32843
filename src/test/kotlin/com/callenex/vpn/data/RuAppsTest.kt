/*
 * Checks the start-up preset for Russian apps. On the first start of CalleNexApp on a phone judged
 * to be in Russia, installed launcher apps that RuApps counts as Russian go into an Exclude list
 * and two notice flags are set, and RuApps.undo takes them back out. Later starts skip the country
 * check but still add Russian apps installed since. First-start work leaves settings alone outside
 * Russia or when the user has already chosen an app list. The country comes from the SIM, the
 * network and the time zone, set through Robolectric shadows.
 */
package com.callenex.vpn.data

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.callenex.vpn.CalleNexApp
import java.util.TimeZone
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RuAppsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val zone = TimeZone.getDefault()
    /**
     * Apps are found as activities resolving this MAIN/LAUNCHER intent, so install registers each
     * package under it.
     */
    private val launcher = Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun install(vararg packages: String) = packages.forEach { pkg ->
        shadowOf(context.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
        })
    }

    private fun phone(sim: String, network: String, zoneId: String) {
        // The TelephonyManager shadow takes the SIM and network countries; the time zone is set as
        // the JVM default, which restoreZone puts back.
        val tm = shadowOf(context.getSystemService(TelephonyManager::class.java))
        tm.setSimCountryIso(sim)
        tm.setNetworkCountryIso(network)
        TimeZone.setDefault(TimeZone.getTimeZone(zoneId))
    }

    /** A start of the app: CalleNexApp.onCreate, waited for until its start-up coroutines are done. */
    private fun start(): CalleNexApp {
        // attachBaseContext runs before onCreate so the app has its context when start-up work
        // begins.
        val app = CalleNexApp().apply { attachBaseContext(context); onCreate() }
        val job = app.appScope.coroutineContext[Job]!!
        // Up to 250 rounds of about 20 ms: idle the main looper, then stop once appScope's Job has
        // no child coroutines left.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (job.children.none()) return app
            Thread.sleep(20)
        }
        throw AssertionError("start-up work still running")
    }

    @Test
    fun firstStartWithRussianSimExcludesInstalledRuAppsAndUndoRestoresAll() {
        install("ru.sberbankmobile", "com.vkontakte.android", "org.example.notes")
        // Only the SIM says ru; the network is empty and the zone is Berlin, yet this counts as
        // Russia.
        phone("ru", "", "Europe/Berlin")
        val settings = start().settings
        // A new SettingsStore reads the saved preferences, proving the preset was stored and not
        // only held in memory.
        val preset = SettingsStore(context).state.value
        assertEquals(AppsMode.Exclude, preset.appsMode)
        // The notes app is installed but not counted as Russian, so it stays out.
        assertEquals(setOf("ru.sberbankmobile", "com.vkontakte.android"), preset.apps)
        assertTrue(preset.ruNotice && preset.ruPreset)

        settings.update { RuApps.undo(it) }
        val undone = SettingsStore(context).state.value
        // With the list emptied, undo also returns the mode to All.
        assertEquals(AppsMode.All, undone.appsMode)
        assertEquals(emptySet<String>(), undone.apps)
        assertFalse(undone.ruNotice || undone.ruPreset)
    }

    @Test
    fun laterStartsSkipTheCheckButAddNewlyInstalledRuApps() {
        install("ru.sberbankmobile")
        phone("ru", "ru", "Europe/Moscow")
        // Acts as the user editing the preset: dropping one Russian app, adding an own app and
        // dismissing the notice.
        start().settings.update { it.copy(apps = it.apps - "ru.sberbankmobile" + "org.example.own", ruNotice = false) }
        install("ru.ozon.app.android")
        // This start skips the first-start check, so the edits stay; only the newly installed
        // Russian app is added, and the notice stays off.
        val settings = start().settings
        val later = settings.state.value
        assertEquals(setOf("org.example.own", "ru.ozon.app.android"), later.apps)
        assertFalse(later.ruNotice)
        settings.update { RuApps.undo(it) }
        // Undo removes the Russian apps, but the own app remains, so the mode stays Exclude.
        assertEquals(AppsMode.Exclude, settings.state.value.appsMode)
        assertEquals(setOf("org.example.own"), settings.state.value.apps)
    }

    @Test
    fun firstStartLeavesSettingsAloneOutsideRussiaOrWithAChosenList() {
        install("ru.sberbankmobile")
        phone("de", "de", "Europe/Berlin")
        start()
        assertEquals(AppSettings(), SettingsStore(context).state.value)

        // Removing "ru_auto_checked" makes the next start run the first-start check again.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().remove("ru_auto_checked").commit()
        // No SIM or network country, only a time zone in Russia, and phoneInRussia still returns
        // true.
        phone("", "", "Asia/Novosibirsk")
        SettingsStore(context).update { it.copy(appsMode = AppsMode.Only, apps = setOf("org.example.browser")) }
        val settings = start().settings
        // The user's Only list survives the check even in Russia.
        assertEquals(AppsMode.Only, settings.state.value.appsMode)
        assertEquals(setOf("org.example.browser"), settings.state.value.apps)
        assertTrue(RuApps.phoneInRussia(context))
    }
}
