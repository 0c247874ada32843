/*
 * The self-update flow as a closed set of states: what the banner and the About row show, and what
 * the next step is (download, ask for the install permission, install).
 */
package com.callenex.vpn.data

import java.io.File

sealed interface UpdateState {
    data object Idle : UpdateState
    data object Checking : UpdateState
    /** Shown only after a check by hand. */
    data object UpToDate : UpdateState
    data class Available(val info: UpdateInfo) : UpdateState
    /** [progress] in percent, 0..100. */
    data class Downloading(val info: UpdateInfo, val progress: Int) : UpdateState
    /** The archive is downloaded and checked; installing waits for the install permission. */
    data class NeedsPermission(val info: UpdateInfo, val file: File) : UpdateState
    data class Failed(val message: String) : UpdateState
}
