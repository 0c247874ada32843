package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.StringResources_androidKt;

/** foundation Image ({@link #a}) and stringResource ({@link #N}, {@link #M}). */
public final class m30 {
    private m30() {
    }

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter): the
     * app's build dropped contentDescription (always null) and colorFilter (always defaulted).
     */
    public static void a(j01 painter, Object modifier, Object alignment, Object contentScale, float alpha, lq composer,
            int changed, int dflt) {
        ImageKt.Image((Painter) painter.unbox(), null, Lib.modifier(modifier), (Alignment) Boxed.real(alignment),
                (ContentScale) Boxed.real(contentScale), alpha, null, composer.unwrap(), 0, dflt);
    }

    public static String N(lq composer, int id) {
        return StringResources_androidKt.stringResource(id, composer.unwrap(), 0);
    }

    public static String M(int id, Object[] args, lq composer) {
        return StringResources_androidKt.stringResource(id, args, composer.unwrap(), 0);
    }
}
