// Stand-in: an R8 merged class under a minified name (Regex ensureUnicodeCase + a small-class group).
package m2;

import java.util.regex.Pattern;

public final class e_2 {
    // R8 class-group constructor; kind 6 is the wall clock passed to W0.h_2 (SQLiteEventStore).
    public e_2(int kind) {
    }

    // Regex.Companion.ensureUnicodeCase: private in kotlin-stdlib (synthetic accessor only), so its one line is here.
    public static int b(int flags) {
        return (flags & Pattern.CASE_INSENSITIVE) != 0 ? flags | Pattern.UNICODE_CASE : flags;
    }
}
