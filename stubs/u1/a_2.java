// Stand-in: com.google.android.gms.tasks.Continuation under its minified name; plain, as Play services are not on the class path.
package u1;

public interface a_2 {
    // then(task)
    Object c(m_2 task);
}
