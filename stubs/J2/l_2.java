// Stand-in: a minified static holder (RegexKt.findNext, Gson parseString).
package J2;

import com.google.gson.JsonParser;
import java.util.regex.Matcher;

public final class l_2 {
    // RegexKt.findNext is private in kotlin-stdlib; this is its one line.
    public static d3.e_2 a(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new d3.e_2(matcher, input) : null;
    }

    public static y2.n_2 B(String json) {
        return y2.n_2.of(JsonParser.parseString(json));
    }
}
