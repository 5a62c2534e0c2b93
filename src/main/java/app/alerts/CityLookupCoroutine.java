/*
 * Runs an address lookup as a Kotlin coroutine body. invoke builds a fresh instance through create
 * and runs invokeSuspend on it. invokeSuspend calls the activity's addressLookup with the stored
 * request and returns the result, or null when that call throws.
 */
package app.alerts;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import rs.solbera.lite.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CityLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CityLookupCoroutine(MainActivity mainActivity, WatchAddress address, Continuation continuation) {
        super(2, continuation);
        activity = mainActivity;
        request = address;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CityLookupCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each run gets its own copy with the same activity and request, so the instance that
        // receives invoke is not the one that executes.
        CityLookupCoroutine coroutine = new CityLookupCoroutine(activity, request, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object resumed) {
        // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, so on that
        // path this check passes.
        ResultKt.throwOnFailure(resumed);
        MainActivity mainActivity = activity;
        WatchAddress address = request;
        Object result;
        try {
            result = mainActivity.addressLookup.resolveAddress(address);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A failed lookup yields null instead of the failure
        return result instanceof Result.Failure ? null : result;
    }


    public Object scope;

    public final MainActivity activity;
    public final WatchAddress request;
}
