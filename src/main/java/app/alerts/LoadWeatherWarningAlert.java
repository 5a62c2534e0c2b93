/*
 * Combines three weather sources from the hydrometeorological service into one EmergencyAlert: the
 * first block found on the warnings page, the per-category warnings and a forecast. Each source is
 * loaded in its own try, so a failure only replaces that part with the unavailable message. A
 * separate unavailable alert comes back only when all three fail. The parts that carry something
 * become prefixed lines, which are cleaned one by one and joined. When nothing qualifies, the
 * summary stays the no-warnings message and the alert is inactive.
 */
package app.alerts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadWeatherWarningAlert extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final AlertSources source;
   public final LocalDate currentDate;

   public LoadWeatherWarningAlert(AlertSources source, LocalDate currentDate, Continuation completion) {
      super(2, completion);
      this.source = source;
      this.currentDate = currentDate;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadWeatherWarningAlert)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoadWeatherWarningAlert task = new LoadWeatherWarningAlert(this.source, this.currentDate, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Kept as the summary when nothing qualifies as an alert.
      String summary = "Trenutno nema upozorenja.";
      AlertSources source = this.source;
      ResultKt.throwOnFailure(result);

      Object urgent;
      try {
         String html = source.fetchPageText("https://www.hidmet.gov.rs/latin/upozorenja/index1.php", Charsets.UTF_8);
         Sequence<MatchResult> blocks = AlertSources.RHMZ_BLOCK.findAll(html, 0);
         AlertFunction blockText = new AlertFunction(0, source);
         // All block matches are mapped through AlertFunction, and then only the first one is
         // taken.
         String firstBlock = (String)CollectionsKt.firstOrNull(SequencesKt.toList(SequencesKt.map(blocks, blockText)));
         urgent = firstBlock;
         // No match becomes an empty string, which the blank check below turns into the
         // no-warnings message.
         if(urgent == null) {
            firstBlock = "";
            urgent = firstBlock;
         }
         if(StringsKt.isBlank(firstBlock)) {
            urgent = "Trenutno nema upozorenja.";
         }
      } catch (Throwable e) {
         urgent = ResultKt.createFailure(e);
      }

      Object warnings;
      try {
         warnings = AlertSources.fetchWarnings(source);
      } catch (Throwable e) {
         warnings = ResultKt.createFailure(e);
      }

      Object forecast;
      try {
         forecast = AlertSources.fetchForecast(source);
      } catch (Throwable e) {
         forecast = ResultKt.createFailure(e);
      }

      // The early return happens only when all three fail. It uses the normalised "RHMZ vreme" tag
      // rather than "rhmz-combined".
      if(urgent instanceof Result.Failure && warnings instanceof Result.Failure && forecast instanceof Result.Failure) {
         return new EmergencyAlert(AlertSources.alertKey(currentDate, AddressNormalizer.normalize("RHMZ vreme"), "Trenutno nije bilo moguće učitati ovaj zvanični izvor."), "Vreme", "RHMZ vreme", "Trenutno nije bilo moguće učitati ovaj zvanični izvor.", "RHMZ", "https://www.hidmet.gov.rs/latin/upozorenja/index.php", false, "");
      }

      String urgentText = (String)(urgent instanceof Result.Failure ? "Trenutno nije bilo moguće učitati ovaj zvanični izvor." : urgent);
      if(warnings instanceof Result.Failure) {
         // Every warning category gets the unavailable text when the warnings failed to load
         Iterable categories = AlertSources.WARNING_CATEGORIES;
         ArrayList fallback = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
         for(String category : (Iterable<String>)categories) {
            fallback.add(new Pair(category, "Trenutno nije bilo moguće učitati ovaj zvanični izvor."));
         }
         // These placeholders never reach the summary: the loop below drops any warning whose text
         // equals the unavailable message, so failed warnings add no lines.
         warnings = fallback;
      }

      Iterable warningList = (List)warnings;
      String forecastText = (String)(forecast instanceof Result.Failure ? "Trenutno nije bilo moguće učitati ovaj zvanični izvor." : forecast);
      ArrayList activeWarnings = new ArrayList<>();

      for(Object item : warningList) {
         String text = (String)((Pair)item).getSecond();
         // Blank, unavailable and no-warning texts are dropped; the others keep their category
         // order.
         if(!StringsKt.isBlank(text) && !text.equals("Trenutno nije bilo moguće učitati ovaj zvanični izvor.")) {
            if(!AlertSources.isNoWarningText(text)) {
               activeWarnings.add(item);
            }
         }
      }

      boolean noUrgent = AlertSources.isNoWarningText(urgentText);

      // The forecast only counts when it mentions one of the weather keywords
      boolean hasForecast = false;
      if(!StringsKt.isBlank(forecastText) && !forecastText.equals("Trenutno nije bilo moguće učitati ovaj zvanični izvor.") && !AlertSources.isNoWarningText(forecastText)) {
         String forecastKey = AddressNormalizer.normalize(forecastText);
         for(Object keyword : AlertSources.SEVERE_WEATHER_KEYWORDS) {
            // Case-sensitive search in the normalised forecast text; one keyword hit is enough.
            if(StringsKt.contains(forecastKey, (String)keyword, false)) {
               hasForecast = true;
               break;
            }
         }
      }

      boolean hasAlerts;
      // Example: no urgent block, only empty warnings and a forecast without keywords give
      // hasAlerts false, so the summary stays the no-warnings message.
      if(noUrgent && activeWarnings.isEmpty() && !hasForecast) {
         hasAlerts = false;
      } else {
         hasAlerts = true;
      }

      if(hasAlerts) {
         // Lines come in a fixed order: urgent first, then the warnings in category order, then
         // the forecast.
         List lines = CollectionsKt.createListBuilder();
         if(!noUrgent) {
            lines.add("Hitno: " + AlertSources.summarizeWarning(source, "Hitno", urgentText));
         }

         for(Pair warning : (ArrayList<Pair>)activeWarnings) {
            String category = (String)warning.getFirst();
            lines.add(category + ": " + AlertSources.summarizeWarning(source, category, (String)warning.getSecond()));
         }

         if(hasForecast) {
            lines.add("Najava: " + AlertSources.summarizeWarning(source, "Najava", forecastText));
         }

         // Joining and then splitting again turns any line breaks inside summarizeWarning results
         // into separate lines, so cleaning and filtering act on each line.
         Sequence<String> textLines = StringsKt.lineSequence(CollectionsKt.joinToString(CollectionsKt.build(lines), "\n", "", "", -1, "...", null));
         // With caseIndex 0, this FunctionAdapter applies AlertSources.cleanText to each line.
         FunctionAdapter stripNulls = new FunctionAdapter(1, source, AlertSources.class, "stripInlineNullArtifacts", "stripInlineNullArtifacts(Ljava/lang/String;)Ljava/lang/String;", 0, 0);
         // Lines that fail the TextMapper predicate are dropped before the final newline join.
         summary = SequencesKt.joinToString(SequencesKt.filter(SequencesKt.map(textLines, stripNulls), new TextMapper(5)), "\n", "", "", -1, "...", null);
      }

      // hasAlerts is the active flag, and the key is built from the date, a fixed tag and the
      // summary.
      return new EmergencyAlert(AlertSources.alertKey(currentDate, "rhmz-combined", summary), "Vreme", "RHMZ vreme", summary, "RHMZ - hitno, upozorenja i najava", "https://www.hidmet.gov.rs/latin/upozorenja/index.php", hasAlerts, "");
   }
}
