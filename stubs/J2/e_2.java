// Stand-in: kotlin.collections.AbstractList under its minified name (a = size); extends the real class.
package J2;

import kotlin.collections.AbstractList;

public abstract class e_2 extends AbstractList {
    public int a() {
        return size();
    }
}
