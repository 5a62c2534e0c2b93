package app.alerts;

import java.time.LocalDate;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Builds one traffic alert that lists the parsed road works, separated by blank lines.
 */
public final class LoadCachedAlerts extends O2.h_2 implements V2.p_2 {
   public Object L$0;
   public final AlertSources source;
   public final LocalDate $currentDate;

   public LoadCachedAlerts(AlertSources source, LocalDate currentDate, M2.d_2 completion) {
      super(2, completion);
      this.source = source;
      this.$currentDate = currentDate;
   }

   @Override
   public final Object e(Object scope, Object completion) {
      e3.y_2 coroutineScope = (e3.y_2)scope;
      return ((LoadCachedAlerts)this.g((M2.d_2)completion, coroutineScope)).j(Unit.INSTANCE);
   }

   @Override
   public final M2.d_2 g(M2.d_2 completion, Object scope) {
      LoadCachedAlerts task = new LoadCachedAlerts(this.source, this.$currentDate, completion);
      task.L$0 = scope;
      return task;
   }

   @Override
   public final Object j(Object result) {
      LocalDate currentDate = this.$currentDate;
      AlertSources source = this.source;
      ResultKt.throwOnFailure(result);

      Object alert;
      try {
         List roadWorks = AlertSources.parseRoadWorks(source, AlertSources.fetchRoadWorksDocument(source));
         String text;
         // An empty list gives a fixed message and an inactive alert.
         if(roadWorks.isEmpty()) {
            text = "Trenutno nema izdvojenih saobracajnih poremecaja za prikaz.";
         } else {
            text = CollectionsKt.joinToString(roadWorks, "\n\n", "", "", -1, "...", null);
         }

         // The alert is active exactly when at least one road work was parsed.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "traffic", text), "Saobraćaj", "Putevi Srbije saobraćaj", text, "Putevi Srbije - radovi i izmene režima", "https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php", !roadWorks.isEmpty(), "");
      } catch (Throwable e) {
         alert = ResultKt.createFailure(e);
      }

      if(alert instanceof Result.Failure) {
         // The fallback keeps the "traffic" key prefix, carries the unavailable text and is
         // inactive.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "traffic", "Trenutno nije bilo moguće učitati ovaj zvanični izvor."), "Saobraćaj", "Putevi Srbije saobraćaj", "Trenutno nije bilo moguće učitati ovaj zvanični izvor.", "Putevi Srbije - radovi i izmene režima", "https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php", false, "");
      }

      return alert;
   }
}
