// Stand-in: the FlatteningSequence iterator under a minified name; hands on to the real iterator.
package c3;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public class c_2 implements Iterator {
    private final Iterator iterator;

    public c_2(Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
