package app.alerts;

import java.util.LinkedHashMap;
import kotlin.collections.CollectionsKt;

/**
 * Shared patterns and a helper that turns raw street text into a suggestion keyed by its
 * normalized form.
 */
public abstract class StreetRegexes {
    public static final d3.h_2 WHITESPACE = new d3.h_2("\\s+");
    /**
     * The pattern is anchored and case-insensitive, so only one leading prefix is removed. For
     * example, "ul. Kneza Milosa" becomes "Kneza Milosa".
     */
    public static final d3.h_2 STREET_PREFIX = new d3.h_2("^(?i)(ul\\.?|ulica|bul\\.?|bulevar|nas\\.?|naselje|naseljeno mesto|blok(?:ovi|a)?)\\s+");
    public static final d3.h_2 LABEL_PATTERN = new d3.h_2("(?:^|,|\\s{2,})([A-Za-z0-9 .'/()-]+?)\\s*:");
    public static final d3.h_2 STREET_NAME_PATTERN = new d3.h_2("(?i)(?:ulic(?:a|e|i)?|naselj(?:e|a|u)|naseljeno mesto|blok(?:ovi|a)?)\\s+([A-Za-z0-9 .'/()-]+)");

    /**
     * Adds nothing when the cleaned text is under 3 characters, holds only digits and spaces, or
     * names a municipality. An existing key keeps its first value.
     */
    public static void addStreetSuggestion(LinkedHashMap linkedHashMap, String str) {
        String trimmed = d3.k_2.m0(str).toString();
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
        String replace = STREET_PREFIX.c(stripped, "");
        String trim = d3.k_2.m0(WHITESPACE.c(replace, " ")).toString();
        String suggestion = "";
        if (trim.length() >= 3) {
            String normalized = AddressNormalizer.normalize(trim);
            if (!d3.k_2.W(normalized)) {
                // Only names containing a character other than digits and spaces are suggested
                for (int i = 0; i < normalized.length(); i++) {
                    char charAt = normalized.charAt(i);
                    if (!Character.isDigit(charAt) && charAt != ' ') {
                        if (Municipalities.findMunicipality(trim) != null) {
                            break;
                        }
                        suggestion = CollectionsKt.joinToString(d3.k_2.g0(trim, new char[]{' '}), " ", "", "", -1, "...", new TextMapper(15));
                        break;
                    }
                }
            }
        }
        if (d3.k_2.W(suggestion)) {
            return;
        }
        linkedHashMap.putIfAbsent(AddressNormalizer.normalize(suggestion), suggestion);
    }
}
