package unnamed;

/** Composer.Empty under MainActivityKt's name. */
public final class ComposerConstants {
    public static final EmptyMarker empty = kq.a;

    private ComposerConstants() {
    }
}
