package unnamed;

/** material3 Icon(painter, contentDescription, modifier, tint) as MainActivityKt calls it. */
public final class IconComposables {
    private IconComposables() {
    }

    public static void icon(Object painter, String contentDescription, Object modifier, long tint, lq composer,
            int changed, int dflt) {
        Lib.icon(painter, contentDescription, modifier, tint, composer, dflt);
    }
}
