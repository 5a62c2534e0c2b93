/*
 * Scrapes the water utility's network-faults page into water alerts that are all dated today.
 * Headings, paragraphs and list items are read in page order. Lines starting with "Do " or its
 * Cyrillic spelling set a running section label. Each later list item of the form "municipality:
 * details" with a recognised municipality becomes one alert, with that label as its title and as
 * part of its key. invoke runs the body on a copy made by create.
 */
package app.alerts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class FetchWaterFaults extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AlertRepository source;
   public final LocalDate currentDate;

   public FetchWaterFaults(AlertRepository source, Continuation completion, LocalDate currentDate) {
      super(2, completion);
      this.source = source;
      this.currentDate = currentDate;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchWaterFaults)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new FetchWaterFaults(this.source, completion, this.currentDate);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Elements elements = Jsoup.parse(this.source.fetchPage("https://www.bvk.rs/kvarovi-na-mrezi/", Charsets.UTF_8), "").select("h1, h2, h3, h4, h5, p, li");
      ArrayList alerts = new ArrayList<>();
      String section = "Kvarovi na mrezi";

      for(Element element : elements) {
         String text = AlertRepository.normalizeText(element.text());
         if(!StringsKt.isBlank(text)) {
            // A line that is nothing but a date (whole-string match) is ignored and leaves the
            // section unchanged.
            if(!AlertRepository.strictDateRegex.toPattern().matcher(text).matches()) {
               // Lines starting with "Do " or "До " fall through to the section update below; all
               // other lines go through the list-item check and then continue.
               if(!StringsKt.startsWith(text, "Do ", false) && !StringsKt.startsWith(text, "До ", false)) {
                  // List items have the form "municipality: details"
                  if(Intrinsics.areEqual(element.normalName(), "li")) {
                     // Splits at the first colon only: "A: b: c" gives "A" and " b: c". A line
                     // with no colon gives one part and is skipped.
                     List parts = StringsKt.split(text, new String[]{":"}, false, 2);
                     if(parts.size() == 2) {
                        String municipality = Municipalities.findMunicipality((String)parts.get(0));
                        if(municipality == null) {
                           continue;
                        }

                        String details = StringsKt.trim((String)parts.get(1)).toString();
                        if(!StringsKt.isBlank(details)) {
                           UtilityType type = UtilityType.WATER;
                           // Every alert is dated currentDate, whatever date lines appeared
                           // earlier on the page.
                           alerts.add(new OfficialAlert(AlertRepository.buildOutageKey(type, currentDate, municipality, section, details), type, municipality, currentDate, section, details, "https://www.bvk.rs/kvarovi-na-mrezi/", "BVK kvarovi na mrezi"));
                        }
                     }
                  }
                  // Non-list elements that are not date or section lines add nothing.
                  continue;
               }

               // Lines starting with "Do " open a new section named after the '#'
               section = StringsKt.trim(StringsKt.removePrefix(text, "#")).toString();
            }
         }
      }

      return alerts;
   }
}
