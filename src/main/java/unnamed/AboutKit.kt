/*
 * The names AboutScreenKt, the Paragraph* classes and ComposableSingletons$UpdateUiKt give to
 * layout values, node plumbing, theme locals and stdlib helpers, each holding the real ui /
 * foundation / material3 value (`real`). The composables they call are in the Java adapters beside
 * this file (Scaffolds, TopAppBars, Cards, MaterialKit, TextKit, UiKit, ContentKit, CommonKit,
 * ColumnLayouts).
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import java.nio.charset.Charset
import androidx.compose.material3.ColorScheme as RealColorScheme
import androidx.compose.material3.Typography as RealTypography
import androidx.compose.ui.text.TextStyle as RealTextStyle

/** Alignment.CenterHorizontally and Alignment.Start as AboutScreenKt names them. */
object Alignments {
    @JvmField val centerHorizontally = HorizontalAlign(Alignment.CenterHorizontally)
    @JvmField val start = HorizontalAlign(Alignment.Start)

    // ComposableSingletons$SettingsScreenKt: the buy card row's Alignment.CenterVertically, and
    // Column's default horizontal alignment, Alignment.Start.
    @JvmField val ROW_VERTICAL = VerticalAlignment(Alignment.CenterVertically)
    @JvmField val COLUMN_HORIZONTAL: Alignment.Horizontal = Alignment.Start
}

/** An Alignment.Horizontal as AboutScreenKt holds it. */
class HorizontalAlign(@JvmField val real: Alignment.Horizontal) : Boxed {
    override fun unbox(): Any = real
}

/** A MeasurePolicy as AboutScreenKt holds it. */
class LayoutMeasurePolicy(@JvmField val real: MeasurePolicy) : Boxed {
    override fun unbox(): Any = real
}

/** The composer's current CompositionLocalMap as AboutScreenKt holds it before storing it on a node. */
class LocalValueMap(@JvmField val real: CompositionLocalMap) : Boxed {
    override fun unbox(): Any = real
}

/** A layout node factory (ComposeUiNode.Constructor) as AboutScreenKt holds it. */
class NodeFactory internal constructor(@JvmField val real: () -> Any?)

/** The layout node's factory and updaters as AboutScreenKt names them (the same values as [gq]). */
object NodeUpdaters {
    @JvmField val constructor = NodeFactory(gq.b.real as () -> Any?)
    @JvmField val setModifier: kotlin.Function2<*, *, *> = gq.c
    @JvmField val setLocals: kotlin.Function2<*, *, *> = gq.d
    @JvmField val setMeasurePolicy: kotlin.Function2<*, *, *> = gq.e
    @JvmField val setCompositeKeyHash: kotlin.Function2<*, *, *> = gq.f
    @JvmField val reconcileNode: kotlin.Function1<*, *> = gq.g
}

/** The node Updater's set, init (the key hash) and reconcile, in AboutScreenKt's argument order. */
object Updater {
    @JvmStatic
    fun set(composer: lq, block: Function2<*, *, *>, value: Any?) =
        UiOps.set(composer.unwrap(), Boxed.real(value), block)

    @JvmStatic
    fun setKeyHash(composer: lq, hash: Int, block: Function2<*, *, *>) =
        UiOps.init(composer.unwrap(), hash, block)

    @JvmStatic
    fun reconcile(composer: lq, block: Function1<*, *>) = UiOps.reconcile(composer.unwrap(), block)
}

/** materializeModifier: a node's modifier with its composed parts resolved. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: lq, modifier: pr0): UiModifier =
        UiModifier(composer.unwrap().materialize(modifier.real))
}

/** Modifier.height(dp) and Modifier.fillMaxWidth() as AboutScreenKt names them. */
object SizeModifiers {
    @JvmField val fillMaxWidth = UiModifier(Modifier.fillMaxWidth())

    @JvmStatic
    fun height(modifier: pr0, height: Float): UiModifier = UiModifier(modifier.real.height(height.dp))

    /** Modifier.heightIn(min, max) as the singleton files call it; NaN is Dp.Unspecified. */
    @JvmStatic
    fun heightIn(modifier: pr0, min: Float, max: Float): UiModifier = UiModifier(modifier.real.heightIn(min.dp, max.dp))

    @JvmStatic
    fun size(modifier: pr0, size: Float): UiModifier = UiModifier(modifier.real.size(size.dp))
}

/** What MaterialKit needs of Kotlin-only API: the padding modifiers, with their $default masks. */
internal object PaddingOps {
    @JvmStatic
    fun all(modifier: pr0, all: Float): UiModifier = UiModifier(modifier.real.padding(all.dp))

    @JvmStatic
    fun insets(modifier: pr0, padding: Any?): UiModifier = UiModifier(modifier.real.padding(Boxed.real(padding) as PaddingValues))

    /** padding(horizontal, vertical): bit 0 horizontal, bit 1 vertical defaulted (0.dp). */
    @JvmStatic
    fun symmetric(modifier: pr0, horizontal: Float, vertical: Float, mask: Int): UiModifier = UiModifier(
        modifier.real.padding(horizontal = if (mask.dflt(0)) 0.dp else horizontal.dp, vertical = if (mask.dflt(1)) 0.dp else vertical.dp)
    )

    /** padding(start, top, end, bottom): bits 0-3 defaulted (0.dp). */
    @JvmStatic
    fun relative(modifier: pr0, start: Float, top: Float, end: Float, bottom: Float, mask: Int): UiModifier = UiModifier(
        modifier.real.padding(
            start = if (mask.dflt(0)) 0.dp else start.dp,
            top = if (mask.dflt(1)) 0.dp else top.dp,
            end = if (mask.dflt(2)) 0.dp else end.dp,
            bottom = if (mask.dflt(3)) 0.dp else bottom.dp,
        )
    )
}

/** mutableStateOf(value) as AboutScreenKt calls it. */
object StateFactory {
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableValue = StateBox(value)
}

/** A string template's concatenation. */
object StringConcat {
    @JvmStatic
    fun concat(a: String?, b: Any?): String = a + b
}

/** CharSequence.split(vararg delimiters). */
object StringSplitter {
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
}

/** Charsets.UTF_8. */
object TextCharsets {
    @JvmField val UTF_8: Charset = Charsets.UTF_8
}

/** A TextStyle as AboutScreenKt and the Paragraph* classes hold it. */
class TextAppearance(@JvmField val real: RealTextStyle) : Boxed {
    override fun unbox(): Any = real
}

/**
 * MaterialTheme.typography as AboutScreenKt reads it. The half-renamed field names tell the role,
 * not the slot: the app name (headline), the version line (body), small print and licence
 * paragraphs (caption), the section title and a card's title.
 */
class AppTypography(@JvmField val real: RealTypography) : Boxed {
    @JvmField val headline = TextAppearance(real.headlineSmall)
    @JvmField val body = TextAppearance(real.bodyMedium)
    @JvmField val caption = TextAppearance(real.bodySmall)
    @JvmField val sectionTitle = TextAppearance(real.titleMedium)
    @JvmField val itemTitle = TextAppearance(real.titleSmall)

    override fun unbox(): Any = real
}

/** MaterialTheme.typography seen as [AppTypography]. */
object TypographyLocals {
    @JvmField val localTypography = LocalKey(MaterialLocals.typography()) { AppTypography(it as RealTypography) }
}

/** MaterialTheme.colorScheme as AboutScreenKt reads it: muted text (onSurfaceVariant). */
class AppColors(@JvmField val real: RealColorScheme) : Boxed {
    @JvmField val secondaryTextColor: Long = real.onSurfaceVariant.packed()

    override fun unbox(): Any = real
}

/** MaterialTheme.colorScheme seen as [AppColors]. */
object AppColorLocals {
    @JvmField val localColors = LocalKey(MaterialLocals.colorScheme()) { AppColors(it as RealColorScheme) }
}

/** The licence paragraphs' font: licence files are laid out in fixed-width columns. */
object TextFonts {
    @JvmField val paragraphFont: FontFamily = FontFamily.Monospace
}

/** MaterialTheme.typography as the update singletons read it: the label style (as MainActivityKt's [Typography]). */
class TypeScale(@JvmField val real: RealTypography) : Boxed {
    @JvmField val labelStyle = TextAppearance(real.labelMedium)

    override fun unbox(): Any = real
}

/** MaterialTheme.typography seen as [TypeScale]. */
object TypeScaleLocals {
    @JvmField val TYPE_SCALE = LocalKey(MaterialLocals.typography()) { TypeScale(it as RealTypography) }
}

/**
 * A decompiled composable lambda (a singleton holder) as the content of a real Kotlin composable.
 * The target function type is inferred from the parameter; the cast is an unchecked generic one (a
 * plain JVM checkcast), because Kotlin's checked cast to a function type tests the arity of the
 * first FunctionN a multi-arity object implements and fails at run time.
 */
fun <T> Any.composable(): T = Lib.content(this) as T
