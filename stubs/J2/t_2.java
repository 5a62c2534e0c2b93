// Stand-in: kotlin.collections.EmptyList under its minified name (g = INSTANCE); hands on to the real one.
package J2;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.CollectionsKt;

public final class t_2 extends AbstractList implements RandomAccess {
    public static final t_2 g = new t_2();
    private static final List EMPTY = CollectionsKt.emptyList();

    private t_2() {
    }

    @Override
    public Object get(int index) {
        return EMPTY.get(index);
    }

    @Override
    public int size() {
        return EMPTY.size();
    }
}
