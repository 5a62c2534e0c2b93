/*
 * Immutable value holding one air quality reading together with its origin. Equality and hashing
 * cover all six fields.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class AirQualitySnapshot {
    public final boolean basedOnPrimaryAddress;
    public final String measuredAt;
    public final String note;
    public final String sourceLabel;
    public final String station;
    public final String status;

    public AirQualitySnapshot(String status, String station, String measuredAt, String note, boolean basedOnPrimaryAddress, String sourceLabel) {
        // Only sourceLabel is checked here. hashCode accepts a null status or measuredAt, but it
        // calls hashCode on station and note directly, so those two must be non-null.
        Intrinsics.checkNotNullParameter(sourceLabel, "sourceLabel");
        this.status = status;
        this.station = station;
        this.measuredAt = measuredAt;
        this.note = note;
        this.basedOnPrimaryAddress = basedOnPrimaryAddress;
        this.sourceLabel = sourceLabel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirQualitySnapshot)) {
            return false;
        }
        AirQualitySnapshot airQualitySnapshot = (AirQualitySnapshot) obj;
        return Intrinsics.areEqual(this.status, airQualitySnapshot.status) && Intrinsics.areEqual(this.station, airQualitySnapshot.station) && Intrinsics.areEqual(this.measuredAt, airQualitySnapshot.measuredAt) && Intrinsics.areEqual(this.note, airQualitySnapshot.note) && this.basedOnPrimaryAddress == airQualitySnapshot.basedOnPrimaryAddress && Intrinsics.areEqual(this.sourceLabel, airQualitySnapshot.sourceLabel);
    }

    public final int hashCode() {
        String status = this.status;
        // Fields are folded in constructor order with multiplier 31, and a null contributes 0.
        // This agrees with equals, which treats two nulls as equal.
        int hash = ((status == null ? 0 : status.hashCode()) * 31 + this.station.hashCode()) * 31;
        String measured = this.measuredAt;
        return this.sourceLabel.hashCode() + ((Boolean.hashCode(this.basedOnPrimaryAddress) + ((hash + (measured == null ? 0 : measured.hashCode())) * 31 + this.note.hashCode()) * 31) * 31);
    }

    public final String toString() {
        return "AirQualitySnapshot(status=" + this.status + ", station=" + this.station + ", measuredAt=" + this.measuredAt + ", note=" + this.note + ", basedOnPrimaryAddress=" + this.basedOnPrimaryAddress + ", sourceLabel=" + this.sourceLabel + ")";
    }
}
