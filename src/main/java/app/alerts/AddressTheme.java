/*
 * Holds a pair of color resource ids, with value equality over both fields.
 */
package app.alerts;

public final class AddressTheme {
    public final int backgroundColorRes;
    public final int strokeColorRes;

    public AddressTheme(int backgroundColorRes, int strokeColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        this.strokeColorRes = strokeColorRes;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressTheme)) {
            return false;
        }
        AddressTheme addressTheme = (AddressTheme) other;
        return this.backgroundColorRes == addressTheme.backgroundColorRes && this.strokeColorRes == addressTheme.strokeColorRes;
    }

    public final int hashCode() {
        // Uses 31 × background + stroke, so (1, 2) hashes to 33 and (2, 1) to 63. Swapped pairs
        // hash differently, which matches equals.
        return Integer.hashCode(this.strokeColorRes) + (Integer.hashCode(this.backgroundColorRes) * 31);
    }

    public final String toString() {
        return "AddressTheme(backgroundColorRes=" + this.backgroundColorRes + ", strokeColorRes=" + this.strokeColorRes + ")";
    }
}
