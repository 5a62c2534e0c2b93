// Stand-in: R8's enum-unboxing helper for Firebase's PersistedInstallation.RegistrationStatus (no library class): a value is its ordinal + 1, 0 is null.
package v;

public final class h_2 {
    // ordinal()
    public static int b(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    // values(): 1 to count
    public static int[] c(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++) {
            values[index] = index + 1;
        }
        return values;
    }
}
