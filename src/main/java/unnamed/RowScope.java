package unnamed;

/** A RowScope handed to decompiled code (MainActivityKt's name); {@link ScopeBox} holds the real one. */
public interface RowScope extends Boxed {
}
