package unnamed;

/** A ColumnScope handed to decompiled code (AboutScreenKt's name; {@link LayoutScopeBox} holds the real one). */
public interface ColumnContentScope extends Boxed {
}
