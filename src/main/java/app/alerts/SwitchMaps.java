package app.alerts;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$core$Mode;
    public static final int[] $SwitchMap$core$Stage;

    static {
        int[] modeMap = new int[StreetMatchMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$core$Mode = modeMap;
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
        $SwitchMap$core$Stage = stageMap;
    }
}
