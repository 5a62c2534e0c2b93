/*
 * Builds one traffic alert from the road-works source as the body of a coroutine lambda. A caller
 * runs it through invoke, which makes a fresh instance bound to the scope and completion and then
 * runs invokeSuspend with Unit. invokeSuspend fetches and parses the road-works document, then
 * joins the entries into the alert text. Any exception is caught and turned into an inactive
 * fallback alert, so a non-null alert is always returned.
 */
package app.alerts;

import java.time.LocalDate;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds one traffic alert that lists the parsed road works, separated by blank lines.
 */
public final class LoadRoadWorksAlert extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create; invokeSuspend never reads it.
    */
   public Object scope;
   public final AlertSources source;
   public final LocalDate currentDate;

   public LoadRoadWorksAlert(AlertSources source, LocalDate currentDate, Continuation completion) {
      super(2, completion);
      this.source = source;
      this.currentDate = currentDate;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a new copy made by create, so the completion passed in belongs to that
      // run alone.
      return ((LoadRoadWorksAlert)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoadRoadWorksAlert task = new LoadRoadWorksAlert(this.source, this.currentDate, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AlertSources source = this.source;
      // invoke always passes Unit, so this only throws if a failed Result is passed in some other
      // way.
      ResultKt.throwOnFailure(result);

      Object alert;
      try {
         // Fetching and parsing sit inside the try, so network or parse errors reach the catch
         // instead of the caller.
         List roadWorks = AlertSources.parseRoadWorks(source, AlertSources.fetchRoadWorksDocument(source));
         String text;
         // An empty list gives a fixed message and an inactive alert.
         if(roadWorks.isEmpty()) {
            text = "Trenutno nema izdvojenih saobracajnih poremecaja za prikaz.";
         } else {
            // A limit of -1 means nothing is cut; for example, ["A","B"] becomes "A\n\nB".
            text = CollectionsKt.joinToString(roadWorks, "\n\n", "", "", -1, "...", null);
         }

         // The alert is active exactly when at least one road work was parsed.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "traffic", text), "Saobraćaj", "Putevi Srbije saobraćaj", text, "Putevi Srbije - radovi i izmene režima", "https://www.putevi-srbije.rs/stanje/radovi-sajt-cir.php", !roadWorks.isEmpty(), "");
      } catch (Throwable e) {
         // This catches every Throwable, including Errors, and records it only as a marker for the
         // check below.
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
