// Stand-in: kotlin.text.Charsets under an alias name; the real charset.
package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextCharsets {
    public static final Charset UTF_8 = Charsets.UTF_8;
}
