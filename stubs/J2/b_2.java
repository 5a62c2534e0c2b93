// Stand-in: kotlin AbstractList.IteratorImpl under its minified name; hands on to the real iterator.
package J2;

import java.util.Iterator;

public class b_2 implements Iterator {
    private final Iterator iterator;

    b_2(Iterator iterator) {
        this.iterator = iterator;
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
