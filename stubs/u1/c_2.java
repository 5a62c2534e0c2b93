// Stand-in: com.google.android.gms.tasks.OnCompleteListener under its minified name; plain, as Play services are not on the class path.
package u1;

public interface c_2 {
    // onComplete(task)
    void d(m_2 task);
}
