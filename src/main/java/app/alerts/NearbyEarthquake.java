/*
 * Value holder for one earthquake event near a location: identifier, magnitude, place, date and
 * times, depth, coordinates and distance. The strings are stored as given, and placeLabel derives
 * a display label from locality and country. equals, hashCode and toString cover all eleven fields
 * in declaration order.
 */
package app.alerts;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class NearbyEarthquake {
    public final String eventId;
    /**
     * Magnitude and the date and time parts are kept as text. Only depth and distance are whole
     * kilometres, and the coordinates are doubles.
     */
    public final String magnitude;
    public final String locality;
    public final String country;
    public final String date;
    public final String utcTime;
    public final String localTime;
    public final int depthKm;
    public final double latitude;
    public final double longitude;
    public final int distanceKm;

    public NearbyEarthquake(String eventId, String magnitude, String locality, String country, String date, String utcTime, String localTime, int depthKm, double latitude, double longitude, int distanceKm) {
        // Only utcTime and localTime are null-checked; the other strings are stored unchecked.
        Intrinsics.checkNotNullParameter(utcTime, "utcTime");
        Intrinsics.checkNotNullParameter(localTime, "localTime");
        this.eventId = eventId;
        this.magnitude = magnitude;
        this.locality = locality;
        this.country = country;
        this.date = date;
        this.utcTime = utcTime;
        this.localTime = localTime;
        this.depthKm = depthKm;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distanceKm = distanceKm;
    }

    /** Builds a "locality, country" label; blank parts are passed on as null. */
    public final String placeLabel() {
        String shownLocality;
        String shownCountry;
        String locality = this.locality;
        // isBlank also counts whitespace-only text, so a locality of spaces is replaced by null
        // just like an empty one.
        if (StringsKt.isBlank(locality)) {
            shownLocality = null;
        } else {
            shownLocality = locality;
        }
        String country = this.country;
        if (StringsKt.isBlank(country)) {
            shownCountry = null;
        } else {
            shownCountry = country;
        }
        // Limit -1 means no truncation, so both list entries are always joined with ", ". For
        // example, locality Kraljevo and country Serbia give "Kraljevo, Serbia".
        return CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{shownLocality, shownCountry}), ", ", "", "", -1, "...", null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearbyEarthquake)) {
            return false;
        }
        NearbyEarthquake nearbyEarthquake = (NearbyEarthquake) obj;
        // Coordinates use Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the Double.hashCode used below.
        return Intrinsics.areEqual(this.eventId, nearbyEarthquake.eventId) && Intrinsics.areEqual(this.magnitude, nearbyEarthquake.magnitude) && Intrinsics.areEqual(this.locality, nearbyEarthquake.locality) && Intrinsics.areEqual(this.country, nearbyEarthquake.country) && Intrinsics.areEqual(this.date, nearbyEarthquake.date) && Intrinsics.areEqual(this.utcTime, nearbyEarthquake.utcTime) && Intrinsics.areEqual(this.localTime, nearbyEarthquake.localTime) && this.depthKm == nearbyEarthquake.depthKm && Double.compare(this.latitude, nearbyEarthquake.latitude) == 0 && Double.compare(this.longitude, nearbyEarthquake.longitude) == 0 && this.distanceKm == nearbyEarthquake.distanceKm;
    }

    @Override
    public final int hashCode() {
        // Folds all eleven fields with multiplier 31 in declaration order, the same fields that
        // equals compares.
        return Integer.hashCode(this.distanceKm) + ((Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + ((Integer.hashCode(this.depthKm) + ((((((this.eventId.hashCode() * 31 + this.magnitude.hashCode()) * 31 + this.locality.hashCode()) * 31 + this.country.hashCode()) * 31 + this.date.hashCode()) * 31 + this.utcTime.hashCode()) * 31 + this.localTime.hashCode()) * 31) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NearbyEarthquake(eventId=");
        sb.append(this.eventId);
        sb.append(", magnitude=");
        sb.append(this.magnitude);
        sb.append(", locality=");
        sb.append(this.locality);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", utcTime=");
        sb.append(this.utcTime);
        sb.append(", localTime=");
        sb.append(this.localTime);
        sb.append(", depthKm=");
        sb.append(this.depthKm);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", distanceKm=");
        sb.append(this.distanceKm);
        sb.append(')');
        return sb.toString();
    }
}
