package unnamed;

/** mutableStateOf(value) as CommonKt calls it. */
public final class l20 {
    private l20() {
    }

    public static vt0 G(Object value) {
        return new StateBox(value);
    }
}
