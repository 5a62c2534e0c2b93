// Stand-in: kotlin.Result (boxed; its constructor is not callable from Java) under an alias name; holds the value or a core.Failure.
package core;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
