/*
 * Holds the light color set as seventeen static long values computed once at class load through
 * vg0.e, with one getter each on the sole INSTANCE. ThemeKt reads them to build LightScheme and
 * LightExtra; unlike the dark set, no default MiColors is built from these values, so a caller of
 * defaultMiColors never sees them.
 */
package com.callenex.vpn.ui.theme;

import unnamed.vg0;

public final class LightPalette {
    public static final int $stable = 0;

    public static final LightPalette INSTANCE = new LightPalette();

    /**
     * accent is passed to fn.e in three slots of LightScheme, so a change here recolors each of
     * them together.
     */
    private static final long accent = vg0.e(4278217128L);

    private static final long accentContainer = vg0.e(4292734972L);

    private static final long background = vg0.e(4294178298L);

    private static final long chip = vg0.e(4293062393L);

    private static final long connected = vg0.e(4279335502L);

    private static final long connectedContainer = vg0.e(4292342758L);

    private static final long connectedHalo = vg0.e(4293589233L);

    private static final long error = vg0.e(4291176488L);

    /**
     * onAccent, surface and surfaceLow are built from one shared input value, so editing one of
     * them alone splits colors that currently match.
     */
    private static final long onAccent = vg0.e(4294967295L);

    private static final long outline = vg0.e(4292665836L);

    private static final long outlineStrong = vg0.e(4291021788L);

    /**
     * surface fills two slots of LightScheme and surfaceHigh fills three, so these two values
     * reach more slots passed to fn.e than most others.
     */
    private static final long surface = vg0.e(4294967295L);

    private static final long surfaceHigh = vg0.e(4293520886L);

    private static final long surfaceLow = vg0.e(4294967295L);

    private static final long text = vg0.e(4279375913L);

    private static final long textMuted = vg0.e(4283785338L);

    private static final long warning = vg0.e(4288896768L);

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
