package unnamed;

/** A composable `() -> Unit` seen as kotlin Function2(composer, changed). */
public interface h80 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
