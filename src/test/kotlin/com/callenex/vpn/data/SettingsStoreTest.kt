/*
 * Checks SettingsStore in three ways. Every AppSettings field persists to the "settings"
 * preferences and loads back equal in a new store. Unknown stored enum names fall back to
 * defaults. coreOptions turns the DNS choice into the DNS server string of CoreOptions and falls
 * back to Cloudflare when a custom entry is invalid.
 */
package com.callenex.vpn.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.callenex.vpn.config.DnsPreset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun everyChangedSettingSurvivesANewStore() {
        // Each field differs from its default, so any field that is not saved or not loaded breaks
        // the equality.
        val changed = AppSettings(
            ipv6 = true, dns = DnsPreset.Custom, dnsCustom = "tcp://dns.example:53", bypassLan = true,
            appsMode = AppsMode.Only, apps = setOf("org.example.a", "org.example.b"), killSwitch = true,
            autoSwitch = false, theme = ThemeMode.Light, ruNotice = true, ruPreset = true,
            ruSeen = setOf("ru.ok.android"),
        )
        val store = SettingsStore(context)
        // The typed reference compiles only if update accepts a transform from old settings to
        // new.
        val update: ((AppSettings) -> AppSettings) -> Unit = store::update
        update { changed }
        assertEquals(changed, store.state.value)
        assertEquals(changed, SettingsStore(context).state.value)
    }

    @Test
    fun unknownStoredNamesFallBackToTheDefaults() {
        // Writes names that no enum has under the keys the store reads.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("dns", "Nope").putString("apps_mode", "Some").putString("theme", "Sepia").commit()
        val loaded = SettingsStore(context).state.value
        assertEquals(DnsPreset.Cloudflare, loaded.dns)
        assertEquals(AppsMode.All, loaded.appsMode)
        assertEquals(ThemeMode.Dark, loaded.theme)
        // autoSwitch was not written here and still loads as its default, true.
        assertEquals(true, loaded.autoSwitch)
    }

    @Test
    fun coreOptionsGiveTheChosenDnsAndAnInvalidCustomOneFallsBack() {
        val store = SettingsStore(context)
        fun dnsFor(preset: DnsPreset, custom: String): String {
            store.update { it.copy(ipv6 = true, dns = preset, dnsCustom = custom) }
            // Reads through a new store, so the custom text is checked as loaded from the
            // preferences; ipv6 must pass through as well.
            return SettingsStore(context).state.value.coreOptions().also { assertEquals(true, it.ipv6) }.dns
        }
        // A preset uses its own server and ignores the custom text.
        assertEquals(DnsPreset.Google.server, dnsFor(DnsPreset.Google, "192.0.2.53"))
        assertEquals("tcp://192.0.2.53", dnsFor(DnsPreset.Custom, " 192.0.2.53 "))
        assertEquals("tcp://[2001:db8::53]", dnsFor(DnsPreset.Custom, "2001:db8::53"))
        // An https URL with a path, and tcp with a host and port, are kept as typed.
        assertEquals("https://dns.example/dns-query", dnsFor(DnsPreset.Custom, "https://dns.example/dns-query"))
        assertEquals("tcp://dns.example:53", dnsFor(DnsPreset.Custom, "tcp://dns.example:53"))
        // Empty text, a host without a scheme, tcp with a path, https without a host and an octet
        // over 255 all fall back.
        for (invalid in listOf("", "dns.example", "tcp://dns.example/path", "https:///dns-query", "256.1.1.1")) {
            assertEquals(invalid, DnsPreset.Cloudflare.server, dnsFor(DnsPreset.Custom, invalid))
        }
    }
}
