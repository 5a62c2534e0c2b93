// Stand-in: kotlin.Unit (final, and callers hold it as a Done) under an alias name; the one value of a finished step.
package core;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
