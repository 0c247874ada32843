/*
 * Download and upload amounts as a pair of Long counters.
 */
package com.callenex.vpn

data class Traffic(val download: Long, val upload: Long)
