package unnamed;

/** One of ComposeUiNode's setters (node, value) -> Unit, as the singleton files hold it. */
public final class NodeSetter {
    final kotlin.jvm.functions.Function2<?, ?, ?> real;

    NodeSetter(kotlin.jvm.functions.Function2<?, ?, ?> real) {
        this.real = real;
    }
}
