// Stand-in: kotlin.text.Regex (a final class, so this holds one) under an alias name; hands on to the real Regex.
package text;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class TextPattern {
    private final Regex regex;

    public TextPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** Regex.find$default: the first match from index 0, or null. */
    public static RegexMatch find(TextPattern pattern, CharSequence input) {
        MatchResult match = pattern.regex.find(input, 0);
        return match == null ? null : new RegexMatch(match);
    }
}
