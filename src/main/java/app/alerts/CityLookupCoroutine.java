package app.alerts;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import rs.solbera.lite.MainActivity;

public final class CityLookupCoroutine extends O2.h_2 implements V2.p_2 {
    public CityLookupCoroutine(MainActivity activity_1, WatchAddress address_1, M2.d_2 continuation_1) {
        super(2, continuation_1);
        activity = activity_1;
        request = address_1;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((CityLookupCoroutine) g((M2.d_2) obj2, obj)).j(Unit.INSTANCE);
    }

    @Override
    public final M2.d_2 g(M2.d_2 continuation_1, Object value) {
        // Each call builds a new instance with the same activity and request, so the value stored
        // in scope is never shared between runs.
        CityLookupCoroutine coroutine_1 = new CityLookupCoroutine(activity, request, continuation_1);
        coroutine_1.scope = value;
        return coroutine_1;
    }

    @Override
    public final Object j(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = activity;
        WatchAddress address = request;
        Object result;
        try {
            result = mainActivity.serviceHelper.resolveAddress(address);
        } catch (Throwable e) {
            // A lookup that returns null and one that throws look the same to the caller.
            result = ResultKt.createFailure(e);
        }
        // A failed lookup yields null instead of the failure
        return result instanceof Result.Failure ? null : result;
    }


    public Object scope;

    public final MainActivity activity;
    public final WatchAddress request;
}
