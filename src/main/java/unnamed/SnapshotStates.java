package unnamed;

/** mutableStateOf(value) as MainActivityKt calls it. */
public final class SnapshotStates {
    private SnapshotStates() {
    }

    public static MutableState mutableStateOf(Object value) {
        return new StateBox(value);
    }
}
