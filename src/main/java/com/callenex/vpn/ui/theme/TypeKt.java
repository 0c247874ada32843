/*
 * Builds one shared typography at class load from a single nr1 style, using 16, 24 and 0.5 passed
 * through TextUnitKt.getSp and the i70.h family, and serves it through getTypography to ThemeKt.
 */
package com.callenex.vpn.ui.theme;

import androidx.compose.ui.unit.TextUnitKt;

import unnamed.i70;
import unnamed.nr1;
import unnamed.su1;

public final class TypeKt {

    private static final su1 Typography;

    static {
        i70 DefaultFontFamily = i70.h;
        long lg16 = TextUnitKt.getSp(16);
        long lg24 = TextUnitKt.getSp(24);
        long lg5 = TextUnitKt.getSp(0.5);
        nr1 EN = new nr1(
                0L,
                lg16,
                DefaultFontFamily,
                lg5,
                0,
                lg24,
                16645977
        );
        Typography = new su1(
                EN,
                32255
        );
    }

    public static final su1 getTypography() {
        return Typography;
    }
}
