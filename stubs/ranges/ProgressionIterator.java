// Stand-in: kotlin.ranges.IntProgressionIterator under an alias name; holds the real iterator.
package ranges;

import java.util.Iterator;

import kotlin.collections.IntIterator;

public final class ProgressionIterator implements Iterator<Integer> {
    private final IntIterator iterator;
    /** The real iterator's hasNext, read as a field. */
    public boolean hasMore;

    ProgressionIterator(IntIterator iterator) {
        this.iterator = iterator;
        this.hasMore = iterator.hasNext();
    }

    /** nextInt. */
    public int nextValue() {
        int value = iterator.nextInt();
        hasMore = iterator.hasNext();
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextValue();
    }
}
