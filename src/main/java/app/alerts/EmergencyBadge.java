/*
 * A badge pairing display text with background and text color resource ids, compared and hashed by
 * all three values.
 */
package app.alerts;

public final class EmergencyBadge {
    public final String text;
    public final int backgroundColorRes;
    public final int textColorRes;

    /**
     * Arguments come colors first and text last, unlike the field order, so callers pass
     * background, then text color, then the text.
     */
    public EmergencyBadge(int backgroundColorRes, int textColorRes, String text) {
        this.text = text;
        this.backgroundColorRes = backgroundColorRes;
        this.textColorRes = textColorRes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EmergencyBadge)) return false;
        EmergencyBadge emergencyBadge = (EmergencyBadge) obj;
        return this.text.equals(emergencyBadge.text) && this.backgroundColorRes == emergencyBadge.backgroundColorRes && this.textColorRes == emergencyBadge.textColorRes;
    }

    public final int hashCode() {
        // Equals (text * 31 + background) * 31 + text color; text must be non-null here and in
        // equals.
        return Integer.hashCode(this.textColorRes) + ((Integer.hashCode(this.backgroundColorRes) + (this.text.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EmergencyBadge(text=");
        sb.append(this.text);
        sb.append(", backgroundColorRes=");
        sb.append(this.backgroundColorRes);
        sb.append(", textColorRes=");
        sb.append(this.textColorRes);
        sb.append(")");
        return sb.toString();
    }
}
