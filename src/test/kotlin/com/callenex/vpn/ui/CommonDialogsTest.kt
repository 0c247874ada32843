/*
 * Renders four small composables from the UI package on their own and checks their callbacks
 * through captured variables: the delete confirmation, the manual SOCKS dialog, the subscription
 * dialog and the expiry line. Text fields are found by their label plus a set-text action and
 * buttons by their label plus a click action, so titles and hints with the same words do not
 * match.
 */
package com.callenex.vpn.ui

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.ui.theme.CalleNexTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogsTest {
    @get:Rule
    val compose = createComposeRule()

    private fun button(label: String) = compose.onNode(hasText(label) and hasClickAction())
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun confirmDeleteDialogRunsConfirmAndDismiss() {
        var confirmed = 0
        var dismissed = 0
        // The second argument is the dismiss callback and the third the confirm callback. The
        // counters show which one ran and how often.
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { ConfirmDeleteDialog("Remove server A?", { dismissed++ }, { confirmed++ }) } }
        compose.onNodeWithText("Delete?").assertExists()
        compose.onNodeWithText("Remove server A?").assertExists()
        button("Yes").performClick()
        compose.runOnIdle { assertEquals(1 to 0, confirmed to dismissed) }
        button("No").performClick()
        compose.runOnIdle { assertEquals(1 to 1, confirmed to dismissed) }
    }

    @Test
    fun manualSocksDialogRefusesABadPortAndGivesTheLink() {
        var link: String? = null
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { ManualSocksDialog({}, { link = it }) } }
        // Add is disabled until host and port have text. With port 70000 it is enabled, but the
        // click shows an error instead of calling back, because the number is above 65535.
        button("Add").assertIsNotEnabled()
        field("Host").performTextInput("example.com")
        field("Port").performTextInput("70000")
        button("Add").assertIsEnabled().performClick()
        compose.onNodeWithText("Invalid port.").assertExists()
        compose.runOnIdle { assertNull(link) }
        // An edit clears the error; the port keeps digits only, five at most.
        field("Port").performTextClearance()
        // The input 1o8:0 keeps only its digits 1, 8 and 0, which gives port 180 and clears the
        // earlier error.
        field("Port").performTextInput("1o8:0")
        compose.onNodeWithText("Invalid port.").assertDoesNotExist()
        button("Add").performClick()
        compose.runOnIdle { assertEquals("socks5://example.com:180", link) }
    }

    @Test
    fun subscriptionDialogWarnsForHttpAndHandsOnTheAddress() {
        var submitted: String? = null
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { SubscriptionDialog("", {}, { submitted = it }) } }
        button("Add").assertIsNotEnabled()
        compose.onNodeWithText("not encrypted", substring = true).assertDoesNotExist()
        // The spaces around the address are trimmed before it is handed on, and the http scheme
        // brings up the unencrypted warning.
        field("Subscription URL").performTextInput(" http://sub.example/list ")
        compose.onNodeWithText("not encrypted", substring = true).assertExists()
        button("Add").assertIsEnabled().performClick()
        compose.runOnIdle { assertEquals("http://sub.example/list", submitted) }
    }

    @Test
    fun expiryLineShowsTheTimeLeftAndRenewOnlyForTheShop() {
        // Expiry values are epoch seconds.
        val now = System.currentTimeMillis() / 1000
        val shop = "https://api.shop.example/sub/abc"
        compose.setContent {
            CalleNexTheme(ThemeMode.Dark) {
                Column {
                    // Each time has 600 seconds added so that the whole count stays at 5 while the
                    // test runs. The lines give 5 days, 5 hours, expired ten seconds ago, and
                    // null.
                    ExpiryLine(now + 5 * 86_400 + 600, shop)
                    ExpiryLine(now + 5 * 3_600 + 600, shop)
                    ExpiryLine(now - 10, "https://other.example/sub")
                    ExpiryLine(null, shop)
                }
            }
        }
        compose.onNodeWithText("Days left: 5 (until", substring = true).assertExists()
        compose.onNodeWithText("Hours left: 5").assertExists()
        compose.onNodeWithText("Subscription expired").assertExists()
        // Five days left is not "soon", and the expired one is not the shop's: one renew button.
        compose.onAllNodesWithText("Renew").assertCountEquals(1)
        // Renew opens the shop through an external VIEW intent.
        button("Renew").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://t.me/example_store", started.dataString)
    }
}
