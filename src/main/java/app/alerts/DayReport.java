/*
 * Value holder pairing a label and a date with that day's list of alerts, with field-wise equals,
 * hashCode and toString.
 */
package app.alerts;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayReport {
    public final String label;
    public final LocalDate date;
    /**
     * This is a raw List. equals defers to the list's own equals, so two reports match only if
     * their lists hold equal elements in the same order.
     */
    public final List alerts;

    public DayReport(String label, LocalDate date, List alerts) {
        // Only date is null-checked; a null date throws here with the parameter name in the
        // message.
        Intrinsics.checkNotNullParameter(date, "date");
        this.label = label;
        this.date = date;
        this.alerts = alerts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayReport)) {
            return false;
        }
        DayReport dayReport = (DayReport) obj;
        return Intrinsics.areEqual(this.label, dayReport.label) && Intrinsics.areEqual(this.date, dayReport.date) && Intrinsics.areEqual(this.alerts, dayReport.alerts);
    }

    @Override
    public final int hashCode() {
        return this.alerts.hashCode() + ((this.date.hashCode() + (this.label.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DayReport(label=" + this.label + ", date=" + this.date + ", alerts=" + this.alerts + ')';
    }
}
