// Stand-in: the GeneratorSequence iterator (Regex.findAll) under a minified name; hands on to it.
package c3;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class f implements Iterator {
    private final Iterator iterator;

    public f(Sequence sequence) {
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
