/*
 * Immutable pair compared by value: two pairs are equal when both components match under
 * Objects.equals, nulls included. hashCode agrees with equals through Objects.hash, so a pair can
 * serve as a map key.
 */
package unnamed;

/** kotlin.Pair as AboutScreenKt reads it, through its fields. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override public boolean equals(Object o) {
        return o instanceof ValuePair && java.util.Objects.equals(first, ((ValuePair) o).first)
                && java.util.Objects.equals(second, ((ValuePair) o).second);
    }

    @Override public int hashCode() {
        return java.util.Objects.hash(first, second);
    }
}
