/*
 * Checks the About screen and two banners in Compose under Robolectric. The first test renders
 * AboutScreen with a fixed state and no-op update actions, then follows its licence dialog, its
 * privacy link and its back callback. The second wires a real UpdateManager's state flow and
 * forced check into the screen, so a manual check ends in the up-to-date row. The third runs under
 * CalleNexApp so that RuAppsBanner can read and change the app's settings. It checks that the
 * update banner and the Russian-apps undo run their actions.
 */
package com.callenex.vpn.ui

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.callenex.stubs.UpdateService
import com.callenex.vpn.BuildConfig
import com.callenex.vpn.CalleNexApp
import com.callenex.vpn.R
import com.callenex.vpn.data.AppsMode
import com.callenex.vpn.data.RuApps
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.data.UpdateInfo
import com.callenex.vpn.data.UpdateManager
import com.callenex.vpn.data.UpdateState
import com.callenex.vpn.ui.theme.CalleNexTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutScreenTest {
    @get:Rule val compose = createComposeRule()
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Matches only clickable nodes with this text, so plain labels with the same words are
     * skipped.
     */
    private fun button(label: String) = compose.onNode(hasText(label) and hasClickAction())
    /**
     * All four update callbacks do nothing, so the screen renders without any manager behind it.
     */
    private val noActions = UpdateActions({}, {}, {}, {})

    @Test
    fun aboutShowsTheVersionsOpensALicenceAndTheLegalPages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var back = 0
        // The first argument is the core version, shown as its own line, and back counts calls of
        // the trailing callback.
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { AboutScreen("25.3.6", UpdateState.Idle, true, noActions) { back++ } } }
        // The version line is formatted from the built app's version name and code, so it follows
        // the build without edits here.
        compose.onNodeWithText(app.getString(R.string.version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)).assertExists()
        compose.onNodeWithText("Xray 25.3.6").assertExists()
        // Every component but the core (no licence asset) has a licence button; the first is hev-socks5-tunnel's.
        compose.onAllNodes(hasText("License") and hasClickAction()).assertCountEquals(4)[0].performScrollTo().performClick()
        compose.onNodeWithText("hev-socks5-tunnel").assertExists()
        compose.onNodeWithText("Permission is hereby granted", substring = true).assertExists()
        button("Close").performClick()
        compose.onNodeWithText("Permission is hereby granted", substring = true).assertDoesNotExist()
        button("Privacy policy").performScrollTo().performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The privacy button starts a VIEW intent for the page instead of showing it inside the
        // app.
        assertEquals("https://api.vendor.example/legal/privacy-en", started.dataString)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.runOnIdle { assertEquals(1, back) }
    }

    @Test
    fun theUpdateRowSaysUpToDateAfterAManualCheck() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Publishes a release whose code and name equal the built app's, so a check finds nothing
        // newer. Check and download are separate calls, so the archive's text content is never
        // read here.
        UpdateService.publish(tmp.newFile("current.apk").apply { writeText("current") }, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)
        // As CalleNexApp makes it, and the check action as MainActivity wires it.
        val updates = UpdateManager(app, CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
        // The second callback takes dismiss and the fourth a forced check. The first, used in
        // bannersRunTheirActions, receives the UpdateInfo to download.
        val actions = UpdateActions({}, updates::dismiss, {}, { updates.check(true) })
        compose.setContent {
            // Collecting the state flow recomposes the screen as the manager moves from Checking
            // to UpToDate.
            val state by updates.state.collectAsState()
            CalleNexTheme(ThemeMode.Dark) { AboutScreen("25.3.6", state, updates.enabled, actions) {} }
        }
        compose.onNodeWithText("You have the latest version").assertDoesNotExist()
        button("Check for updates").performScrollTo().performClick()
        // The check finishes asynchronously, so the tree is polled for up to 20 seconds instead of
        // asserted once.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("You have the latest version").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(application = CalleNexApp::class)
    fun bannersRunTheirActions() {
        val app = ApplicationProvider.getApplicationContext<CalleNexApp>()
        val ruApp = RuApps.PACKAGES.first()
        // Applies RuApps.auto for one listed package with the flag true. It must yield new
        // settings (the !! fails the test otherwise), and these make RuAppsBanner show its notice.
        app.settings.update { RuApps.auto(it, setOf(ruApp), true)!! }
        val info = UpdateInfo(17, "1.17", "https://updates.example/download/callenex-17.apk", "00", 1)
        var downloaded: UpdateInfo? = null
        compose.setContent {
            CalleNexTheme(ThemeMode.Dark) {
                Column {
                    UpdateBanner(UpdateState.Available(info), UpdateActions({ downloaded = it }, {}, {}, {}))
                    RuAppsBanner()
                }
            }
        }
        button("Update").performClick()
        // The Update button must hand the banner's own info unchanged to the first action.
        compose.runOnIdle { assertEquals(info, downloaded) }
        compose.onNodeWithText(app.getString(R.string.ru_auto_notice)).assertExists()
        button("Undo").performClick()
        compose.onNodeWithText(app.getString(R.string.ru_auto_notice)).assertDoesNotExist()
        // Undo must return to all apps with an empty list and clear the notice flag, which also
        // hides the banner.
        val settings = app.settings.state.value
        assertEquals(AppsMode.All to emptySet<String>(), settings.appsMode to settings.apps)
        assertFalse(settings.ruNotice)
    }
}
