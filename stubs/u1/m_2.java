// Stand-in: com.google.android.gms.tasks.Task under its minified name; plain, as Play services are not on the class path.
package u1;

import java.util.concurrent.Executor;

public abstract class m_2 {
    // isSuccessful()
    public abstract boolean h();

    // getResult()
    public abstract Object f();

    // onSuccessTask(executor, successContinuation)
    public abstract m_2 i(Executor executor, Object successContinuation);
}
