/*
 * Delegates AboutScreenKt helpers: listOf goes to CollectionsKt.listOf, areEqual to
 * Intrinsics.areEqual, and textButton to um.e.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** listOf, Intrinsics.areEqual and TextButton (see {@link um#e}) under AboutScreenKt's name. */
public final class UiKit {
    private UiKit() {
    }

    public static <T> List<T> listOf(T[] items) {
        return CollectionsKt.listOf(items);
    }

    /**
     * Intrinsics.areEqual is null-aware: two nulls are equal, and otherwise it falls back to
     * a.equals(b).
     */
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void textButton(Function0 onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object contentPadding, Object content, lq composer, int changed, int dflt) {
        // Unlike the Text forwards, the changed flags are passed on here together with dflt.
        um.e(onClick, modifier, enabled, shape, colors, contentPadding, content, composer, changed, dflt);
    }
}
