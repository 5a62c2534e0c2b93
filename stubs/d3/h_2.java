// Stand-in: kotlin.text.Regex under its minified name (g = nativePattern); wraps a real Regex.
package d3;

import java.util.regex.Pattern;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class h_2 {
    private final Regex regex;
    public final Pattern g;

    public h_2(String pattern) {
        this(new Regex(pattern));
    }

    // The option comes as the RegexOption ordinal (R8 unboxed the enum): 0 = IGNORE_CASE.
    public h_2(String pattern, int option) {
        this(new Regex(pattern, RegexOption.values()[option]));
    }

    public h_2(Pattern pattern) {
        this(new Regex(pattern));
    }

    private h_2(Regex regex) {
        this.regex = regex;
        this.g = regex.toPattern();
    }

    // find$default (startIndex 0), as Regex.find does it: nativePattern.matcher(input).findNext(0, input).
    public static e_2 a(h_2 regex, CharSequence input) {
        return J2.l_2.a(regex.g.matcher(input), 0, input);
    }

    // findAll$default (startIndex 0): the real findAll, each match seen as e_2 (own matcher, found at the same start).
    public static J2.r_2 b(h_2 regex, CharSequence input) {
        return new J2.r_2(0, SequencesKt.asIterable(SequencesKt.map(regex.regex.findAll(input, 0),
                match -> J2.l_2.a(regex.g.matcher(input), ((MatchResult) match).getRange().getFirst(), input))));
    }

    // Regex.findAll(input), as Kotlin callers write it.
    public kotlin.sequences.Sequence<MatchResult> findAll(CharSequence input) {
        return regex.findAll(input, 0);
    }

    public String c(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }
}
