/*
 * Checks how VpnErrors.describe maps a raw error message, together with the profile it happened
 * on, to a single string resource. The parse error is taken from LinkParser itself rather than
 * written out, so the test follows whatever text the parser produces. The remaining cases pass
 * fixed messages: a null profile for those that the message alone decides, and real profiles for a
 * message with no recognised cause.
 */
package com.callenex.vpn

import com.callenex.vpn.config.LinkParser
import com.callenex.vpn.config.ShadowsocksProfile
import com.callenex.vpn.config.VlessProfile
import com.callenex.vpn.config.VmessProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application is used instead of CalleNexApp, so the app's own start does not run; only
 * resource ids are compared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VpnErrorsTest {
    @Test
    fun describeMapsRawMessagesAsTheServiceCallsIt() {
        // A link that LinkParser rejects; its message, whatever it says, must map to
        // err_unsupported.
        val parseError = runCatching { LinkParser.parse("vless://id@v.example:0") }.exceptionOrNull()!!.message!!
        assertEquals(R.string.err_unsupported, VpnErrors.describe(null, parseError))
        assertEquals(R.string.err_clock, VpnErrors.describe(null, "tls: invalid timestamp"))
        assertEquals(R.string.err_need_pin, VpnErrors.describe(null, "insecure link needs certificate pin (pinnedPeerCertSha256)"))
        assertEquals(R.string.err_certificate, VpnErrors.describe(null, "x509: certificate signed by unknown authority"))
        assertEquals(R.string.err_refused, VpnErrors.describe(null, "dial tcp: Connection Refused"))
        assertEquals(R.string.err_timeout, VpnErrors.describe(null, "context deadline exceeded"))
        // A plain failure hints at the clock for VMess and Shadowsocks 2022 only.
        val vless = VlessProfile("v", "v.example", 443, "id")
        assertEquals(R.string.err_failed, VpnErrors.describe(vless, "EOF"))
        assertEquals(R.string.err_failed_clock, VpnErrors.describe(VmessProfile("m", "m.example", 443, "id"), "EOF"))
        // These two Shadowsocks profiles differ only in the method, so the method alone decides
        // whether the clock hint is given.
        assertEquals(R.string.err_failed_clock, VpnErrors.describe(ShadowsocksProfile("s", "s.example", 1, "2022-blake3-aes-128-gcm", "k"), "EOF"))
        assertEquals(R.string.err_failed, VpnErrors.describe(ShadowsocksProfile("s", "s.example", 1, "aes-128-gcm", "k"), "EOF"))
    }
}
