package unnamed;

/** Composer.Empty as the files compare it: the composer adapters answer this object for it. */
public final class kq {
    public static final ic1 a = new ic1();

    private kq() {
    }
}
