package app.alerts;

import kotlin.Unit;
import rs.solbera.lite.MainActivity;

/**
 * The target's type depends on actionId: EmergencyAlert for 0, OfficialAlert for 1, and a section
 * String otherwise. A mismatched target throws ClassCastException.
 */
public final class DeferredAction implements V2.a_2 {
    public final int actionId;
    public final MainActivity activity;
    public final Object target;

    public DeferredAction(MainActivity mainActivity, Object obj, int i) {
        this.actionId = i;
        this.activity = mainActivity;
        this.target = obj;
    }

    @Override // V2.a_2
    public final Object a() {
        Unit unit = Unit.INSTANCE;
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
