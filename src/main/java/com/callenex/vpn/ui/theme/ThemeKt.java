/*
 * Builds the Compose theme: a static initializer turns DarkPalette and LightPalette values into
 * two color schemes and two MiColors sets, plus the LocalMiColors holder. CalleNexTheme decides dark
 * or light from a ThemeMode and passes the matching MiColors through LocalMiColors with content
 * wrapped in k7. themeContent applies the matching scheme and TypeKt's typography; textContent
 * applies one adjusted typography style. All static fields are fixed after class load and shared
 * by every call.
 */
package com.callenex.vpn.ui.theme;

import android.content.res.Configuration;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.callenex.vpn.data.ThemeMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.an;
import unnamed.c71;
import unnamed.dn;
import unnamed.fn;
import unnamed.gf0;
import unnamed.k61;
import unnamed.k7;
import unnamed.kp0;
import unnamed.lq;
import unnamed.nr1;
import unnamed.q10;
import unnamed.qr1;
import unnamed.rq;
import unnamed.um0;
import unnamed.v6;
import unnamed.wq1;
import unnamed.xa1;
import unnamed.zm;

public final class ThemeKt {

    private static final dn DarkScheme;

    private static final MiColors DarkExtra;

    private static final dn LightScheme;

    private static final MiColors LightExtra;

    private static final k61 LocalMiColors;

    static {
        xa1 miColorsFactory = new xa1((byte) 11);
        LocalMiColors = new q10(miColorsFactory, (byte) 1);

        DarkPalette darkPalette = DarkPalette.INSTANCE;
        // The dn constructor takes every slot explicitly; slots with no palette counterpart come
        // from an fields and zm.c, and text and background each fill two slots.
        DarkScheme = new dn(
                darkPalette.getAccent_0d7_KjU(),
                darkPalette.getOnAccent_0d7_KjU(),
                darkPalette.getAccentContainer_0d7_KjU(),
                darkPalette.getText_0d7_KjU(),
                an.c,
                darkPalette.getAccent_0d7_KjU(),
                darkPalette.getOnAccent_0d7_KjU(),
                darkPalette.getChip_0d7_KjU(),
                darkPalette.getAccent_0d7_KjU(),
                darkPalette.getWarning_0d7_KjU(),
                an.j,
                an.u,
                an.k,
                darkPalette.getBackground_0d7_KjU(),
                darkPalette.getText_0d7_KjU(),
                darkPalette.getBackground_0d7_KjU(),
                darkPalette.getText_0d7_KjU(),
                darkPalette.getSurfaceHigh_0d7_KjU(),
                darkPalette.getTextMuted_0d7_KjU(),
                darkPalette.getAccent_0d7_KjU(),
                an.d,
                an.b,
                darkPalette.getError_0d7_KjU(),
                zm.c,
                an.a,
                an.e,
                darkPalette.getOutlineStrong_0d7_KjU(),
                darkPalette.getOutline_0d7_KjU(),
                an.p,
                an.s,
                an.t,
                darkPalette.getSurface_0d7_KjU(),
                darkPalette.getSurfaceHigh_0d7_KjU(),
                darkPalette.getSurfaceHigh_0d7_KjU(),
                darkPalette.getSurface_0d7_KjU(),
                darkPalette.getSurfaceLow_0d7_KjU(),
                an.n,
                an.o,
                an.f,
                an.g,
                an.q,
                an.r,
                an.h,
                an.i,
                an.v,
                an.w,
                an.l,
                an.m
        );

        LightPalette lightPalette = LightPalette.INSTANCE;
        // fn.e takes 24 palette or zm.c values and two trailing ints passed as given, so its slot
        // order differs from the dn constructor above; match each argument by its position in
        // fn.e.
        LightScheme = fn.e(
                lightPalette.getAccent_0d7_KjU(),
                lightPalette.getOnAccent_0d7_KjU(),
                lightPalette.getAccentContainer_0d7_KjU(),
                lightPalette.getText_0d7_KjU(),
                lightPalette.getAccent_0d7_KjU(),
                lightPalette.getOnAccent_0d7_KjU(),
                lightPalette.getChip_0d7_KjU(),
                lightPalette.getAccent_0d7_KjU(),
                lightPalette.getWarning_0d7_KjU(),
                lightPalette.getBackground_0d7_KjU(),
                lightPalette.getText_0d7_KjU(),
                lightPalette.getBackground_0d7_KjU(),
                lightPalette.getText_0d7_KjU(),
                lightPalette.getSurfaceHigh_0d7_KjU(),
                lightPalette.getTextMuted_0d7_KjU(),
                lightPalette.getError_0d7_KjU(),
                zm.c,
                lightPalette.getOutlineStrong_0d7_KjU(),
                lightPalette.getOutline_0d7_KjU(),
                lightPalette.getSurface_0d7_KjU(),
                lightPalette.getSurfaceHigh_0d7_KjU(),
                lightPalette.getSurfaceHigh_0d7_KjU(),
                lightPalette.getSurface_0d7_KjU(),
                lightPalette.getSurfaceLow_0d7_KjU(),
                859315216, 65528
        );

        DarkExtra = new MiColors(
                darkPalette.getConnected_0d7_KjU(),
                darkPalette.getConnectedContainer_0d7_KjU(),
                darkPalette.getConnectedHalo_0d7_KjU(),
                darkPalette.getWarning_0d7_KjU(),
                darkPalette.getChip_0d7_KjU(),
                darkPalette.getOutlineStrong_0d7_KjU(),
                darkPalette.getSurfaceLow_0d7_KjU(),
                null
        );

        // Same seven palette roles in the same order as DarkExtra; defaultMiColors also repeats
        // that order, so keep all three in step.
        LightExtra = new MiColors(
                lightPalette.getConnected_0d7_KjU(),
                lightPalette.getConnectedContainer_0d7_KjU(),
                lightPalette.getConnectedHalo_0d7_KjU(),
                lightPalette.getWarning_0d7_KjU(),
                lightPalette.getChip_0d7_KjU(),
                lightPalette.getOutlineStrong_0d7_KjU(),
                lightPalette.getSurfaceLow_0d7_KjU(),
                null
        );
    }

    /**
     * Bit 0 of i2 means themeMode was not supplied; i carries per-argument change bits that the
     * body widens into i3 before asking the composer whether to run.
     */
    public static final void CalleNexTheme(ThemeMode themeMode, Function2 content, lq composerArg, int i, int i2) {
        int i3;
        ThemeMode mode = themeMode;
        content.getClass();
        rq composer = (rq) composerArg;
        composer.Y(-1857029607);
        // For the mode, i3 gets 4 if composer.d reports the ordinal (or -1 for null) changed, else
        // 2, and an absent mode forces 6; for content, 32 or 16 from composer.h.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composer.d(mode == null ? -1 : mode.ordinal()) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.h(content) ? 32 : 16;
        }
        // With an unchanged mode (2) and unchanged content (16) and bit 0 of i clear, i3 & 19 is
        // 18, so O gets false and the else branch calls composer.R instead.
        if (composer.O(i3 & 1, (i3 & 19) != 18)) {
            // The default is applied after the change check; a null mode with bit 0 of i2 clear
            // reaches the switch and throws NullPointerException.
            if ((i2 & 1) != 0) {
                mode = ThemeMode.Dark;
            }
            boolean isDark = false;
            switch (mode) {
                case System:
                    composer.W(2100947758);
                    // Masking uiMode with 48 keeps the Android night bits: 33 & 48 is 32, giving
                    // dark, while 17 & 48 is 16, giving light.
                    isDark = (((Configuration) composer.j(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32;
                    composer.p(false);
                    break;
                case Dark:
                    composer.W(704919378);
                    composer.p(false);
                    isDark = true;
                    break;
                case Light:
                    composer.W(704951159);
                    composer.p(false);
                    isDark = false;
                    break;
                // Any other value throws at once, so neither v6.a nor composer.r
                // below runs.
                default:
                    composer.W(2100946526);
                    composer.p(false);
                    throw new NoWhenBranchMatchedException();
            }
            MiColors miColors = isDark ? DarkExtra : LightExtra;
            // The same isDark picks the MiColors set here and is handed to k7 with content, so
            // both follow one decision.
            v6.a(LocalMiColors.a(miColors), gf0.F(-2021733031, new k7(isDark, content), composer), composer, 56);
        } else {
            composer.R();
        }
        c71 scope = composer.r();

        if (scope != null) {
            // mode is reassigned above, so the lambda needs this separate local; passing the
            // original i2 and i | 1 lets a rerun repeat the same default handling.
            ThemeMode finalMode = mode;

            // Recompose with the same arguments when the scope is invalidated
            scope.d = (nextComposer, changed) -> {
                CalleNexTheme(finalMode, content, (lq) nextComposer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
            };
        }
    }

    public static final k61 getLocalMiColors() {
        return LocalMiColors;
    }

    /**
     * Builds a new MiColors from DarkPalette on each call, matching DarkExtra in content but as a
     * separate object.
     */
    public static MiColors defaultMiColors() {
        return new MiColors(
                DarkPalette.INSTANCE.getConnected_0d7_KjU(),
                DarkPalette.INSTANCE.getConnectedContainer_0d7_KjU(),
                DarkPalette.INSTANCE.getConnectedHalo_0d7_KjU(),
                DarkPalette.INSTANCE.getWarning_0d7_KjU(),
                DarkPalette.INSTANCE.getChip_0d7_KjU(),
                DarkPalette.INSTANCE.getOutlineStrong_0d7_KjU(),
                DarkPalette.INSTANCE.getSurfaceLow_0d7_KjU(),
                null
        );
    }

    /**
     * Picks the scheme by isDark and passes it to kp0.b with TypeKt's typography and content
     * wrapped in um0; when i & 3 is 2, composer.R runs instead.
     */
    public static Unit themeContent(boolean isDark, Function2 content, lq composerArg, int i) {
        rq composer = (rq) composerArg;
        if (composer.O(i & 1, (i & 3) != 2)) {
            kp0.b(isDark ? DarkScheme : LightScheme, null, TypeKt.getTypography(), gf0.F(-495298299, new um0(content, (byte) 3), composer), composer, 3456);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }

    public static Unit textContent(Function2 content, lq composerArg, int i) {
        rq composer = (rq) composerArg;
        if (composer.O(i & 1, (i & 3) != 2)) {
            // Takes the j style of the shared typography and passes a version from nr1.a, with
            // qr1.c in one slot and the mask as given, to wq1.a along with content.
            nr1 baseStyle = TypeKt.getTypography().j;
            qr1 styleValue = qr1.c;
            wq1.a(nr1.a(baseStyle, 0L, 0L, null, null, 0L, styleValue, null, 16646143), content, composer, 0);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
