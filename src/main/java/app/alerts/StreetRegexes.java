package app.alerts;

import java.util.LinkedHashMap;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Shared patterns and a helper that turns raw street text into a suggestion keyed by its
 * normalized form.
 */
public abstract class StreetRegexes {
    public static final Regex WHITESPACE = new Regex("\\s+");
    /**
     * The pattern is anchored and case-insensitive, so only one leading prefix is removed. For
     * example, "ul. Kneza Milosa" becomes "Kneza Milosa".
     */
    public static final Regex STREET_PREFIX = new Regex("^(?i)(ul\\.?|ulica|bul\\.?|bulevar|nas\\.?|naselje|naseljeno mesto|blok(?:ovi|a)?)\\s+");
    public static final Regex LABEL_PATTERN = new Regex("(?:^|,|\\s{2,})([A-Za-z0-9 .'/()-]+?)\\s*:");
    public static final Regex STREET_NAME_PATTERN = new Regex("(?i)(?:ulic(?:a|e|i)?|naselj(?:e|a|u)|naseljeno mesto|blok(?:ovi|a)?)\\s+([A-Za-z0-9 .'/()-]+)");

    /**
     * Adds nothing when the cleaned text is under 3 characters, holds only digits and spaces, or
     * names a municipality. An existing key keeps its first value.
     */
    public static void addStreetSuggestion(LinkedHashMap linkedHashMap, String str) {
        String trimmed = StringsKt.trim(str).toString();
        char[] punctuation = {',', '.', ':', ';'};
        // Strips leading and trailing punctuation
        int end = trimmed.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // The scan runs from the front until a non-punctuation character, then from the back.
            // For example, ",.Main St.;" becomes "Main St", and all-punctuation input becomes
            // empty.
            char charAt = trimmed.charAt(!startFound ? start : end);
            boolean isPunctuation = false;
            for (char mark : punctuation) {
                if (charAt == mark) {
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
        String replace = STREET_PREFIX.replace(stripped, "");
        String trim = StringsKt.trim(WHITESPACE.replace(replace, " ")).toString();
        String suggestion = "";
        if (trim.length() >= 3) {
            String normalized = AddressNormalizer.normalize(trim);
            if (!StringsKt.isBlank(normalized)) {
                // Only names containing a character other than digits and spaces are suggested
                for (int i = 0; i < normalized.length(); i++) {
                    char charAt = normalized.charAt(i);
                    if (!Character.isDigit(charAt) && charAt != ' ') {
                        if (Municipalities.findMunicipality(trim) != null) {
                            break;
                        }
                        suggestion = J2.k_2.T(StringsKt.split(trim, new char[]{' '}, false, 0), " ", null, null, new TextMapper(15), 30);
                        break;
                    }
                }
            }
        }
        if (StringsKt.isBlank(suggestion)) {
            return;
        }
        linkedHashMap.putIfAbsent(AddressNormalizer.normalize(suggestion), suggestion);
    }
}
