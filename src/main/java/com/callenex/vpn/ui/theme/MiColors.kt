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
)
