package com.callenex.vpn

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.ui.theme.CalleNexTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomNavTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTabsAndAddAndSelectsATab() {
        var tab by mutableStateOf(Tab.Vpn)
        var adds = 0
        compose.setContent { CalleNexTheme(ThemeMode.Dark) { BottomNav(tab, { tab = it }, { adds++ }) } }
        for (label in listOf("VPN", "Servers", "Settings", "Add")) compose.onNodeWithText(label).assertIsDisplayed()
        compose.onNodeWithText("Servers").performClick()
        compose.runOnIdle { assertEquals(Tab.Servers, tab) }
        compose.onNodeWithText("Servers").assertIsSelected()
        compose.onNodeWithText("VPN").assertIsNotSelected()
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Add").performClick()
        compose.runOnIdle {
            assertEquals(Tab.Settings, tab)
            assertEquals(1, adds)
        }
        compose.onNodeWithText("Add").assertIsNotSelected()
    }
}
