// Stand-in: kotlin.ranges.IntProgression under its minified name; extends the real class.
package a3;

import kotlin.ranges.IntProgression;

public class c_2 extends IntProgression {
    public c_2(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public b_2 iterator() {
        return new b_2(super.iterator());
    }
}
