// Stand-in: kotlin.Pair (final, and callers read its fields) under an alias name; the two values.
package core;

public final class LocalityAlias {
    public final Object first;
    public final Object second;

    public LocalityAlias(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
