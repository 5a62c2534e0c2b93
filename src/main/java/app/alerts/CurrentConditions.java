/*
 * Immutable value holder for one weather reading: icon, description, temperatures, wind, humidity,
 * a location label and an optional air-quality snapshot. All fields are set once in the
 * constructor and nothing checks them. Field-by-field equals and hashCode let instances be
 * compared or used as keys. toString prints every field plus a fixed weather-source entry.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentConditions {
    public final String icon;
    public final String description;
    /**
     * The numeric readings are boxed so each can hold null; equals compares them with the
     * null-tolerant areEqual, and hashCode counts a null as 0.
     */
    public final Double temperatureC;
    public final Double apparentTemperatureC;
    public final Double windSpeedKmh;
    public final Integer humidityPercent;
    public final String locationLabel;
    /**
     * May be null as well; in that case hashCode adds 0 for it and equals still works through
     * areEqual.
     */
    public final AirQualitySnapshot airQuality;

    public CurrentConditions(String icon, String description, Double temperatureC, Double apparentTemperatureC, Double windSpeedKmh, Integer humidityPercent, String locationLabel, AirQualitySnapshot airQuality) {
        this.icon = icon;
        this.description = description;
        this.temperatureC = temperatureC;
        this.apparentTemperatureC = apparentTemperatureC;
        this.windSpeedKmh = windSpeedKmh;
        this.humidityPercent = humidityPercent;
        this.locationLabel = locationLabel;
        this.airQuality = airQuality;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentConditions)) {
            return false;
        }
        CurrentConditions currentConditions = (CurrentConditions) obj;
        // The three String fields are compared with equals called on this instance's value, while
        // the boxed numbers and air quality go through areEqual.
        if (!this.icon.equals(currentConditions.icon)) {
            return false;
        }
        if (!this.description.equals(currentConditions.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.temperatureC, currentConditions.temperatureC) || !Intrinsics.areEqual(this.apparentTemperatureC, currentConditions.apparentTemperatureC) || !Intrinsics.areEqual(this.windSpeedKmh, currentConditions.windSpeedKmh) || !Intrinsics.areEqual(this.humidityPercent, currentConditions.humidityPercent) || !this.locationLabel.equals(currentConditions.locationLabel)) {
            return false;
        }
        return Intrinsics.areEqual(this.airQuality, currentConditions.airQuality);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the fields in order: icon, description, the four readings,
        // location label, a constant, then air quality. Every field that equals compares is folded
        // in, so equal instances get equal hashes.
        int result = (this.icon.hashCode() * 31 + this.description.hashCode()) * 31;
        Double temperature = this.temperatureC;
        int hashCode = (result + (temperature == null ? 0 : temperature.hashCode())) * 31;
        Double apparent = this.apparentTemperatureC;
        int hashCode2 = (hashCode + (apparent == null ? 0 : apparent.hashCode())) * 31;
        Double wind = this.windSpeedKmh;
        int hashCode3 = (hashCode2 + (wind == null ? 0 : wind.hashCode())) * 31;
        Integer humidity = this.humidityPercent;
        int hashCode4 = (hashCode3 + (humidity == null ? 0 : humidity.hashCode())) * 31;
        // The fixed constant added after the location label is the same for every instance, so it
        // shifts all hashes alike and never tells two objects apart.
        int hashCode5 = ((this.locationLabel.hashCode() + hashCode4) * 31 - 1723674715) * 31;
        AirQualitySnapshot airQualitySnapshot = this.airQuality;
        return hashCode5 + (airQualitySnapshot != null ? airQualitySnapshot.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurrentConditions(icon=");
        sb.append(this.icon);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", temperatureC=");
        sb.append(this.temperatureC);
        sb.append(", apparentTemperatureC=");
        sb.append(this.apparentTemperatureC);
        sb.append(", windSpeedKmh=");
        sb.append(this.windSpeedKmh);
        sb.append(", humidityPercent=");
        sb.append(this.humidityPercent);
        sb.append(", locationLabel=");
        sb.append(this.locationLabel);
        // sourceLabel is not a field but literal text, so it is identical for every instance and
        // plays no part in equals or hashCode.
        sb.append(", sourceLabel=Izvor vremena: Open-Meteo, airQuality=");
        sb.append(this.airQuality);
        sb.append(')');
        return sb.toString();
    }
}
