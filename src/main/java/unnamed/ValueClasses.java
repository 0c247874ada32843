/*
 * Looks up four method handles once, at class load, and uses them to turn raw longs and ints into
 * TextUnit, TextAlign and KeyboardType, and to read a TextUnit's packed long back. The lookups use
 * the public lookup, so box-impl and unbox-impl must be public for them to succeed.
 */
package unnamed;

import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnit;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Kotlin value classes reach the decompiled files unboxed (TextUnit as long, TextAlign as int...).
 * Several have internal constructors and values; their compiled box-impl / unbox-impl, whose names
 * Java source cannot write, rebuild and open them.
 */
public final class ValueClasses {
    private ValueClasses() {
    }

    private static MethodHandle box(Class<?> valueClass, Class<?> raw) {
        try {
            return MethodHandles.publicLookup().findStatic(valueClass, "box-impl", MethodType.methodType(valueClass, raw));
        } catch (ReflectiveOperationException e) {
            // This runs inside static field initialisation, so a failed lookup makes ValueClasses
            // fail to initialise and later uses fail too.
            throw new ExceptionInInitializerError(e);
        }
    }

    private static MethodHandle unbox(Class<?> valueClass, Class<?> raw) {
        try {
            return MethodHandles.publicLookup().findVirtual(valueClass, "unbox-impl", MethodType.methodType(raw));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * All four handles must resolve for the class to initialise, even if a caller only needs one
     * of them.
     */
    private static final MethodHandle TEXT_UNIT = box(TextUnit.class, long.class);
    private static final MethodHandle TEXT_UNIT_PACKED = unbox(TextUnit.class, long.class);
    private static final MethodHandle TEXT_ALIGN = box(TextAlign.class, int.class);
    private static final MethodHandle KEYBOARD_TYPE = box(KeyboardType.class, int.class);

    public static TextUnit textUnit(long packed) {
        try {
            // invokeExact needs the call site type to be exactly (long)TextUnit, which is why the
            // result is cast. A mismatch throws WrongMethodTypeException, which is passed through
            // Lib.rethrow like any other failure.
            return (TextUnit) TEXT_UNIT.invokeExact(packed);
        } catch (Throwable t) {
            throw Lib.rethrow(t);
        }
    }

    /**
     * This is the inverse of textUnit: for any x, packed(textUnit(x)) gives back x, since box-impl
     * and unbox-impl store and return the same long.
     */
    public static long packed(TextUnit unit) {
        try {
            return (long) TEXT_UNIT_PACKED.invokeExact(unit);
        } catch (Throwable t) {
            throw Lib.rethrow(t);
        }
    }

    /**
     * The int is handed to box-impl as it stands; this method does no range check.
     */
    public static TextAlign textAlign(int value) {
        try {
            return (TextAlign) TEXT_ALIGN.invokeExact(value);
        } catch (Throwable t) {
            throw Lib.rethrow(t);
        }
    }

    public static KeyboardType keyboardType(int value) {
        try {
            return (KeyboardType) KEYBOARD_TYPE.invokeExact(value);
        } catch (Throwable t) {
            throw Lib.rethrow(t);
        }
    }
}
