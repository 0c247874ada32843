package unnamed;

/** A layout node factory (ComposeUiNode.Constructor) as CommonKt holds it. */
public final class er {
    final kotlin.jvm.functions.Function0<?> real;

    er(kotlin.jvm.functions.Function0<?> real) {
        this.real = real;
    }
}
