// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under an alias name; extends the real class, so kotlinx.coroutines runs the subclasses.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import continuations.Continuation;
import scopes.Scope;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    /** create(value, completion), parameters in the order the subclasses declare them. */
    public abstract Continuation create(Continuation completion, Object value);

    /**
     * What the library calls to start the lambda: hands the library's scope and completion to the
     * subclass's create as a scopes.Scope and a continuations.Continuation that pass on to them.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Object scope = value;
        if (value instanceof CoroutineScope && !(value instanceof Scope)) {
            scope = (Scope) ((CoroutineScope) value)::getCoroutineContext;
        }
        Continuation continuation;
        if (completion instanceof Continuation) {
            continuation = (Continuation) completion;
        } else {
            kotlin.coroutines.Continuation<Object> real = (kotlin.coroutines.Continuation<Object>) completion;
            continuation = new Continuation() {
                @Override
                public CoroutineContext getContext() {
                    return real.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    real.resumeWith(result);
                }
            };
        }
        return (kotlin.coroutines.Continuation) create(continuation, scope);
    }
}
