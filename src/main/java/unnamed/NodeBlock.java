package unnamed;

/** A node block (node) -> Unit (ApplyOnDeactivatedNodeAssertion) as the singleton files hold it. */
public final class NodeBlock {
    final kotlin.jvm.functions.Function1<?, ?> real;

    NodeBlock(kotlin.jvm.functions.Function1<?, ?> real) {
        this.real = real;
    }
}
