/*
 * Value holder pairing a city and country with a distance in kilometres and a direction text, with
 * field-wise equals, hashCode and toString.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class ReferenceHit {
    public final String city;
    public final String country;
    public final int distanceKm;
    public final String direction;

    /**
     * The constructor takes distanceKm first, which differs from the field order, so positional
     * calls must put the int before city.
     */
    public ReferenceHit(int distanceKm, String city, String country, String direction) {
        this.city = city;
        this.country = country;
        this.distanceKm = distanceKm;
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReferenceHit)) {
            return false;
        }
        ReferenceHit referenceHit = (ReferenceHit) obj;
        return Intrinsics.areEqual(this.city, referenceHit.city) && Intrinsics.areEqual(this.country, referenceHit.country) && this.distanceKm == referenceHit.distanceKm && Intrinsics.areEqual(this.direction, referenceHit.direction);
    }

    @Override
    public final int hashCode() {
        // Mixes city, country, distance and direction in that order with multiplier 31, covering
        // the same four fields as equals.
        return this.direction.hashCode() + ((Integer.hashCode(this.distanceKm) + (this.city.hashCode() * 31 + this.country.hashCode()) * 31) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReferenceHit(city=");
        sb.append(this.city);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", distanceKm=");
        sb.append(this.distanceKm);
        sb.append(", direction=");
        sb.append(this.direction);
        sb.append(')');
        return sb.toString();
    }
}
