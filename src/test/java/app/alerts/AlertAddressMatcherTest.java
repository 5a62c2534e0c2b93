/*
 * Exercises AlertAddressMatcher on power outages that outage() dates 3 July 2024, against Zvezdara
 * addresses built by address(), and checks ScheduleWindows expiry on the same alerts. matchAlert
 * returns null when the alert does not match. It returns NUMBER_OR_RANGE when a listed number or
 * range holds the house number, and WHOLE_STREET when the address has no number.
 */
package app.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;

public class AlertAddressMatcherTest {
    private static OfficialAlert outage(String municipality, String timeLabel, String details) {
        return new OfficialAlert("p1", UtilityType.POWER, municipality, LocalDate.of(2024, 7, 3), timeLabel, details, "https://example.test/", "EPS");
    }

    private static WatchAddress address(String street, String number) {
        return new WatchAddress(1, "Zvezdara", street, number, "", "");
    }

    @Test
    public void houseNumberOutsideTheRangeIsNotMatched() {
        // In this alert, 15 lies inside 10-20 and 25 does not. The colon after each street name
        // marks which numbers belong to that street.
        OfficialAlert alert = outage("Zvezdara", "08:00 - 14:00", "Bulevar kralja Aleksandra: 10-20, Kosovke devojke: 5");
        assertNull(AlertAddressMatcher.matchAlert(alert, address("Bulevar kralja Aleksandra", "25")));
        assertTrue(AlertAddressMatcher.filterAlerts(List.of(alert), address("Bulevar kralja Aleksandra", "25")).isEmpty());
        assertEquals(StreetMatchMode.NUMBER_OR_RANGE, AlertAddressMatcher.matchAlert(alert, address("Bulevar kralja Aleksandra", "15")));
        assertEquals(StreetMatchMode.WHOLE_STREET, AlertAddressMatcher.matchAlert(alert, address("Bulevar kralja Aleksandra", "")));
        // 5 is not found inside 15 or 25, and without a label the next street's numbers are not this street's
        assertNull(AlertAddressMatcher.matchAlert(outage("Zvezdara", "08:00 - 14:00", "Kosovke devojke 15, 25"), address("Kosovke devojke", "5")));
        assertNull(AlertAddressMatcher.matchAlert(outage("Zvezdara", "08:00 - 14:00", "Kosovke devojke 5, Bulevar kralja Aleksandra 15"), address("Kosovke devojke", "15")));
        // another municipality never matches
        assertNull(AlertAddressMatcher.matchAlert(outage("Vracar", "08:00 - 14:00", "Bulevar kralja Aleksandra: 10-20"), address("Bulevar kralja Aleksandra", "15")));
    }

    @Test
    public void windowExpiresAtItsEndTimeAndRunsPastMidnight() {
        OfficialAlert day = outage("Zvezdara", "08:00 - 14:00", "Ulica: 1");
        // The window ends at 14:00 on the alert's date. One minute earlier the alert is still
        // live; at 14:00 exactly it counts as expired.
        assertFalse(ScheduleWindows.isExpired(day, LocalDateTime.of(2024, 7, 3, 13, 59)));
        assertTrue(ScheduleWindows.isExpired(day, LocalDateTime.of(2024, 7, 3, 14, 0)));
        OfficialAlert night = outage("Zvezdara", "22:00 - 02:00", "Ulica: 1");
        // 22:00 - 02:00 ends before it starts on the clock, so the end is taken on the next day,
        // and 01:00 on 4 July still falls inside the window.
        assertFalse(ScheduleWindows.isExpired(night, LocalDateTime.of(2024, 7, 4, 1, 0)));
        OfficialAlert range = outage("Zvezdara", "08:00 - 14:00", "3 / 5.07.2024 Ulica: 1");
        // The leading "3 / 5.07.2024" is read as a span running to 5 July, so 15:00 on 4 July is
        // not expired even though it is past the daily 14:00 end.
        assertFalse(ScheduleWindows.isExpired(range, LocalDateTime.of(2024, 7, 4, 15, 0)));
    }
}
