package app.alerts;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.text.StringsKt;

/** The address text rules under the name most callers use; they stand in Transliterator. */
public final class AddressNormalizer extends Transliterator {
    /** A place name as shown: its diacritic spelling where known (canonicalName). */
    public static String displayName(String value) {
        return canonicalName(value);
    }

    /** The normalized text and each of its words, for matching typed text against suggestions. */
    public static Set tokens(String value) {
        LinkedHashSet tokens = new LinkedHashSet();
        String normalized = normalize(value);
        if (!StringsKt.isBlank(normalized)) {
            tokens.add(normalized);
            for (String word : normalized.split(" ")) {
                if (!StringsKt.isBlank(word)) {
                    tokens.add(word);
                }
            }
        }
        return tokens;
    }
}
