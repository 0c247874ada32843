/*
 * What rememberAddFlow gives back: the opener of the add sheet, whether a subscription import is
 * running, and the runner that imports a subscription with the busy flag and reports the outcome.
 */
package com.callenex.vpn.ui

import com.callenex.vpn.data.AddResult

class AddFlow(
    val open: () -> Unit,
    val busy: Boolean,
    val runSub: (suspend () -> Result<AddResult>) -> Unit,
)
