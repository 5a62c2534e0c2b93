// Stand-in: an R8 merged class under a minified name (a small-class group).
package m2;

public final class e_2 {
    // R8 class-group constructor; kind 6 is the wall clock passed to W0.h_2 (SQLiteEventStore).
    public e_2(int kind) {
    }
}
