package app.alerts;

/**
 * Colours (card background and stroke, as colour resource ids) and icon of an emergency source card.
 */
public final class EmergencyTheme {
    public final int backgroundColor;
    public final int strokeColor;
    public final String icon;

    public EmergencyTheme(int backgroundColor, int strokeColor, String icon) {
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.icon = icon;
    }
}
