// Stand-in: Play services' Task under a readable name (see com.google.android.gms.tasks.Task), for Firebase Cloud Messaging, which can't reach Google's servers here; plain.
package tasks;

public interface TokenTask {
    boolean isSuccessful();

    Object getResult();
}
