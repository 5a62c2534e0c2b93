// Stand-in: com.google.android.gms.tasks.TaskCompletionSource under its minified name (only a key of a pending-request map); plain, as Play services are not on the class path.
package u1;

public final class h_2 {
}
