// Stand-in: the direct executor that Play services' Rpc uses, under its minified name; plain, as Play services are not on the class path.
package a1;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final Executor i = Runnable::run;
}
