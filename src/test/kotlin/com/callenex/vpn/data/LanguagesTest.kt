/*
 * Checks that Languages.save stores a language tag and Languages.wrap returns a context whose
 * configuration uses it. Layout direction follows the language, and wrap also changes the JVM
 * default locale.
 */
package com.callenex.vpn.data

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguagesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Captured when the test is constructed and put back after each test, since wrap changes the
     * default locale and the change would carry into later tests.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun savedLanguageSetsLocaleAndLayoutDirection() {
        // With nothing saved, wrap returns the very same context.
        assertSame(context, Languages.wrap(context))
        Languages.save(context, "ar")
        val arabic = Languages.wrap(context).resources.configuration
        assertEquals("ar", arabic.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.layoutDirection)
        assertEquals("ar", Locale.getDefault().language)
        Languages.save(context, "zh-TW")
        val chinese = Languages.wrap(context).resources.configuration
        // A tag with a region is kept whole: "zh-TW" stays zh with region TW, not bare zh.
        assertEquals(Locale.forLanguageTag("zh-TW"), chinese.locales[0])
        assertEquals(View.LAYOUT_DIRECTION_LTR, chinese.layoutDirection)
    }
}
