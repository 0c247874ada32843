/*
 * Splits a server's display name into its leading flag emoji, if any, and the rest as the title.
 */
package com.callenex.vpn.ui

object ServerNames {
    /** A flag is a pair of regional-indicator letters (U+1F1E6..U+1F1FF) at the start of [name]. */
    fun parse(name: String): ServerName {
        val text = name.trim()
        val first = if (text.isNotEmpty()) text.codePointAt(0) else 0
        val second = if (Character.charCount(first) < text.length) text.codePointAt(Character.charCount(first)) else 0
        if (first !in REGIONAL || second !in REGIONAL) return ServerName(null, text)
        val end = Character.charCount(first) + Character.charCount(second)
        return ServerName(text.substring(0, end), text.substring(end).trim())
    }

    private val REGIONAL = 0x1F1E6..0x1F1FF
}
