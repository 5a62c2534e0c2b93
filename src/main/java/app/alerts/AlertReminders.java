/*
 * Turns utility outage alerts into reminders for watched addresses, and emergency alerts into
 * short summaries. For each address, AlertAddressMatcher.filterAlerts picks the matching alerts;
 * each alert and stage then gets a key from watchKey, text from notificationText and, when
 * scheduled, a trigger time from reminderTime. scheduleReminders lists future EVENING_BEFORE and
 * DAY_OF reminders with their times, while pendingReminders gives the one stage that applies at
 * the current moment. Both read the clock themselves and share the fixed 20:00 and 08:15 times.
 */
package app.alerts;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class AlertReminders {
    /**
     * Time of day for EVENING_BEFORE, on the day before the alert date.
     */
    public static final LocalTime eveningTime;
    /**
     * Time of day for DAY_OF, on the alert date itself.
     */
    public static final LocalTime dayOfTime;

    static {
        LocalTime evening = LocalTime.of(20, 0);
        Intrinsics.checkNotNullExpressionValue(evening, "of(...)");
        eveningTime = evening;
        LocalTime morning = LocalTime.of(8, 15);
        Intrinsics.checkNotNullExpressionValue(morning, "of(...)");
        dayOfTime = morning;
    }

    /**
     * Builds "utility | stage label: address - time label - details". A blank house number is left
     * out and a present one is appended after a space, so municipality Town, street Main and
     * number 12 give "Town, Main 12", and a blank number gives "Town, Main".
     */
    public static String notificationText(WatchAddress watchAddress, OfficialAlert officialAlert, ReminderStage reminderStage) {
        String location = AlertAddressMatcher.findLocation(officialAlert, watchAddress);
        String number = watchAddress.number;
        if (StringsKt.isBlank(number)) {
            number = null;
        }
        if (number != null) {
            number = " ".concat(number);
        }
        if (number == null) {
            number = "";
        }
        String address = new StringBuilder().append(watchAddress.municipality).append(", ").append(watchAddress.street).append(number).toString();
        // Only utility ordinals 0 and 1 have labels; any other ordinal throws
        // NoWhenBranchMatchedException, so a new UtilityType constant needs a branch here.
        int ordinal = officialAlert.utility.ordinal();
        String utilityLabel;
        if (ordinal == 0) {
            utilityLabel = "\u26a1 Struja";
        } else {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            utilityLabel = "\uD83D\uDCA7 Voda";
        }
        // The matched location is flattened to one line, trimmed and cut to 90 characters so the
        // notification stays short.
        String details = StringsKt.take(StringsKt.trim(StringsKt.replace(location, '\n', ' ', false)).toString(), 90);
        return utilityLabel + " | " + reminderStage.label + ": " + address + " - " + officialAlert.timeLabel + " - " + details;
    }

    /**
     * Returns the alert id paired with a one-line text. Titles that normalize to "rhmz vreme" get
     * per-line entries from the summary via TextMapper(11); up to three of them are joined with ",
     * " after "RHMZ ", followed by the first 100 characters of the first entry's second value. Any
     * other title, or that title when no line yields an entry, gives the title, ": " and the first
     * 100 characters of the summary.
     */
    public static Pair summarize(EmergencyAlert emergencyAlert) {
        String text;
        Intrinsics.checkNotNullParameter(emergencyAlert, "alert");
        String title = emergencyAlert.title;
        String normalizedTitle = AddressNormalizer.normalize(title);
        String summary = emergencyAlert.summary;
        if (normalizedTitle.equals("rhmz vreme")) {
            List entries = SequencesKt.toList(SequencesKt.mapNotNull(StringsKt.lineSequence(summary), new TextMapper(11)));
            if (entries.isEmpty()) {
                text = title + ": " + StringsKt.take(summary, 100);
            } else {
                text = "RHMZ " + CollectionsKt.joinToString(CollectionsKt.take(entries, 3), ", ", "", "", -1, "...", new TextMapper(12)) + ": " + StringsKt.take((String) ((Pair) CollectionsKt.first(entries)).getSecond(), 100);
            }
        } else {
            text = title + ": " + StringsKt.take(summary, 100);
        }
        return new Pair(emergencyAlert.id, text);
    }

    /**
     * Joins "watch", alert id, stage key, address slot and the normalized municipality, street and
     * number with "|", as in watch|A1|eve|2|... . Because the stage key is part of it, each stage
     * of the same alert and address gets its own key.
     */
    public static String watchKey(WatchAddress watchAddress, OfficialAlert officialAlert, ReminderStage reminderStage) {
        String[] parts = new String[7];
        parts[0] = "watch";
        parts[1] = officialAlert.id;
        parts[2] = reminderStage.key;
        parts[3] = String.valueOf(watchAddress.slot);
        parts[4] = AddressNormalizer.normalize(watchAddress.municipality);
        parts[5] = AddressNormalizer.normalize(watchAddress.street);
        parts[6] = AddressNormalizer.normalize(watchAddress.number);
        return CollectionsKt.joinToString(CollectionsKt.listOf(parts), "|", "", "", -1, "...", null);
    }

    /**
     * Picks the trigger by stage ordinal: FIRST_SEEN is the start of the alert date,
     * EVENING_BEFORE is 20:00 on the day before, and DAY_OF is 08:15 on the date. An alert on the
     * 10th thus gives the 9th at 20:00 and the 10th at 08:15. Reordering ReminderStage would
     * change this mapping.
     */
    public static LocalDateTime reminderTime(OfficialAlert officialAlert, ReminderStage reminderStage) {
        int ordinal = reminderStage.ordinal();
        if (ordinal == 0) {
            LocalDateTime time = LocalDateTime.of(officialAlert.date, LocalTime.MIN);
            Intrinsics.checkNotNullExpressionValue(time, "of(...)");
            return time;
        }
        if (ordinal == 1) {
            LocalDateTime time = LocalDateTime.of(officialAlert.date.minusDays(1L), eveningTime);
            Intrinsics.checkNotNullExpressionValue(time, "of(...)");
            return time;
        }
        if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        LocalDateTime time = LocalDateTime.of(officialAlert.date, dayOfTime);
        Intrinsics.checkNotNullExpressionValue(time, "of(...)");
        return time;
    }

    /**
     * FIRST_SEEN is never scheduled here; only EVENING_BEFORE and DAY_OF with a trigger strictly
     * after now are kept. For an alert on D checked at D-1 21:00, only DAY_OF at D 08:15 remains;
     * checked at exactly D 08:15, neither remains. Output follows address order, then alert order,
     * with EVENING_BEFORE before DAY_OF.
     */
    public static ArrayList scheduleReminders(List addresses, List alerts) {
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(alerts, "alerts");
        Intrinsics.checkNotNullParameter(now, "now");
        ArrayList reminders = new ArrayList();
        Iterator it = addresses.iterator();
        while (it.hasNext()) {
            WatchAddress watchAddress = (WatchAddress) it.next();
            Iterator alertIterator = AlertAddressMatcher.filterAlerts(alerts, watchAddress).iterator();
            ArrayList addressReminders = new ArrayList();
            while (alertIterator.hasNext()) {
                OfficialAlert officialAlert = (OfficialAlert) alertIterator.next();
                List stages = CollectionsKt.createListBuilder();
                ReminderStage eveningBefore = ReminderStage.EVENING_BEFORE;
                if (reminderTime(officialAlert, eveningBefore).isAfter(now)) {
                    stages.add(eveningBefore);
                }
                ReminderStage dayOf = ReminderStage.DAY_OF;
                if (reminderTime(officialAlert, dayOf).isAfter(now)) {
                    stages.add(dayOf);
                }
                List builtStages = CollectionsKt.build(stages);
                ArrayList stageReminders = new ArrayList(CollectionsKt.collectionSizeOrDefault(builtStages, 10));
                ListIterator stageIterator = builtStages.listIterator(0);
                while (true) {
                    ListIterator stageListIterator = stageIterator;
                    if (!stageListIterator.hasNext()) {
                        break;
                    }
                    ReminderStage stage = (ReminderStage) stageListIterator.next();
                    stageReminders.add(new ScheduledUtilityReminder(watchKey(watchAddress, officialAlert, stage), notificationText(watchAddress, officialAlert, stage), reminderTime(officialAlert, stage)));
                }
                CollectionsKt.addAll(addressReminders, stageReminders);
            }
            CollectionsKt.addAll(reminders, addressReminders);
        }
        return reminders;
    }

    /**
     * Returns (key, text) pairs, at most one per address and matching alert. The key carries the
     * stage, so as time moves from FIRST_SEEN to EVENING_BEFORE to DAY_OF, the same alert yields a
     * new key at each step.
     */
    public static ArrayList<Pair> pendingReminders(List addresses, List alerts) {
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(alerts, "alerts");
        Intrinsics.checkNotNullParameter(now, "now");
        ArrayList reminders = new ArrayList();
        Iterator it = addresses.iterator();
        while (it.hasNext()) {
            WatchAddress watchAddress = (WatchAddress) it.next();
            Iterator alertIterator = AlertAddressMatcher.filterAlerts(alerts, watchAddress).iterator();
            ArrayList addressReminders = new ArrayList();
            while (alertIterator.hasNext()) {
                OfficialAlert officialAlert = (OfficialAlert) alertIterator.next();
                Intrinsics.checkNotNullParameter(officialAlert, "alert");
                LocalDate today = now.toLocalDate();
                LocalDate alertDate = officialAlert.date;
                // No reminder once the date has passed or once the alert's schedule window is over.
                // On day D, DAY_OF applies from 08:15. On D-1, EVENING_BEFORE applies from 20:00.
                // Otherwise FIRST_SEEN. For example, D-1 at 19:59 gives FIRST_SEEN, and 20:00
                // gives EVENING_BEFORE.
                ReminderStage reminderStage = today.isAfter(alertDate) || ScheduleWindows.isExpired(officialAlert, now) ? null : today.equals(alertDate) ? !now.toLocalTime().isBefore(dayOfTime) ? ReminderStage.DAY_OF : ReminderStage.FIRST_SEEN : today.equals(alertDate.minusDays(1L)) ? !now.toLocalTime().isBefore(eveningTime) ? ReminderStage.EVENING_BEFORE : ReminderStage.FIRST_SEEN : ReminderStage.FIRST_SEEN;
                Pair reminder = null;
                if (reminderStage != null) {
                    reminder = new Pair(watchKey(watchAddress, officialAlert, reminderStage), notificationText(watchAddress, officialAlert, reminderStage));
                }
                if (reminder != null) {
                    addressReminders.add(reminder);
                }
            }
            CollectionsKt.addAll(reminders, addressReminders);
        }
        return reminders;
    }
}
