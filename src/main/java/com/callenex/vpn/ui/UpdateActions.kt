/*
 * The app-update actions the update banner and the About page call: download an offered update,
 * dismiss it, open the system's install-permission settings, and check for an update now.
 */
package com.callenex.vpn.ui

import com.callenex.vpn.data.UpdateInfo

class UpdateActions(
    val download: (UpdateInfo) -> Unit,
    val dismiss: () -> Unit,
    val openPermissionSettings: () -> Unit,
    val check: () -> Unit,
)
