/*
 * Loads the missing-child alert from the Interior Ministry's "Pronađi me" page and returns an
 * EmergencyAlert even when loading fails. The page text goes through filterMissingChildAlert, and
 * the alert counts as active unless the result is exactly the no-warnings message. Any exception
 * while fetching, filtering or building falls back to an inactive alert with that same message.
 */
package app.alerts;

import java.time.LocalDate;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.Charsets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAmberAlert extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final AlertSources source;
   public final LocalDate currentDate;

   public LoadAmberAlert(AlertSources source, LocalDate currentDate, Continuation completion) {
      super(2, completion);
      this.source = source;
      this.currentDate = currentDate;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadAmberAlert)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoadAmberAlert task = new LoadAmberAlert(this.source, this.currentDate, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AlertSources source = this.source;
      ResultKt.throwOnFailure(result);

      Object alert;
      try {
         String text = AlertSources.filterMissingChildAlert(source, source.fetchPageText("https://pronadjime.mup.gov.rs/", Charsets.UTF_8));
         // The active flag is false only on an exact match with the no-warnings text, so any other
         // wording or extra whitespace counts as active.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "amber", text), "Amber", "Pronađi me", text, "MUP - Pronađi me", "https://pronadjime.mup.gov.rs/", !text.equals("Trenutno nema upozorenja."), "");
      } catch (Throwable e) {
         alert = ResultKt.createFailure(e);
      }

      if(alert instanceof Result.Failure) {
         // Built from the same date, tag and text as a successful empty result, so a failed load
         // looks like a day with no alert.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "amber", "Trenutno nema upozorenja."), "Amber", "Pronađi me", "Trenutno nema upozorenja.", "MUP - Pronađi me", "https://pronadjime.mup.gov.rs/", false, "");
      }

      return alert;
   }
}
