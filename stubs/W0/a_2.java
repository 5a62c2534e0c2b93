// Stand-in: datatransport's EventStoreConfig under its minified name; plain, as datatransport is not on the class path.
package W0;

public final class a_2 {
    // DEFAULT
    public static final a_2 f = new a_2();
}
