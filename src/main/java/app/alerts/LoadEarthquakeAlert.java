/*
 * Builds one informational earthquake summary alert from AlertSources.fetchEarthquakes. Reports
 * are deduplicated, sorted with SortComparator and cut to four. The same entries then become both
 * a newline-joined text and a JSON payload. The alert is never marked active, and any exception
 * while fetching, formatting or serialising yields a fallback alert with the unavailable-source
 * message and empty JSON.
 */
package app.alerts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadEarthquakeAlert extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final AlertSources source;
   public final LocalDate currentDate;

   public LoadEarthquakeAlert(AlertSources source, LocalDate currentDate, Continuation completion) {
      super(2, completion);
      this.source = source;
      this.currentDate = currentDate;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadEarthquakeAlert)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoadEarthquakeAlert task = new LoadEarthquakeAlert(this.source, this.currentDate, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AlertSources source = this.source;
      ResultKt.throwOnFailure(result);

      Object alert;
      try {
         Iterable earthquakes = AlertSources.fetchEarthquakes(source);
         HashSet<String> seenKeys = new HashSet<>();
         ArrayList<Object> uniqueEarthquakes = new ArrayList<>();

         // Drop duplicate reports of the same event
         for(Object item : earthquakes) {
            NearbyEarthquake earthquake = (NearbyEarthquake)item;
            // HashSet.add returns false for a repeat, so the first report with a given date, UTC
            // time, place label, magnitude and event id is kept, in source order. Two reports that
            // differ in any one of these, such as magnitude, both stay.
            if(seenKeys.add(earthquake.date + "|" + earthquake.utcTime + "|" + earthquake.placeLabel() + "|" + earthquake.magnitude + "|" + earthquake.eventId)) {
               uniqueEarthquakes.add(item);
            }
         }

         // At most four entries after sorting; the text and the JSON below both use this list, so
         // they describe the same events.
         List shown = CollectionsKt.take(CollectionsKt.sortedWith(uniqueEarthquakes, new SortComparator(4)), 4);
         String text;
         if(shown.isEmpty()) {
            // An empty list is not a failure: it gives a normal alert with this message and
            // whatever earthquakesToJson returns for no entries.
            text = "Nema trenutno izdvojenih evropskih potresa za prikaz.";
         } else {
            // The limit is -1, so no entry is cut and the "..." marker is not used; the mapper
            // formats each entry.
            text = CollectionsKt.joinToString(shown, "\n", "", "", -1, "...", new TextMapper(6));
         }

         String json = AlertSources.earthquakesToJson(source, shown);
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "nearby-earthquakes", text), "Potresi", "Potresi", text, "EMSC Evropa / RSZ Srbija", "https://www.seismo.gov.rs/indexeng.htm", false, json);
      } catch (Throwable e) {
         alert = ResultKt.createFailure(e);
      }

      if(alert instanceof Result.Failure) {
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "nearby-earthquakes", "Trenutno nije bilo moguće učitati ovaj zvanični izvor."), "Potresi", "Potresi", "Trenutno nije bilo moguće učitati ovaj zvanični izvor.", "EMSC Evropa / RSZ Srbija", "https://www.seismo.gov.rs/indexeng.htm", false, "");
      }

      return alert;
   }
}
