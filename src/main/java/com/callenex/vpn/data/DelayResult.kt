/*
 * Sealed states let a `when` over a server's delay test cover every case without an else branch.
 */
package com.callenex.vpn.data

/**
 * Delay test state of a server: testing, success with the delay in millis, or failure with a reason.
 */
sealed interface DelayResult {
    data object Testing : DelayResult
    data class Ok(val millis: Long) : DelayResult
    data class Failed(val reason: String) : DelayResult
}
