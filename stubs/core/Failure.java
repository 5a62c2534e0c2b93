// Stand-in: kotlin.Result.Failure (internal and final, so not usable here) under an alias name; made by results.ResultUtils.createFailure.
package core;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
