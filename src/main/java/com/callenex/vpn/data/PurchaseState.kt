/*
 * Models the purchase flow as a closed set of states, so a when over it must cover every case.
 */
package com.callenex.vpn.data

sealed interface PurchaseState {
    data object Hidden : PurchaseState
    data object Loading : PurchaseState
    data class Choose(val plans: List<SbpApi.Plan>, val trial: Boolean = false) : PurchaseState
    /**
     * Either id or link may be null.
     */
    data class Done(val id: String?, val link: String?, val trial: Boolean = false) : PurchaseState
    data object Waiting : PurchaseState
    data object Canceled : PurchaseState
    data object TrialUsed : PurchaseState
    data object Failed : PurchaseState
}
