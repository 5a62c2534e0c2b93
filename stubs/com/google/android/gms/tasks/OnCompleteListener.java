// Stand-in: com.google.android.gms.tasks.OnCompleteListener; plain, as Play services are not on the class path.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
