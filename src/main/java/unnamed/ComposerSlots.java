package unnamed;

/** Composer.Empty under AboutScreenKt's name. */
public final class ComposerSlots {
    public static final EmptySlot EMPTY = kq.a;

    private ComposerSlots() {
    }
}
