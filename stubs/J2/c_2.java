// Stand-in: kotlin AbstractList.ListIteratorImpl under its minified name; hands on to the real listIterator.
package J2;

public final class c_2 extends b_2 {
    public c_2(e_2 list, int index) {
        super(list.listIterator(index));
    }
}
