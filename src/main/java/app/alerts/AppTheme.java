// The app theme that J2.l_2.b applies before MainActivity's super.onCreate (DARK = night mode).
package app.alerts;

public enum AppTheme {
    DARK
}
