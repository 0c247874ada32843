/*
 * The actions MainActivity hands to its screens, in the order MainActivity builds them: connect
 * and disconnect the VPN, select or ask to delete a server, add links from text, add, refresh or
 * ask to delete a subscription, test the servers' delays, and open the Subscriptions page, the
 * Settings tab and the About page.
 */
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
