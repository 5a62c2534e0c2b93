package app.alerts;

/** A post office: its postal code and its label. */
public final class PostOfficeEntry {
    public final String postalCode;
    public final String label;

    public PostOfficeEntry(String postalCode, String label) {
        this.postalCode = postalCode;
        this.label = label;
    }
}
