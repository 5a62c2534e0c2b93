package app.alerts;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;

import kotlin.Result;
import kotlin.Pair;
import kotlin.ResultKt;
import text.MatchGroups;
import text.Numbers;
import text.RegexMatch;
import text.Strings;
import text.TextPattern;

/**
 * Decides from an alert's time label and details whether its schedule window is over: the window
 * ends on its end date at its end time.
 */
public abstract class ScheduleWindows {
  public static final TextPattern timeRangePattern;
  public static final TextPattern dateRangePattern;
  public static final TextPattern fullDateRangePattern;
  public static final DateTimeFormatter timeFormatter;

  /**
   * Returns true once at is on or after the window's end, false otherwise. Also false when the
   * time label holds no parsable "H:mm - H:mm" range, whatever the details say.
   */
  public static boolean isExpired(OfficialAlert alert, LocalDateTime at) {
    RegexMatch timeMatch = TextPattern.find(timeRangePattern, alert.timeLabel);
    Pair timeRange = null;
    if (timeMatch != null) {
      MatchGroups timeGroups = (MatchGroups) timeMatch.groups();
      String stringFromIndex = (String) timeGroups.get(1);
      LocalTime start = parseTime(stringFromIndex);
      if (start != null) {
        MatchGroups timeGroups2 = (MatchGroups) timeMatch.groups();
        String stringFromIndex2 = (String) timeGroups2.get(2);
        LocalTime end = parseTime(stringFromIndex2);
        if (end != null) {
          timeRange = new Pair(start, end);
        }
      }
    }
    if (timeRange == null) {
      return false;
    }
    Pair localityAlias = timeRange;
    LocalTime startTime = (LocalTime) localityAlias.getFirst();
    LocalTime endTime = (LocalTime) localityAlias.getSecond();
    String textToMatch = alert.details;
    RegexMatch dateMatch = TextPattern.find(dateRangePattern, textToMatch);
    // Once the day range has been read in full, the full-date pattern is not tried, even if the dates were invalid.
    boolean dayRangeRead = false;
    LocalDate endDate = null;
    Pair localityAlias2 = null;
    // Short form shares month and year across both days, e.g. "3 / 5.07.2024" gives 3.07.2024 to
    // 5.07.2024.
    if (dateMatch != null) {
      MatchGroups detailGroups = (MatchGroups) dateMatch.groups();
      String s = (String) detailGroups.get(1);
      Integer day1 = Numbers.parseIntOrNull(s);
      if (day1 != null) {
        int day1Value = day1.intValue();
        MatchGroups detailGroups2 = (MatchGroups) dateMatch.groups();
        String s2 = (String) detailGroups2.get(2);
        Integer day2 = Numbers.parseIntOrNull(s2);
        if (day2 != null) {
          int day2Value = day2.intValue();
          MatchGroups detailGroups3 = (MatchGroups) dateMatch.groups();
          String s3 = (String) detailGroups3.get(3);
          Integer month = Numbers.parseIntOrNull(s3);
          if (month != null) {
            int monthValue = month.intValue();
            MatchGroups detailGroups4 = (MatchGroups) dateMatch.groups();
            String s4 = (String) detailGroups4.get(4);
            Integer year = Numbers.parseIntOrNull(s4);
            if (year != null) {
              int yearValue = year.intValue();
              Object objCreateFailure = null;
              Object obj;
              try {
                // LocalDate.of throws on impossible values such as day 31 of month 4. The failure
                // becomes a null range, so the window falls back to the alert's date.
                LocalDate localDate2 = LocalDate.of(yearValue, monthValue, day1Value);
                LocalDate localDate = LocalDate.of(yearValue, monthValue, day2Value);
                Pair localityAlias3 = new Pair(localDate2, localDate);
                obj = localityAlias3;
              } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
              }
              if (!(obj instanceof Result.Failure)) {
                objCreateFailure = obj;
              }
              localityAlias2 = (Pair) objCreateFailure;
              dayRangeRead = true;
            }
          }
        }
      }
    }
    if (!dayRangeRead) {
      // Full form gives day, month and year for each end, e.g. "30.06.2024 / 02.07.2024".
      RegexMatch detailFullDateMatch = TextPattern.find(fullDateRangePattern, textToMatch);
      if (detailFullDateMatch != null) {
        Object objCreateFailure2 = null;
        Object obj2;
        try {
          // The digit-only groups always parse as integers. Only LocalDate.of can fail here, e.g.
          // on month 13, and that also falls back to the alert's date.
          LocalDate localDate3 = LocalDate.of(Integer.parseInt((String) ((MatchGroups) detailFullDateMatch.groups()).get(3)), Integer.parseInt((String) ((MatchGroups) detailFullDateMatch.groups()).get(2)), Integer.parseInt((String) ((MatchGroups) detailFullDateMatch.groups()).get(1)));
          LocalDate localDate1 = LocalDate.of(Integer.parseInt((String) ((MatchGroups) detailFullDateMatch.groups()).get(6)), Integer.parseInt((String) ((MatchGroups) detailFullDateMatch.groups()).get(5)), Integer.parseInt((String) ((MatchGroups) detailFullDateMatch.groups()).get(4)));
          Pair localityAlias4 = new Pair(localDate3, localDate1);
          obj2 = localityAlias4;
        } catch (Throwable th2) {
          obj2 = ResultKt.createFailure(th2);
        }
        if (!(obj2 instanceof Result.Failure)) {
          objCreateFailure2 = obj2;
        }
        localityAlias2 = (Pair) objCreateFailure2;
      }
    }
    if (localityAlias2 == null) {
      // Without dates in the details, the window starts on the alert's date and may run past midnight.
      LocalDate startDate2 = alert.date;
      // E.g. 22:00 - 02:00 on an alert dated D ends on D+1 at 02:00. Equal start and end times
      // stay on D.
      if (endTime.isBefore(startTime)) {
        endDate = startDate2.plusDays(1);
      } else {
        endDate = startDate2;
      }
      localityAlias2 = new Pair(startDate2, endDate);
    }
    Pair dateRange = localityAlias2;
    // Only the end date and end time decide the result; the start date and start time are not
    // used.
    LocalDateTime localDateTimeOf = LocalDateTime.of((LocalDate) dateRange.getSecond(), endTime);
    return !at.isBefore(localDateTimeOf);
  }

  /**
   * Returns null when the trimmed text is not a valid H:mm time, e.g. "24:00" or "7:5".
   */
  public static LocalTime parseTime(String raw) {
    DateTimeFormatter formatter = timeFormatter;
    Object objCreateFailure = null;
    Object obj;
    try {
      String strTrim = Strings.trim(raw).toString();
      LocalTime localTime = LocalTime.parse(strTrim, formatter);
      obj = (Object) localTime;
    } catch (Throwable th) {
      obj = (Object) ResultKt.createFailure(th);
    }
    if (!(obj instanceof Result.Failure)) {
      objCreateFailure = obj;
    }
    return (LocalTime) objCreateFailure;
  }

  static {
    timeRangePattern = new TextPattern("(\\d{1,2}:\\d{2})\\s*-\\s*(\\d{1,2}:\\d{2})");
    dateRangePattern = new TextPattern("(\\d{1,2})\\s*/\\s*(\\d{1,2})\\.(\\d{2})\\.(\\d{4})");
    fullDateRangePattern = new TextPattern("(\\d{2})\\.(\\d{2})\\.(\\d{4})\\s*/\\s*(\\d{2})\\.(\\d{2})\\.(\\d{4})");
    // Hour width is free, so "7:30" and "07:30" both parse. Minutes need exactly two digits.
    DateTimeFormatter formatterToFormatter = new DateTimeFormatterBuilder().appendValue(ChronoField.HOUR_OF_DAY).appendLiteral(':').appendValue(ChronoField.MINUTE_OF_HOUR, 2).toFormatter();
    timeFormatter = formatterToFormatter;
  }
}
