package unnamed;

/** kotlin.Unit under the name MainActivityKt uses for its return values. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
