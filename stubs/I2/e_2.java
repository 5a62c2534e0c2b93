// Stand-in: kotlin.Result.Failure under its minified name; the real class is final, so this holds the exception.
package I2;

public final class e_2 {
    final Throwable exception;

    public e_2(Throwable exception) {
        this.exception = exception;
    }
}
