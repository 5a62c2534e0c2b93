/*
 * Immutable value that pairs a label with its full text; equality and hash use both fields.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class DetailSegment {
    public final String label;

    public DetailSegment(String label, String fullText) {
        this.label = label;
        this.fullText = fullText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DetailSegment) && Intrinsics.areEqual(this.label, ((DetailSegment) obj).label) && Intrinsics.areEqual(this.fullText, ((DetailSegment) obj).fullText);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the label hash times 31 plus the text hash. Both fields must be non-null,
        // since hashCode is called on each directly.
        return this.fullText.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DetailSegment(label=" + this.label + ", fullText=" + this.fullText + ")";
    }

    public final String fullText;
}
