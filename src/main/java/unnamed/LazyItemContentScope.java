package unnamed;

/** A LazyItemScope handed to decompiled code ({@link LayoutScopeBox} holds the real one). */
public interface LazyItemContentScope extends Boxed {
}
