/*
 * Colour scheme, typography and text-style views for the theme files and CommonKt, each holding
 * the real material3 / ui-text value (`real`) and the fields the decompiled code reads.
 */
@file:Suppress("ClassName", "FunctionName")

package unnamed

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.ColorScheme as RealColorScheme
import androidx.compose.material3.Typography as RealTypography
import androidx.compose.ui.text.TextStyle as RealTextStyle

internal fun Color.packed(): Long = value.toLong()
internal fun Long.color(): Color = Color(toULong())
internal fun Int.dflt(index: Int): Boolean = this and (1 shl index) != 0

/** material3's dark colour tokens (ColorDarkTokens), the ones the app's dark scheme leaves at their defaults. */
object an {
    private val tokens = darkColorScheme()
    @JvmField val a = tokens.errorContainer.packed()
    @JvmField val b = tokens.inverseOnSurface.packed()
    @JvmField val c = tokens.inversePrimary.packed()
    @JvmField val d = tokens.inverseSurface.packed()
    @JvmField val e = tokens.onErrorContainer.packed()
    @JvmField val f = tokens.onPrimaryFixed.packed()
    @JvmField val g = tokens.onPrimaryFixedVariant.packed()
    @JvmField val h = tokens.onSecondaryFixed.packed()
    @JvmField val i = tokens.onSecondaryFixedVariant.packed()
    @JvmField val j = tokens.onTertiary.packed()
    @JvmField val k = tokens.onTertiaryContainer.packed()
    @JvmField val l = tokens.onTertiaryFixed.packed()
    @JvmField val m = tokens.onTertiaryFixedVariant.packed()
    @JvmField val n = tokens.primaryFixed.packed()
    @JvmField val o = tokens.primaryFixedDim.packed()
    @JvmField val p = tokens.scrim.packed()
    @JvmField val q = tokens.secondaryFixed.packed()
    @JvmField val r = tokens.secondaryFixedDim.packed()
    @JvmField val s = tokens.surfaceBright.packed()
    @JvmField val t = tokens.surfaceDim.packed()
    @JvmField val u = tokens.tertiaryContainer.packed()
    @JvmField val v = tokens.tertiaryFixed.packed()
    @JvmField val w = tokens.tertiaryFixedDim.packed()
}

/** ui-graphics Color constants as R8 left them on the Color class: `c` is the one the app's schemes use for onError. */
object zm {
    @JvmField val c = Color.White.packed()
}

/** A material3 ColorScheme as CommonKt and the theme see it: `a` = primary, `w` = error. */
open class dn(@JvmField val real: RealColorScheme) : Boxed {
    @JvmField val a: Long = real.primary.packed()
    @JvmField val w: Long = real.error.packed()

    override fun unbox(): Any = real

    /** The ColorScheme constructor, every colour given, in its own parameter order. */
    constructor(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
        error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long,
        outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceDim: Long, surfaceContainer: Long,
        surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long,
        surfaceContainerLowest: Long, primaryFixed: Long, primaryFixedDim: Long, onPrimaryFixed: Long,
        onPrimaryFixedVariant: Long, secondaryFixed: Long, secondaryFixedDim: Long, onSecondaryFixed: Long,
        onSecondaryFixedVariant: Long, tertiaryFixed: Long, tertiaryFixedDim: Long, onTertiaryFixed: Long,
        onTertiaryFixedVariant: Long,
    ) : this(
        RealColorScheme(
            primary.color(), onPrimary.color(), primaryContainer.color(), onPrimaryContainer.color(),
            inversePrimary.color(), secondary.color(), onSecondary.color(), secondaryContainer.color(),
            onSecondaryContainer.color(), tertiary.color(), onTertiary.color(), tertiaryContainer.color(),
            onTertiaryContainer.color(), background.color(), onBackground.color(), surface.color(),
            onSurface.color(), surfaceVariant.color(), onSurfaceVariant.color(), surfaceTint.color(),
            inverseSurface.color(), inverseOnSurface.color(), error.color(), onError.color(),
            errorContainer.color(), onErrorContainer.color(), outline.color(), outlineVariant.color(),
            scrim.color(), surfaceBright.color(), surfaceDim.color(), surfaceContainer.color(),
            surfaceContainerHigh.color(), surfaceContainerHighest.color(), surfaceContainerLow.color(),
            surfaceContainerLowest.color(), primaryFixed.color(), primaryFixedDim.color(),
            onPrimaryFixed.color(), onPrimaryFixedVariant.color(), secondaryFixed.color(),
            secondaryFixedDim.color(), onSecondaryFixed.color(), onSecondaryFixedVariant.color(),
            tertiaryFixed.color(), tertiaryFixedDim.color(), onTertiaryFixed.color(), onTertiaryFixedVariant.color(),
        )
    )
}

/** MaterialTheme.colorScheme as `dn` ([a]); lightColorScheme with its $default masks ([e]). */
object fn {
    @JvmField val a = k61(MaterialLocals.colorScheme()) { dn(it as RealColorScheme) }

    private val lightColorScheme = Lib.handle(
        Class.forName("androidx.compose.material3.ColorSchemeKt"), "lightColorScheme-_VG5OTI\$default",
        *Array(48) { java.lang.Long.TYPE }, Integer.TYPE, Integer.TYPE, Any::class.java,
    )

    /**
     * lightColorScheme(...) with the colours the app gives: they fill, in order, the parameters
     * whose bits are clear in the two $default masks (48 parameters, 32 in [mask0], 16 in [mask1]).
     */
    @JvmStatic
    fun e(
        g0: Long, g1: Long, g2: Long, g3: Long, g4: Long, g5: Long, g6: Long, g7: Long, g8: Long, g9: Long,
        g10: Long, g11: Long, g12: Long, g13: Long, g14: Long, g15: Long, g16: Long, g17: Long, g18: Long,
        g19: Long, g20: Long, g21: Long, g22: Long, g23: Long, mask0: Int, mask1: Int,
    ): dn {
        val given = longArrayOf(g0, g1, g2, g3, g4, g5, g6, g7, g8, g9, g10, g11, g12, g13, g14, g15, g16, g17,
            g18, g19, g20, g21, g22, g23)
        val args = arrayOfNulls<Any>(51)
        var next = 0
        for (i in 0 until 48) {
            val defaulted = if (i < 32) mask0.dflt(i) else mask1.dflt(i - 32)
            args[i] = if (defaulted) 0L else given[next++]
        }
        require(next == given.size) { "lightColorScheme: ${given.size} colours for $next parameters" }
        args[48] = mask0
        args[49] = mask1
        args[50] = null
        return dn(lightColorScheme.invokeWithArguments(*args) as RealColorScheme)
    }
}

/** A material3 Typography as CommonKt and the theme see it: `j` = bodyLarge, `l` = bodySmall. */
class su1(@JvmField val real: RealTypography) : Boxed {
    @JvmField val j = nr1(real.bodyLarge)
    @JvmField val l = nr1(real.bodySmall)

    override fun unbox(): Any = real

    /** Typography(...) with one style given: the app's build kept only bodyLarge (bit 9 of the mask). */
    constructor(bodyLarge: nr1, mask: Int) : this(
        if (mask.dflt(9)) RealTypography() else RealTypography(bodyLarge = bodyLarge.real)
    )
}

/** A ui-text TextStyle as CommonKt and the theme see it. */
class nr1(@JvmField val real: RealTextStyle) : Boxed {
    override fun unbox(): Any = real

    /**
     * TextStyle(...) with the parameters the app's build kept: color (bit 0), fontSize (1),
     * fontFamily (5), letterSpacing (7), textAlign (15) and lineHeight (17). R8 moved the one
     * fontWeight the app passes (bit 2), FontWeight.Normal, into the constructor.
     */
    constructor(color: Long, fontSize: Long, fontFamily: i70?, letterSpacing: Long, textAlign: Int, lineHeight: Long, mask: Int) :
        this(
            RealTextStyle(
                color = if (mask.dflt(0)) Color.Unspecified else color.color(),
                fontSize = if (mask.dflt(1)) TextUnit.Unspecified else ValueClasses.textUnit(fontSize),
                fontWeight = if (mask.dflt(2)) null else FontWeight.Normal,
                fontFamily = if (mask.dflt(5)) null else fontFamily?.real,
                letterSpacing = if (mask.dflt(7)) TextUnit.Unspecified else ValueClasses.textUnit(letterSpacing),
                textAlign = if (mask.dflt(15)) TextAlign.Unspecified else ValueClasses.textAlign(textAlign),
                lineHeight = if (mask.dflt(17)) TextUnit.Unspecified else ValueClasses.textUnit(lineHeight),
            )
        )

    companion object {
        /**
         * TextStyle.copy(...) as the app's build kept it: color (bit 0), fontSize (bit 1) and
         * lineHeight (bit 17) are the slots the files give; the rest keep the style's values.
         */
        @JvmStatic
        fun a(style: nr1, color: Long, fontSize: Long, p3: Any?, p4: Any?, p5: Long, lineHeight: qr1?, p7: Any?, mask: Int): nr1 =
            nr1(copyStyle(style.real, color, fontSize, lineHeight?.packed ?: 0L, mask))

        internal fun copyStyle(s: RealTextStyle, color: Long, fontSize: Long, lineHeight: Long, mask: Int): RealTextStyle =
            s.copy(
                color = if (mask.dflt(0)) s.color else color.color(),
                fontSize = if (mask.dflt(1)) s.fontSize else ValueClasses.textUnit(fontSize),
                lineHeight = if (mask.dflt(17)) s.lineHeight else ValueClasses.textUnit(lineHeight),
            )
    }
}

/** A ui-unit TextUnit as the theme holds it; [c] = TextUnit.Unspecified. */
class qr1(@JvmField val packed: Long) {
    companion object {
        @JvmField val c = qr1(ValueClasses.packed(TextUnit.Unspecified))
    }
}

/** A ui-text FontFamily as TypeKt holds it; [h] = FontFamily.Default. */
class i70(@JvmField val real: FontFamily) : Boxed {
    override fun unbox(): Any = real

    companion object {
        @JvmField val h = i70(FontFamily.Default)
    }
}
