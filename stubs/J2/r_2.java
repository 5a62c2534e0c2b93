// Stand-in: the Iterable.asSequence() Sequence (R8 lambda group) under a minified name; hands on to it.
package J2;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class r_2 implements c3.g_2 {
    private final Sequence sequence;

    public r_2(int kind, Iterable source) {
        this.sequence = CollectionsKt.asSequence(source);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
