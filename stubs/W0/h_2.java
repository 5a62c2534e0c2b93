// Stand-in: datatransport's SQLiteEventStore under its minified name; plain, as datatransport is not on the class path.
package W0;

public final class h_2 {
    // Nothing in the app reads the store, so it keeps none of its arguments.
    public h_2(Object wallClock, Object monotonicClock, a_2 config, j schemaManager, H2.a_2 packageName) {
    }
}
