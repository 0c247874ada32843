/*
 * Runs PurchaseDialog against the app's own purchase manager with SbpService started, on a fixed
 * phone-sized screen. show opens the purchase flow and pumps the main looper until its state
 * reaches Choose. The test pays for a plan through an opened payment page and closes the waiting
 * view. It then buys through the shop twice: once with the shop link handled, once with activity
 * checking on so that no app resolves it.
 */
package com.callenex.vpn.ui

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.callenex.stubs.SbpService
import com.callenex.vpn.CalleNexApp
import com.callenex.vpn.data.PurchaseState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The purchase dialog over the app's own PurchaseManager (CalleNexApp.purchase) and the SBP stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CalleNexApp::class, qualifiers = "w411dp-h891dp") // a phone's screen: the dialog does not scroll
class PurchaseDialogTest {
    @get:Rule val compose = createComposeRule()
    private val app: CalleNexApp = ApplicationProvider.getApplicationContext()

    /**
     * Pops the next activity started from the app, or null when none was started.
     */
    private fun opened(): Intent? = shadowOf(app).nextStartedActivity

    private fun show() {
        app.purchase.open()
        // The looper is idled inside the condition, so work posted to the main thread can move the
        // state on between polls.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.purchase.state.value is PurchaseState.Choose }
    }

    @Test
    fun showsThePlansPaysThroughThePaymentPageAndBuysViaTheShop() {
        SbpService.start()
        compose.setContent { PurchaseDialog() }
        show()
        compose.onNodeWithText("Buy subscription").assertIsDisplayed()
        for (price in listOf("199 ₽", "499 ₽", "1690 ₽")) compose.onNodeWithText(price).assertIsDisplayed()
        // Picking a plan moves the state to Waiting and opens the payment page in an external
        // view.
        compose.onNodeWithText("3 месяца").performClick()
        compose.waitUntil(20_000) { app.purchase.state.value == PurchaseState.Waiting }
        compose.onNodeWithText("Waiting for payment…").assertIsDisplayed()
        val page = opened()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The message argument prints the actual address if the prefix check fails.
        assertTrue(page.dataString!!, page.dataString!!.startsWith("https://api.service.example/app/sbp/pay/"))
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Waiting for payment…").assertDoesNotExist()

        // Buy via the Telegram shop: the dialog closes and the shop opens, or a toast says there is no app for it.
        show()
        compose.onNodeWithText("Buy via Telegram bot").performClick()
        // Choosing the shop hides the dialog; the shop link is then found among the started
        // activities.
        compose.runOnIdle { assertEquals(PurchaseState.Hidden, app.purchase.state.value) }
        assertEquals("https://t.me/example_store", opened()!!.dataString)
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, and the dialog reports this as a toast.
        shadowOf(app).checkActivities(true)
        show()
        compose.onNodeWithText("Buy via Telegram bot").performClick()
        compose.runOnIdle { assertEquals("Telegram is not installed", ShadowToast.getTextOfLatestToast()) }
    }
}
