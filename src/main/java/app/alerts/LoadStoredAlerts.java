package app.alerts;

import java.nio.charset.Charset;
import java.time.LocalDate;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Builds one alert from the SMS warning text found on the page. A fixed no-warnings alert is used
 * as the fallback.
 */
public final class LoadStoredAlerts extends O2.h_2 implements V2.p_2 {
   public Object L$0;
   public final AlertSources source;
   public final LocalDate $currentDate;

   public LoadStoredAlerts(AlertSources source, LocalDate currentDate, M2.d_2 completion) {
      super(2, completion);
      this.source = source;
      this.$currentDate = currentDate;
   }

   @Override
   public final Object e(Object scope, Object completion) {
      e3.y_2 coroutineScope = (e3.y_2)scope;
      return ((LoadStoredAlerts)this.g((M2.d_2)completion, coroutineScope)).j(Unit.INSTANCE);
   }

   @Override
   public final M2.d_2 g(M2.d_2 completion, Object scope) {
      LoadStoredAlerts task = new LoadStoredAlerts(this.source, this.$currentDate, completion);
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
         Charset charset = d3.a_2.a;
         String text = AlertSources.filterMissingChildAlert(source, source.fetchPageText("https://pronadjime.mup.gov.rs/", charset));
         // The alert is active unless the extracted text equals the no-warnings string exactly.
         // Extra whitespace or a different case still counts as active.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "amber", text), "Amber", "Pronađi me", text, "MUP - Pronađi me", "https://pronadjime.mup.gov.rs/", !text.equals("Trenutno nema upozorenja."), "");
      } catch (Throwable e) {
         alert = ResultKt.createFailure(e);
      }

      if(alert instanceof Result.Failure) {
         // The fallback is built from the same key arguments as a successful fetch that found no
         // warning, and it is always inactive.
         alert = new EmergencyAlert(AlertSources.alertKey(currentDate, "amber", "Trenutno nema upozorenja."), "Amber", "Pronađi me", "Trenutno nema upozorenja.", "MUP - Pronađi me", "https://pronadjime.mup.gov.rs/", false, "");
      }

      return alert;
   }
}
