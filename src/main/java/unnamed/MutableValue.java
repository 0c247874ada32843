package unnamed;

/** A snapshot MutableState as AboutScreenKt holds it (see {@link StateBox}). */
public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
