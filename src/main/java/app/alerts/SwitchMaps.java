/*
 * Tables mapping enum ordinals to 1-based case numbers for switch statements over StreetMatchMode
 * and AddressLevel.
 */
package app.alerts;

public abstract class SwitchMaps {
    public static final int[] STREET_MATCH_MODE;
    public static final int[] ADDRESS_LEVEL;

    static {
        // The array is sized by the enum's constant count. Ordinal 0 maps to 1 and ordinal 1 maps
        // to 2; any ordinal not set here reads 0.
        int[] modeMap = new int[StreetMatchMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        STREET_MATCH_MODE = modeMap;
        // The same scheme for the three address levels: ordinals 0, 1 and 2 map to 1, 2 and 3.
        int[] stageMap = new int[AddressLevel.values().length];
        try {
            stageMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            stageMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            stageMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        ADDRESS_LEVEL = stageMap;
    }
}
