package unnamed;

/** A scoped composable `Scope.() -> Unit` (Function3(scope, composer, changed)). */
public interface ComposeFunction3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
