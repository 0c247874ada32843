package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;

/**
 * Wraps a real ColumnScope, LazyItemScope or a Scaffold's PaddingValues on its way into decompiled
 * code (through {@link ScopeBox#wrap}), which casts it to AboutScreenKt's and the Paragraph*
 * classes' names; adapters unwrap it with {@link Boxed#real(Object)}. Equal when the real values are,
 * so the files' changed() checks compare the real ones.
 */
public final class LayoutScopeBox implements ColumnContentScope, LazyItemContentScope, ContentPadding {
    private final Object real;

    private LayoutScopeBox(Object real) {
        this.real = real;
    }

    /** The box for one of those real values, or null for anything else. */
    static Object wrapOrNull(Object scope) {
        return scope instanceof ColumnScope || scope instanceof LazyItemScope || scope instanceof PaddingValues
                ? new LayoutScopeBox(scope) : null;
    }

    @Override public Object unbox() {
        return real;
    }

    @Override public boolean equals(Object o) {
        return o instanceof LayoutScopeBox && ((LayoutScopeBox) o).real.equals(real);
    }

    @Override public int hashCode() {
        return real.hashCode();
    }
}
