// Stand-in: kotlin.text.MatchResult under an alias name; holds the real match.
package text;

import kotlin.text.MatchResult;

public final class RegexMatch {
    private final MatchResult match;

    RegexMatch(MatchResult match) {
        this.match = match;
    }

    /** getGroupValues. */
    public MatchGroups groups() {
        return new MatchGroups(match.getGroupValues());
    }
}
