/*
 * Composition locals as the decompiled files hold them. Each one carries the real local and the view
 * its readers expect: CommonKt casts MaterialTheme.colorScheme to `dn` and reads fields, MainActivityKt
 * to `ColorScheme`, and so on, so reading a local (rq.j / consume / readLocal) wraps the real value
 * into the view its local names.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material3.ColorScheme as RealColorScheme
import androidx.compose.material3.Typography as RealTypography
import androidx.compose.runtime.CompositionLocal as RealLocal

/** A composition local (MainActivityKt's name). */
open class CompositionLocal internal constructor(
    @JvmField val real: RealLocal<*>,
    private val viewOf: (Any?) -> Any?,
) {
    internal fun view(value: Any?): Any? = viewOf(value)
}

/** A composition local (AboutScreenKt's and the singleton files' name). */
open class LocalKey internal constructor(real: RealLocal<*>, viewOf: (Any?) -> Any?) : CompositionLocal(real, viewOf)

/** A providable composition local (the theme's name); [a] = provides. */
open class k61 internal constructor(real: ProvidableCompositionLocal<*>, viewOf: (Any?) -> Any?) : LocalKey(real, viewOf) {
    fun a(value: Any?): ProvidedValue<*> = (real as ProvidableCompositionLocal<Any?>).provides(value)
}

/** staticCompositionLocalOf(defaultFactory); the byte is R8's id of the merged local class. */
class q10(defaultFactory: Function0<*>, @Suppress("UNUSED_PARAMETER") id: Byte) :
    k61(staticCompositionLocalOf<Any?> { defaultFactory.invoke() }, { it })

/** MaterialTheme.typography seen as `su1`. */
object uu1 {
    @JvmField val a = k61(MaterialLocals.typography()) { su1(it as RealTypography) }
}

/** MaterialTheme.typography seen as MainActivityKt's `Typography`. */
object Typographies {
    @JvmField val localTypography = k61(MaterialLocals.typography()) { Typography(it as RealTypography) }
}

/** MaterialTheme.colorScheme seen as the singleton files' `ColorPalette`. */
object PaletteLocals {
    @JvmField val PALETTE = k61(MaterialLocals.colorScheme()) { ColorPalette(it as RealColorScheme) }
}
