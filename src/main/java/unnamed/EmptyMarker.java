package unnamed;

/** Type of the "slot is empty" marker as MainActivityKt names it (see {@link kq#a}). */
public interface EmptyMarker {
}
