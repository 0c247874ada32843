package unnamed;

/** Type of the "slot is empty" marker as AboutScreenKt names it (see {@link kq#a}). */
public interface EmptySlot {
}
