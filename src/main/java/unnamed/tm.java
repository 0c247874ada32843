package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Iterable.take ({@link #j0}) and joinToString ({@link #d0}). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class tm {
    private tm() {
    }

    public static List j0(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    /**
     * joinToString(separator, prefix, postfix, limit, truncated, transform); the app's build kept
     * separator, prefix, postfix and transform. Mask bits: 0 separator, 1 prefix, 2 postfix,
     * 3 limit, 4 truncated, 5 transform.
     */
    public static String d0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int dflt) {
        return CollectionsKt.joinToString(items,
                (dflt & 1) != 0 ? ", " : separator,
                (dflt & 2) != 0 ? "" : prefix,
                (dflt & 4) != 0 ? "" : postfix,
                -1, "...",
                (dflt & 32) != 0 ? null : transform);
    }
}
