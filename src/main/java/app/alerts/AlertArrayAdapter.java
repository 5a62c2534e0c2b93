/*
 * A list adapter that shows its items in the platform's one-line list row and creates a
 * SuggestionFilter for filtering; the superclass works on its own copy of the list, while items
 * keeps the list passed in.
 */
package app.alerts;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rs.solbera.lite.MainActivity;

public final class AlertArrayAdapter extends ArrayAdapter {
    public List items;

    public AlertArrayAdapter(MainActivity mainActivity, List allItems) {
        // Because the superclass holds a copy, its add, clear and filtering leave items unchanged.
        super(mainActivity, android.R.layout.simple_list_item_1, new ArrayList(checkItems(allItems)));
        this.items = allItems;
    }

    // Null check that has to run before the superclass constructor copies the list
    private static List checkItems(List list) {
        Intrinsics.checkNotNullParameter(list, "allItems");
        return list;
    }

    public final Filter getFilter() {
        // A new SuggestionFilter bound to this adapter is created on every call.
        return new SuggestionFilter(this);
    }
}
