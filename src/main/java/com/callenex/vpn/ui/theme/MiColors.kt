package com.callenex.vpn.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * App-specific colors, such as those for the connected state.
 */
@Immutable
data class MiColors(
    val connected: Color,
    val connectedContainer: Color,
    val connectedHalo: Color,
    val warning: Color,
    val chip: Color,
    val outlineStrong: Color,
    val surfaceLow: Color,
) {
    /** The form ThemeKt.java builds it in: packed colours, the last argument null. */
    constructor(
        connected: Long,
        connectedContainer: Long,
        connectedHalo: Long,
        warning: Long,
        chip: Long,
        outlineStrong: Long,
        surfaceLow: Long,
        @Suppress("UNUSED_PARAMETER") marker: Nothing?,
    ) : this(
        Color(connected.toULong()), Color(connectedContainer.toULong()), Color(connectedHalo.toULong()),
        Color(warning.toULong()), Color(chip.toULong()), Color(outlineStrong.toULong()), Color(surfaceLow.toULong()),
    )

    /** surfaceLow packed, as MainActivityKt.java reads it. */
    fun getSurfaceLow_0d7_KjU(): Long = surfaceLow.value.toLong()
}
