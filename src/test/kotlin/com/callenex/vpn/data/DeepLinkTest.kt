/*
 * Checks how DeepLink pulls a subscription address out of deep links. The callenex import link
 * yields its url parameter percent-decoded, and clash and happ links yield theirs from the query
 * or the path. A link gives null when it is not an import link, when the address is not http(s),
 * when it holds spaces, or when a percent escape is bad.
 */
package com.callenex.vpn.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkTest {
    @Test
    fun importLinkGivesTheDecodedAddressAndStopsAtTheNextPair() {
        // The url value is encoded, so its own ?a=1&b=2 survives decoding, while the raw &utm=tg
        // after it ends the value.
        val link = "callenex://import?x=1&url=https%3A%2F%2Fsub.example%2Fs%2Fabc%3Fa%3D1%26b%3D2&utm=tg"
        assertEquals("https://sub.example/s/abc?a=1&b=2", DeepLink.INSTANCE.subscriptionUrl(link))
    }

    @Test
    fun importLinkRefusesANonHttpAddress() {
        assertNull(DeepLink.INSTANCE.subscriptionUrl("callenex://import?url=ftp%3A%2F%2Fsub.example%2Fs"))
        // The same encoded https address under host "other" instead of "import" yields nothing.
        assertNull(DeepLink.INSTANCE.subscriptionUrl("callenex://other?url=https%3A%2F%2Fsub.example%2Fs"))
    }

    @Test
    fun foreignLinksAreReadFromQueryOrPathAndTextWithSpacesIsNotALink() {
        assertEquals("https://sub.example/x",
            DeepLink.INSTANCE.foreignSubscriptionUrl("clash://install-config?name=a&url=https%3A%2F%2Fsub.example%2Fx"))
        // The happ form takes the address from the path after add/ and drops the #name fragment.
        assertEquals("https://sub.example/y", DeepLink.INSTANCE.foreignSubscriptionUrl("happ://add/https://sub.example/y#name"))
        assertNull(DeepLink.INSTANCE.foreignSubscriptionUrl("happ://add/https://sub.example/y and more text"))
        // A malformed or trailing percent escape is no link either.
        assertNull(DeepLink.INSTANCE.foreignSubscriptionUrl("clash://install-config?url=https%3A%2F%2Fsub.example%2"))
        assertNull(DeepLink.INSTANCE.foreignSubscriptionUrl("happ://add/https%3A%2F%2Fsub.example%zz"))
    }
}
