// Stand-in: kotlin.Result.Failure (internal and final, so not usable here) under an alias name; made by failures.Failures.create.
package results;

public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
