package app.alerts;

import rs.solbera.lite.MainActivity;
import kotlin.jvm.functions.Function0;

/**
 * The target's type depends on actionId: EmergencyAlert for 0, OfficialAlert for 1, and a section
 * String otherwise. A mismatched target throws ClassCastException.
 */
public final class DeferredAction implements Function0 {
    public final int actionId;
    public final MainActivity activity;
    public final Object target;

    public DeferredAction(MainActivity mainActivity, Object obj, int i) {
        this.actionId = i;
        this.activity = mainActivity;
        this.target = obj;
    }

    @Override // Function0
    public final Object invoke() {
        I2.j unit = I2.j.a;
        Object obj = this.target;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                mainActivity.openUrl(((EmergencyAlert) obj).officialUrl);
                return unit;
            case 1:
                mainActivity.openUrl(((OfficialAlert) obj).officialUrl);
                return unit;
            default:
                mainActivity.scrollToSection((String) obj);
                return unit;
        }
    }
}
