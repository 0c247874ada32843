/*
 * Holds the dark color set as seventeen static long values, each computed once at class load by
 * passing a constant through Color(long), and exposes one getter per value on the single INSTANCE
 * object. ThemeKt reads these getters to fill DarkScheme, DarkExtra and defaultMiColors, so
 * changing a value here changes all three at once.
 */
package com.callenex.vpn.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class DarkPalette {
    public static final int $stable = 0;

    /**
     * Every color field is static, so this object carries no state of its own; it exists so
     * callers reach the getters through one shared reference.
     */
    public static final DarkPalette INSTANCE = new DarkPalette();

    /**
     * accent is passed in four slots of DarkScheme in ThemeKt, so altering it recolors every one
     * of those slots together.
     */
    private static final long accent = ColorKt.Color(4284270847L);

    private static final long accentContainer = ColorKt.Color(4279904328L);

    private static final long background = ColorKt.Color(4278915104L);

    /**
     * chip is read by both DarkScheme and the MiColors sets in ThemeKt, as are warning,
     * outlineStrong and surfaceLow; connected, connectedContainer and connectedHalo are read only
     * by the MiColors sets.
     */
    private static final long chip = ColorKt.Color(4280166986L);

    private static final long connected = ColorKt.Color(4282244247L);

    private static final long connectedContainer = ColorKt.Color(4279449135L);

    private static final long connectedHalo = ColorKt.Color(4279183910L);

    private static final long error = ColorKt.Color(4294929259L);

    private static final long onAccent = ColorKt.Color(4278460986L);

    private static final long outline = ColorKt.Color(4280166467L);

    private static final long outlineStrong = ColorKt.Color(4280956504L);

    private static final long surface = ColorKt.Color(4279507758L);

    private static final long surfaceHigh = ColorKt.Color(4279771450L);

    private static final long surfaceLow = ColorKt.Color(4279112744L);

    private static final long text = ColorKt.Color(4293455095L);

    private static final long textMuted = ColorKt.Color(4287865021L);

    private static final long warning = ColorKt.Color(4294095962L);

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private DarkPalette() {
    }

    public final long getAccent_0d7_KjU() {
        return accent;
    }

    public final long getAccentContainer_0d7_KjU() {
        return accentContainer;
    }

    public final long getBackground_0d7_KjU() {
        return background;
    }

    public final long getChip_0d7_KjU() {
        return chip;
    }

    public final long getConnected_0d7_KjU() {
        return connected;
    }

    public final long getConnectedContainer_0d7_KjU() {
        return connectedContainer;
    }

    public final long getConnectedHalo_0d7_KjU() {
        return connectedHalo;
    }

    public final long getError_0d7_KjU() {
        return error;
    }

    public final long getOnAccent_0d7_KjU() {
        return onAccent;
    }

    public final long getOutline_0d7_KjU() {
        return outline;
    }

    public final long getOutlineStrong_0d7_KjU() {
        return outlineStrong;
    }

    public final long getSurface_0d7_KjU() {
        return surface;
    }

    public final long getSurfaceHigh_0d7_KjU() {
        return surfaceHigh;
    }

    public final long getSurfaceLow_0d7_KjU() {
        return surfaceLow;
    }

    public final long getText_0d7_KjU() {
        return text;
    }

    public final long getTextMuted_0d7_KjU() {
        return textMuted;
    }

    public final long getWarning_0d7_KjU() {
        return warning;
    }
}
