// Stand-in: kotlin.Result.Failure (internal in Kotlin, so a Kotlin caller cannot test for it) under an alias name; made by SaveAddressContinuation for WeatherDisplayUpdater.
package core;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
