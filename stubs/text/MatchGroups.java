// Stand-in: kotlin.text.MatchResult.groupValues under an alias name; holds the real list.
package text;

import java.util.List;

public final class MatchGroups {
    private final List<String> values;

    MatchGroups(List<String> values) {
        this.values = values;
    }

    public String get(int index) {
        return values.get(index);
    }
}
