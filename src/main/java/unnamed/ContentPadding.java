package unnamed;

/** The Scaffold content's PaddingValues as AboutScreenKt holds it ({@link LayoutScopeBox} holds the real one). */
public interface ContentPadding extends Boxed {
}
