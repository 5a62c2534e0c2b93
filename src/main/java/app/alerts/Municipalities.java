/*
 * Resolves names of Belgrade municipalities, given as official names or short aliases, to the
 * official name. The static block builds a single index keyed by normalizeText, holding the
 * official names first and the aliases after them. findMunicipality normalizes its input the same
 * way before the lookup, so both sides of the lookup go through one normalization.
 */
package app.alerts;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.text.StringsKt;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class Municipalities {
    public static final List municipalityNames = CollectionsKt.listOf(new String[]{"Barajevo", "Voždovac", "Vračar", "Grocka", "Zemun", "Zvezdara", "Lazarevac", "Mladenovac", "Novi Beograd", "Obrenovac", "Palilula", "Rakovica", "Savski venac", "Sopot", "Stari grad", "Surčin", "Čukarica"});
    public static final LinkedHashMap aliases;
    public static final MapBuilder aliasIndex;

    static {
        Pair[] aliasPairs = new Pair[9];
        aliasPairs[0] = new Pair("nbg", "Novi Beograd");
        aliasPairs[1] = new Pair("nbgd", "Novi Beograd");
        aliasPairs[2] = new Pair("novi bg", "Novi Beograd");
        aliasPairs[3] = new Pair("novi bgd", "Novi Beograd");
        aliasPairs[4] = new Pair("st grad", "Stari grad");
        aliasPairs[5] = new Pair("sav venac", "Savski venac");
        aliasPairs[6] = new Pair("cuka", "\u010cukarica");
        aliasPairs[7] = new Pair("vozd", "Vo\u017edovac");
        aliasPairs[8] = new Pair("vrac", "Vra\u010dar");
        // LinkedHashMap keeps the aliases in declaration order, so the index is filled in a fixed
        // order.
        LinkedHashMap aliasMap = new LinkedHashMap(MapsKt.mapCapacity(9));
        MapsKt.putAll(aliasMap, aliasPairs);
        aliases = aliasMap;

        // Index both the official names and the aliases by their normalized form
        MapBuilder indexBuilder = new MapBuilder();
        for (String municipality : (List<String>) municipalityNames) {
            indexBuilder.put(normalizeText(municipality), municipality);
        }
        // Aliases are added after the official names, so an alias whose normalized key equals an
        // official name's key would overwrite that entry.
        for (Map.Entry aliasEntry : (Set<Map.Entry>) aliases.entrySet()) {
            String alias = (String) aliasEntry.getKey();
            String municipality = (String) aliasEntry.getValue();
            indexBuilder.put(normalizeText(alias), municipality);
        }
        aliasIndex = (MapBuilder) indexBuilder.build();
    }

    public static String findMunicipality(String name) {
        // Returns null when the normalized input is neither an official name nor an alias.
        return (String) aliasIndex.get(normalizeText(name));
    }

    // Drops the words "gradska opstina", "opstina" and "go", then collapses whitespace
    public static String normalizeText(String value) {
        String normalized = AddressNormalizer.normalize(value);
        // The patterns use word boundaries, so "go" is removed only as a whole word and a name
        // such as "gornji" stays intact.
        Pattern cityMunicipalityPattern = Pattern.compile("\\bgradska opstina\\b");
        String withoutCityMunicipality = cityMunicipalityPattern.matcher(normalized).replaceAll(" ");
        Pattern municipalityPattern = Pattern.compile("\\bopstina\\b");
        String withoutMunicipality = municipalityPattern.matcher(withoutCityMunicipality).replaceAll(" ");
        Pattern abbreviationPattern = Pattern.compile("\\bgo\\b");
        String withoutAbbreviation = abbreviationPattern.matcher(withoutMunicipality).replaceAll(" ");
        // Each removed word leaves a space behind. For example, "opstina zemun" becomes "  zemun",
        // then " zemun" after collapsing, then "zemun" after the trim.
        Pattern whitespacePattern = Pattern.compile("\\s+");
        String collapsed = whitespacePattern.matcher(withoutAbbreviation).replaceAll(" ");
        return StringsKt.trim(collapsed).toString();
    }
}
