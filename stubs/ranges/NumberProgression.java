// Stand-in: kotlin.ranges.IntProgression under an alias name; holds the real progression.
package ranges;

import java.util.Iterator;

import kotlin.ranges.IntProgression;

public class NumberProgression implements Iterable<Integer> {
    private final IntProgression progression;

    public NumberProgression(int first, int last, int step) {
        this.progression = IntProgression.Companion.fromClosedRange(first, last, step);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new ProgressionIterator(progression.iterator());
    }
}
