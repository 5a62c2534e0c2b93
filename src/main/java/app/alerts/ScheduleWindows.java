/*
 * Decides whether an OfficialAlert's time window has ended at a given moment. isExpired reads the
 * clock times from the alert's time label. It then looks in the details first for a day range
 * within one month, and otherwise for a range of two full dates; if neither gives dates, the
 * window sits on the alert's own date. Only the end of the window matters: the alert counts as
 * expired once the given time reaches it. The static initializer builds the regexes and the
 * formatter once, and all calls share them.
 */
package app.alerts;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;

import kotlin.Result;
import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public abstract class ScheduleWindows {
  public static final Regex timeRangePattern;
  public static final Regex dateRangePattern;
  public static final Regex fullDateRangePattern;
  public static final DateTimeFormatter timeFormatter;

  public static boolean isExpired(OfficialAlert alert, LocalDateTime at) {
    MatchResult timeMatch = timeRangePattern.find(alert.timeLabel, 0);
    Pair timeRange = null;
    if (timeMatch != null) {
      String startText = timeMatch.getGroupValues().get(1);
      LocalTime start = parseTime(startText);
      if (start != null) {
        String endText = timeMatch.getGroupValues().get(2);
        LocalTime end = parseTime(endText);
        if (end != null) {
          timeRange = new Pair(start, end);
        }
      }
    }
    // Without a readable clock range nothing can be judged, so the alert counts as still active.
    // '25:00 - 26:00' matches the regex but fails parseTime, so it also ends here.
    if (timeRange == null) {
      return false;
    }
    LocalTime startTime = (LocalTime) timeRange.getFirst();
    LocalTime endTime = (LocalTime) timeRange.getSecond();
    String textToMatch = alert.details;
    MatchResult dateMatch = dateRangePattern.find(textToMatch, 0);
    // Once the day range has been read in full, the full-date pattern is not tried, even if the dates were invalid.
    boolean dayRangeRead = false;
    LocalDate endDate = null;
    Pair dates = null;
    if (dateMatch != null) {
      String day1Text = dateMatch.getGroupValues().get(1);
      Integer day1 = StringsKt.toIntOrNull(day1Text);
      if (day1 != null) {
        int day1Value = day1.intValue();
        String day2Text = dateMatch.getGroupValues().get(2);
        Integer day2 = StringsKt.toIntOrNull(day2Text);
        if (day2 != null) {
          int day2Value = day2.intValue();
          String monthText = dateMatch.getGroupValues().get(3);
          Integer month = StringsKt.toIntOrNull(monthText);
          if (month != null) {
            int monthValue = month.intValue();
            String yearText = dateMatch.getGroupValues().get(4);
            Integer year = StringsKt.toIntOrNull(yearText);
            if (year != null) {
              int yearValue = year.intValue();
              Object parsedRange = null;
              Object result;
              try {
                // An impossible day, such as 31 in a 30-day month, throws here; dates stays null
                // and the alert's own date is used instead.
                LocalDate fromDate = LocalDate.of(yearValue, monthValue, day1Value);
                LocalDate toDate = LocalDate.of(yearValue, monthValue, day2Value);
                result = new Pair(fromDate, toDate);
              } catch (Throwable th) {
                result = ResultKt.createFailure(th);
              }
              if (!(result instanceof Result.Failure)) {
                parsedRange = result;
              }
              dates = (Pair) parsedRange;
              dayRangeRead = true;
            }
          }
        }
      }
    }
    if (!dayRangeRead) {
      MatchResult detailFullDateMatch = fullDateRangePattern.find(textToMatch, 0);
      if (detailFullDateMatch != null) {
        Object parsedRange = null;
        Object result;
        try {
          // Groups 1-3 hold day, month and year of the first date and groups 4-6 those of the
          // second, reordered for LocalDate.of(year, month, day).
          LocalDate fromDate = LocalDate.of(Integer.parseInt(detailFullDateMatch.getGroupValues().get(3)), Integer.parseInt(detailFullDateMatch.getGroupValues().get(2)), Integer.parseInt(detailFullDateMatch.getGroupValues().get(1)));
          LocalDate toDate = LocalDate.of(Integer.parseInt(detailFullDateMatch.getGroupValues().get(6)), Integer.parseInt(detailFullDateMatch.getGroupValues().get(5)), Integer.parseInt(detailFullDateMatch.getGroupValues().get(4)));
          result = new Pair(fromDate, toDate);
        } catch (Throwable th) {
          result = ResultKt.createFailure(th);
        }
        if (!(result instanceof Result.Failure)) {
          parsedRange = result;
        }
        dates = (Pair) parsedRange;
      }
    }
    if (dates == null) {
      // Without dates in the details, the window starts on the alert's date and may run past midnight.
      LocalDate startDate = alert.date;
      // For '22:00 - 02:00' the end time is before the start, so the window ends at 02:00 on the
      // next day; for '08:00 - 16:00' it ends on the same day.
      if (endTime.isBefore(startTime)) {
        endDate = startDate.plusDays(1);
      } else {
        endDate = startDate;
      }
      dates = new Pair(startDate, endDate);
    }
    // When the dates come from the details, the end time is placed on their last day as it is,
    // with no overnight shift.
    LocalDateTime windowEnd = LocalDateTime.of((LocalDate) dates.getSecond(), endTime);
    // Reaching the end exactly already counts as expired.
    return !at.isBefore(windowEnd);
  }

  /**
   * Trims the text and parses an hour with a two-digit minute, so '8:05' and '08:05' both give
   * 08:05, while '8:5' or '24:00' give null; every parse failure becomes null rather than an
   * exception.
   */
  public static LocalTime parseTime(String raw) {
    Object time = null;
    Object result;
    try {
      String trimmed = StringsKt.trim(raw).toString();
      result = LocalTime.parse(trimmed, timeFormatter);
    } catch (Throwable th) {
      result = ResultKt.createFailure(th);
    }
    if (!(result instanceof Result.Failure)) {
      time = result;
    }
    return (LocalTime) time;
  }

  static {
    timeRangePattern = new Regex("(\\d{1,2}:\\d{2})\\s*-\\s*(\\d{1,2}:\\d{2})");
    dateRangePattern = new Regex("(\\d{1,2})\\s*/\\s*(\\d{1,2})\\.(\\d{2})\\.(\\d{4})");
    fullDateRangePattern = new Regex("(\\d{2})\\.(\\d{2})\\.(\\d{4})\\s*/\\s*(\\d{2})\\.(\\d{2})\\.(\\d{4})");
    timeFormatter = new DateTimeFormatterBuilder().appendValue(ChronoField.HOUR_OF_DAY).appendLiteral(':').appendValue(ChronoField.MINUTE_OF_HOUR, 2).toFormatter();
  }
}
