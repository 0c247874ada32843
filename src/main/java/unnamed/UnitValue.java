package unnamed;

/** kotlin.Unit under the name AboutScreenKt and the Paragraph* classes use for their return values. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
