/*
 * Android Filter for an AlertArrayAdapter's dropdown. performFiltering ranks the adapter's items
 * against the normalized query and caps the result at 80. publishResults then replaces the
 * adapter's contents with that list. Android runs performFiltering off the UI thread and
 * publishResults on it, so the adapter is changed only in the second step.
 */
package app.alerts;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SuggestionFilter extends android.widget.Filter {
    public final AlertArrayAdapter adapter;

    public SuggestionFilter(AlertArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final android.widget.Filter.FilterResults performFiltering(CharSequence charSequence) {
        List filtered;
        String text;
        if (charSequence != null) {
            text = charSequence.toString();
        } else {
            text = null;
        }
        // A null constraint becomes an empty string before normalizing, so it takes the blank
        // branch.
        String query = AddressNormalizer.normalize(text == null ? "" : text);
        boolean blank = StringsKt.isBlank(query);
        AlertArrayAdapter alertArrayAdapter = this.adapter;
        if (blank) {
            // A blank query returns the first 80 items in their stored order.
            filtered = CollectionsKt.take(alertArrayAdapter.items, 80);
        } else {
            // Items with a token matching the query come first, then items whose tokens merely overlap it.
            ArrayList leadingMatches = new ArrayList();
            ArrayList otherMatches = new ArrayList();
            Iterator it = alertArrayAdapter.items.iterator();
            candidates:
            while (it.hasNext()) {
                String item = (String) it.next();
                Set tokens = AddressNormalizer.tokens(item);
                // An item with no tokens matches neither pass and is left out.
                if (!tokens.isEmpty()) {
                    Iterator tokenIterator = tokens.iterator();
                    while (true) {
                        if (tokenIterator.hasNext()) {
                            // Prefix test with ignoreCase false. On the first hit the labeled
                            // continue moves to the next item, so no item lands in both lists. For
                            // example, query "nov" puts an item with tokens {novi, sad} in the
                            // leading list.
                            if (StringsKt.startsWith((String) tokenIterator.next(), query, false)) {
                                leadingMatches.add(item);
                                continue candidates;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!tokens.isEmpty()) {
                    Iterator overlapIterator = tokens.iterator();
                    while (overlapIterator.hasNext()) {
                        String token = (String) overlapIterator.next();
                        // Containment is checked both ways: query "nov" matches token "banova",
                        // and query "novisad" matches token "novi". One matching token is enough.
                        if (StringsKt.contains(token, query, false) || StringsKt.contains(query, token, false)) {
                            otherMatches.add(item);
                            break;
                        }
                    }
                }
            }
            // Leading matches keep their order ahead of the others. The 80 cap applies to the
            // joined list, so a large leading list can crowd out every overlap match.
            filtered = CollectionsKt.take(CollectionsKt.plus(leadingMatches, otherMatches), 80);
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = filtered;
        filterResults.count = filtered.size();
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, android.widget.Filter.FilterResults filterResults) {
        List list = null;
        Object values;
        if (filterResults != null) {
            values = filterResults.values;
        } else {
            values = null;
        }
        // Values that are not a List, or null results, fall back to an empty list, which empties
        // the adapter.
        if (values instanceof List) {
            list = (List) values;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        AlertArrayAdapter alertArrayAdapter = this.adapter;
        alertArrayAdapter.clear();
        alertArrayAdapter.addAll(list);
        alertArrayAdapter.notifyDataSetChanged();
    }
}
