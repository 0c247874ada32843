/*
 * Checks ProfileStore against a JSON file in a temporary folder. It covers adding links from free
 * text, duplicate and error counts, selection across manual and subscription servers, and the
 * choice of stale subscriptions by interval, and it checks that state read back from the file
 * equals state in memory. It also checks QrDecoder on images drawn by ZXing's QR writer. The link
 * constants are shared with the purchase and subscription tests.
 */
package com.callenex.vpn.data

import android.app.Application
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileStoreTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Lazy because TemporaryFolder's root exists only once the rule has run, and touching it
     * earlier throws.
     */
    private val file by lazy { File(tmp.root, "profiles.json") }
    private val store by lazy { ProfileStore(file) }

    @Test
    fun textAddsItsNewLinksCountsDuplicatesAndErrorsAndIsKeptInTheFile() {
        assertEquals(AddResult(1, 0, emptyList()), store.addFromText(VLESS))
        // Lines that are not links, like the first, add no error; the repeated VLESS counts as a
        // duplicate, and the unknown scheme gives the one error.
        val result = store.addFromText("here are two:\n$VLESS\n$TROJAN\nfoo://bar\n")
        assertEquals(1, result.added)
        assertEquals(1, result.duplicates)
        assertEquals(listOf("unsupported link type: foo"), result.errors)
        // Names come from each link's #fragment, in the order added.
        assertEquals(listOf("A", "B"), store.state.value.profiles.map { it.name })
        // A new store on the same file loads the same state, so every add was written through.
        assertEquals(store.state.value, ProfileStore(file).state.value)
    }

    @Test
    fun selectionFollowsLinksAndIsClearedWithTheServerItNames() {
        store.addFromText(VLESS)
        // The URL is trimmed, so the second call with the bare URL finds the same subscription and
        // keeps it despite the new name.
        val sub = store.addSubscription(" https://sub.example/s ", "S")
        assertEquals(sub, store.addSubscription("https://sub.example/s", "other name"))
        store.applySubscription(sub.id, listOf(TROJAN, SS), null, null, null)
        // selectLink picks the server by its link; TROJAN now exists only in the subscription.
        store.selectLink(TROJAN)
        assertEquals(TROJAN, store.state.value.selected?.link)
        // Removing the manual VLESS server leaves the selection on TROJAN.
        store.remove(store.state.value.profiles.first { it.link == VLESS }.id)
        assertEquals(TROJAN, store.state.value.selected?.link)
        store.removeSubscription(sub.id)
        // Removing the subscription drops its servers and the selection with them, leaving an
        // empty list.
        assertEquals(ProfileList(), store.state.value)
        store.addFromText(VLESS)
        store.select(store.state.value.profiles.single().id)
        store.remove(store.state.value.profiles.single().id)
        assertNull(store.state.value.selectedId)
    }

    @Test
    fun staleSubscriptionsFollowTheirOwnIntervalElseTheGivenAge() {
        val hourly = store.addSubscription("https://sub.example/a", "A")
        // This subscription got its own interval of 1, so it is not stale at age 0: its interval,
        // not the given age, decides.
        store.applySubscription(hourly.id, emptyList(), null, null, 1)
        val plain = store.addSubscription("https://sub.example/b", "B")
        store.applySubscription(plain.id, emptyList(), null, null, null)
        val never = store.addSubscription("https://sub.example/c", "C")
        // At age 0 the one applied with no interval and the one never applied are stale; at a day
        // only the never-applied one is.
        assertEquals(listOf(plain.id, never.id), store.staleSubscriptions(0).map { it.id })
        assertEquals(listOf(never.id), store.staleSubscriptions(24L * 60 * 60 * 1000).map { it.id })
    }

    @Test
    fun qrImageFromZxingsWriterDecodesToItsTextAlsoInverted() {
        val size = 240
        val matrix = QRCodeWriter().encode(VLESS, BarcodeFormat.QR_CODE, size, size)
        // Row-major ARGB pixels: index it maps to column it % size and row it / size.
        val dark = IntArray(size * size) { if (matrix[it % size, it / size]) BLACK else WHITE }
        assertEquals(VLESS, QrDecoder.decode(dark, size, size))
        // XOR with 0xFFFFFF flips the RGB bits and keeps alpha, giving a light-on-dark code that
        // must still decode.
        assertEquals(VLESS, QrDecoder.decode(IntArray(size * size) { dark[it] xor 0xFFFFFF }, size, size))
        assertNull(QrDecoder.decode(IntArray(size * size) { WHITE }, size, size))
    }

    companion object {
        const val VLESS = "vless://0b7c6e2a-58f1-4a53-9d1e-2f6a7b8c9d0e@a.example:443?type=tcp&security=tls&encryption=none#A"
        const val TROJAN = "trojan://secret@b.example:443?security=tls#B"
        const val SS = "ss://YWVzLTEyOC1nY206cHc@c.example:8388#C"
        val CLASH = """
            proxies:
              - {name: C1, type: trojan, server: c1.example, port: 443, password: pw}
              - {name: C2, type: ss, server: c2.example, port: 8388, cipher: aes-128-gcm, password: pw}
        """.trimIndent()
        const val XRAY = """{"remarks": "X", "outbounds": [{"protocol": "vless", "settings": {"vnext": [{"address": "x.example",
            "port": 443, "users": [{"id": "0b7c6e2a-58f1-4a53-9d1e-2f6a7b8c9d0e"}]}]}, "streamSettings": {"security": "tls"}}]}"""
        /**
         * Opaque black and white as ARGB ints; -1 is 0xFFFFFFFF.
         */
        private const val BLACK = 0xFF000000.toInt()
        private const val WHITE = -1
    }
}
