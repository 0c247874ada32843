package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/**
 * The two FontWeight constants the singleton files pass to Text: headings (screen titles) and
 * action labels, as the app's Kotlin screens weigh them (Bold titles, SemiBold actions).
 */
public final class TextWeight implements Boxed {
    public static final TextWeight HEADING = new TextWeight(FontWeight.Companion.getBold());
    public static final TextWeight ACTION = new TextWeight(FontWeight.Companion.getSemiBold());

    private final FontWeight real;

    private TextWeight(FontWeight real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
