package unnamed;

/**
 * Wraps a real layout scope (RowScope) on its way into decompiled code, which casts it to its own
 * scope names; adapters unwrap it again with {@link Boxed#real(Object)}.
 */
public final class ScopeBox implements RowScope, RowContentScope {
    private final Object real;

    private ScopeBox(Object real) {
        this.real = real;
    }

    /** Real RowScope -> box; anything else (already boxed, other scopes) passes as it is. */
    public static Object wrap(Object scope) {
        // AboutScreenKt and the Paragraph* classes: ColumnScope, LazyItemScope, Scaffold padding.
        Object about = LayoutScopeBox.wrapOrNull(scope);
        if (about != null) return about;
        return scope instanceof androidx.compose.foundation.layout.RowScope ? new ScopeBox(scope) : scope;
    }

    @Override public Object unbox() {
        return real;
    }

    @Override public boolean equals(Object o) {
        return o instanceof ScopeBox && ((ScopeBox) o).real.equals(real);
    }

    @Override public int hashCode() {
        return real.hashCode();
    }
}
