// Stand-in: kotlin.ranges.IntRange under its minified name (g = first, h = last); IntRange is final.
package a3;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class a_2 extends IntProgression {
    public final int g;
    public final int h;

    public a_2(IntRange range) {
        super(range.getFirst(), range.getLast(), 1);
        this.g = range.getFirst();
        this.h = range.getLast();
    }
}
