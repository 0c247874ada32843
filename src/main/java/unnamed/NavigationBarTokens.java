/*
 * Wraps five of material3's navigation-bar item colour tokens in ColorToken holders, each read
 * once when the class initialises, so callers can pass them wherever a ColorToken is expected.
 */
package unnamed;

/** material3's NavigationBarTokens item colours, as MainActivityKt reads them. */
public final class NavigationBarTokens {
    private NavigationBarTokens() {
    }

    /**
     * Declared before the token fields so that it is already set when their initialisers run,
     * since static initialisers run in the order they appear.
     */
    private static final androidx.compose.material3.tokens.NavigationBarTokens T =
            androidx.compose.material3.tokens.NavigationBarTokens.INSTANCE;

    public static final ColorToken activeIconColor = new ColorToken(T.getItemActiveIconColor());
    public static final ColorToken activeLabelTextColor = new ColorToken(T.getItemActiveLabelTextColor());
    public static final ColorToken activeIndicatorColor = new ColorToken(T.getItemActiveIndicatorColor());
    public static final ColorToken inactiveIconColor = new ColorToken(T.getItemInactiveIconColor());
    public static final ColorToken inactiveLabelTextColor = new ColorToken(T.getItemInactiveLabelTextColor());
}
