// The app theme that util.ThemeUtils.applyTheme applies before MainActivity's super.onCreate (DARK = night mode).
package app.alerts;

public enum AppTheme {
    DARK
}
