package unnamed;

/** A composable `() -> Unit` (Function2(composer, changed)) under the singleton files' name. */
public interface ComposeFunction2 extends h80 {
}
