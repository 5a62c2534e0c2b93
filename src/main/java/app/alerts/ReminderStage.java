/*
 * Reminder stages, each with a key used in watch keys and a label shown in notifications;
 * AlertReminders branches on ordinal, so order matters.
 */
package app.alerts;

public enum ReminderStage {
    FIRST_SEEN("first", "Novo upozorenje"),
    EVENING_BEFORE("eve", "Podsetnik za sutra"),
    DAY_OF("day", "Podsetnik za danas");

    public final String key;
    public final String label;

    ReminderStage(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
