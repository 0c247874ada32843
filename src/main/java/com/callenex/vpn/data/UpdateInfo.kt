package com.callenex.vpn.data

/** Update metadata: version, download URL, SHA-256 and size. */
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val sha256: String,
    val size: Long,
)
