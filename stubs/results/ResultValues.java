// Stand-in: kotlin.Result.exceptionOrNull under an alias name; reads a results.FailureValue.
package results;

public final class ResultValues {
    public static Throwable exceptionOf(Object result) {
        return result instanceof FailureValue ? ((FailureValue) result).exception : null;
    }
}
