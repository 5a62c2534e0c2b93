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

/**
 * Derives reminder keys, texts and times for watched addresses from the official alerts that match
 * them.
 */
public final class AlertReminders {
    /**
     * The evening-before reminder fires at 20:00 on the previous day and the day-of reminder at
     * 08:15.
     */
    public static final LocalTime eveningTime;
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
     * Builds text of the form "<utility> | <stage label>: <municipality>, <street>[ <number>] -
     * <timeLabel> - <details>".
     */
    public static String notificationText(WatchAddress watchAddress, OfficialAlert officialAlert, ReminderStage reminderStage) {
        String strFindLocation = AlertAddressMatcher.findLocation(officialAlert, watchAddress);
        String str = watchAddress.number;
        if (d3.k_2.W(str)) {
            str = null;
        }
        // The house number gets a leading space only when present, so an address without one has
        // no trailing space.
        if (str != null) {
            str = " ".concat(str);
        }
        if (str == null) {
            str = "";
        }
        String address = F.e_2.l(new StringBuilder().append(watchAddress.municipality).append(", "), watchAddress.street, str);
        // Only the first two utility ordinals are handled. Any other value throws.
        int iOrdinal = officialAlert.utility.ordinal();
        String utilityLabel;
        if (iOrdinal == 0) {
            utilityLabel = "\u26a1 Struja";
        } else {
            if (iOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            utilityLabel = "\uD83D\uDCA7 Voda";
        }
        String details = d3.k_2.l0(d3.k_2.m0(d3.s_2.K(strFindLocation, '\n', ' ')).toString(), 90);
        return utilityLabel + " | " + reminderStage.label + ": " + address + " - " + officialAlert.timeLabel + " - " + details;
    }

    /**
     * Returns a pair of the alert id and a one-line summary text.
     */
    public static Pair summarize(EmergencyAlert emergencyAlert) {
        String str;
        Intrinsics.checkNotNullParameter(emergencyAlert, "alert");
        d3.h_2 diacriticsPattern = AddressNormalizer.diacriticsPattern;
        String str2 = emergencyAlert.title;
        String strNormalized = AddressNormalizer.normalize(str2);
        String str3 = emergencyAlert.summary;
        // Weather alerts (title normalized to "rhmz vreme") list entries taken from the summary
        // lines. If no line yields an entry, they fall back to the generic "title: summary" form.
        if (strNormalized.equals("rhmz vreme")) {
            List listD = SequencesKt.toList(SequencesKt.mapNotNull(d3.k_2.Y(str3), new TextMapper(11)));
            if (listD.isEmpty()) {
                str = str2 + ": " + d3.k_2.l0(str3, 100);
            } else {
                str = "RHMZ " + CollectionsKt.joinToString(CollectionsKt.take(listD, 3), ", ", "", "", -1, "...", new TextMapper(12)) + ": " + d3.k_2.l0((String) ((Pair) CollectionsKt.first(listD)).getSecond(), 100);
            }
        } else {
            str = str2 + ": " + d3.k_2.l0(str3, 100);
        }
        return new Pair(emergencyAlert.id, str);
    }

    /**
     * Key layout is "watch|<alertId>|<stageKey>|<slot>|<municipality>|<street>|<number>" using
     * normalized address parts. The same alert, stage, slot and address always produce the same
     * key.
     */
    public static String watchKey(WatchAddress watchAddress, OfficialAlert officialAlert, ReminderStage reminderStage) {
        String[] parts = new String[7];
        parts[0] = "watch";
        parts[1] = officialAlert.id;
        parts[2] = reminderStage.key;
        parts[3] = String.valueOf(watchAddress.slot);
        d3.h_2 diacriticsPattern = AddressNormalizer.diacriticsPattern;
        parts[4] = AddressNormalizer.normalize(watchAddress.municipality);
        parts[5] = AddressNormalizer.normalize(watchAddress.street);
        parts[6] = AddressNormalizer.normalize(watchAddress.number);
        return CollectionsKt.joinToString(CollectionsKt.listOf(parts), "|", "", "", -1, "...", null);
    }

    /**
     * For an alert on day D: FIRST_SEEN is D at 00:00, EVENING_BEFORE is D-1 at 20:00, and DAY_OF
     * is D at 08:15.
     */
    public static LocalDateTime reminderTime(OfficialAlert officialAlert, ReminderStage reminderStage) {
        int iOrdinal = reminderStage.ordinal();
        if (iOrdinal == 0) {
            LocalDateTime time = LocalDateTime.of(officialAlert.date, LocalTime.MIN);
            Intrinsics.checkNotNullExpressionValue(time, "of(...)");
            return time;
        }
        if (iOrdinal == 1) {
            LocalDateTime time2 = LocalDateTime.of(officialAlert.date.minusDays(1L), eveningTime);
            Intrinsics.checkNotNullExpressionValue(time2, "of(...)");
            return time2;
        }
        if (iOrdinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        LocalDateTime time3 = LocalDateTime.of(officialAlert.date, dayOfTime);
        Intrinsics.checkNotNullExpressionValue(time3, "of(...)");
        return time3;
    }

    /**
     * Only EVENING_BEFORE and DAY_OF are scheduled here, and only when their time is strictly
     * after now. Results are ordered by address, then alert, then stage.
     */
    public static ArrayList scheduleReminders(List list, List list2) {
        // now is read once, so every comparison in this call uses the same instant.
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullParameter(list, "addresses");
        Intrinsics.checkNotNullParameter(list2, "alerts");
        Intrinsics.checkNotNullParameter(now, "now");
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WatchAddress watchAddress = (WatchAddress) it.next();
            Iterator it2 = AlertAddressMatcher.filterAlerts(list2, watchAddress).iterator();
            ArrayList arrayList2 = new ArrayList();
            while (it2.hasNext()) {
                OfficialAlert officialAlert = (OfficialAlert) it2.next();
                List stages = CollectionsKt.createListBuilder();
                ReminderStage reminderStage = ReminderStage.EVENING_BEFORE;
                if (reminderTime(officialAlert, reminderStage).isAfter(now)) {
                    stages.add(reminderStage);
                }
                ReminderStage reminderStage2 = ReminderStage.DAY_OF;
                if (reminderTime(officialAlert, reminderStage2).isAfter(now)) {
                    stages.add(reminderStage2);
                }
                List builtStages = CollectionsKt.build(stages);
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(builtStages, 10));
                ListIterator stageIterator = builtStages.listIterator(0);
                while (true) {
                    ListIterator stageListIterator = stageIterator;
                    if (!stageListIterator.hasNext()) {
                        break;
                    }
                    ReminderStage reminderStage3 = (ReminderStage) stageListIterator.next();
                    arrayList3.add(new ScheduledUtilityReminder(watchKey(watchAddress, officialAlert, reminderStage3), notificationText(watchAddress, officialAlert, reminderStage3), reminderTime(officialAlert, reminderStage3)));
                }
                CollectionsKt.addAll(arrayList2, arrayList3);
            }
            CollectionsKt.addAll(arrayList, arrayList2);
        }
        return arrayList;
    }

    /**
     * Returns (key, text) pairs for what applies right now, with at most one stage per address and
     * alert pair.
     */
    public static ArrayList<Pair> pendingReminders(List list, List list2) {
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullParameter(list, "addresses");
        Intrinsics.checkNotNullParameter(list2, "alerts");
        Intrinsics.checkNotNullParameter(now, "now");
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WatchAddress watchAddress = (WatchAddress) it.next();
            Iterator it2 = AlertAddressMatcher.filterAlerts(list2, watchAddress).iterator();
            ArrayList arrayList2 = new ArrayList();
            while (it2.hasNext()) {
                OfficialAlert officialAlert = (OfficialAlert) it2.next();
                Intrinsics.checkNotNullParameter(officialAlert, "alert");
                LocalDate localDate = now.toLocalDate();
                LocalDate localDate2 = officialAlert.date;
                // No reminder once the date has passed or once the alert's schedule window is over.
                // On day D, DAY_OF applies from 08:15. On D-1, EVENING_BEFORE applies from 20:00.
                // Otherwise FIRST_SEEN. For example, D-1 at 19:59 gives FIRST_SEEN, and 20:00
                // gives EVENING_BEFORE.
                ReminderStage reminderStage = localDate.isAfter(localDate2) || ScheduleWindows.isExpired(officialAlert, now) ? null : localDate.equals(localDate2) ? !now.toLocalTime().isBefore(dayOfTime) ? ReminderStage.DAY_OF : ReminderStage.FIRST_SEEN : localDate.equals(localDate2.minusDays(1L)) ? !now.toLocalTime().isBefore(eveningTime) ? ReminderStage.EVENING_BEFORE : ReminderStage.FIRST_SEEN : ReminderStage.FIRST_SEEN;
                Pair reminder = null;
                if (reminderStage != null) {
                    reminder = new Pair(watchKey(watchAddress, officialAlert, reminderStage), notificationText(watchAddress, officialAlert, reminderStage));
                }
                if (reminder != null) {
                    arrayList2.add(reminder);
                }
            }
            CollectionsKt.addAll(arrayList, arrayList2);
        }
        return arrayList;
    }
}
