package unnamed;

/** A composable lambda made by {@link ComposableLambdas} (MainActivityKt's name). */
public interface ComposableLambda {
}
