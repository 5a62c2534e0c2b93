/*
 * A reminder ready to schedule: its key from watchKey, its notification text and the moment it
 * should fire, with value equality over all three.
 */
package app.alerts;

import java.time.LocalDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduledUtilityReminder {
    public final String key;
    public final String text;
    public final LocalDateTime triggerAt;

    public ScheduledUtilityReminder(String key, String text, LocalDateTime triggerAt) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.key = key;
        this.text = text;
        this.triggerAt = triggerAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScheduledUtilityReminder)) return false;
        ScheduledUtilityReminder scheduledUtilityReminder = (ScheduledUtilityReminder) obj;
        return Intrinsics.areEqual(this.key, scheduledUtilityReminder.key) && Intrinsics.areEqual(this.text, scheduledUtilityReminder.text) && Intrinsics.areEqual(this.triggerAt, scheduledUtilityReminder.triggerAt);
    }

    public final int hashCode() {
        // Equals (key * 31 + text) * 31 + triggerAt; key and triggerAt are not null-checked in the
        // constructor, yet hashing needs them non-null.
        return this.triggerAt.hashCode() + (this.key.hashCode() * 31 + this.text.hashCode()) * 31;
    }

    public final String toString() {
        return "ScheduledUtilityReminder(key=" + this.key + ", text=" + this.text + ", triggerAt=" + this.triggerAt + ")";
    }
}
