package unnamed;

/** A LazyItemScope (the receiver of LazyListScope.item content) handed to decompiled code. */
public interface LazyItemContentScope extends Boxed {
    /** Real scope -> adapter; an adapter passes as it is. */
    static LazyItemContentScope of(Object scope) {
        if (scope instanceof LazyItemContentScope) return (LazyItemContentScope) scope;
        if (scope == null) throw new NullPointerException("scope");
        return () -> scope;
    }
}
