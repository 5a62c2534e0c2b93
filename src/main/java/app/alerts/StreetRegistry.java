package app.alerts;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The street registry of assets/beograd_streets.json (loaded by LoadStreetRegistryContinuation):
 * the streets of each municipality, and per municipality every spelling variant of a street mapped
 * to the registry's spelling, which collectAddresses uses to correct a typed street.
 */
public final class StreetRegistry {
    /** The registry loaded last; later loads reuse it. */
    public static StreetRegistry cached;

    public final Map streetsByMunicipality;
    public final Map streetAliases;

    public StreetRegistry(LinkedHashMap streetsByMunicipality) {
        this.streetsByMunicipality = streetsByMunicipality;
        LinkedHashMap aliases = new LinkedHashMap();
        for (Object entry : streetsByMunicipality.entrySet()) {
            LinkedHashMap variants = new LinkedHashMap();
            for (Object street : (List) ((Map.Entry) entry).getValue()) {
                for (Object variant : Transliterator.variants((String) street)) {
                    variants.putIfAbsent(variant, street);
                }
            }
            aliases.put(((Map.Entry) entry).getKey(), variants);
        }
        this.streetAliases = aliases;
    }
}
