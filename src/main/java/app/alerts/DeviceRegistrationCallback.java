/*
 * Task completion listener that passes the device details fixed at construction, plus the task's
 * String result, to Notifications.sendRegistration. Every call sends the same details; only the
 * token can differ.
 */
package app.alerts;

import java.util.ArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DeviceRegistrationCallback implements OnCompleteListener {
    public final String deviceId;
    public final String appVersion;
    public final boolean notificationsEnabled;
    public final boolean exactAlarmsEnabled;
    /**
     * Passed through unchanged; this class never reads its elements.
     */
    public final ArrayList addresses;

    public DeviceRegistrationCallback(String deviceId, String appVersion, boolean notificationsEnabled,
                                      boolean exactAlarmsEnabled, ArrayList addresses) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.notificationsEnabled = notificationsEnabled;
        this.exactAlarmsEnabled = exactAlarmsEnabled;
        this.addresses = addresses;
    }

    @Override
    public final void onComplete(Task completedTask) {
        String fetchedToken;
        // A failed task still triggers registration, only with a null token, so the device details
        // are sent in both cases.
        if (completedTask.isSuccessful() != false) {
            fetchedToken = (String) completedTask.getResult();
        } else {
            fetchedToken = null;
        }
        Notifications.sendRegistration(
            this.deviceId,
            this.appVersion,
            this.notificationsEnabled,
            this.exactAlarmsEnabled,
            this.addresses,
            fetchedToken
        );
    }
}
