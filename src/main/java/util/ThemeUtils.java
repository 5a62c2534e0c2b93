package util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import app.alerts.AppTheme;

/**
 * The app's theme helper for the screens that call it before super.onCreate. The app always runs
 * dark, as MainActivity sets with ThemeUtils.applyTheme(AppTheme.DARK).
 */
public final class ThemeUtils {
    public static void applyTheme(Activity activity) {
        applyTheme(AppTheme.DARK);
    }

    /** DARK turns night mode on. */
    public static void applyTheme(AppTheme theme) {
        if (theme == AppTheme.DARK) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
