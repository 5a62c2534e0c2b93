// Stand-in: kotlin.ResultKt.createFailure under an alias name; the failure is a results.FailureValue, which callers test with instanceof.
package failures;

import results.FailureValue;

public final class Failures {
    public static Object create(Throwable exception) {
        return new FailureValue(exception);
    }
}
