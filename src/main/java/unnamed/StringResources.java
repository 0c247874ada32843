/*
 * Forwards string lookups to Compose's stringResource after unwrapping the app's composer, always
 * passing 0 as the changed flags. stringResource and string behave identically, and
 * formattedStringResource also passes the format arguments.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

/** stringResource under the names of MainActivityKt, the singleton files and AboutScreenKt. */
public final class StringResources {
    private StringResources() {
    }

    public static String stringResource(lq composer, int id) {
        return StringResources_androidKt.stringResource(id, composer.unwrap(), 0);
    }

    public static String string(lq composer, int id) {
        return StringResources_androidKt.stringResource(id, composer.unwrap(), 0);
    }

    public static String formattedStringResource(int id, Object[] args, lq composer) {
        return StringResources_androidKt.stringResource(id, args, composer.unwrap(), 0);
    }
}
