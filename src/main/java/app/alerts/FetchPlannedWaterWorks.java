/*
 * Scrapes the water utility's planned-works page into water outage alerts for today and the next
 * two days. invokeSuspend reads headings, paragraphs and list items in page order and carries
 * three values forward: the current municipality, the latest time range and the previous element's
 * dates. Only list items under a known municipality yield alerts, one per date inside that window.
 * invoke runs the body on a fresh copy made by create.
 */
package app.alerts;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public final class FetchPlannedWaterWorks extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AlertRepository source;
   public final LocalDate currentDate;

   public FetchPlannedWaterWorks(AlertRepository source, Continuation completion, LocalDate currentDate) {
      super(2, completion);
      this.source = source;
      this.currentDate = currentDate;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a new instance from create, which copies only source and currentDate.
      return ((FetchPlannedWaterWorks)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new FetchPlannedWaterWorks(this.source, completion, this.currentDate);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String html = this.source.fetchPage("https://www.bvk.rs/planirani-radovi/", Charsets.UTF_8);
      // Carried forward: once a time range is found, later items reuse it until another one
      // replaces it.
      String timeRange = "";
      ArrayList elements = Jsoup.parse(html, "").select("h1, h2, h3, h4, h5, p, li");
      ArrayList alerts = new ArrayList<>();
      Set noDates = SetsKt.emptySet();
      // The window is today, tomorrow and the day after; dates outside it can be collected and
      // inherited but never produce an alert.
      Set upcomingDates = SetsKt.setOf(new LocalDate[]{currentDate, currentDate.plusDays(1L), currentDate.plusDays(2L)});
      Iterator iterator = elements.iterator();
      Set previousDates = noDates;
      String municipality = null;

      while(iterator.hasNext()) {
         Element element = (Element)iterator.next();
         String text = AlertRepository.normalizeText(element.text());
         if(!StringsKt.isBlank(text)) {
            // A municipality heading without details applies to the following items
            String foundMunicipality = Municipalities.findMunicipality(text);
            // A line with no colon that names a municipality switches it, and the continue also
            // skips the update of previousDates, so dates seen before the heading pass on to the
            // items after it.
            if(foundMunicipality != null && !StringsKt.contains(text, ":", false)) {
               municipality = foundMunicipality;
               continue;
            }

            DateTimeFormatter formatter = AlertRepository.dateFormat;
            // Dates listed in the text win over a range; matches that the mapper turns into null
            // are dropped.
            Collection listedDates = SequencesKt.toList(SequencesKt.mapNotNull(AlertRepository.dateRegex.findAll(text, 0), new TextMapper(13)));
            Set dates;
            if(!listedDates.isEmpty()) {
               dates = CollectionsKt.toSet(listedDates);
            } else {
               // Only the first range match is used, and groups 1 and 2 are its two ends.
               MatchResult range = AlertRepository.rangeRegex.find(text, 0);
               if(range == null) {
                  dates = noDates;
               } else {
                  Object start;
                  try {
                     start = LocalDate.parse(range.getGroupValues().get(1), formatter);
                  } catch (Throwable e) {
                     start = ResultKt.createFailure(e);
                  }
                  // A start that fails to parse becomes null and stays out of the set; the window
                  // days are then skipped, so only the other end remains.
                  if(start instanceof Result.Failure) {
                     start = null;
                  }

                  Object end;
                  try {
                     end = LocalDate.parse(range.getGroupValues().get(2), formatter);
                  } catch (Throwable e) {
                     end = ResultKt.createFailure(e);
                  }
                  if(end instanceof Result.Failure) {
                     end = null;
                  }

                  // The start and end dates enter the set, and so does every window day between
                  // them. A range from D-1 to D+3 therefore yields an alert for D, D+1 and D+2.
                  ArrayList rangeDates = new ArrayList<>(ArraysKt.filterNotNull(new LocalDate[]{(LocalDate)start, (LocalDate)end}));
                  for(Object day : upcomingDates) {
                     if(start != null && end != null && !((LocalDate)day).isBefore((LocalDate)start) && !((LocalDate)day).isAfter((LocalDate)end)) {
                        rangeDates.add(day);
                     }
                  }
                  dates = CollectionsKt.toSet(rangeDates);
               }
            }

            // Items without their own dates inherit those of the previous element
            if(dates.isEmpty()) {
               // The inherited set becomes previousDates below, so a run of undated items all
               // reuse the dates of the last dated element.
               dates = previousDates;
            }

            MatchResult timeMatch = AlertRepository.timeRangeRegex.find(text, 0);
            String formattedTime;
            if(timeMatch == null) {
               formattedTime = null;
            } else {
               formattedTime = AlertRepository.formatTimeRange(timeMatch);
            }
            if(formattedTime != null) {
               timeRange = formattedTime;
            }

            // Headings and paragraphs only feed dates and time ranges; list items under a
            // municipality become alerts.
            if(Intrinsics.areEqual(element.normalName(), "li") && municipality != null) {
               Set targetDates;
               if(dates.isEmpty()) {
                  // With nothing inherited, an undated item falls back to today.
                  targetDates = SetsKt.setOf(currentDate);
               } else {
                  targetDates = dates;
               }

               Set matchingDates = CollectionsKt.toMutableSet(targetDates);
               // Out-of-window dates drop here. Example: an item listing only a date five days
               // ahead yields no alert, and undated items after it inherit that date and yield
               // none either.
               matchingDates.retainAll(upcomingDates);
               for(LocalDate date : (Set<LocalDate>)matchingDates) {
                  UtilityType type = UtilityType.WATER;
                  String key = AlertRepository.buildOutageKey(type, date, municipality, timeRange, text);
                  // The title falls back to a fixed label while no time range has been seen.
                  String title = StringsKt.isBlank(timeRange) ? "Planirani radovi" : timeRange;
                  alerts.add(new OfficialAlert(key, type, municipality, date, title, text, "https://www.bvk.rs/planirani-radovi/", "BVK planirani radovi"));
               }
            }

            previousDates = dates;
         }
      }

      return alerts;
   }
}
