// Stand-in: RecyclerView's ViewBoundsCheck.BoundFlags under its minified name; the real class is package-private, so a() repeats its boundsMatch check.
package l0;

public final class e0_2 {
    public int a; // mBoundFlags
    public int b; // mRvStart
    public int c; // mRvEnd
    public int d; // mChildStart
    public int e; // mChildEnd

    /** boundsMatch(): each 3-bit group of a (child start/end vs parent start/end) must allow the actual comparison (GT = 1, EQ = 2, LT = 4). */
    public boolean a() {
        int[] child = {d, d, e, e};
        int[] parent = {b, c, b, c};
        for (int n = 0; n < 4; n++) {
            int shift = n * 4;
            int compare = child[n] > parent[n] ? 1 : child[n] == parent[n] ? 2 : 4;
            if ((a & (7 << shift)) != 0 && (a & (compare << shift)) == 0) {
                return false;
            }
        }
        return true;
    }
}
