// Stand-in: an unidentified kotlinx.coroutines type under its minified name (target of a bound (Throwable) -> Unit reference); the member the code calls.
package e3;

public interface b0_2 {
    void l(Throwable cause);
}
