// Stand-in: kotlin.ranges.IntProgressionIterator under its minified name (i = hasNext, a = nextInt).
package a3;

import kotlin.collections.IntIterator;

public final class b_2 extends IntIterator {
    private final IntIterator iterator;
    public boolean i;

    b_2(IntIterator iterator) {
        this.iterator = iterator;
        this.i = iterator.hasNext();
    }

    @Override
    public boolean hasNext() {
        return i;
    }

    @Override
    public int nextInt() {
        int value = iterator.nextInt();
        i = iterator.hasNext();
        return value;
    }

    public int a() {
        return nextInt();
    }
}
