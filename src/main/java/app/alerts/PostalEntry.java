package app.alerts;

import alerts.AlertUtils;
import alerts.RegionEntry;

/** One postal code row: the code, its locality, and whether that locality is a settlement of its own. */
public final class PostalEntry {
    public final String postalCode;
    public final String locality;
    public final boolean specificLocality;

    public PostalEntry(String postalCode, String locality, boolean specificLocality) {
        this.postalCode = postalCode;
        this.locality = locality;
        this.specificLocality = specificLocality;
    }

    // The municipality of the area-table row with this postal code; "Beograd" when no row has it.
    public final String getMunicipality() {
        for (Object element : AlertUtils.neighborhoods) {
            RegionEntry entry = (RegionEntry) element;
            if (entry.postalCode.equals(postalCode)) {
                return entry.municipality;
            }
        }
        return "Beograd";
    }
}
