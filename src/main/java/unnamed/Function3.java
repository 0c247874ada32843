package unnamed;

/** kotlin Function3 under the name MainActivityKt uses (a scoped composable lambda). */
public interface Function3 extends ComposeFunction3 {
}
