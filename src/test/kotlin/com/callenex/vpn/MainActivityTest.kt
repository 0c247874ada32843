/*
 * Drives the started app through its Compose UI under Robolectric: switching tabs, opening
 * Settings pages and going back, pasting server links, and opening links while the activity runs.
 * The helpers match nodes by text together with a click action, and Settings rows are scrolled
 * into view first. Each test checks the outcome on screen and also in the app's profile or
 * settings state. That state is read inside runOnIdle, after recomposition and pending work have
 * settled.
 */
package com.callenex.vpn

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.callenex.stubs.SubscriptionService
import com.callenex.vpn.data.ProfileStoreTest.Companion.SS
import com.callenex.vpn.data.ProfileStoreTest.Companion.TROJAN
import com.callenex.vpn.data.ProfileStoreTest.Companion.VLESS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app as it starts: CalleNexApp and MainActivity, its tabs, pages, back, add flow and links. */
@RunWith(RobolectricTestRunner::class)
// Wider than 320dp, a text field in a dialog never idles under Robolectric (robolectric/robolectric#8460).
@Config(qualifiers = "w320dp-h640dp")
class MainActivityTest {
    /**
     * Launches MainActivity before each test and gives access to the activity and its Compose
     * tree.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = compose.activity.app
    /**
     * Matching only clickable nodes skips plain labels with the same text; onNode fails if more
     * than one node matches.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()
    /** A row of the Settings tab, which scrolls. */
    private fun row(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
    /**
     * Limited to nodes inside a dialog window, so a dialog's Add or Yes is told apart from a
     * same-named button on the screen behind it.
     */
    private fun dialogButton(text: String) = compose.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog()))
    private fun shows(text: String) = compose.onNodeWithText(text).assertExists()
    /**
     * Goes through the activity's OnBackPressedDispatcher on the UI thread, as a system back does,
     * so the app's own back handlers decide what closes.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
    /**
     * Waits up to 10 s until at least one node shows the text, for results that appear after
     * background work, such as the count a paste reports.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun opensOnVpnAndBackClosesPagesThenReturnsToVpnThenLeaves() {
        // The VPN tab is where the app opens, and back from the Servers tab returns here.
        shows("Not connected")
        click("Servers")
        compose.onNode(hasContentDescription("Refresh subscriptions")).assertExists()
        back()
        shows("Not connected")
        click("Settings")
        // Each Settings row is paired with a node that only its page shows; "Version" is matched
        // as a substring of a longer text.
        val pages = listOf("About" to hasText("Version", substring = true), "Apps through VPN" to hasText("All apps"),
            "Subscriptions" to hasContentDescription("Add subscription"))
        for ((open, page) in pages) {
            row(open)
            compose.onNode(page).assertExists()
            // The screen that offers Add is gone while a page is open.
            compose.onNodeWithText("Add").assertDoesNotExist()
            back()
            // Back from a page returns to the Settings tab, recognised by its kill-switch row.
            shows("Block internet without VPN")
        }
        row("Subscriptions")
        // The page's own Back button closes it as well.
        compose.onNode(hasContentDescription("Back")).performClick()
        row("Block internet without VPN")
        // After the tap, killSwitch is on in the settings state.
        compose.runOnIdle { assertTrue(app.settings.state.value.killSwitch) }
        back()
        shows("Not connected")
        // Back on the VPN tab leaves nothing more to close, so the activity finishes.
        back()
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun pastedLinksAreListedOnServersThenOneIsPickedAndDeletedAfterAsking() {
        // The fragment that names this server is percent-encoded; the assertions below expect it
        // decoded, with the flag characters kept before Berlin.
        val flagged = "trojan://secret@d.example:443?security=tls#%F0%9F%87%A9%F0%9F%87%AA%20Berlin"
        // Two links on separate lines make up one clipboard text; "Added: 2" confirms that each
        // line became a server.
        compose.activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "$VLESS\n$flagged"))
        click("Add")
        click("Paste from clipboard")
        waitFor("Added: 2")
        click("Servers")
        // The row titled A comes from the VLESS sample, since the other link is Berlin.
        compose.onNode(hasText("A") and hasClickAction()).assertExists()
        click("Berlin")
        // Clicking a row selects that server; its stored name keeps the flag characters and the
        // space.
        compose.runOnIdle { assertEquals("\uD83C\uDDE9\uD83C\uDDEA Berlin", app.profiles.state.value.selected?.name) }
        back()
        // The VPN tab shows the flag and the title as separate texts.
        shows("Berlin")
        shows("\uD83C\uDDE9\uD83C\uDDEA")
        click("Servers")
        // Picks the Delete button inside Berlin's row, not another server's.
        compose.onNode(hasContentDescription("Delete") and hasAnyAncestor(hasText("Berlin"))).performClick()
        shows("Delete server \uD83C\uDDE9\uD83C\uDDEA Berlin?")
        // Only Yes in the confirmation dialog removes the server, both from the list and from the
        // stored profiles.
        dialogButton("Yes").performClick()
        compose.onNodeWithText("Berlin").assertDoesNotExist()
        compose.runOnIdle { assertFalse(app.profiles.state.value.profiles.any { it.name.endsWith("Berlin") }) }
    }

    @Test
    fun deepLinkOffersTheSubscriptionAndTheLinkExtraSelectsItsServer() {
        SubscriptionService.put("api.service.example", "/sub/t1", SubscriptionService.Sub(SubscriptionService.base64("$TROJAN\n$SS\n"), "Stand-in"))
        // An already stored server, which the link extra will name.
        compose.runOnIdle { app.profiles.addFromText(VLESS) }
        click("Settings")
        // The deep link carries the subscription address URL-encoded in its url parameter; the
        // link extra travels on the same intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("callenex://import?url=https%3A%2F%2Fapi.service.example%2Fsub%2Ft1"))
            .putExtra("link", VLESS)
        // onNewIntent is protected on Activity, so it is invoked by reflection on the UI thread,
        // as for a link that arrives while the app runs.
        compose.runOnUiThread {
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(compose.activity, intent)
        }
        // The dialog shows the decoded address. Behind it, the app has moved from Settings to the
        // VPN tab with the extra's server A selected.
        shows("https://api.service.example/sub/t1")
        shows("Not connected")
        shows("A")
        // Confirming fetches the subscription, and its two links give "Added: 2".
        dialogButton("Add").performClick()
        waitFor("Added: 2")
        // The snackbar would cover the Subscriptions row.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Added: 2").fetchSemanticsNodes().isEmpty() }
        click("Settings")
        row("Subscriptions")
        shows("Stand-in")
        compose.onAllNodes(hasContentDescription("Delete")).onLast().performClick()
        shows("Delete subscription Stand-in and its servers?")
        dialogButton("Yes").performClick()
        // Yes removes the subscription; the dialog text says its servers go with it.
        compose.runOnIdle { assertFalse(app.profiles.state.value.subscriptions.any { it.name == "Stand-in" }) }
    }
}
