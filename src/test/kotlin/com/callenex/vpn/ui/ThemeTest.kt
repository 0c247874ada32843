/*
 * Composes CalleNexTheme once for each mode in one content block. Inside each, it captures the
 * Material colour scheme, the extra palette from LocalMiColors and the bodyLarge style. The values
 * go into a map keyed by mode and are read in runOnIdle after composition. The test then checks
 * selected colours, the body font size, and that System resolves to the light palette.
 */
package com.callenex.vpn.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.ui.theme.CalleNexTheme
import com.callenex.vpn.ui.theme.LocalMiColors
import com.callenex.vpn.ui.theme.MiColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun themeModesGiveThePalettesSchemes() {
        // Filled during composition. getValue fails with a clear error if a mode was never
        // composed.
        val schemes = HashMap<ThemeMode, Triple<ColorScheme, MiColors, TextStyle>>()
        compose.setContent {
            for (mode in listOf(ThemeMode.Dark, ThemeMode.Light, ThemeMode.System)) {
                CalleNexTheme(mode) {
                    schemes[mode] = Triple(MaterialTheme.colorScheme, LocalMiColors.current, MaterialTheme.typography.bodyLarge)
                }
            }
        }
        compose.runOnIdle {
            val (dark, darkExtra, body) = schemes.getValue(ThemeMode.Dark)
            // Colours are compared as exact ARGB values, so any palette change must update these
            // lines.
            assertEquals(Color(0xFF5CC8FF), dark.primary)
            assertEquals(Color(0xFF0B1020), dark.background)
            assertEquals(Color(0xFF93A0BD), dark.onSurfaceVariant)
            assertEquals(Color(0xFFFF6B6B), dark.error)
            assertEquals(Color(0xFF3DDC97), darkExtra.connected)
            assertEquals(Color(0xFF0E1428), darkExtra.surfaceLow)
            assertEquals(16.sp, body.fontSize)
            // Only the first two parts of the light triple are destructured; its text style is not
            // checked.
            val (light, lightExtra) = schemes.getValue(ThemeMode.Light)
            assertEquals(Color(0xFF0069A8), light.primary)
            assertEquals(Color(0xFFF3F5FA), light.background)
            assertEquals(Color(0xFFE9EDF6), light.surfaceContainerHigh)
            assertEquals(Color(0xFF117A4E), lightExtra.connected)
            // Robolectric's default configuration is not night mode: System follows it to light.
            assertEquals(light.primary, schemes.getValue(ThemeMode.System).first.primary)
        }
    }
}
