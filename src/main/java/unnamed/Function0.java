package unnamed;

/** kotlin Function0 under the name MainActivityKt uses. */
public interface Function0 extends s70 {
}
