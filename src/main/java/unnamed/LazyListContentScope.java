package unnamed;

/** The LazyListScope a LazyColumn's content gets, as AboutScreenKt holds it (see {@link LazyListContentScopeImpl}). */
public interface LazyListContentScope extends Boxed {
}
