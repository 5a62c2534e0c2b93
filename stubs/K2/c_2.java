// Stand-in: kotlin.collections.builders.ListBuilder under its minified name; hands on to the real builder.
package K2;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

public final class c_2 extends AbstractList {
    public final List list;

    public c_2(List list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object set(int index, Object element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        list.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return list.remove(index);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new a_2(list.listIterator(index));
    }
}
