// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under its minified name; extends it, hands on to g/j/e.
package O2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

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
        return e(scope, M2.d_2.of((Continuation) completion));
    }
}
