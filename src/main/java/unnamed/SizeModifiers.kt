/*
 * Size modifiers in dp as the singleton files call them (SizeKt's names carry value-class suffixes).
 */
package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object SizeModifiers {
    /** Modifier.heightIn(min, max); NaN is Dp.Unspecified. */
    @JvmStatic
    fun heightIn(modifier: pr0, min: Float, max: Float): UiModifier = UiModifier(modifier.real.heightIn(min.dp, max.dp))

    @JvmStatic
    fun size(modifier: pr0, size: Float): UiModifier = UiModifier(modifier.real.size(size.dp))
}
