package unnamed;

/** kotlin.Unit under the name CommonKt and ThemeKt use for their return values. */
public final class hv1 {
    public static final hv1 a = new hv1();

    private hv1() {
    }
}
