// TEMPORARY stand-in for integration: delete when the real AddFlow is merged
package com.callenex.vpn.ui

import com.callenex.vpn.data.AddResult

class AddFlow(val open: () -> Unit, val busy: Boolean, val runSub: (suspend () -> Result<AddResult>) -> Unit)
