/*
 * Drives UpdateManager under Robolectric against releases that UpdateService publishes from
 * archives built in a temporary folder. setUp creates a signing key, makes its certificate the
 * installed app's signer and builds a manager on a supervisor scope over Main.immediate. Each test
 * then publishes a release, calls check or download, and pumps the main looper through settled
 * until the state flow leaves Checking and Downloading. The tests cover throttled automatic
 * checks, the wait for the install permission, and the rejection of a corrupted archive or of
 * another signer.
 */
package com.callenex.vpn.data

import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.callenex.stubs.UpdateService
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateManagerTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var key: UpdateService.Key
    private lateinit var updates: UpdateManager

    @Before
    fun setUp() {
        // The key is made inside the TemporaryFolder in every setUp, so each test starts with its
        // own key and an empty folder.
        key = UpdateService.newKey(tmp.root, "release")
        // Robolectric knows no signer of the installed app: it is the one signed with the release key.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(key.certificate))) }
        // As CalleNexApp makes it: the application and appScope (a supervisor job on Main.immediate).
        updates = UpdateManager(app, CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
    }

    /**
     * Builds an archive for this package with version code `code` and name 1.<code>, signed by
     * `signer` (by default the installed app's key), and publishes it. The result is the file
     * aChangedArchiveOrAnotherSignerFails later edits in place.
     */
    private fun release(code: Int, signer: UpdateService.Key = key) =
        UpdateService.publish(UpdateService.buildArchive(tmp.root, app.packageName, code, "1.$code", signer), code, "1.$code")

    /** Runs the main looper until the manager leaves Checking and Downloading. */
    private fun settled(): UpdateState {
        // A 30-second wall-clock limit turns a state that never settles into a failure that names
        // the state, instead of a hang.
        val end = System.currentTimeMillis() + 30_000
        while (updates.state.value.let { it is UpdateState.Checking || it is UpdateState.Downloading }) {
            check(System.currentTimeMillis() < end) { "stuck in ${updates.state.value}" }
            // Work posted to Main.immediate runs only when the Robolectric main looper is idled,
            // so every poll idles it before the state is read again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return updates.state.value
    }

    /**
     * Forces a manual check. The cast makes the test fail when the settled state is anything but
     * Available.
     */
    private fun available(): UpdateInfo {
        updates.check(true)
        return (settled() as UpdateState.Available).info
    }

    @Test
    fun checksFindANewerVersionAndAutomaticOnesAreThrottled() {
        release(15)
        updates.check(false) // the first automatic check is due; an older version is no news
        assertEquals(UpdateState.Idle, settled())
        release(17)
        updates.check(false) // checked a moment ago: not due
        assertEquals(UpdateState.Idle, settled())
        // A manual check ignores the throttle that kept the previous automatic call Idle, and it
        // finds 17.
        val info = available()
        assertEquals(17, info.versionCode)
        assertEquals("https://updates.example/download/callenex-17.apk", info.url)
        // The check judges the release published last, 16. That is not newer than the installed
        // version, so the forced check gives UpToDate even though 17 was reported before.
        release(16)
        updates.check(true)
        assertEquals(UpdateState.UpToDate, settled())
    }

    @Test
    fun aVerifiedDownloadWaitsForTheInstallPermissionThenOpensTheInstaller() {
        release(17)
        val info = available()
        updates.download(info)
        val waiting = settled() as UpdateState.NeedsPermission
        assertEquals(info, waiting.info)
        // The downloaded file's length must equal the size announced in the release info.
        assertEquals(info.size, waiting.file.length())
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, updates.permissionIntent().action)
        assertEquals("package:${app.packageName}", updates.permissionIntent().dataString)

        // What MainActivity.onResume does once the permission is granted.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // install is called directly with the waiting state's info and file. The installer is
        // opened through a content URI under the package's updates authority with read access
        // granted, and the manager returns to Idle.
        updates.install(waiting.info, waiting.file)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("content://${app.packageName}.updates/updates/callenex-17.apk"), started.data)
        assertEquals("application/vnd.android.package-archive", started.type)
        assertTrue(started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(UpdateState.Idle, updates.state.value)
    }

    @Test
    fun aChangedArchiveOrAnotherSignerFails() {
        val served = release(17)
        val info = available()
        // Flips the lowest bit of the archive's middle byte after the check. The hash announced by
        // that check no longer matches the served file.
        RandomAccessFile(served, "rw").use { it.seek(it.length() / 2); val b = it.read(); it.seek(it.length() / 2); it.write(b xor 1) }
        updates.download(info)
        assertTrue((settled() as UpdateState.Failed).message.contains("SHA-256"))
        // A file that fails verification must not stay in the cache's updates folder.
        assertFalse(java.io.File(app.cacheDir, "updates/callenex-17.apk").exists())

        // Republishes version 17 signed with a second key and checks again. The new hash matches,
        // so the download passes the hash check and fails on the signer comparison with the
        // certificate set in setUp.
        release(17, UpdateService.newKey(tmp.root, "stranger"))
        updates.download(available())
        assertEquals(UpdateState.Failed("APK signed by someone else"), settled())
    }
}
