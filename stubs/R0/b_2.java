// Stand-in: datatransport's (repackaged dagger) Factory under its minified name; plain, as datatransport is not on the class path.
package R0;

public interface b_2 {
    Object get();
}
