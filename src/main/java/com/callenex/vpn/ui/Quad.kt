package com.callenex.vpn.ui

import androidx.compose.ui.graphics.Color

/** Четыре цвета одним значением. */
internal data class Quad(
    val a: Color,
    val b: Color,
    val c: Color,
    val d: Color
)
