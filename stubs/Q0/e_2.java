// Stand-in: datatransport's SchemaManager_Factory under its minified name; plain, as datatransport is not on the class path.
package Q0;

public final class e_2 implements R0.b_2 {
    @Override
    public Object get() {
        return new W0.j();
    }
}
