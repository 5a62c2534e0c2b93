package app.alerts;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parses the network-faults page into water alerts dated on the current date. There is one alert
 * per list item that names a known municipality.
 */
public final class FetchMupAlerts extends O2.h_2 implements V2.p_2 {
   public final AlertRepository source;
   public final LocalDate $currentDate;

   public FetchMupAlerts(AlertRepository source, M2.d_2 completion, LocalDate currentDate) {
      super(2, completion);
      this.source = source;
      this.$currentDate = currentDate;
   }

   @Override
   public final Object e(Object scope, Object completion) {
      e3.y_2 coroutineScope = (e3.y_2)scope;
      return ((FetchMupAlerts)this.g((M2.d_2)completion, coroutineScope)).j(Unit.INSTANCE);
   }

   @Override
   public final M2.d_2 g(M2.d_2 completion, Object scope) {
      return new FetchMupAlerts(this.source, completion, this.$currentDate);
   }

   @Override
   public final Object j(Object result) {
      ResultKt.throwOnFailure(result);
      Charset charset = d3.a_2.a;
      ArrayList elements = w2.c_2.u(this.source.fetchPage("https://www.bvk.rs/kvarovi-na-mrezi/", charset), "").K("h1, h2, h3, h4, h5, p, li");
      ArrayList alerts = new ArrayList<>();
      // The section title for items that appear before any section line.
      String section = "Kvarovi na mrezi";

      for(F3.l_2 element : (ArrayList<F3.l_2>)elements) {
         String text = AlertRepository.normalizeText(element.M());
         if(!d3.k_2.W(text)) {
            // Elements that fully match strictDateRegex are skipped without changing the section.
            if(!AlertRepository.strictDateRegex.g.matcher(text).matches()) {
               // Both the Latin and the Cyrillic "Do " prefix start a section line.
               if(!d3.s_2.N(text, "Do ", false) && !d3.s_2.N(text, "До ", false)) {
                  // List items have the form "municipality: details"
                  if(Intrinsics.areEqual(element.j.g, "li")) {
                     // Items that do not yield exactly two parts are skipped.
                     List parts = d3.k_2.f0(text, new String[]{":"}, 2, 2);
                     if(parts.size() == 2) {
                        String municipality = Municipalities.findMunicipality((String)parts.get(0));
                        // Items naming an unknown municipality are skipped, and the current
                        // section stays in place.
                        if(municipality == null) {
                           continue;
                        }

                        String details = d3.k_2.m0((String)parts.get(1)).toString();
                        if(!d3.k_2.W(details)) {
                           UtilityType type = UtilityType.WATER;
                           LocalDate currentDate = this.$currentDate;
                           // Every alert takes the current date regardless of the text. The
                           // section serves both as the title and as part of the key.
                           alerts.add(new OfficialAlert(AlertRepository.buildOutageKey(type, currentDate, municipality, section, details), type, municipality, currentDate, section, details, "https://www.bvk.rs/kvarovi-na-mrezi/", "BVK kvarovi na mrezi"));
                        }
                     }
                  }
                  continue;
               }

               // Lines starting with "Do " open a new section named after the '#'
               section = d3.k_2.m0(d3.k_2.b0(text, "#")).toString();
            }
         }
      }

      return alerts;
   }
}
