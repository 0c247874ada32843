package unnamed;

/** A layout node factory (ComposeUiNode.Constructor) as the singleton files hold it. */
public final class NodeConstructor {
    final kotlin.jvm.functions.Function0<?> real;

    NodeConstructor(kotlin.jvm.functions.Function0<?> real) {
        this.real = real;
    }
}
