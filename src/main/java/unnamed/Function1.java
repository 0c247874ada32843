package unnamed;

/** kotlin Function1 under the name MainActivityKt uses. */
public interface Function1 extends d80 {
}
