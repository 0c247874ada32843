package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

/** A material3 colour-scheme key (ColorSchemeKeyTokens, internal to material3; Java may name it). */
public final class ColorToken {
    final ColorSchemeKeyTokens real;

    ColorToken(ColorSchemeKeyTokens real) {
        this.real = real;
    }
}
