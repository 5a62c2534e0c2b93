package app.alerts;

import java.nio.charset.Charset;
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

/**
 * Parses the planned-works page into water alerts, one per list item, municipality and date,
 * limited to the three-day window.
 */
public final class FetchMainAlerts extends O2.h_2 implements V2.p_2 {
   public final AlertRepository source;
   public final LocalDate $currentDate;

   public FetchMainAlerts(AlertRepository source, M2.d_2 completion, LocalDate currentDate) {
      super(2, completion);
      this.source = source;
      this.$currentDate = currentDate;
   }

   @Override
   public final Object e(Object scope, Object completion) {
      e3.y_2 coroutineScope = (e3.y_2)scope;
      return ((FetchMainAlerts)this.g((M2.d_2)completion, coroutineScope)).j(Unit.INSTANCE);
   }

   @Override
   public final M2.d_2 g(M2.d_2 completion, Object scope) {
      return new FetchMainAlerts(this.source, completion, this.$currentDate);
   }

   @Override
   public final Object j(Object result) {
      ResultKt.throwOnFailure(result);
      Charset charset = d3.a_2.a;
      String html = this.source.fetchPage("https://www.bvk.rs/planirani-radovi/", charset);
      String timeRange = "";
      // Municipality, time range and previous dates carry from one element to the next, so the
      // loop depends on the order of this list.
      ArrayList elements = w2.c_2.u(html, "").K("h1, h2, h3, h4, h5, p, li");
      ArrayList alerts = new ArrayList<>();
      Set noDates = SetsKt.emptySet();
      LocalDate currentDate = this.$currentDate;
      // The window is day D, D+1 and D+2. Dates outside it never produce an alert.
      Set upcomingDates = SetsKt.setOf(new LocalDate[]{currentDate, currentDate.plusDays(1L), currentDate.plusDays(2L)});
      Iterator iterator = elements.iterator();
      Set previousDates = noDates;
      String municipality = null;

      while(iterator.hasNext()) {
         F3.l_2 element = (F3.l_2)iterator.next();
         String text = AlertRepository.normalizeText(element.M());
         // Elements that fail this test leave municipality, time range and previousDates
         // untouched.
         if(!d3.k_2.W(text)) {
            // A municipality heading without details applies to the following items
            String foundMunicipality = Municipalities.findMunicipality(text);
            if(foundMunicipality != null && !d3.k_2.O(text, ":", false)) {
               municipality = foundMunicipality;
               continue;
            }

            DateTimeFormatter formatter = AlertRepository.dateFormat;
            // Explicitly listed dates take precedence. The range pattern is only tried when none
            // are found.
            Collection listedDates = SequencesKt.toList(SequencesKt.mapNotNull(d3.h_2.b(AlertRepository.dateRegex, text), new TextMapper(13)));
            Set dates;
            if(!listedDates.isEmpty()) {
               dates = CollectionsKt.toSet(listedDates);
            } else {
               d3.e_2 range = d3.h_2.a(AlertRepository.rangeRegex, text);
               if(range == null) {
                  dates = noDates;
               } else {
                  Object start;
                  try {
                     // A bound that does not parse with the formatter is caught here, so a bad
                     // range never aborts the page loop.
                     start = LocalDate.parse((CharSequence)((d3.d_2)range.a()).get(1), formatter);
                  } catch (Throwable e) {
                     start = ResultKt.createFailure(e);
                  }
                  if(start instanceof Result.Failure) {
                     start = null;
                  }

                  Object end;
                  try {
                     end = LocalDate.parse((CharSequence)((d3.d_2)range.a()).get(2), formatter);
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
               dates = previousDates;
            }

            d3.e_2 timeMatch = d3.h_2.a(AlertRepository.timeRangeRegex, text);
            String formattedTime;
            if(timeMatch == null) {
               formattedTime = null;
            } else {
               formattedTime = AlertRepository.formatTimeRange(timeMatch);
            }
            if(formattedTime != null) {
               // The time range persists: once found, it applies to every later item until another
               // one is found, even across municipalities.
               timeRange = formattedTime;
            }

            if(Intrinsics.areEqual(element.j.g, "li") && municipality != null) {
               Set targetDates;
               if(dates.isEmpty()) {
                  // A list item with no dates of its own or inherited falls back to the current
                  // date.
                  targetDates = SetsKt.setOf(currentDate);
               } else {
                  targetDates = dates;
               }

               Set matchingDates = CollectionsKt.toMutableSet(targetDates);
               // Only dates inside the three-day window survive. An item dated only outside it
               // adds nothing.
               matchingDates.retainAll(upcomingDates);
               for(LocalDate date : (Set<LocalDate>)matchingDates) {
                  UtilityType type = UtilityType.WATER;
                  String key = AlertRepository.buildOutageKey(type, date, municipality, timeRange, text);
                  // Without a time range, the title is the generic planned-works label.
                  String title = d3.k_2.W(timeRange) ? "Planirani radovi" : timeRange;
                  alerts.add(new OfficialAlert(key, type, municipality, date, title, text, "https://www.bvk.rs/planirani-radovi/", "BVK planirani radovi"));
               }
            }

            // Stores the possibly inherited dates, so one dated element carries over a whole run
            // of undated ones that follow it.
            previousDates = dates;
         }
      }

      return alerts;
   }
}
