// Stand-in: kotlin.sequences.TransformingSequence under its minified name (c = source, b = transformer).
package c3;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function1;

public final class e_2 implements g_2 {
    public final Sequence c;
    public final Function1 b;

    public e_2(Sequence sequence, Function1 transformer) {
        this.c = sequence;
        this.b = transformer;
    }

    /** A real library sequence (lineSequence, flatMap) seen through this type, with an identity transformer. */
    public e_2(Sequence sequence) {
        this(sequence, value -> value);
    }

    @Override
    public Iterator iterator() {
        return SequencesKt.map(c, b).iterator();
    }
}
