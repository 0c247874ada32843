/*
 * Checks under Robolectric, in the dark theme, that BottomNav's labels shrink their font to fit a
 * 150.dp width. A long label ends below 12sp, a short one keeps 12sp, and neither overflows.
 */
package com.callenex.vpn

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.callenex.vpn.data.ThemeMode
import com.callenex.vpn.ui.theme.CalleNexTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomNavTest {
    /**
     * JUnit needs the rule on the getter, so the annotation targets get.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun labelsShrinkUntilTheyFitTheirItem() {
        compose.setContent {
            CalleNexTheme(ThemeMode.Dark) { Box(Modifier.width(150.dp)) { BottomNav(Tab.Vpn, {}, {}) } }
        }
        // Gets one label's text layout through the GetTextLayoutResult action, which fills the
        // list. useUnmergedTree finds the Text node itself, not the merged item.
        fun fontSize(label: String): Float {
            val layouts = mutableListOf<TextLayoutResult>()
            compose.onNodeWithText(label, useUnmergedTree = true)
                .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            // Fails the test if the chosen size still overflowed the width.
            assertFalse(layouts[0].didOverflowWidth)
            return layouts[0].layoutInput.style.fontSize.value
        }
        // labelMedium is 12.sp; a long label in a quarter of 150.dp gets smaller, a short one keeps it.
        assertTrue(fontSize("Settings") < 12f)
        // Exact equality holds only if the short label was never scaled down.
        assertEquals(12f, fontSize("VPN"))
    }
}
