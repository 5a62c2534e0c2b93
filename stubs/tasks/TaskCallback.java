// Stand-in: Play services' OnCompleteListener under a readable name, for Firebase Cloud Messaging, which can't reach Google's servers here; plain.
package tasks;

public interface TaskCallback {
    void onComplete(TokenTask task);
}
