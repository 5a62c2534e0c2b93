/*
 * An immutable utility outage alert, the unit that the reminder code matches to addresses and
 * times. Its date drives reminder times, timeLabel and details go into notification text, and
 * equality covers all eight fields.
 */
package app.alerts;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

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
     * date, timeLabel, details and officialUrl are checked for null here; hashCode dereferences
     * all eight fields, so each must be non-null for hashing.
     */
    public OfficialAlert(String id, UtilityType utility, String municipality, LocalDate date, String timeLabel, String details, String officialUrl, String sourceLabel) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timeLabel, "timeLabel");
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(officialUrl, "officialUrl");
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
        // utility is compared with ==, which suffices for enum constants; the other fields use the
        // null-tolerant areEqual.
        return Intrinsics.areEqual(this.id, officialAlert.id) && this.utility == officialAlert.utility && Intrinsics.areEqual(this.municipality, officialAlert.municipality) && Intrinsics.areEqual(this.date, officialAlert.date) && Intrinsics.areEqual(this.timeLabel, officialAlert.timeLabel) && Intrinsics.areEqual(this.details, officialAlert.details) && Intrinsics.areEqual(this.officialUrl, officialAlert.officialUrl) && Intrinsics.areEqual(this.sourceLabel, officialAlert.sourceLabel);
    }

    public final int hashCode() {
        // Same as starting from id and applying h = h * 31 + next field through sourceLabel, in
        // declaration order.
        return this.sourceLabel.hashCode() + ((((this.date.hashCode() + ((this.utility.hashCode() + (this.id.hashCode() * 31)) * 31 + this.municipality.hashCode()) * 31) * 31 + this.timeLabel.hashCode()) * 31 + this.details.hashCode()) * 31 + this.officialUrl.hashCode()) * 31;
    }

    public final String toString() {
        return "OfficialAlert(id=" + this.id + ", utility=" + this.utility + ", municipality=" + this.municipality + ", date=" + this.date + ", timeLabel=" + this.timeLabel + ", details=" + this.details + ", officialUrl=" + this.officialUrl + ", sourceLabel=" + this.sourceLabel + ")";
    }
}
