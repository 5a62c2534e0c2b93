/*
 * Single Function1 implementation whose kind, fixed at construction, selects one of several small
 * mappings for use where a lambda is expected. The mappings are transliteration, taking one half
 * of a Pair, capitalizing a word, blank tests, formatting a NearbyEarthquake or WatchAddress as
 * one line, parsing a "key: value" line into a Pair, parsing a matched date, and picking a
 * CoroutineDispatcher from a context element. Each branch casts input to the type it expects, so a
 * mismatched input throws ClassCastException.
 */
package app.alerts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class TextMapper implements Function1 {
   public final int kind;

   public TextMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
      case 0: {
         String text = (String)input;
         // Kinds 0 and 2 are the same mapping.
         return Transliterator.transliterate(text);
      }
      case 1:
         // Kinds 1 and 7 return the Pair's second component, and kind 12 returns its first.
         return (CharSequence)((Pair)input).getSecond();
      case 2: {
         String text = (String)input;
         return Transliterator.transliterate(text);
      }
      case 3: {
         String token = (String)input;
         // An empty token is returned unchanged. Only the first character goes through CharsKt.titlecase.
         if(token.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = token.charAt(0);
            StringBuilder capitalized;
            // Only a lowercase first character is title-cased; any other first character is kept.
            // Example: "beograd" becomes "Beograd", and "1st" stays "1st".
            if(Character.isLowerCase(first)) {
               capitalized = builder.append(CharsKt.titlecase(first));
            } else {
               capitalized = builder.append(String.valueOf(first));
            }

            String rest = token.substring(1);
            token = capitalized.append(rest).toString();
         }
         return token;
      }
      case 4: {
         String token = (String)input;
         // Kinds 4 and 15 lowercase the whole token with Locale.ROOT first, so "NOVI" becomes
         // "Novi"; kind 3 leaves the rest of the token untouched.
         String lower = token.toLowerCase(Locale.ROOT);
         if(lower.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = lower.charAt(0);
            StringBuilder capitalized;
            if(Character.isLowerCase(first)) {
               capitalized = builder.append(CharsKt.titlecase(first));
            } else {
               capitalized = builder.append(String.valueOf(first));
            }

            String rest = lower.substring(1);
            lower = capitalized.append(rest).toString();
         }
         return lower;
      }
      case 5: {
         String text = (String)input;
         // Kinds 5, 10 and 14 are the same filter: true when the text has at least one
         // non-whitespace character.
         return !StringsKt.isBlank(text);
      }
      case 6: {
         NearbyEarthquake quake = (NearbyEarthquake)input;
         // The "M" prefix and the " km" suffix mean those two parts are never empty. Parts for
         // which StringsKt.isBlank holds are dropped, and the rest are joined with " - ".
         String[] parts = new String[]{"M".concat(quake.magnitude), quake.placeLabel(), quake.distanceKm + " km", quake.date};
         Iterable partList = CollectionsKt.listOf(parts);
         ArrayList nonBlank = new ArrayList<>();
         for(Object part : partList) {
            if(!StringsKt.isBlank((String)part)) {
               nonBlank.add(part);
            }
         }

         // Joined with no prefix, postfix or limit. Example: magnitude "4.2", a blank place label
         // and distanceKm 35 give "M4.2 - 35 km", followed by " - " and the date when the date is
         // non-blank.
         return CollectionsKt.joinToString(nonBlank, " - ", "", "", -1, "...", null);
      }
      case 7:
         return (CharSequence)((Pair)input).getSecond();
      case 8: {
         WatchAddress address = (WatchAddress)input;
         // A blank house number counts as absent, so no trailing space is added. Street S,
         // municipality M and number " " give "S, M", while number "5" gives "S, M 5".
         String number = address.number;
         if(StringsKt.isBlank(number)) {
            number = null;
         }

         String suffix = "";
         if(number != null) {
            suffix = " ".concat(number);
         }

         return new StringBuilder().append(address.street).append(", ").append(address.municipality).append(suffix).toString();
      }
      case 9: {
         String text = (String)input;
         // Trims surrounding whitespace and returns the result as a String.
         return StringsKt.trim(text).toString();
      }
      case 10: {
         String text = (String)input;
         return !StringsKt.isBlank(text);
      }
      case 11: {
         String line = (String)input;
         // The line is split at the first ':' only (limit 2), so "Time: 10:30" gives key "Time"
         // and value "10:30". A line without a colon yields one part, so its value is empty and it
         // maps to null.
         List parts = StringsKt.split(line, new String[]{":"}, false, 2);
         String rawKey = (String)CollectionsKt.getOrNull(parts, 0);
         String key;
         if(rawKey != null) {
            key = StringsKt.trim(rawKey).toString();
         } else {
            key = null;
         }

         if(key == null) {
            key = "";
         }

         String rawValue = (String)CollectionsKt.getOrNull(parts, 1);
         String value;
         if(rawValue != null) {
            value = StringsKt.trim(rawValue).toString();
         } else {
            value = null;
         }

         if(value == null) {
            value = "";
         }

         Object result = null;
         // Lines with an empty key or value map to null. So do lines whose transliterated value
         // holds either fixed phrase, in any letter case.
         if(!StringsKt.isBlank(key) && !StringsKt.isBlank(value)) {
            String normalized = Transliterator.transliterate(value);
            // The phrase test runs on the transliterated text, but the Pair keeps the trimmed
            // original value.
            if(!StringsKt.contains(normalized, "trenutno nema upozorenja", true) && !StringsKt.contains(normalized, "trenutno nije bilo moguce", true)) {
               result = new Pair(key, value);
            }
         }

         return result;
      }
      case 12:
         return (CharSequence)((Pair)input).getFirst();
      case 13: {
         MatchResult match = (MatchResult)input;
         Object parsed;
         // Parse errors are caught rather than thrown. A value of type Result.Failure becomes null.
         try {
            String raw = match.getValue();
            // A trailing '.' is removed before parsing with AlertRepository.dateFormat, so a match
            // that ends in a dot can still parse.
            parsed = LocalDate.parse(StringsKt.removeSuffix(raw, "."), AlertRepository.dateFormat);
         } catch(Throwable e) {
            parsed = ResultKt.createFailure(e);
         }

         return (LocalDate)(!(parsed instanceof Result.Failure) ? parsed : null);
      }
      case 14: {
         String text = (String)input;
         return !StringsKt.isBlank(text);
      }
      case 15: {
         String token = (String)input;
         String lower = token.toLowerCase(Locale.ROOT);
         if(lower.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = lower.charAt(0);
            StringBuilder capitalized;
            if(Character.isLowerCase(first)) {
               capitalized = builder.append(CharsKt.titlecase(first));
            } else {
               capitalized = builder.append(String.valueOf(first));
            }

            String rest = lower.substring(1);
            lower = capitalized.append(rest).toString();
         }
         return lower;
      }
      default: {
         // Reached for any kind outside 0 to 15.
         CoroutineContext.Element element = (CoroutineContext.Element)input;
         // Elements that are not CoroutineDispatcher map to null.
         return element instanceof CoroutineDispatcher ? (CoroutineDispatcher)element : null;
      }
      }
   }
}
