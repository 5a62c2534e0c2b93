// Stand-in: an R8 class group under its minified name whose kind 6 is datatransport's monotonic (uptime) Clock; plain, as datatransport is not on the class path.
package e1;

public final class f {
    public f(int kind) {
    }
}
