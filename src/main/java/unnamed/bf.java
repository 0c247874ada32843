package unnamed;

/** The else branch of an exhaustive `when`. */
public final class bf {
    private bf() {
    }

    public static void e() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
