/*
 * Exposes material3's colour-scheme composition local and its token-to-colour lookup to Java
 * callers, both read through the library's ColorSchemeKt.
 */
package unnamed;

import androidx.compose.material3.ColorSchemeKt;

/** MaterialTheme.colorScheme as MainActivityKt's `ColorScheme`, and ColorScheme.fromToken. */
public final class ColorSchemes {
    private ColorSchemes() {
    }

    /**
     * The lambda wraps each consumed material3 ColorScheme in the ColorScheme adapter.
     */
    public static final k61 localColorScheme = new k61(ColorSchemeKt.getLocalColorScheme(),
            v -> new ColorScheme((androidx.compose.material3.ColorScheme) v));

    public static long fromToken(ColorScheme scheme, ColorToken token) {
        return ColorSchemeKt.fromToken(scheme.real, token.real);
    }
}
