/*
 * Kotlin face of the theme in ThemeKt.java: CalleNexTheme with its natural signature, and the
 * LocalMiColors holder as the real composition local that `LocalMiColors.current` reads.
 */
@file:Suppress("UNCHECKED_CAST")

package com.callenex.vpn.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.callenex.vpn.data.ThemeMode
import unnamed.KotlinContent
import unnamed.rq

@Composable
fun CalleNexTheme(themeMode: ThemeMode = ThemeMode.Dark, content: @Composable () -> Unit) {
    val javaContent = remember(content) { KotlinContent.of(content) }
    ThemeKt.CalleNexTheme(themeMode, javaContent, rq.wrap(currentComposer), 0, 0)
}

val LocalMiColors: ProvidableCompositionLocal<MiColors>
    get() = ThemeKt.getLocalMiColors().real as ProvidableCompositionLocal<MiColors>
