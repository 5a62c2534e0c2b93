// Stand-in: a minified static holder (CollectionsKt, app night mode).
package J2;

import androidx.appcompat.app.AppCompatDelegate;
import app.alerts.AppTheme;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static List s(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List t(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static K2.c_2 k() {
        return new K2.c_2(CollectionsKt.createListBuilder());
    }

    public static K2.c_2 g(K2.c_2 builder) {
        CollectionsKt.build(builder.list);
        return builder;
    }

    public static void H() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void b(AppTheme theme) {
        if (theme == AppTheme.DARK) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
