package app.alerts;

import rs.solbera.lite.MainActivity;

public final class CityLookupCoroutine extends O2.h_2 implements V2.p_2 {
    public CityLookupCoroutine(MainActivity mainActivity, WatchAddress address, M2.d_2 continuation) {
        super(2, continuation);
        activity = mainActivity;
        request = address;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((CityLookupCoroutine) g((M2.d_2) obj2, obj)).j(I2.j.a);
    }

    @Override
    public final M2.d_2 g(M2.d_2 continuation, Object value) {
        // Each call builds a new instance with the same activity and request, so the value stored
        // in scope is never shared between runs.
        CityLookupCoroutine coroutine = new CityLookupCoroutine(activity, request, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object j(Object obj) {
        Z1.b_2.F(obj);
        MainActivity mainActivity = activity;
        WatchAddress address = request;
        Object result;
        try {
            result = mainActivity.addressLookup.resolveAddress(address);
        } catch (Throwable e) {
            // A lookup that returns null and one that throws look the same to the caller.
            result = Z1.b_2.h(e);
        }
        // A failed lookup yields null instead of the failure
        return result instanceof I2.e_2 ? null : result;
    }


    public Object scope;

    public final MainActivity activity;
    public final WatchAddress request;
}
