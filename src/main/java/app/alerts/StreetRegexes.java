/*
 * Holds regexes for street text and a helper that turns a raw street fragment into a display
 * suggestion. Suggestions are keyed by their normalized form, so spellings that normalize alike
 * are stored once.
 */
package app.alerts;

import java.util.LinkedHashMap;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class StreetRegexes {
    public static final Regex WHITESPACE = new Regex("\\s+");
    /**
     * Removes one leading street-type word, such as "ul." or "bulevar", only when whitespace
     * follows it.
     */
    public static final Regex STREET_PREFIX = new Regex("^(?i)(ul\\.?|ulica|bul\\.?|bulevar|nas\\.?|naselje|naseljeno mesto|blok(?:ovi|a)?)\\s+");
    /**
     * Captures the text before a colon at the start, after a comma, or after two or more spaces.
     */
    public static final Regex LABEL_PATTERN = new Regex("(?:^|,|\\s{2,})([A-Za-z0-9 .'/()-]+?)\\s*:");
    /**
     * Case-insensitively captures the text that follows a street, settlement or block word.
     */
    public static final Regex STREET_NAME_PATTERN = new Regex("(?i)(?:ulic(?:a|e|i)?|naselj(?:e|a|u)|naseljeno mesto|blok(?:ovi|a)?)\\s+([A-Za-z0-9 .'/()-]+)");

    /**
     * Example: " ul. Nova  ulica, " is trimmed, loses the trailing comma, the prefix and the
     * double space, and becomes "Nova ulica". Text shorter than 3 characters, text whose
     * normalized form is blank or has only digits and spaces, and text that matches a municipality
     * are dropped. Otherwise each word passes through TextMapper(15), and putIfAbsent keeps the
     * first spelling seen.
     */
    public static void addStreetSuggestion(LinkedHashMap suggestions, String text) {
        String trimmed = StringsKt.trim(text).toString();
        char[] punctuation = {',', '.', ':', ';'};
        // Strips leading and trailing punctuation
        int end = trimmed.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Moves start past leading marks, then moves end back past trailing ones; text made only
        // of these marks becomes empty.
        while (start <= end) {
            char ch = trimmed.charAt(!startFound ? start : end);
            boolean isPunctuation = false;
            for (char mark : punctuation) {
                if (ch == mark) {
                    isPunctuation = true;
                    break;
                }
            }
            if (!startFound) {
                if (!isPunctuation) {
                    startFound = true;
                } else {
                    start++;
                }
                continue;
            }
            if (!isPunctuation) {
                break;
            }
            end--;
        }
        String stripped = trimmed.subSequence(start, end + 1).toString();
        String withoutPrefix = STREET_PREFIX.replace(stripped, "");
        String cleaned = StringsKt.trim(WHITESPACE.replace(withoutPrefix, " ")).toString();
        String suggestion = "";
        if (cleaned.length() >= 3) {
            String normalized = AddressNormalizer.normalize(cleaned);
            if (!StringsKt.isBlank(normalized)) {
                // Only names containing a character other than digits and spaces are suggested
                for (int i = 0; i < normalized.length(); i++) {
                    char ch = normalized.charAt(i);
                    if (!Character.isDigit(ch) && ch != ' ') {
                        if (Municipalities.findMunicipality(cleaned) != null) {
                            break;
                        }
                        suggestion = CollectionsKt.joinToString(StringsKt.split(cleaned, new char[]{' '}, false, 0), " ", "", "", -1, "...", new TextMapper(15));
                        break;
                    }
                }
            }
        }
        if (StringsKt.isBlank(suggestion)) {
            return;
        }
        suggestions.putIfAbsent(AddressNormalizer.normalize(suggestion), suggestion);
    }
}
