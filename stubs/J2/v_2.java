// Stand-in: kotlin.collections.EmptySet under its minified name (g = INSTANCE); hands on to the real one.
package J2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class v_2 extends AbstractSet {
    public static final v_2 g = new v_2();
    private static final Set EMPTY = SetsKt.emptySet();

    private v_2() {
    }

    @Override
    public Iterator iterator() {
        return EMPTY.iterator();
    }

    @Override
    public int size() {
        return EMPTY.size();
    }
}
