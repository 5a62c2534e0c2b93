// Stand-in: an R8 group of Comparator wrappers under a minified name; kind 1 orders by the wrapped one.
package B1;

import java.util.Comparator;

public final class d_2 implements Comparator {
    private final Comparator comparator;

    public d_2(int kind, Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object first, Object second) {
        return comparator.compare(first, second);
    }
}
