/*
 * Immutable value describing one earthquake event: its identity, magnitude, place, distance,
 * times, depth and position. Equality compares all fourteen fields, and hashCode folds them in
 * constructor order with multiplier 31.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class QuakeEntry {
    public final String country;
    /**
     * Nullable, like depthKm, latitude and longitude. hashCode counts a null in any of these as 0.
     */
    public final Integer distanceKm;
    public final Integer depthKm;
    /**
     * May be null; equals then treats two entries with a null id as equal only if every other
     * field matches.
     */
    public final String eventId;
    public final String label;
    public final Double latitude;
    public final Double longitude;
    public final String magnitude;
    /**
     * Compared in equals with Double.compare, which ranks NaN equal to NaN and 0.0 above -0.0.
     * This agrees with Double.hashCode used below.
     */
    public final double magnitudeValue;
    public final String place;
    public final String date;
    public final String utcTime;
    public final String localTime;
    public final String coordinates;

    public QuakeEntry(String eventId, String magnitude, double magnitudeValue, String label, String place, String country, Integer distanceKm, String date, String utcTime, String localTime, Integer depthKm, Double latitude, Double longitude, String coordinates) {
        // Only label, place and country are checked. hashCode also calls hashCode directly on
        // magnitude, date, utcTime and localTime, so those must be non-null as well.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(country, "country");
        this.eventId = eventId;
        this.magnitude = magnitude;
        this.magnitudeValue = magnitudeValue;
        this.label = label;
        this.place = place;
        this.country = country;
        this.distanceKm = distanceKm;
        this.date = date;
        this.utcTime = utcTime;
        this.localTime = localTime;
        this.depthKm = depthKm;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinates = coordinates;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuakeEntry)) {
            return false;
        }
        QuakeEntry quakeEntry = (QuakeEntry) obj;
        return Intrinsics.areEqual(this.eventId, quakeEntry.eventId) && Intrinsics.areEqual(this.magnitude, quakeEntry.magnitude) && Double.compare(this.magnitudeValue, quakeEntry.magnitudeValue) == 0 && Intrinsics.areEqual(this.label, quakeEntry.label) && Intrinsics.areEqual(this.place, quakeEntry.place) && Intrinsics.areEqual(this.country, quakeEntry.country) && Intrinsics.areEqual(this.distanceKm, quakeEntry.distanceKm) && Intrinsics.areEqual(this.date, quakeEntry.date) && Intrinsics.areEqual(this.utcTime, quakeEntry.utcTime) && Intrinsics.areEqual(this.localTime, quakeEntry.localTime) && Intrinsics.areEqual(this.depthKm, quakeEntry.depthKm) && Intrinsics.areEqual(this.latitude, quakeEntry.latitude) && Intrinsics.areEqual(this.longitude, quakeEntry.longitude) && Intrinsics.areEqual(this.coordinates, quakeEntry.coordinates);
    }

    public final int hashCode() {
        String eventId = this.eventId;
        int hash = ((eventId == null ? 0 : eventId.hashCode()) * 31 + this.magnitude.hashCode()) * 31;
        // The magnitude value's hash is added before the label and place are folded in, keeping
        // the same 31-step pattern as the other fields.
        int hash2 = ((((Double.hashCode(this.magnitudeValue) + hash) * 31 + this.label.hashCode()) * 31 + this.place.hashCode()) * 31 + this.country.hashCode()) * 31;
        Integer distance = this.distanceKm;
        int hash3 = ((((hash2 + (distance == null ? 0 : distance.hashCode())) * 31 + this.date.hashCode()) * 31 + this.utcTime.hashCode()) * 31 + this.localTime.hashCode()) * 31;
        Integer depth = this.depthKm;
        int hash4 = (hash3 + (depth == null ? 0 : depth.hashCode())) * 31;
        Double lat = this.latitude;
        int hash5 = (hash4 + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.longitude;
        int hash6 = (hash5 + (lon != null ? lon.hashCode() : 0)) * 31;
        String coordinates = this.coordinates;
        // coordinates is the last field folded in, and it is added without another multiplication
        // by 31.
        return (coordinates == null ? 0 : coordinates.hashCode()) + hash6;
    }

    public final String toString() {
        return "QuakeEntry(eventId=" + this.eventId + ", magnitude=" + this.magnitude + ", magnitudeValue=" + this.magnitudeValue + ", label=" + this.label + ", place=" + this.place + ", country=" + this.country + ", distanceKm=" + this.distanceKm + ", date=" + this.date + ", utcTime=" + this.utcTime + ", localTime=" + this.localTime + ", depthKm=" + this.depthKm + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", coordinates=" + this.coordinates + ")";
    }
}
