package app.alerts;

import java.time.LocalDate;

/**
 * Immutable planned-outage record for one municipality on one date. Equality covers all eight
 * fields.
 */
public final class OfficialAlert {
    public final String id;
    public final UtilityType utility;
    public final String municipality;
    public final LocalDate date;
    public final String timeLabel;
    public final String details;
    public final String officialUrl;
    public final String sourceLabel;

    /**
     * hashCode calls hashCode directly on id, utility, date and sourceLabel, so these must be
     * non-null for hashing. OutageFetchJob drops later alerts that share an id, so ids should
     * identify one outage.
     */
    public OfficialAlert(String id, UtilityType utility, String municipality, LocalDate date, String timeLabel, String details, String officialUrl, String sourceLabel) {
        W2.h_2.e(date, "date");
        W2.h_2.e(timeLabel, "timeLabel");
        W2.h_2.e(details, "details");
        W2.h_2.e(officialUrl, "officialUrl");
        this.id = id;
        this.utility = utility;
        this.municipality = municipality;
        this.date = date;
        this.timeLabel = timeLabel;
        this.details = details;
        this.officialUrl = officialUrl;
        this.sourceLabel = sourceLabel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OfficialAlert)) return false;
        OfficialAlert officialAlert = (OfficialAlert) obj;
        return W2.h_2.a(this.id, officialAlert.id) && this.utility == officialAlert.utility && W2.h_2.a(this.municipality, officialAlert.municipality) && W2.h_2.a(this.date, officialAlert.date) && W2.h_2.a(this.timeLabel, officialAlert.timeLabel) && W2.h_2.a(this.details, officialAlert.details) && W2.h_2.a(this.officialUrl, officialAlert.officialUrl) && W2.h_2.a(this.sourceLabel, officialAlert.sourceLabel);
    }

    public final int hashCode() {
        return this.sourceLabel.hashCode() + ((((this.date.hashCode() + ((this.utility.hashCode() + (this.id.hashCode() * 31)) * 31 + this.municipality.hashCode()) * 31) * 31 + this.timeLabel.hashCode()) * 31 + this.details.hashCode()) * 31 + this.officialUrl.hashCode()) * 31;
    }

    public final String toString() {
        return "OfficialAlert(id=" + this.id + ", utility=" + this.utility + ", municipality=" + this.municipality + ", date=" + this.date + ", timeLabel=" + this.timeLabel + ", details=" + this.details + ", officialUrl=" + this.officialUrl + ", sourceLabel=" + this.sourceLabel + ")";
    }
}
