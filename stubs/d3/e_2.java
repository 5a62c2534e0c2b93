// Stand-in: kotlin.text.MatcherMatchResult under its minified name (a = matcher, a() = groupValues).
package d3;

import java.util.List;
import java.util.regex.Matcher;
import kotlin.ranges.RangesKt;

// The real class is private in kotlin-stdlib; like it, this keeps the matcher.
public final class e_2 {
    public final Matcher a;

    public e_2(Matcher matcher, CharSequence input) {
        this.a = matcher;
    }

    public List a() {
        return new d_2(a);
    }

    public a3.a_2 b() {
        return new a3.a_2(RangesKt.until(a.start(), a.end()));
    }
}
