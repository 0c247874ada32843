package unnamed;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import kotlin.jvm.functions.Function2;

/** material3 MaterialTheme(colorScheme, shapes, typography, content). */
public final class kp0 {
    private kp0() {
    }

    /** The app's build dropped the $default mask: shapes (bit 1) is always defaulted. */
    public static void b(dn colorScheme, Object shapes, su1 typography, Object content, lq composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme.real, (Shapes) Boxed.real(shapes), typography.real,
                (Function2) Lib.content(content), composer.unwrap(), 0, 2);
    }
}
