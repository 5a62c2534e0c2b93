/*
 * Checks how AlertUtils turns a watched address into a locality and postal code. It first resolves
 * from the municipality, street and typed locality alone, then with hints learned from saved
 * addresses. The resolve helper wraps its arguments in a WatchAddress with id 1.
 */
package alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.alerts.WatchAddress;
import org.junit.Test;

public class AlertUtilsTest {
    private static LocalityEntry resolve(String municipality, String street, String number, String locality, String postalCode) {
        return AlertUtils.resolveLocationWithoutHints(new WatchAddress(1, municipality, street, number, locality, postalCode));
    }

    @Test
    public void streetOfASettlementGivesThatSettlementAndItsCode() {
        LocalityEntry entry = resolve("Palilula", "Lepavinska", "12", "", "");
        assertEquals("Borca", entry.locality);
        assertEquals("11211", entry.postalCode);
    }

    @Test
    public void unknownStreetGivesTheMunicipalityDefault() {
        // An unknown street falls back to the municipality: Palilula gets an empty code, Surčin
        // gets 11271, and the returned name loses its diacritic.
        LocalityEntry palilula = resolve("Palilula", "Nepoznata", "1", "", "");
        assertEquals("Palilula", palilula.locality);
        assertEquals("", palilula.postalCode);
        LocalityEntry surcin = resolve("Surčin", "Nepoznata", "1", "", "");
        assertEquals("Surcin", surcin.locality);
        assertEquals("11271", surcin.postalCode);
    }

    @Test
    public void typedLocalityWinsOverTheStreetAndUnknownMunicipalityGivesNothing() {
        // A typed Slanci overrides the street, which gives Borca above, and changes the code from
        // 11211 to 11215. A municipality outside the table gives null rather than a default.
        assertEquals("11215", resolve("Palilula", "Lepavinska", "12", "Slanci", "").postalCode);
        assertNull(resolve("Novi Sad", "Lepavinska", "12", "", ""));
        // an exact numbered entry beats the partial hit on the plain one before it
        assertEquals("Mirijevo 2", resolve("Zvezdara", "Nepoznata", "1", "Mirijevo 2", "").locality);
        // đ is read as d, as the settlement names are written
        assertEquals("Kaluderica", resolve("Grocka", "Nepoznata", "1", "Kaluđerica", "").locality);
        assertEquals("naseljeno mesto kotez", app.alerts.Transliterator.normalize("Nas. mesto Kotez"));
    }

    @Test
    public void learnedHintsApplyOnlyToTheirMunicipalityAndNumberBeatsStreet() {
        // Both hints are for Glavna in Zemun. Number 5 takes the numbered hint, number 7 takes the
        // numberless one, and Zvezdara ignores both hints.
        AlertSet hints = AlertUtils.buildAliasIndex(java.util.Arrays.asList(
                new WatchAddress(1, "Zemun", "Glavna", "5", "Donji grad", "11080"),
                new WatchAddress(2, "Zemun", "Glavna", "", "Gornji grad", "11080")));
        assertEquals("Donji grad", AlertUtils.resolveLocation(new WatchAddress(1, "Zemun", "Glavna", "5", "", ""), hints).locality);
        assertEquals("Gornji grad", AlertUtils.resolveLocation(new WatchAddress(1, "Zemun", "Glavna", "7", "", ""), hints).locality);
        assertEquals("Zvezdara", AlertUtils.resolveLocation(new WatchAddress(1, "Zvezdara", "Glavna", "5", "", ""), hints).locality);
    }
}
