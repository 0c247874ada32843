package unnamed;

/** A snapshot MutableState as MainActivityKt holds it (see {@link StateBox}). */
public interface MutableState {
    Object getValue();

    void setValue(Object value);
}
