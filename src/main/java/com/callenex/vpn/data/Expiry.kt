/*
 * Turns a subscription end time in seconds into a coarse remaining-time bucket, and reads that end
 * time from an expire= header value.
 */
package com.callenex.vpn.data

import java.util.regex.Pattern

sealed interface Expiry {
    data object Expired : Expiry
    data class Days(val n: Long) : Expiry
    data class Hours(val n: Long) : Expiry
    data class Minutes(val n: Long) : Expiry

    companion object {
        fun of(endSeconds: Long, nowSeconds: Long): Expiry {
            val left = endSeconds - nowSeconds
            return when {
                left <= 0L     -> Expired
                // Two days or more is shown in whole days: 172_800 seconds left gives Days(2),
                // while 172_799 gives Hours(47). Anything under an hour rounds down to minutes but
                // never goes below Minutes(1).
                left >= 172_800L -> Days(left / 86_400L)
                left >= 3_600L   -> Hours(left / 3_600L)
                else             -> Minutes(maxOf(left / 60L, 1L))
            }
        }

        /** Reads the `expire=<n>` value from a header; null if it is missing or not positive. */
        fun parseHeader(header: String?): Long? {
            if (header == null) return null
            val m = Pattern.compile("(?:^|;)\\s*expire\\s*=\\s*(\\d+)").matcher(header)
            if (!m.find(0)) return null
            val v = m.group(1)?.toLongOrNull()
            return if (v == null || v <= 0L) null else v
        }
    }
}
