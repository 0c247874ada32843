// TEMPORARY stand-in for integration: delete when the real HomeActions is merged
package com.callenex.vpn.ui

import com.callenex.vpn.data.AddResult

class HomeActions(
    val connect: () -> Unit,
    val disconnect: () -> Unit,
    val select: (String) -> Unit,
    val remove: (String) -> Unit,
    val addFromText: (String) -> AddResult,
    val addSubscription: suspend (String) -> Result<AddResult>,
    val refreshSubscription: suspend (String) -> Result<AddResult>,
    val removeSubscription: (String) -> Unit,
    val testDelays: () -> Unit,
    val openSubscriptions: () -> Unit,
    val openSettings: () -> Unit,
    val openAbout: () -> Unit,
)
