// Stand-in: kotlin.text.RegexOption under its minified name (g = value); the real enum is final.
package d3;

import kotlin.text.RegexOption;

public enum i {
    DOT_MATCHES_ALL(RegexOption.DOT_MATCHES_ALL.getValue());

    public final int g;

    i(int value) {
        this.g = value;
    }
}
