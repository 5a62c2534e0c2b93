package util;

import android.app.Activity;

import app.alerts.AppTheme;

/**
 * The app's theme helper for the screens that call it before super.onCreate. The app always runs
 * dark, as MainActivity sets with l_2.b(AppTheme.DARK).
 */
public final class ThemeUtils {
    public static void applyTheme(Activity activity) {
        J2.l_2.b(AppTheme.DARK);
    }
}
