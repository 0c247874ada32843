package unnamed;

/**
 * An adapter object that stands for one real library value (a Modifier, a Shape, a TextStyle...).
 * The decompiled UI files hold these under their `unnamed` type names; adapters hand the real value
 * on to the library with {@link #real(Object)}.
 */
public interface Boxed {
    Object unbox();

    /** The real library value behind an adapter, or the value itself when it is not an adapter. */
    static Object real(Object o) {
        return o instanceof Boxed ? ((Boxed) o).unbox() : o;
    }
}
