package unnamed;

/** material3 Icon(painter, contentDescription, modifier, tint) as the singleton files call it. */
public final class IconComposable {
    private IconComposable() {
    }

    public static void icon(Object painter, String contentDescription, Object modifier, long tint, lq composer,
            int changed, int dflt) {
        Lib.icon(painter, contentDescription, modifier, tint, composer, dflt);
    }
}
