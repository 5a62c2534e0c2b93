/*
 * Maps a free-form postal code to a post office label from a fixed table of five-digit codes.
 * cityForPostalCode first reduces the input to a five-character search key made only of digits. It
 * then scans the entries list in order and stops at the first entry whose code equals the key. The
 * label of that entry is passed through AddressNormalizer.canonicalName before it is returned, so
 * callers get the normalized form rather than the raw table text. The table is the only state, and
 * no method writes to it, so concurrent calls share nothing mutable here.
 */
package app.alerts;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Postal code to post office lookup for the Belgrade area.
 */
public abstract class PostalCodeLookup {

    /**
     * Keeps only the digits of the input, takes the first five of them and returns the normalized
     * label of the matching post office, or null if no entry matches.
     */
    public static String cityForPostalCode(String postalCode) {
        // Collects every digit of the input, in order, so spaces, dashes, letters or prefixes
        // around the code do not block a match; for example "SRB-11 080" becomes "11080".
        StringBuilder digits = new StringBuilder();
        // A null postalCode fails right here with a NullPointerException, because length() is
        // called on it, so callers must check for null first.
        int length = postalCode.length();
        for (int i = 0; i < length; i++) {
            char c = postalCode.charAt(i);
            // Character.isDigit also accepts digits from other Unicode scripts; such characters
            // are appended too, but they never equal the ASCII codes in the table, so an input
            // containing them finds no entry.
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        // Keeps at most the first five digits, so extra digits after a valid code are ignored:
        // "110801234" gives the key "11080", which matches "Beograd 80". If fewer than five digits
        // were found, take returns them all, and the shorter key cannot equal any five-character
        // code, so the result is null. An input with no digits gives an empty key and also returns
        // null.
        String needle = StringsKt.take(digits.toString(), 5);
        // Stays null when the scan finds nothing, which is how the method tells a miss apart from
        // a match.
        PostOfficeEntry hit = null;
        // A linear scan over the whole table in list order; the list is sorted by code, but the
        // loop does not rely on that and would still work if entries were added out of order.
        for (PostOfficeEntry entry : entries) {
            // Requires an exact string match on the full five characters, so there is no prefix or
            // nearest-code fallback: "11001" is not in the table and returns null even though
            // "11000" is.
            if (entry.postalCode.equals(needle)) {
                hit = entry;
                // Stops at the first match, so if a code were ever listed twice, only the earlier
                // entry would be used and the later one would never be returned.
                break;
            }
        }
        // Returns null when nothing matched. Otherwise only the label goes through canonicalName,
        // so two entries with the same label, such as "Borča" under 11211, 11214 and 11216, give
        // the same result. For example, the input "11 000" gives the key "11000", matches the
        // first entry, and returns the canonical form of "Beograd 6".
        return hit == null ? null : AddressNormalizer.canonicalName(hit.label);
    }

    /**
     * Built once when the class is initialized and then only read. Each code is five ASCII digits,
     * which is what the key built in cityForPostalCode must equal. Several labels appear under
     * more than one code, for example "Lazarevac" under 11550, 11554 and 11555, so the lookup goes
     * from code to label and cannot be reversed to a single code. Labels are stored as written,
     * some with diacritics and some without, and callers see them only after canonicalName.
     */
    public static final List<PostOfficeEntry> entries = CollectionsKt.listOf(
            new PostOfficeEntry("11000", "Beograd 6"),
            new PostOfficeEntry("11010", "Beograd 48"),
            new PostOfficeEntry("11011", "Beograd 145"),
            new PostOfficeEntry("11030", "Beograd 8"),
            new PostOfficeEntry("11032", "Beograd 133"),
            new PostOfficeEntry("11040", "Beograd 33"),
            new PostOfficeEntry("11041", "Beograd 147"),
            new PostOfficeEntry("11042", "Beograd 152"),
            new PostOfficeEntry("11043", "Beograd 156"),
            new PostOfficeEntry("11050", "Beograd 22"),
            new PostOfficeEntry("11051", "Beograd 130"),
            new PostOfficeEntry("11052", "Beograd 141"),
            new PostOfficeEntry("11053", "Kaluđerica 2"),
            new PostOfficeEntry("11054", "Beograd 151"),
            new PostOfficeEntry("11055", "Beograd 153"),
            new PostOfficeEntry("11056", "Beograd 154"),
            new PostOfficeEntry("11060", "Beograd 38"),
            new PostOfficeEntry("11062", "Beograd 150"),
            new PostOfficeEntry("11070", "Beograd 27"),
            new PostOfficeEntry("11071", "Beograd 125"),
            new PostOfficeEntry("11072", "Beograd 126"),
            new PostOfficeEntry("11074", "Beograd 132"),
            new PostOfficeEntry("11075", "Beograd 97"),
            new PostOfficeEntry("11076", "Beograd 134"),
            new PostOfficeEntry("11077", "Beograd 99"),
            new PostOfficeEntry("11079", "Beograd 142"),
            new PostOfficeEntry("11080", "Beograd 80"),
            new PostOfficeEntry("11081", "Beograd 128"),
            new PostOfficeEntry("11083", "Beograd 144"),
            new PostOfficeEntry("11084", "Beograd 146"),
            new PostOfficeEntry("11090", "Beograd 75"),
            new PostOfficeEntry("11091", "Beograd 109"),
            new PostOfficeEntry("11092", "Beograd 136"),
            new PostOfficeEntry("11101", "Beograd 1"),
            new PostOfficeEntry("11102", "Beograd 3"),
            new PostOfficeEntry("11103", "Beograd 4"),
            new PostOfficeEntry("11104", "Beograd 5"),
            new PostOfficeEntry("11105", "Beograd 7"),
            new PostOfficeEntry("11106", "Beograd 10"),
            new PostOfficeEntry("11107", "Beograd 11"),
            new PostOfficeEntry("11108", "Beograd 12"),
            new PostOfficeEntry("11109", "Beograd 14"),
            new PostOfficeEntry("11110", "Beograd 15"),
            new PostOfficeEntry("11111", "Beograd 17"),
            new PostOfficeEntry("11112", "Beograd 19"),
            new PostOfficeEntry("11113", "Beograd 20"),
            new PostOfficeEntry("11114", "Beograd 21"),
            new PostOfficeEntry("11115", "Beograd 23"),
            new PostOfficeEntry("11116", "Beograd 28"),
            new PostOfficeEntry("11118", "Beograd 32"),
            new PostOfficeEntry("11119", "Beograd 34"),
            new PostOfficeEntry("11120", "Beograd 35"),
            new PostOfficeEntry("11122", "Beograd 110"),
            new PostOfficeEntry("11123", "Beograd 44"),
            new PostOfficeEntry("11124", "Beograd 45"),
            new PostOfficeEntry("11125", "Beograd 51"),
            new PostOfficeEntry("11126", "Beograd 56"),
            new PostOfficeEntry("11127", "Beograd 57"),
            new PostOfficeEntry("11128", "Beograd 78"),
            new PostOfficeEntry("11129", "Beograd 102"),
            new PostOfficeEntry("11130", "Kaluđerica"),
            new PostOfficeEntry("11131", "Beograd 40"),
            new PostOfficeEntry("11135", "Beograd 68"),
            new PostOfficeEntry("11136", "Beograd 69"),
            new PostOfficeEntry("11137", "Beograd 73"),
            new PostOfficeEntry("11138", "Beograd 101"),
            new PostOfficeEntry("11139", "Beograd 103"),
            new PostOfficeEntry("11140", "Beograd 117"),
            new PostOfficeEntry("11141", "Beograd 9"),
            new PostOfficeEntry("11142", "Beograd 13"),
            new PostOfficeEntry("11143", "Beograd 24"),
            new PostOfficeEntry("11144", "Beograd 39"),
            new PostOfficeEntry("11145", "Beograd 41"),
            new PostOfficeEntry("11147", "Beograd 104"),
            new PostOfficeEntry("11148", "Beograd 60"),
            new PostOfficeEntry("11149", "Beograd 64"),
            new PostOfficeEntry("11150", "Beograd 105"),
            new PostOfficeEntry("11151", "Beograd 65"),
            new PostOfficeEntry("11152", "Beograd 63"),
            new PostOfficeEntry("11154", "Beograd 70"),
            new PostOfficeEntry("11158", "Beograd 118"),
            new PostOfficeEntry("11159", "Beograd 111"),
            new PostOfficeEntry("11160", "Beograd 74"),
            new PostOfficeEntry("11163", "Beograd 107"),
            new PostOfficeEntry("11164", "Beograd 106"),
            new PostOfficeEntry("11165", "Beograd 76"),
            new PostOfficeEntry("11166", "Beograd 112"),
            new PostOfficeEntry("11167", "Beograd 113"),
            new PostOfficeEntry("11168", "Beograd 114"),
            new PostOfficeEntry("11169", "Beograd 115"),
            new PostOfficeEntry("11172", "Beograd 30"),
            new PostOfficeEntry("11173", "Beograd 42"),
            new PostOfficeEntry("11174", "Beograd 43"),
            new PostOfficeEntry("11175", "Beograd 94"),
            new PostOfficeEntry("11176", "Beograd 52"),
            new PostOfficeEntry("11177", "Beograd 53"),
            new PostOfficeEntry("11178", "Beograd 95"),
            new PostOfficeEntry("11179", "Beograd 55"),
            new PostOfficeEntry("11180", "Beograd 59"),
            new PostOfficeEntry("11182", "Beograd 81"),
            new PostOfficeEntry("11183", "Beograd 82"),
            new PostOfficeEntry("11184", "Beograd 83"),
            new PostOfficeEntry("11185", "Beograd 84"),
            new PostOfficeEntry("11186", "Beograd 85"),
            new PostOfficeEntry("11187", "Beograd 62"),
            new PostOfficeEntry("11188", "Beograd 67"),
            new PostOfficeEntry("11189", "Beograd 71"),
            new PostOfficeEntry("11190", "Beograd 100"),
            new PostOfficeEntry("11191", "Beograd 49"),
            new PostOfficeEntry("11192", "Beograd 50"),
            new PostOfficeEntry("11193", "Beograd 61"),
            new PostOfficeEntry("11194", "Rusanj"),
            new PostOfficeEntry("11195", "Beograd 98"),
            new PostOfficeEntry("11196", "Beograd 116"),
            new PostOfficeEntry("11197", "Beograd 119"),
            new PostOfficeEntry("11198", "Beograd 123"),
            new PostOfficeEntry("11199", "Beograd 124"),
            new PostOfficeEntry("11210", "Beograd 26"),
            new PostOfficeEntry("11211", "Borča"),
            new PostOfficeEntry("11212", "Ovca"),
            new PostOfficeEntry("11213", "Padinska Skela"),
            new PostOfficeEntry("11214", "Borča"),
            new PostOfficeEntry("11215", "Slanci"),
            new PostOfficeEntry("11216", "Borča"),
            new PostOfficeEntry("11217", "Beograd 157"),
            new PostOfficeEntry("11221", "Beograd 90"),
            new PostOfficeEntry("11222", "Beograd 89"),
            new PostOfficeEntry("11224", "Vrčin"),
            new PostOfficeEntry("11231", "Beograd 79"),
            new PostOfficeEntry("11232", "Ripanj 1"),
            new PostOfficeEntry("11233", "Ralja"),
            new PostOfficeEntry("11235", "Mali Pozarevac"),
            new PostOfficeEntry("11250", "Beograd 92"),
            new PostOfficeEntry("11251", "Ostruznica"),
            new PostOfficeEntry("11252", "Beograd 93"),
            new PostOfficeEntry("11253", "Sremcica"),
            new PostOfficeEntry("11254", "Beograd 121"),
            new PostOfficeEntry("11255", "Sremcica"),
            new PostOfficeEntry("11260", "Umka"),
            new PostOfficeEntry("11261", "Mala Mostanica"),
            new PostOfficeEntry("11262", "Velika Mostanica"),
            new PostOfficeEntry("11271", "Surčin"),
            new PostOfficeEntry("11272", "Dobanovci"),
            new PostOfficeEntry("11273", "Beograd 87"),
            new PostOfficeEntry("11275", "Boljevci"),
            new PostOfficeEntry("11276", "Jakovo"),
            new PostOfficeEntry("11277", "Ugrinovci"),
            new PostOfficeEntry("11278", "Beograd 86"),
            new PostOfficeEntry("11279", "Bečmen"),
            new PostOfficeEntry("11280", "Progar"),
            new PostOfficeEntry("11281", "Beograd 108"),
            new PostOfficeEntry("11282", "Petrovcic"),
            new PostOfficeEntry("11283", "Beograd 135"),
            new PostOfficeEntry("11284", "Busije"),
            new PostOfficeEntry("11306", "Grocka"),
            new PostOfficeEntry("11307", "Bolec"),
            new PostOfficeEntry("11308", "Begaljica"),
            new PostOfficeEntry("11309", "Lestane"),
            new PostOfficeEntry("11350", "Beograd 120"),
            new PostOfficeEntry("11351", "Vinca"),
            new PostOfficeEntry("11352", "Zaklopaca"),
            new PostOfficeEntry("11353", "Ritopek"),
            new PostOfficeEntry("11400", "Mladenovac"),
            new PostOfficeEntry("11401", "Mladenovac"),
            new PostOfficeEntry("11406", "Vlaska"),
            new PostOfficeEntry("11408", "Velika Krsna"),
            new PostOfficeEntry("11409", "Kovacevac"),
            new PostOfficeEntry("11412", "Jagnjilo"),
            new PostOfficeEntry("11413", "Pruzatovac"),
            new PostOfficeEntry("11414", "Velika Ivanca"),
            new PostOfficeEntry("11415", "Koracica"),
            new PostOfficeEntry("11426", "Meljak"),
            new PostOfficeEntry("11430", "Umcari"),
            new PostOfficeEntry("11433", "Sepsin"),
            new PostOfficeEntry("11450", "Sopot"),
            new PostOfficeEntry("11453", "Rogaca"),
            new PostOfficeEntry("11454", "Sibnica"),
            new PostOfficeEntry("11460", "Barajevo"),
            new PostOfficeEntry("11461", "Beljina"),
            new PostOfficeEntry("11462", "Veliki Borak"),
            new PostOfficeEntry("11500", "Obrenovac"),
            new PostOfficeEntry("11503", "Obrenovac 3"),
            new PostOfficeEntry("11504", "Baric"),
            new PostOfficeEntry("11506", "Drazevac"),
            new PostOfficeEntry("11507", "Stubline"),
            new PostOfficeEntry("11508", "Grabovac"),
            new PostOfficeEntry("11509", "Skela"),
            new PostOfficeEntry("11511", "Zvecka"),
            new PostOfficeEntry("11550", "Lazarevac"),
            new PostOfficeEntry("11554", "Lazarevac"),
            new PostOfficeEntry("11555", "Lazarevac"),
            new PostOfficeEntry("11560", "Vreoci"),
            new PostOfficeEntry("11561", "Dudovica"),
            new PostOfficeEntry("11562", "Junkovac"),
            new PostOfficeEntry("11563", "Veliki Crljeni"),
            new PostOfficeEntry("11564", "Stepojevac"),
            new PostOfficeEntry("11565", "Barosevac"),
            new PostOfficeEntry("11566", "Rudovci"),
            new PostOfficeEntry("11568", "Brajkovac")
   );
}
