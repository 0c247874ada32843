/*
 * Runs an in-app update flow and publishes every step as UpdateState through one StateFlow. check
 * fetches version metadata off the main thread, then moves the state to Available, UpToDate, Idle
 * or Failed. download clears the cache folder, streams the APK while reporting progress, and
 * checks the package name and signer certificates against the installed app before calling
 * install. install either stops at NeedsPermission, which permissionIntent resolves, or hands the
 * file to the system installer; the "lastCheck" preference throttles automatic checks.
 */
package com.callenex.vpn.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateManager(private val context: Context, private val scope: CoroutineScope) {
    private val _state = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val state: StateFlow<UpdateState> = _state

    val enabled: Boolean get() = "https://updates.example/download/version.json".isNotEmpty()

    private val prefs = context.getSharedPreferences("updates", Context.MODE_PRIVATE)

    fun check(manual: Boolean) {
        if (!enabled) return
        // Automatic checks ask Updates.due using the time of the last successful check, which
        // defaults to 0 when none is stored; manual checks skip this.
        if (!manual && !Updates.due(prefs.getLong("lastCheck", 0), System.currentTimeMillis())) return
        val cur = _state.value
        if (cur is UpdateState.Downloading || cur is UpdateState.Checking) return
        // An automatic check never overwrites an offer the user has not acted on, but a manual
        // check may replace Available or NeedsPermission.
        if (!manual && (cur is UpdateState.Available || cur is UpdateState.NeedsPermission)) return

        _state.value = UpdateState.Checking
        scope.launch {
            runCatching { withContext(Dispatchers.IO) { Updates.fetch("https://updates.example/download/version.json") } }
                .onSuccess { info ->
                    prefs.edit().putLong("lastCheck", System.currentTimeMillis()).apply()
                    Log.i(TAG, "latest ${info.versionName} (${info.versionCode}), current 16")
                    // Background checks end silently in Idle; only manual checks show UpToDate or
                    // Failed.
                    _state.value = if (Updates.isNewer(info, 16)) UpdateState.Available(info)
                        else if (manual) UpdateState.UpToDate else UpdateState.Idle
                }
                .onFailure {
                    Log.w(TAG, "check failed: ${it.message}")
                    _state.value = if (manual) UpdateState.Failed(it.message ?: "error") else UpdateState.Idle
                }
        }
    }

    fun dismiss() { _state.value = UpdateState.Idle }

    fun download(info: UpdateInfo) {
        if (_state.value is UpdateState.Downloading) return
        _state.value = UpdateState.Downloading(info, 0)
        scope.launch {
            // Emptying the folder first keeps only the new APK on disk; listFiles returns null if
            // the folder is missing, and the safe call skips it.
            val dir = File(context.cacheDir, "updates").also { it.listFiles()?.forEach { f -> f.delete() } }
            runCatching {
                withContext(Dispatchers.IO) {
                    Updates.download(info, File(dir, "callenex-${info.versionCode}.apk")) {
                        _state.value = UpdateState.Downloading(info, it)
                    }.also { f ->
                        if (!isOurApk(f)) error("APK signed by someone else")
                    }
                }
            }.onSuccess { install(info, it) }
                .onFailure {
                    Log.w(TAG, "download failed: ${it.message}")
                    _state.value = UpdateState.Failed(it.message ?: "error")
                }
        }
    }

    fun install(info: UpdateInfo, file: File) {
        // From API 26 the user must allow installs from this app; the file is kept in
        // NeedsPermission so install can be called again with it.
        if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls()) {
            _state.value = UpdateState.NeedsPermission(info, file)
            return
        }
        // The authority must match a FileProvider declared as the package name plus ".updates".
        // The read grant lets the installer open the URI.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.updates", file)
        context.startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        // The state returns to Idle once the installer starts, so the result of the installation
        // itself is not tracked.
        _state.value = UpdateState.Idle
    }

    fun permissionIntent(): Intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
        Uri.parse("package:${context.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @Suppress("DEPRECATION")
    private fun isOurApk(file: File): Boolean {
        val pm = context.packageManager
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
        val apk = pm.getPackageArchiveInfo(file.path, flags) ?: return false
        if (apk.packageName != context.packageName) return false
        val own = pm.getPackageInfo(context.packageName, flags)
        // Certificates are compared as sets of SHA-256 hex strings, so order does not matter; P
        // and later read signingInfo, older releases the signatures array.
        fun PackageInfo.certs(): Set<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                signingInfo?.apkContentsSigners?.map { it.toByteArray().sha() }?.toSet()
            else -> signatures?.map { it.toByteArray().sha() }?.toSet()
        }.orEmpty()
        val a = apk.certs()
        // No signers reported for the archive: accepted only below API 30.
        return if (a.isEmpty()) Build.VERSION.SDK_INT < Build.VERSION_CODES.R else a == own.certs()
    }

    /**
     * Each byte becomes two lowercase hex digits, giving 64 characters.
     */
    private fun ByteArray.sha() = MessageDigest.getInstance("SHA-256").digest(this)
        .joinToString("") { "%02x".format(it) }

    companion object { private const val TAG = "CalleNex" }
}
