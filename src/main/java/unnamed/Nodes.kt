/*
 * Modifiers, shapes, paddings, keyboard options and layout-node updates for CommonKt, each adapter
 * holding the real ui / foundation value (`real`).
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer as RealComposer

/** A Modifier as CommonKt holds it. */
open class pr0(@JvmField val real: Modifier) : Boxed {
    override fun unbox(): Any = real
}

/** The empty Modifier (the Modifier companion), [a]. */
class mr0 private constructor() : pr0(Modifier) {
    companion object {
        @JvmField val a = mr0()
    }
}

/** A Modifier as the singleton files and AboutScreenKt hold it. */
open class UiModifier(real: Modifier) : pr0(real)

/** The empty Modifier under the singleton files' name. */
class EmptyModifier private constructor() : UiModifier(Modifier) {
    companion object {
        @JvmField val INSTANCE = EmptyModifier()
    }
}

/** Modifier.padding(horizontal, vertical) in dp, as the singleton files call it. */
object PaddingModifiers {
    @JvmStatic
    fun padding(modifier: pr0, horizontal: Float, vertical: Float): UiModifier =
        UiModifier(modifier.real.padding(horizontal.dp, vertical.dp))

    /** The same with its $default mask: bit 0 horizontal, bit 1 vertical defaulted (0.dp). */
    @JvmStatic
    fun paddingWithDefaults(modifier: pr0, horizontal: Float, vertical: Float, mask: Int): UiModifier =
        padding(modifier, if (mask.dflt(0)) 0f else horizontal, if (mask.dflt(1)) 0f else vertical)
}

/** Modifier.size(dp) ([g]) and Modifier.height(dp) ([b]). */
object ci1 {
    @JvmStatic fun g(modifier: pr0, size: Float): pr0 = pr0(modifier.real.size(size.dp))
    @JvmStatic fun b(modifier: pr0, height: Float): pr0 = pr0(modifier.real.height(height.dp))
}

/** Modifier.clip(shape). */
object y02 {
    @JvmStatic fun r(modifier: pr0, shape: aa1): pr0 = pr0(modifier.real.clip(shape.real))
}

/** A Shape as CommonKt holds it; built from four corners it is RoundedCornerShape. */
class aa1(@JvmField val real: Shape) : Boxed {
    constructor(topStart: f21, topEnd: f21, bottomEnd: f21, bottomStart: f21) :
        this(RoundedCornerShape(topStart.real, topEnd.real, bottomEnd.real, bottomStart.real))

    override fun unbox(): Any = real
}

/** CircleShape. */
object ba1 {
    @JvmField val a = aa1(CircleShape)
}

/** CornerSize(dp). */
class f21(size: Float) : Boxed {
    @JvmField val real: CornerSize = CornerSize(size.dp)
    override fun unbox(): Any = real
}

/** PaddingValues(start, top, end, bottom) in dp. */
class f01(start: Float, top: Float, end: Float, bottom: Float) : Boxed {
    @JvmField val real: PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
    override fun unbox(): Any = real
}

/** KeyboardOptions(...) as the app's build kept it: keyboardType (bit 2 of the mask) only. */
class eh0(keyboardType: Int, mask: Int) : Boxed {
    @JvmField val real = KeyboardOptions(
        keyboardType = if (mask.dflt(2)) KeyboardType.Unspecified else ValueClasses.keyboardType(keyboardType)
    )

    override fun unbox(): Any = real
}

/** A ScrollState as CommonKt holds it. */
class sc1(@JvmField val real: ScrollState)

/** A MeasurePolicy as CommonKt holds it. */
class pn(@JvmField val real: MeasurePolicy) : Boxed {
    override fun unbox(): Any = real
}

/** What the Java adapters need of Kotlin-only API (extension functions, value-class arguments). */
internal object UiOps {
    @JvmStatic
    fun verticalScroll(modifier: pr0, state: sc1): pr0 = pr0(modifier.real.verticalScroll(state.real))

    /** graphicsLayer(...) as the app's build kept it: scaleX (bit 0) and scaleY (bit 1) take [scale]. */
    @JvmStatic
    fun graphicsLayer(modifier: pr0, scale: Float, mask: Int): pr0 = pr0(
        modifier.real.graphicsLayer(
            scaleX = if (mask.dflt(0)) 1f else scale,
            scaleY = if (mask.dflt(1)) 1f else scale,
        )
    )

    // The node type (ComposeUiNode) is internal to ui; the updaters take it as the erased Any.
    @JvmStatic
    fun set(composer: RealComposer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any>(composer).set(value, block as Any.(Any?) -> kotlin.Unit)

    @JvmStatic
    fun init(composer: RealComposer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any>(composer).init(value, block as Any.(Any?) -> kotlin.Unit)

    @JvmStatic
    fun reconcile(composer: RealComposer, block: Function1<*, *>) =
        Updater<Any>(composer).reconcile(block as Any.() -> kotlin.Unit)
}
