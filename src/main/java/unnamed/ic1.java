package unnamed;

import androidx.compose.ui.text.input.VisualTransformation;

/**
 * The type of the "slot is empty" marker that rememberedValue answers for a new slot (one object,
 * {@link kq#a}, under all three names); it also holds VisualTransformation.None ({@link #s}).
 */
public final class ic1 implements EmptyMarker, EmptySlot {
    public static final ey1 s = new ey1(VisualTransformation.Companion.getNone());

    ic1() {
    }
}
