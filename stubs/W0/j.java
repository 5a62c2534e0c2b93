// Stand-in: datatransport's SchemaManager under its minified name; plain, as datatransport is not on the class path.
package W0;

public final class j {
}
