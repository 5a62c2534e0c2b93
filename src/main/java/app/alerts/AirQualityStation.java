/*
 * Immutable value for one measuring station with optional coordinates and an integer index.
 * Equality and hashing cover all six fields.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class AirQualityStation {
    public final String status;
    public final String station;
    public final String network;
    public final Double latitude;
    public final Double longitude;
    public final int index;

    public AirQualityStation(String status, String station, String network, Double latitude, Double longitude, int index) {
        this.status = status;
        this.station = station;
        this.network = network;
        this.latitude = latitude;
        this.longitude = longitude;
        this.index = index;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirQualityStation)) {
            return false;
        }
        AirQualityStation that = (AirQualityStation) other;
        // The coordinates are compared with Double.equals through areEqual, so NaN matches NaN
        // while 0.0 and -0.0 do not match.
        return Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.station, that.station) && Intrinsics.areEqual(this.network, that.network) && Intrinsics.areEqual(this.latitude, that.latitude) && Intrinsics.areEqual(this.longitude, that.longitude) && this.index == that.index;
    }

    public final int hashCode() {
        // status, station and network must be non-null here. A null latitude or longitude
        // contributes 0 before the next multiplication by 31.
        int hash = ((this.status.hashCode() * 31 + this.station.hashCode()) * 31 + this.network.hashCode()) * 31;
        Double lat = this.latitude;
        int hash2 = (hash + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lon = this.longitude;
        return Integer.hashCode(this.index) + ((hash2 + (lon != null ? lon.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "AirQualityStation(status=" + this.status + ", station=" + this.station + ", network=" + this.network + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", index=" + this.index + ")";
    }
}
