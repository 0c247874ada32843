package com.callenex.vpn.data

/** Result of a bulk add: how many were added, how many were duplicates, and the errors. */
data class AddResult(val added: Int, val duplicates: Int, val errors: List<String>)
