// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under its minified name; extends it, hands on to g/j/e.
package O2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public abstract class h_2 extends SuspendLambda implements M2.d_2 {
    public h_2(int arity, M2.d_2 completion) {
        super(arity, completion);
    }

    public abstract Object e(Object scope, Object completion);

    public abstract M2.d_2 g(M2.d_2 completion, Object value);

    public abstract Object j(Object result);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return g(M2.d_2.of(completion), value);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return j(result);
    }

    public Object invoke(Object scope, Object completion) {
        // e() casts its scope to e3.y_2, so a real CoroutineScope is handed on as one.
        if (scope instanceof CoroutineScope && !(scope instanceof e3.y_2)) {
            scope = (e3.y_2) ((CoroutineScope) scope)::getCoroutineContext;
        }
        return e(scope, M2.d_2.of((Continuation) completion));
    }
}
