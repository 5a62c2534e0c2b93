/*
 * Value holder for a named city and country with its latitude and longitude, with field-wise
 * equals, hashCode and toString.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class ReferencePlace {
    public final String city;
    public final String country;
    public final double latitude;
    public final double longitude;

    public ReferencePlace(String city, String country, double latitude, double longitude) {
        this.city = city;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReferencePlace)) {
            return false;
        }
        ReferencePlace referencePlace = (ReferencePlace) obj;
        // Coordinates compare with Double.compare, so NaN matches NaN and 0.0 differs from -0.0,
        // consistent with Double.hashCode in hashCode.
        return Intrinsics.areEqual(this.city, referencePlace.city) && Intrinsics.areEqual(this.country, referencePlace.country) && Double.compare(this.latitude, referencePlace.latitude) == 0 && Double.compare(this.longitude, referencePlace.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over city, country, latitude and longitude, the four fields that
        // equals checks.
        return Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + (this.city.hashCode() * 31 + this.country.hashCode()) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "ReferencePlace(city=" + this.city + ", country=" + this.country + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }
}
