/*
 * Holds street suggestions both grouped in a map and as one flat list, compared and hashed by both
 * fields.
 */
package app.alerts;

import java.util.List;
import java.util.Map;

public final class StreetSuggestions {
    public final Map byMunicipality;

    public StreetSuggestions(Map byMunicipality, List all) {
        this.byMunicipality = byMunicipality;
        this.all = all;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreetSuggestions)) {
            return false;
        }
        StreetSuggestions streetSuggestions = (StreetSuggestions) obj;
        return this.byMunicipality.equals(streetSuggestions.byMunicipality) && this.all.equals(streetSuggestions.all);
    }

    @Override
    public final int hashCode() {
        // The hash is the map hash times 31 plus the list hash. Both fields must be non-null for
        // equals and hashCode.
        int hashCode = this.byMunicipality.hashCode() * 31;
        return this.all.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "StreetSuggestions(byMunicipality=" + this.byMunicipality + ", all=" + this.all + ")";
    }

    public final List all;
}
