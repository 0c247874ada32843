// TEMPORARY stand-in for integration: delete when the real ServerNames is merged
package com.callenex.vpn.ui

object ServerNames {
    /** A leading flag (two regional-indicator letters) split off the trimmed rest. */
    fun parse(name: String): ServerName {
        val s = name.trim()
        val isIndicator = { i: Int -> i < s.length && s.codePointAt(i) in 0x1F1E6..0x1F1FF }
        if (isIndicator(0) && isIndicator(2)) return ServerName(s.substring(0, 4), s.substring(4).trim())
        return ServerName(null, s)
    }
}
