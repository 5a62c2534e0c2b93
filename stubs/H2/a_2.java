// Stand-in: the Provider<String> of the package name that datatransport's SQLiteEventStore takes, under its minified name; plain, as datatransport is not on the class path.
package H2;

public interface a_2 {
}
