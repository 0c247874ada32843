/*
 * Renders the servers, settings and apps screens with fixed data and recording callbacks. It
 * checks layout order, filtering and the changes each screen hands back. top reads a text node's
 * top edge in the root from the unmerged tree, and inRow finds an icon by its content description
 * under a row containing the given text. Settings are held in mutableStateOf and fed back through
 * the screens' update lambdas, so each change recomposes the screen as it would in the app.
 */
package com.callenex.vpn.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.callenex.vpn.VpnState
import com.callenex.vpn.config.DnsPreset
import com.callenex.vpn.data.AddResult
import com.callenex.vpn.data.AppSettings
import com.callenex.vpn.data.AppsMode
import com.callenex.vpn.data.DelayResult
import com.callenex.vpn.data.ProfileList
import com.callenex.vpn.data.StoredProfile
import com.callenex.vpn.data.Subscription
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.ui.theme.CalleNexTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun top(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top
    private fun inRow(text: String, description: String) =
        compose.onNode(hasContentDescription(description) and hasAnyAncestor(hasText(text)))

    @Test
    fun serversListBySectionSearchSelectShareDeleteAndRefresh() {
        // Alpha belongs to subscription s1 and its name starts with a flag emoji, while the test
        // finds it by plain text. Beta has no subscription id, so it falls under My servers.
        val list = ProfileList(
            listOf(StoredProfile("a", "vless://a@h:443", "\ud83c\udde9\ud83c\uddea Alpha", "s1"), StoredProfile("b", "socks5://h:1080", "Beta")),
            null,
            listOf(Subscription("s1", "Home", "https://sub.example/x")),
        )
        val calls = mutableListOf<String>()
        var refreshed: Result<AddResult>? = null
        // HomeActions takes twelve callbacks in order. Only the third (select), the fourth
        // (remove) and the seventh (refresh by subscription id, returning AddResult(2, 1, …)) are
        // recorded.
        val actions = HomeActions({}, {}, { calls += "select $it" }, { calls += "remove $it" }, { AddResult(0, 0, emptyList()) },
            { Result.success(AddResult(0, 0, emptyList())) }, { Result.success(AddResult(2, 1, emptyList())).also { _ -> calls += "refresh $it" } },
            {}, {}, {}, {}, {})
        // The runner executes the block with runBlocking and keeps its result, so the refresh
        // outcome can be asserted after the click.
        val addFlow = AddFlow({}, false) { block -> refreshed = runBlocking { block() } }
        // Delays are keyed by profile id: the Ok value shows as 42 ms on Alpha, and the failure
        // shows as Timeout on Beta.
        val delays = mapOf("a" to DelayResult.Ok(42), "b" to DelayResult.Failed("timeout"))
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { ServersScreen(list, VpnState.Off, delays, actions, addFlow) } }
        // The subscription's server under its section, the other under "My servers".
        assertTrue(top("Home") < top("Alpha") && top("Alpha") < top("My servers") && top("My servers") < top("Beta"))
        compose.onNode(hasText("Alpha") and hasText("42 ms")).assertExists()
        compose.onNode(hasText("Beta") and hasText("Timeout")).assertExists()
        compose.onNodeWithText("Beta").performClick()
        // Fastest server selects a, the only profile with a measured delay.
        compose.onNodeWithText("Fastest server").performClick()
        inRow("Beta", "Delete").performClick()
        compose.onNodeWithContentDescription("Refresh subscriptions").performClick()
        compose.runOnIdle {
            // The calls must be recorded in click order: tapping Beta selects b, Fastest selects
            // a, Delete removes b, and the refresh covers s1, the only subscription.
            assertEquals(listOf("select b", "select a", "remove b", "refresh s1"), calls)
            assertEquals(AddResult(2, 1, emptyList()), refreshed?.getOrNull())
        }
        inRow("Alpha", "Share").performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share starts a chooser whose inner intent carries the profile's link as EXTRA_TEXT.
        assertEquals("vless://a@h:443", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT))
        // A search keeps the matching sections only; no match says so.
        val search = compose.onNode(hasSetTextAction())
        // The search ignores case, so bet finds Beta and hides the Home section along with Alpha.
        search.performTextInput("bet")
        compose.onNodeWithText("Alpha").assertDoesNotExist()
        compose.onNodeWithText("Home").assertDoesNotExist()
        compose.onNodeWithText("Beta").assertExists()
        search.performTextClearance()
        search.performTextInput("zzz")
        compose.onNodeWithText("Nothing found").assertExists()
        compose.onNodeWithText("Beta").assertDoesNotExist()
    }

    @Test
    fun settingsValidateCustomDnsPickLanguageAndOpenTheShop() {
        var settings by mutableStateOf(AppSettings())
        var language = ""
        compose.setContent {
            CalleNexTheme(ThemeMode.Dark) {
                // The eleventh argument records the chosen language code. The trailing slot's text
                // must show on the screen.
                SettingsScreen(settings, VpnState.Off, null, 2, { settings = it(settings) }, {}, {}, {}, {}, "", { language = it }) {
                    Text("banner")
                }
            }
        }
        // Picking the custom DNS preset shows the only text field on the screen.
        compose.onNodeWithText("Свой").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("dns.example")
        // A host name is refused: the warning stays until the text is a valid address.
        compose.onNodeWithText("Invalid address, Cloudflare will be used").assertExists()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("9.9.9.9")
        compose.onNodeWithText("Invalid address, Cloudflare will be used").assertDoesNotExist()
        // A valid IPv4 address is stored together with the Custom preset.
        compose.runOnIdle { assertEquals(DnsPreset.Custom to "9.9.9.9", settings.dns to settings.dnsCustom) }
        // System default opens the language choice, and English reports the code en.
        compose.onNodeWithText("System default").performScrollTo().performClick()
        compose.onNodeWithText("English").performClick()
        compose.runOnIdle { assertEquals("en", language) }
        // The buy card is laid out by the Java singleton itself.
        compose.onNodeWithText("Fast servers without limits", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Buy subscription").performScrollTo().performClick()
        // Buy subscription opens the shop through a started activity.
        assertEquals("https://t.me/example_store", shadowOf(app).nextStartedActivity.dataString)
        compose.onNodeWithText("banner").assertExists()
    }

    @Test
    fun appsModeOnlyTickAnAppAndTheRussianPreset() {
        val packages = shadowOf(app.packageManager)
        // Registers two launcher activities with labels so the app list has entries. Ozon's
        // package is one the Russian preset knows.
        for ((pkg, label) in listOf("com.example.maps" to "Maps", "ru.ozon.app.android" to "Ozon")) {
            val activity = ComponentName(pkg, "$pkg.Main")
            packages.addActivityIfNotPresent(activity).nonLocalizedLabel = label
            packages.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        var settings by mutableStateOf(AppSettings())
        var backs = 0
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { AppsScreen(settings, { settings = it(settings) }) { backs++ } } }
        // In the default mode no app list is shown.
        compose.onNodeWithText("Maps").assertDoesNotExist()
        compose.onNodeWithText("Only selected").performClick()
        // The installed-app list loads asynchronously, so the test waits until Maps appears.
        compose.waitUntil { compose.onAllNodesWithText("Maps").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("No apps selected, so all apps use the VPN.").assertExists()
        compose.onNodeWithText("Maps").performClick()
        compose.runOnIdle { assertEquals(AppsMode.Only to setOf("com.example.maps"), settings.appsMode to settings.apps) }
        // The preset switches Only to Exclude and adds only the listed packages that are
        // installed, here Ozon's, keeping Maps ticked.
        compose.onNodeWithText("Exclude Russian apps").performClick()
        compose.onNodeWithText("Russian apps added to exclusions").assertExists()
        compose.runOnIdle {
            assertEquals(AppsMode.Exclude to setOf("com.example.maps", "ru.ozon.app.android"), settings.appsMode to settings.apps)
        }
        compose.onNodeWithContentDescription("Back").performClick()
        compose.runOnIdle { assertEquals(1, backs) }
    }
}
