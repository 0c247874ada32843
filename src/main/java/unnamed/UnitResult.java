package unnamed;

/** kotlin.Unit under the name the singleton files use for their return values. */
public final class UnitResult {
    public static final UnitResult VALUE = new UnitResult();

    private UnitResult() {
    }
}
