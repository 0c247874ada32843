/*
 * The views MainActivityKt (and the singleton files) read fields of: colour scheme, typography,
 * text style, text unit, text layout result and navigation item colours, each from the real value.
 */
@file:Suppress("ClassName")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme as RealColorScheme
import androidx.compose.material3.NavigationBarItemColors as RealNavigationBarItemColors
import androidx.compose.material3.Typography as RealTypography
import androidx.compose.ui.text.TextLayoutResult as RealTextLayoutResult
import androidx.compose.ui.text.TextStyle as RealTextStyle

/** MaterialTheme.colorScheme as MainActivityKt reads it. */
class ColorScheme(@JvmField val real: RealColorScheme) : Boxed {
    @JvmField val primary: Long = real.primary.packed()
    @JvmField val primaryContainer: Long = real.primaryContainer.packed()

    /** The navigation item defaults MainActivityKt builds once per scheme view. */
    @JvmField var cachedNavigationBarItemColors: NavigationBarItemColors? = null

    override fun unbox(): Any = real
}

/** MaterialTheme.colorScheme as the singleton files read it: muted text and accent colours. */
class ColorPalette(@JvmField val real: RealColorScheme) : Boxed {
    @JvmField val mutedColor: Long = real.onSurfaceVariant.packed()
    @JvmField val accentColor: Long = real.primary.packed()

    override fun unbox(): Any = real
}

/** MaterialTheme.typography as MainActivityKt reads it: the navigation label style. */
class Typography(@JvmField val real: RealTypography) : Boxed {
    @JvmField val labelStyle = TextStyle(real.labelMedium)

    override fun unbox(): Any = real
}

/** A TextStyle as MainActivityKt reads it (`spanStyle.fontSize`). */
class TextStyle(@JvmField val real: RealTextStyle) : Boxed {
    @JvmField val spanStyle = Span(ValueClasses.packed(real.fontSize))

    override fun unbox(): Any = real

    class Span(@JvmField val fontSize: Long)

    companion object {
        /** TextStyle.copy(...) as the app's build kept it (see nr1.a): color, fontSize, lineHeight. */
        @JvmStatic
        fun copy(style: TextStyle, color: Long, fontSize: Long, p3: Any?, p4: Any?, p5: Long, lineHeight: Long, p7: Any?, mask: Int): TextStyle =
            TextStyle(nr1.copyStyle(style.real, color, fontSize, lineHeight, mask))
    }
}

/** A TextUnit kept in state by MainActivityKt. */
data class TextUnit(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun unpackValue(packed: Long): Float = ValueClasses.textUnit(packed).value
    }
}

/** A TextLayoutResult as MainActivityKt reads it: `size` (width in the high 32 bits) and the paragraph width. */
class TextLayoutResult(@JvmField val real: RealTextLayoutResult) : Boxed {
    @JvmField val size: Long = (real.size.width.toLong() shl 32) or (real.size.height.toLong() and 0xffffffffL)
    @JvmField val multiParagraph = Paragraph(real.multiParagraph.width)

    override fun unbox(): Any = real

    class Paragraph(@JvmField val width: Float)
}

/** NavigationBarItemColors as MainActivityKt builds and reads it (seven packed colours). */
class NavigationBarItemColors(
    @JvmField val selectedIconColor: Long,
    @JvmField val selectedTextColor: Long,
    @JvmField val selectedIndicatorColor: Long,
    @JvmField val unselectedIconColor: Long,
    @JvmField val unselectedTextColor: Long,
    @JvmField val disabledIconColor: Long,
    @JvmField val disabledTextColor: Long,
) : Boxed {
    override fun unbox(): Any = RealNavigationBarItemColors(
        selectedIconColor.color(), selectedTextColor.color(), selectedIndicatorColor.color(),
        unselectedIconColor.color(), unselectedTextColor.color(), disabledIconColor.color(), disabledTextColor.color(),
    )
}

/** Color constants and Color.copy(alpha) as MainActivityKt calls them. */
object ColorValues {
    @JvmField val unspecified: Long = Color.Unspecified.packed()

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = color.color().copy(alpha = alpha).packed()
}
