// Stand-in: a minified mixed holder (findChildViewById, app location label).
package k1;

import android.view.View;
import android.view.ViewGroup;
import app.alerts.WatchAddress;
import app.alerts.Municipalities;
import kotlin.text.StringsKt;

public final class a_2 {
    // ViewBindings.findChildViewById; androidx.databinding:viewbinding is not on the class path, so its loop is here.
    public static View h(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // The weather location label when no neighbourhood, area or geocoded locality is known: the address's
    // municipality, else the air-quality station, else the city.
    public static String s(WatchAddress address, String stationName) {
        String municipality = address != null ? Municipalities.findMunicipality(address.municipality) : null;
        if (municipality != null) {
            return municipality;
        }
        if (stationName != null && !StringsKt.isBlank(stationName)) {
            return stationName;
        }
        return "Beograd";
    }
}
