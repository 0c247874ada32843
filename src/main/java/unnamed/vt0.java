package unnamed;

/** A snapshot MutableState as CommonKt holds it (see {@link StateBox}). */
public interface vt0 extends MutableState {
}
