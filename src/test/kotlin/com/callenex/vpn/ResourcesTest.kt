package com.callenex.vpn

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    @Test
    fun handWrittenIdsResolveInTheCompiledTable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("CalleNex VPN", context.getString(R.string.app_name))
        assertEquals("app_name", context.resources.getResourceEntryName(R.string.app_name))
        assertEquals("ic_power", context.resources.getResourceEntryName(R.drawable.ic_power))
        assertNotNull(context.getDrawable(R.drawable.ic_power))
        assertEquals("update_paths", context.resources.getResourceEntryName(R.xml.update_paths))
    }
}
