// Stand-in: the SuccessContinuation singleton of Play services' Rpc (a "google.messenger" reply gives null), under its minified name; plain, as Play services are not on the class path.
package a1;

public final class d_2 {
    public static final d_2 j = new d_2();
}
