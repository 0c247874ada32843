// TEMPORARY stand-in for integration: delete when the real UpdateActions is merged
package com.callenex.vpn.ui

import com.callenex.vpn.data.UpdateInfo

class UpdateActions(
    val download: (UpdateInfo) -> Unit,
    val dismiss: () -> Unit,
    val openPermissionSettings: () -> Unit,
    val check: () -> Unit,
)
