// Stand-in: kotlin.ranges.IntRange under an alias name; the real progression from first to last.
package ranges;

public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
