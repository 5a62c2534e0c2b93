// Stand-in: kotlin.coroutines.Continuation under an alias name; extends the real interface.
package continuations;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
