// Stand-in: com.google.android.gms.tasks.Continuation; plain, as Play services are not on the class path.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
