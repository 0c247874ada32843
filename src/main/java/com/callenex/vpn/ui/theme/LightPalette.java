/*
 * Holds the light color set as seventeen static long values computed once at class load through
 * Color(long), with one getter each on the sole INSTANCE. ThemeKt reads them to build LightScheme and
 * LightExtra; unlike the dark set, no default MiColors is built from these values, so a caller of
 * defaultMiColors never sees them.
 */
package com.callenex.vpn.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class LightPalette {
    public static final int $stable = 0;

    public static final LightPalette INSTANCE = new LightPalette();

    /**
     * accent is passed to fn.e in three slots of LightScheme, so a change here recolors each of
     * them together.
     */
    private static final long accent = ColorKt.Color(4278217128L);

    private static final long accentContainer = ColorKt.Color(4292734972L);

    private static final long background = ColorKt.Color(4294178298L);

    private static final long chip = ColorKt.Color(4293062393L);

    private static final long connected = ColorKt.Color(4279335502L);

    private static final long connectedContainer = ColorKt.Color(4292342758L);

    private static final long connectedHalo = ColorKt.Color(4293589233L);

    private static final long error = ColorKt.Color(4291176488L);

    /**
     * onAccent, surface and surfaceLow are built from one shared input value, so editing one of
     * them alone splits colors that currently match.
     */
    private static final long onAccent = ColorKt.Color(4294967295L);

    private static final long outline = ColorKt.Color(4292665836L);

    private static final long outlineStrong = ColorKt.Color(4291021788L);

    /**
     * surface fills two slots of LightScheme and surfaceHigh fills three, so these two values
     * reach more slots passed to fn.e than most others.
     */
    private static final long surface = ColorKt.Color(4294967295L);

    private static final long surfaceHigh = ColorKt.Color(4293520886L);

    private static final long surfaceLow = ColorKt.Color(4294967295L);

    private static final long text = ColorKt.Color(4279375913L);

    private static final long textMuted = ColorKt.Color(4283785338L);

    private static final long warning = ColorKt.Color(4288896768L);

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private LightPalette() {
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
