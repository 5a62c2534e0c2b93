/*
 * Resolves Belgrade postal codes and place names against two static tables: a list of code rows,
 * each flagged as a separate settlement or as part of a city municipality, and a map from
 * normalized alias names to table localities. Code-to-name lookups first reduce the input to at
 * most five digits with normalizeCode. They then scan the list in order and take the first
 * settlement row with exactly that code. Name-to-code lookup normalizes the name, swaps in an
 * alias target when one exists, searches the settlement rows, and falls back to the label table in
 * PostalCodeLookup. No lookup or listing method here returns a municipality row.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Holds only static tables and static methods; being abstract, it cannot be instantiated directly.
 * Both tables are built once when the class loads and are shared by every caller, and the methods
 * here only read them.
 */
public abstract class BelgradePostalCodes {
    // Postal code, locality, and whether the locality is a settlement of its own rather than a city municipality.
    public static final List postalCodes = CollectionsKt.listOf(new PostalEntry[]{new PostalEntry("11000", "Beograd", false), new PostalEntry("11010", "Vozdovac", false), new PostalEntry("11011", "Vozdovac", false), new PostalEntry("11030", "Cukarica", false), new PostalEntry("11032", "Cukarica", false), new PostalEntry("11040", "Savski venac", false), new PostalEntry("11041", "Vozdovac", false), new PostalEntry("11042", "Vozdovac", false), new PostalEntry("11043", "Vozdovac", false), new PostalEntry("11050", "Zvezdara", false), new PostalEntry("11051", "Zvezdara", false), new PostalEntry("11052", "Zvezdara", false), new PostalEntry("11053", "Kaluderica", true), new PostalEntry("11054", "Zvezdara", false), new PostalEntry("11055", "Zvezdara", false), new PostalEntry("11056", "Zvezdara", false), new PostalEntry("11060", "Palilula", false), new PostalEntry("11062", "Palilula", false), new PostalEntry("11070", "Novi Beograd", false), new PostalEntry("11080", "Zemun", false), new PostalEntry("11090", "Rakovica", false), new PostalEntry("11091", "Rakovica", false), new PostalEntry("11092", "Rakovica", false), new PostalEntry("11101", "Palilula", false), new PostalEntry("11102", "Stari grad", false), new PostalEntry("11103", "Stari grad", false), new PostalEntry("11104", "Vracar", false), new PostalEntry("11105", "Savski venac", false), new PostalEntry("11106", "Stari grad", false), new PostalEntry("11107", "Vozdovac", false), new PostalEntry("11108", "Palilula", false), new PostalEntry("11109", "Zvezdara", false), new PostalEntry("11110", "Vracar", false), new PostalEntry("11111", "Vracar", false), new PostalEntry("11112", "Savski venac", false), new PostalEntry("11113", "Savski venac", false), new PostalEntry("11114", "Zvezdara", false), new PostalEntry("11115", "Vracar", false), new PostalEntry("11116", "Palilula", false), new PostalEntry("11118", "Vracar", false), new PostalEntry("11119", "Vracar", false), new PostalEntry("11120", "Palilula", false), new PostalEntry("11122", "Visnjicka Banja", true), new PostalEntry("11123", "Savski venac", false), new PostalEntry("11124", "Savski venac", false), new PostalEntry("11125", "Stari grad", false), new PostalEntry("11126", "Zvezdara", false), new PostalEntry("11127", "Zvezdara", false), new PostalEntry("11128", "Zvezdara", false), new PostalEntry("11130", "Kaluderica", true), new PostalEntry("11131", "Cukarica", false), new PostalEntry("11135", "Cukarica", false), new PostalEntry("11136", "Cukarica", false), new PostalEntry("11137", "Rakovica", false), new PostalEntry("11138", "Cukarica", false), new PostalEntry("11139", "Cukarica", false), new PostalEntry("11140", "Rakovica", false), new PostalEntry("11141", "Vozdovac", false), new PostalEntry("11142", "Savski venac", false), new PostalEntry("11143", "Vozdovac", false), new PostalEntry("11144", "Vozdovac", false), new PostalEntry("11145", "Palilula", false), new PostalEntry("11147", "Cukarica", false), new PostalEntry("11148", "Vozdovac", false), new PostalEntry("11151", "Vozdovac", false), new PostalEntry("11152", "Vozdovac", false), new PostalEntry("11154", "Savski venac", false), new PostalEntry("11158", "Stari grad", false), new PostalEntry("11159", "Cukarica", false), new PostalEntry("11160", "Mirijevo", true), new PostalEntry("11163", "Vozdovac", false), new PostalEntry("11164", "Mirijevo", true), new PostalEntry("11165", "Rakovica", false), new PostalEntry("11166", "Stari grad", false), new PostalEntry("11167", "Savski venac", false), new PostalEntry("11168", "Savski venac", false), new PostalEntry("11169", "Savski venac", false), new PostalEntry("11191", "Rakovica", false), new PostalEntry("11192", "Rakovica", false), new PostalEntry("11193", "Rakovica", false), new PostalEntry("11194", "Rusanj", true), new PostalEntry("11195", "Rakovica", false), new PostalEntry("11210", "Kotez", true), new PostalEntry("11211", "Borca", true), new PostalEntry("11212", "Ovca", true), new PostalEntry("11213", "Padinska Skela", true), new PostalEntry("11214", "Borca", true), new PostalEntry("11215", "Slanci", true), new PostalEntry("11216", "Borca", true), new PostalEntry("11217", "Beograd 157", false), new PostalEntry("11221", "Vozdovac", false), new PostalEntry("11222", "Vozdovac", false), new PostalEntry("11224", "Vrcin", true), new PostalEntry("11231", "Rakovica", false), new PostalEntry("11232", "Ripanj", true), new PostalEntry("11233", "Ralja", true), new PostalEntry("11235", "Mali Pozarevac", true), new PostalEntry("11250", "Cukarica", false), new PostalEntry("11251", "Ostruznica", true), new PostalEntry("11253", "Sremcica", true), new PostalEntry("11255", "Sremcica", true), new PostalEntry("11260", "Umka", true), new PostalEntry("11261", "Mala Mostanica", true), new PostalEntry("11262", "Velika Mostanica", true), new PostalEntry("11271", "Surcin", true), new PostalEntry("11272", "Dobanovci", true), new PostalEntry("11275", "Boljevci", true), new PostalEntry("11276", "Jakovo", true), new PostalEntry("11277", "Ugrinovci", true), new PostalEntry("11279", "Becmen", true), new PostalEntry("11280", "Progar", true), new PostalEntry("11282", "Petrovcic", true), new PostalEntry("11284", "Busije", true), new PostalEntry("11306", "Grocka", true), new PostalEntry("11307", "Bolec", true), new PostalEntry("11308", "Begaljica", true), new PostalEntry("11309", "Lestane", true), new PostalEntry("11351", "Vinca", true), new PostalEntry("11352", "Zaklopaca", true), new PostalEntry("11353", "Ritopek", true), new PostalEntry("11400", "Mladenovac", true), new PostalEntry("11401", "Mladenovac", true), new PostalEntry("11406", "Vlaska", true), new PostalEntry("11408", "Velika Krsna", true), new PostalEntry("11409", "Kovacevac", true), new PostalEntry("11412", "Jagnjilo", true), new PostalEntry("11413", "Pruzatovac", true), new PostalEntry("11414", "Velika Ivanca", true), new PostalEntry("11415", "Koracica", true), new PostalEntry("11426", "Meljak", true), new PostalEntry("11430", "Umcari", true), new PostalEntry("11433", "Sepsin", true), new PostalEntry("11450", "Sopot", true), new PostalEntry("11453", "Rogaca", true), new PostalEntry("11454", "Sibnica", true), new PostalEntry("11460", "Barajevo", true), new PostalEntry("11461", "Beljina", true), new PostalEntry("11462", "Veliki Borak", true), new PostalEntry("11500", "Obrenovac", true), new PostalEntry("11503", "Obrenovac", true), new PostalEntry("11504", "Baric", true), new PostalEntry("11506", "Drazevac", true), new PostalEntry("11507", "Stubline", true), new PostalEntry("11508", "Grabovac", true), new PostalEntry("11509", "Skela", true), new PostalEntry("11511", "Zvecka", true), new PostalEntry("11550", "Lazarevac", true), new PostalEntry("11554", "Lazarevac", true), new PostalEntry("11555", "Lazarevac", true), new PostalEntry("11560", "Vreoci", true), new PostalEntry("11561", "Dudovica", true), new PostalEntry("11562", "Junkovac", true), new PostalEntry("11563", "Veliki Crljeni", true), new PostalEntry("11564", "Stepojevac", true), new PostalEntry("11565", "Barosevac", true), new PostalEntry("11566", "Rudovci", true), new PostalEntry("11568", "Brajkovac", true)});
    // Normalized place or neighbourhood name mapped to the locality name used in postalCodes.
    public static final Map localityNames = MapsKt.mapOf(new Pair[]{new Pair("baric", "Baric"), new Pair("borca", "Borca"), new Pair("borca 1", "Borca"), new Pair("borca 2", "Borca"), new Pair("borca 3", "Borca"), new Pair("kotez", "Kotez"), new Pair("beograd 157", "Beograd 157"), new Pair("ovca", "Ovca"), new Pair("krnjaca", "Krnjaca"), new Pair("padinska skela", "Padinska Skela"), new Pair("slanci", "Slanci"), new Pair("rusanj", "Rusanj"), new Pair("kaluderica", "Kaluderica"), new Pair("vrcin", "Vrcin"), new Pair("vinca", "Vinca"), new Pair("lestane", "Lestane"), new Pair("ostruznica", "Ostruznica"), new Pair("sremcica", "Sremcica"), new Pair("mala mostanica", "Mala Mostanica"), new Pair("velika mostanica", "Velika Mostanica"), new Pair("dobanovci", "Dobanovci"), new Pair("boljevci", "Boljevci"), new Pair("jakovo", "Jakovo"), new Pair("ugrinovci", "Ugrinovci"), new Pair("becmen", "Becmen"), new Pair("progar", "Progar"), new Pair("petrovcic", "Petrovcic"), new Pair("busije", "Busije"), new Pair("umcari", "Umcari"), new Pair("sepsin", "Sepsin"), new Pair("zvecka", "Zvecka"), new Pair("visnjicka banja", "Visnjicka Banja"), new Pair("mirijevo", "Mirijevo"), new Pair("mirijevo 1", "Mirijevo"), new Pair("mirijevo 2", "Mirijevo"), new Pair("mirijevo 3", "Mirijevo"), new Pair("mirijevo 4", "Mirijevo"), new Pair("uciteljsko naselje", "Uciteljsko Naselje"), new Pair("denkova basta", "Denkova Basta"), new Pair("vukov spomenik", "Vukov Spomenik"), new Pair("dorcol", "Dorcol"), new Pair("bg na vodi", "Beograd na vodi"), new Pair("beograd na vodi", "Beograd na vodi"), new Pair("crveni krst", "Crveni Krst"), new Pair("cerak vinogradi", "Cerak Vinogradi"), new Pair("cvetkova pijaca", "Cvetkova Pijaca"), new Pair("stari merkator", "Stari Merkator"), new Pair("bezanijska kosa", "Bezanija"), new Pair("bezanijska kosa 1", "Bezanija"), TuplesKt.to("bezanijska kosa 2", "Bezanija"), TuplesKt.to("bezanijska kosa 3", "Bezanija"), TuplesKt.to("studentski grad", "Studentski Grad"), TuplesKt.to("tosin bunar", "Tosin Bunar"), TuplesKt.to("paviljoni", "Paviljoni"), TuplesKt.to("arena", "Arena"), TuplesKt.to("hotel jugoslavija", "Hotel Jugoslavija"), TuplesKt.to("west 65", "West 65"), TuplesKt.to("airport city", "Airport City"), TuplesKt.to("autokomanda", "Autokomanda"), TuplesKt.to("vojvode stepe", "Vojvode Stepe"), TuplesKt.to("julino brdo", "Julino Brdo"), TuplesKt.to("banovo brdo", "Banovo Brdo"), TuplesKt.to("golf naselje", "Golf Naselje"), TuplesKt.to("suncana padina", "Suncana Padina"), TuplesKt.to("cukaricka padina", "Cukaricka Padina"), TuplesKt.to("kalemegdan", "Kalis"), TuplesKt.to("kalenic", "Kalenic"), TuplesKt.to("cubura", "Cubura"), TuplesKt.to("slavija", "Slavija"), TuplesKt.to("sajam", "Sajam"), TuplesKt.to("beogradski sajam", "Sajam"), TuplesKt.to("topcider", "Topcider"), TuplesKt.to("klinicki centar", "Klinicki Centar"), TuplesKt.to("obilicev venac", "Obilicev Venac"), TuplesKt.to("zeleni venac", "Zeleni Venac"), TuplesKt.to("knez mihailova", "Knez Mihailova"), TuplesKt.to("sava kovacevic", "Naselje Sava Kovacevic"), TuplesKt.to("cara dusana", "Cara Dusana"), TuplesKt.to("kalvarija", "Kalvarija"), TuplesKt.to("cukovac", "Cukovac"), TuplesKt.to("trg republike", "Republika"), TuplesKt.to("marinkova bara", "Marinkova Bara"), TuplesKt.to("brace jerkovic 1", "Brace Jerkovic 1"), TuplesKt.to("brace jerkovic 2", "Brace Jerkovic 2"), TuplesKt.to("brace jerkovic 3", "Brace Jerkovic 3"), TuplesKt.to("stari kosutnjak", "Stari Kosutnjak"), TuplesKt.to("miljakovacke staze", "Miljakovacke Staze"), TuplesKt.to("kosutnjak", "Kosutnjak"), TuplesKt.to("bogoslovija", "Bogoslovija"), TuplesKt.to("hadzipopovac", "Hadzipopovac"), TuplesKt.to("profesorska kolonija", "Profesorska Kolonija"), TuplesKt.to("palilulska pijaca", "Palilulska pijaca"), TuplesKt.to("tasmajdan", "Tasmajdan")});

    // Keeps only the digits of the input, at most the first five.
    public static String normalizeCode(String raw) {
        // Digits are collected wherever they appear, so separators and letters are simply dropped:
        // "11 000" becomes "11000" and "SRB-11400" becomes "11400". A null raw throws
        // NullPointerException at raw.length(). Character.isDigit accepts any Unicode digit, not
        // just ASCII 0-9, and such digits are kept as they are.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        String digits = sb.toString();
        // take keeps the first five characters, or all of them when there are fewer. "1140012"
        // gives "11400"; "114" gives "114", which matches no row; input without digits gives an
        // empty string, which also matches nothing.
        return StringsKt.take(digits, 5);
    }

    /**
     * Returns the canonical name of the first settlement row whose code equals the normalized
     * input, or null. Rows flagged false never match, so "11000" (Beograd) and "11050" (Zvezdara)
     * give null even though those codes are in the table, while "11400" gives
     * canonicalName("Mladenovac"). A settlement with several codes, such as Borca with 11211,
     * 11214 and 11216, is reached from each of them.
     */
    public static String lookupPlaceName(String raw) {
        Object entry;
        String code = normalizeCode(raw);
        Iterator iterator = postalCodes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            } else {
                entry = iterator.next();
                PostalEntry row = (PostalEntry) entry;
                // Both conditions must hold for the scan to stop. Intrinsics.areEqual compares the
                // two strings with equals and treats two nulls as equal rather than throwing.
                if (Intrinsics.areEqual(row.postalCode, code) && row.specificLocality) {
                    break;
                }
            }
        }
        PostalEntry match = (PostalEntry) entry;
        String name = null;
        // The loop leaves entry null when no row matched, so null here means "not found" rather
        // than an error.
        if (match != null) {
            name = match.locality;
            if (name != null) {
                // The table spelling is passed through Transliterator.canonicalName before it is
                // returned, so callers receive that form rather than the raw locality string.
                name = Transliterator.canonicalName(name);
            }
        }
        return name;
    }

    /**
     * Gets its result exactly as lookupPlaceName does: the same normalization, the same
     * first-match scan over settlement rows and the same canonicalName step. Both therefore return
     * the same value for the same input, and a change to one must be mirrored in the other to keep
     * them in step.
     */
    public static String lookupPlaceNameFromCode(String raw) {
        Object entry;
        String code = normalizeCode(raw);
        Iterator iterator = postalCodes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            } else {
                entry = iterator.next();
                PostalEntry row = (PostalEntry) entry;
                if (Intrinsics.areEqual(row.postalCode, code) && row.specificLocality) {
                    break;
                }
            }
        }
        PostalEntry matchedRow = (PostalEntry) entry;
        String name = null;
        if (matchedRow != null) {
            name = matchedRow.locality;
            if (name != null) {
                name = Transliterator.canonicalName(name);
            }
        }
        return name;
    }

    /**
     * Maps a place name to a postal code in up to three steps: alias substitution, a scan of
     * settlement rows, then the label table. It returns null when none of them matches. For
     * example, if normalize turns "Mirijevo 3" into "mirijevo 3", the alias gives "Mirijevo" and
     * the scan returns "11160", the first of its two rows. Municipality names such as "Zvezdara"
     * never match the first scan, because those rows are flagged false.
     */
    public static String findPostalCode(String locationName) {
        Object entry;
        Object candidate;
        String result;
        String key = Transliterator.normalize(locationName);
        // Alias keys are only hit when they equal what normalize produces for the input, so new
        // keys must be written in that normalized form. Aliases whose target has no settlement
        // row, such as "Dorcol" or "Krnjaca", still replace the name and then rely on the label
        // table below.
        String alias = (String) localityNames.get(key);
        if (alias != null) {
            locationName = alias;
        }
        // The name is normalized again because it may now be the alias target, which is stored in
        // display form, not in key form. Both sides of the later comparison go through normalize,
        // so spelling differences that normalize removes do not stop a match.
        String nameKey = Transliterator.normalize(locationName);
        Iterator iterator = postalCodes.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            } else {
                entry = iterator.next();
                PostalEntry row = (PostalEntry) entry;
                // Each row's locality is normalized on every call, so one lookup costs a pass over
                // the whole list in the worst case.
                if (row.specificLocality && Transliterator.normalize(row.locality).equals(nameKey)) {
                    break;
                }
            }
        }
        PostalEntry found = (PostalEntry) entry;
        if (found != null) {
            // The first settlement match wins. For a locality with several codes, the earliest row
            // is returned: "Lazarevac" gives "11550", never "11554" or "11555".
            String code = found.postalCode;
            if (code != null) {
                return code;
            }
        }
        // Fall back to the label lookup table.
        String labelKey = Transliterator.normalize(locationName);
        // The label table is scanned in its own order, and the first entry whose normalized label
        // equals labelKey supplies the code. No settlement flag is checked in this step.
        Iterator labelIterator = PostalCodeLookup.entries.iterator();
        while (true) {
            if (!labelIterator.hasNext()) {
                candidate = null;
                break;
            } else {
                candidate = labelIterator.next();
                if (Transliterator.normalize(((PostOfficeEntry) candidate).label).equals(labelKey)) {
                    break;
                }
            }
        }
        PostOfficeEntry office = (PostOfficeEntry) candidate;
        // Null here means neither table knows the name. A matching entry's code is returned
        // exactly as stored.
        if (office != null) {
            result = office.postalCode;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Builds a fresh list of the settlement rows in table order, each copied into a new
     * PostalEntry that keeps the code and flag but carries the canonical name. Rows are not merged
     * by locality, so Borca appears three times, once per code, and Mladenovac twice. Changing the
     * returned list does not affect postalCodes.
     */
    public static ArrayList getOutskirtsEntries() {
        List all = postalCodes;
        ArrayList filtered = new ArrayList();
        for (Object entry : all) {
            if (((PostalEntry) entry).specificLocality) {
                filtered.add(entry);
            }
        }
        List<PostalEntry> entries = (List) filtered;
        // filtered is a Collection, so collectionSizeOrDefault returns its size and the capacity
        // fits exactly. The default of 10 applies only to inputs that are not collections.
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (PostalEntry entry : entries) {
            String canonicalName = Transliterator.canonicalName(entry.locality);
            String postalCode = entry.postalCode;
            PostalEntry item = new PostalEntry(postalCode, canonicalName, entry.specificLocality);
            mapped.add(item);
        }
        return mapped;
    }
}
