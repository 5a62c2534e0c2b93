// Stand-in: kotlin MatcherMatchResult.groupValues (an AbstractList) under its minified name.
package d3;

import java.util.regex.Matcher;

// The real class is private in kotlin-stdlib; these are its two members over the matcher.
public final class d_2 extends J2.e_2 {
    private final Matcher matcher;

    d_2(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public int getSize() {
        return matcher.groupCount() + 1;
    }

    @Override
    public Object get(int index) {
        String group = matcher.group(index);
        return group != null ? group : "";
    }
}
