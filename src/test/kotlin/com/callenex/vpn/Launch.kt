package com.callenex.vpn

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.PixelCopy
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import com.callenex.stubs.SbpService
import com.callenex.stubs.SubscriptionService
import com.callenex.stubs.UpdateService
import com.callenex.vpn.data.UpdateState
import com.callenex.vpn.ui.ServerNames
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files

/**
 * The app's start (`mvn -q -Pstart`), not a test: CalleNexApp and MainActivity under Robolectric with
 * native graphics, the stand-in services up and VPN consent granted. It opens each tab and page and
 * writes a screenshot of each to target/screens/. Optional system properties:
 *  -Dtext=<links>  pasted through Add (links separated by spaces or new lines);
 *  -Dlink=<link>   then opened in the running app: a callenex://import?url=… deep link offers its
 *                  subscription (the dialog is confirmed), any other link goes in the `link` extra;
 *  -Dconnect=true  presses Connect on the VPN tab at the end, on the selected server or else the first
 *                  pasted one; without -Dtext it pastes a server at a local listener the start opens (the
 *                  free server needs a Telegram app, which the host has not). It prints the state reached.
 *  -Dupdate=<code> publishes that version (else the installed one) and at the end updates to it from About:
 *                  Check for updates, Update, Allow; it prints the state and the installer's intent.
 */
@RunWith(RobolectricTestRunner::class)
// Wider than 320dp, a text field in a dialog never idles under Robolectric (robolectric/robolectric#8460).
@Config(qualifiers = "w320dp-h640dp-xhdpi")
// The stand-in server starts before Robolectric would put Conscrypt first: the JDK's TLS on both ends.
@ConscryptMode(ConscryptMode.Mode.OFF)
class Launch {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val out = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
    private val app get() = compose.activity.app

    companion object {
        /** The release key: it signs the published version, and the host records it as the installed app's signer. */
        private lateinit var key: UpdateService.Key

        /** Before CalleNexApp starts, so that its first-start subscription and update check reach them. */
        @BeforeClass @JvmStatic
        fun standIns() {
            SubscriptionService.start()
            UpdateService.start()
            SbpService.start()
            val dir = Files.createTempDirectory("standin-release").toFile()
            key = UpdateService.newKey(dir, "release")
            val update = System.getProperty("update")?.takeIf { it.isNotBlank() }?.toInt()
            val (code, name) = if (update != null) update to "1.$update" else BuildConfig.VERSION_CODE to BuildConfig.VERSION_NAME
            UpdateService.publish(UpdateService.buildArchive(dir, BuildConfig.APPLICATION_ID, code, name, key), code, name)
        }
    }

    private val isSnackbar = SemanticsMatcher.keyIsDefined(SemanticsProperties.LiveRegion)
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()
    private fun string(id: Int) = compose.activity.getString(id)

    @Test
    fun start() {
        ShadowVpnService.setPrepareResult(null)
        // Robolectric knows no signer of the installed app: it is the one signed with the release key.
        shadowOf(compose.activity.packageManager).getInternalMutablePackageInfo(compose.activity.packageName).signingInfo =
            SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(key.certificate))) }
        // The free subscription the app adds at its first start, fetched from the stand-in.
        runCatching { compose.waitUntil(20_000) { app.profiles.state.value.subscriptions.isNotEmpty() } }
        shot("vpn")
        val connect = System.getProperty("connect") == "true"
        // The free server connects only where a Telegram app is installed, and the host has none: without
        // -Dtext, Connect gets a server whose address is a local listener that the start opens.
        val listener = if (connect && System.getProperty("text").isNullOrBlank()) ServerSocket(0, 50, InetAddress.getLoopbackAddress()) else null
        val links = System.getProperty("text").orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            .ifEmpty { listOfNotNull(listener?.let { "socks5://127.0.0.1:${it.localPort}#Local listener" }) }
        if (links.isNotEmpty()) {
            compose.activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", links.joinToString("\n")))
            click(string(R.string.add))
            shot("add")
            click(string(R.string.paste_from_clipboard))
            shot("added")
        }
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { link ->
            val intent = if (link.startsWith("callenex:", ignoreCase = true)) Intent(Intent.ACTION_VIEW, Uri.parse(link))
            else Intent().putExtra("link", link)
            // The activity is single-top: a link opened while it runs arrives at onNewIntent.
            compose.runOnUiThread {
                Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
                    .apply { isAccessible = true }.invoke(compose.activity, intent)
            }
            shot("link")
            if (intent.data != null) {
                val before = app.profiles.state.value.subscriptions.size
                compose.onNode(hasText(string(R.string.add)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
                runCatching { compose.waitUntil(20_000) { app.profiles.state.value.subscriptions.size > before } }
                shot("link-added")
            }
        }
        click(string(R.string.servers))
        // With nothing selected, Connect goes to the first pasted server, picked on the Servers tab.
        val first = app.profiles.state.value.profiles.firstOrNull { it.link == links.firstOrNull() }
        if (connect && app.profiles.state.value.selected == null && first != null) {
            compose.onNode(hasText(ServerNames.parse(first.name).title) and hasClickAction()).performScrollTo().performClick()
        }
        shot("servers")
        click(string(R.string.settings))
        shot("settings")
        for ((row, page) in listOf(R.string.subscriptions to "subscriptions", R.string.apps_row to "apps", R.string.about to "about")) {
            // The Settings tab scrolls; a snackbar still up would take the tap.
            compose.waitUntil(10_000) { compose.onAllNodes(isSnackbar).fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasText(string(row)) and hasClickAction()).performScrollTo().performClick()
            shot(page)
            compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        }
        click(string(R.string.tab_vpn))
        if (connect) {
            compose.onNode(hasContentDescription(string(R.string.connect))).performClick()
            // The system's part: the service the app asked for is created and handed its intent.
            val service = Robolectric.buildService(CalleNexVpnService::class.java, shadowOf(compose.activity).nextStartedService)
            service.create().startCommand(0, 1)
            runCatching { compose.waitUntil(20_000) { VpnStatus.state.value.let { it is VpnState.Connected || it is VpnState.Failed } } }
            println("[start] ${VpnStatus.state.value}")
            shot("vpn-connect")
            service.destroy()
            listener?.close()
        }
        if (!System.getProperty("update").isNullOrBlank()) {
            click(string(R.string.settings))
            compose.waitUntil(10_000) { compose.onAllNodes(isSnackbar).fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasText(string(R.string.about)) and hasClickAction()).performScrollTo().performClick()
            val settled = { app.updates.state.value.let { it !is UpdateState.Checking && it !is UpdateState.Downloading } }
            compose.onNode(hasText(string(R.string.update_check)) and hasClickAction()).performScrollTo().performClick()
            compose.waitUntil(30_000, settled)
            if (app.updates.state.value is UpdateState.Available) {
                compose.onNode(hasText(string(R.string.update_now)) and hasClickAction()).performScrollTo().performClick()
                compose.waitUntil(30_000, settled)
            }
            if (app.updates.state.value is UpdateState.NeedsPermission) {
                compose.onNode(hasText(string(R.string.update_allow)) and hasClickAction()).performScrollTo().performClick()
                // The system's part: its settings page (the intent Allow started) grants the install permission,
                // and back returns to the app, whose onResume hands the archive to the installer.
                shadowOf(compose.activity).nextStartedActivity
                shadowOf(compose.activity.packageManager).setCanRequestPackageInstalls(true)
                compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            }
            println("[start] ${app.updates.state.value}")
            // Intent.toString hides the data's path: the installer's intent field by field.
            println("[start] " + shadowOf(compose.activity).nextStartedActivity?.let { "${it.action} ${it.data} ${it.type}" })
            shot("update")
        }
        println("[start] servers: " + app.profiles.state.value.profiles.joinToString { it.name })
    }

    /** The activity's window by PixelCopy, with each dialog or sheet window drawn over it (dimmed and placed as it asks). */
    private fun shot(name: String) {
        compose.waitForIdle()
        val activity = compose.activity
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bmp, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("PixelCopy", PixelCopy.SUCCESS, result)
        val canvas = Canvas(bmp)
        for (root in WindowManagerGlobal.getInstance().windowViews) {
            if (root === decor || !root.isShown) continue
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Placed as its gravity asks (Robolectric leaves a dialog's window at the top left).
            val at = Rect()
            Gravity.apply(params?.gravity ?: Gravity.CENTER, root.width, root.height, Rect(0, 0, bmp.width, bmp.height), at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "$name.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] ${bmp.width}x${bmp.height} -> $file")
    }
}
