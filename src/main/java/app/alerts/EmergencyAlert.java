/*
 * An immutable emergency alert record with value equality: equals compares all eight fields and
 * hashCode folds them in declaration order with the multiplier 31, so two alerts that differ only
 * in payload are unequal.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class EmergencyAlert {
    public final String id;
    public final String category;
    public final String title;
    public final String summary;
    public final String sourceLabel;
    public final String officialUrl;
    public final boolean isActive;
    public final String payload;

    /**
     * Only payload is checked for null here; equals tolerates nulls through areEqual, but hashCode
     * calls hashCode on every String field, so it needs all of them non-null.
     */
    public EmergencyAlert(String id, String category, String title, String summary, String sourceLabel, String officialUrl, boolean isActive, String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.id = id;
        this.category = category;
        this.title = title;
        this.summary = summary;
        this.sourceLabel = sourceLabel;
        this.officialUrl = officialUrl;
        this.isActive = isActive;
        this.payload = payload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EmergencyAlert)) return false;
        EmergencyAlert emergencyAlert = (EmergencyAlert) obj;
        if (Intrinsics.areEqual(this.id, emergencyAlert.id) && Intrinsics.areEqual(this.category, emergencyAlert.category) && Intrinsics.areEqual(this.title, emergencyAlert.title) && Intrinsics.areEqual(this.summary, emergencyAlert.summary) && Intrinsics.areEqual(this.sourceLabel, emergencyAlert.sourceLabel) && Intrinsics.areEqual(this.officialUrl, emergencyAlert.officialUrl) && this.isActive == emergencyAlert.isActive) {
            return Intrinsics.areEqual(this.payload, emergencyAlert.payload);
        }
        return false;
    }

    public final int hashCode() {
        // Same result as starting with h = id and applying h = h * 31 + each later field in order,
        // ending with payload; isActive goes through Boolean.hashCode.
        return this.payload.hashCode() + ((Boolean.hashCode(this.isActive) + (((((this.id.hashCode() * 31 + this.category.hashCode()) * 31 + this.title.hashCode()) * 31 + this.summary.hashCode()) * 31 + this.sourceLabel.hashCode()) * 31 + this.officialUrl.hashCode()) * 31) * 31);
    }

    public final String toString() {
        return "EmergencyAlert(id=" + this.id + ", category=" + this.category + ", title=" + this.title + ", summary=" + this.summary + ", sourceLabel=" + this.sourceLabel + ", officialUrl=" + this.officialUrl + ", isActive=" + this.isActive + ", payload=" + this.payload + ")";
    }
}
