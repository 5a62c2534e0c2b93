// Stand-in: kotlin.ResultKt (createFailure, throwOnFailure) under an alias name; callers test the failure with instanceof core.Failure.
package results;

import core.Failure;
import kotlin.ResultKt;

public final class ResultUtils {
    /** The real Result.Failure is internal and final, so the failure is a core.Failure. */
    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
