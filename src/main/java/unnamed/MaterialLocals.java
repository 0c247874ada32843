/*
 * Exposes material3's colour-scheme and typography composition locals as Java getters; the Kotlin
 * local adapters (fn.a, uu1.a, Typographies and PaletteLocals) wrap each one with a view of its
 * value.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalColorScheme and LocalTypography (internal to material3; Java may read them). */
final class MaterialLocals {
    private MaterialLocals() {
    }

    static ProvidableCompositionLocal<ColorScheme> colorScheme() {
        return ColorSchemeKt.getLocalColorScheme();
    }

    /**
     * Shared by uu1.a and Typographies.localTypography, so both read the same local.
     */
    static ProvidableCompositionLocal<Typography> typography() {
        return TypographyKt.getLocalTypography();
    }
}
