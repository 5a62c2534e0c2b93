/*
 * Runs a deferred action on MainActivity when invoked and always returns Unit.
 */
package app.alerts;

import kotlin.Unit;
import rs.solbera.lite.MainActivity;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int actionId;
    public final MainActivity activity;
    /**
     * Its type depends on actionId: an EmergencyAlert for 0 and an OfficialAlert for 1, whose
     * officialUrl is opened, or a section name String otherwise. A mismatched pair fails with
     * ClassCastException on invoke.
     */
    public final Object target;

    public DeferredAction(MainActivity activity, Object target, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        MainActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                activity.openUrl(((EmergencyAlert) target).officialUrl);
                return unit;
            case 1:
                activity.openUrl(((OfficialAlert) target).officialUrl);
                return unit;
            default:
                activity.scrollToSection((String) target);
                return unit;
        }
    }
}
