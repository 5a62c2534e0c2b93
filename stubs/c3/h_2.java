// Stand-in: kotlin.sequences.SequencesKt under a minified name; hands on to the real library.
package c3;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class h_2 {
    public static List D(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }

    public static d_2 z(Sequence sequence, Function1 predicate) {
        return new d_2(sequence, true, predicate);
    }

    public static Sequence C(Sequence sequence, Function1 transform) {
        return SequencesKt.mapNotNull(sequence, transform);
    }

    public static e_2 A(Sequence sequence, Function1 transform) {
        return new e_2(SequencesKt.flatMap(sequence, transform));
    }

    // joinToString$default with only the separator given.
    public static String B(Sequence sequence, CharSequence separator) {
        return SequencesKt.joinToString(sequence, separator, "", "", -1, "...", null);
    }
}
