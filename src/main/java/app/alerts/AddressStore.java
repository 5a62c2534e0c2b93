/*
 * Keeps the app's small persistent state in one SharedPreferences file: three watched address
 * slots, learned locality hints, the set of notified ids and cached resolved localities. The
 * constructor picks the file by mode, and mode 1 may also wipe it once after a restore, using a
 * marker file in the no-backup directory. loadLocalityHints and saveLocalityHints read and write
 * one JSON string with a "street" section and a "streetNumber" section. saveLocality stores one
 * JSON object per address under the key built by cacheKey. Every write here uses apply, which is
 * asynchronous, except the restore wipe, which uses commit.
 */
package app.alerts;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;
import org.json.JSONObject;

import alerts.AlertSet;
import alerts.LocalityEntry;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class AddressStore {
    /**
     * The single preferences file behind every read and write in this class, fixed once by the
     * constructor's mode.
     */
    public final SharedPreferences prefs;

    // Mode 1 opens the Firebase Messaging app id store and clears it after an app restore;
    // any other mode opens the watched addresses.
    public AddressStore(Context context, int mode) {
        switch (mode) {
            case 1: {
                SharedPreferences appIdPrefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.prefs = appIdPrefs;
                File noBackupDir = context.getNoBackupFilesDir();
                File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
                // The no-backup directory is excluded from Android backup, so a missing marker
                // next to a non-empty store means the values came from a restore rather than from
                // this install.
                if (!marker.exists()) {
                    try {
                        // createNewFile returns true only for the call that actually created the
                        // marker, so the emptiness check and the wipe run once until the marker
                        // disappears again.
                        if (marker.createNewFile()) {
                            boolean empty;
                            synchronized (this) {
                                empty = appIdPrefs.getAll().isEmpty();
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state");
                                synchronized (this) {
                                    // commit writes synchronously, so the wipe is on disk before
                                    // the constructor returns and any later read sees the empty
                                    // store.
                                    appIdPrefs.edit().clear().commit();
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Level 3 is Log.DEBUG; a failure to create the marker is only logged at
                        // that level, and the store is kept unchanged.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                        }
                    }
                }
                return;
            }
            default:
                this.prefs = context.getSharedPreferences("watch_addresses", Context.MODE_PRIVATE);
                return;
        }
    }

    /**
     * Always returns exactly three addresses with indices 1, 2 and 3, in that order. A slot that
     * was never saved is not skipped; it comes back with every field set to "". For example, if
     * only "street_2" is stored, slots 1 and 3 are empty and slot 2 has only its street set.
     */
    public final ArrayList<WatchAddress> loadAddresses() {
        IntProgression range = new IntRange(1, 3);
        // collectionSizeOrDefault takes the range size, 3, as the list's initial capacity.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator it = range.iterator();
        while (it.hasNext()) {
            int index = it.nextInt();
            String storedMunicipality = this.prefs.getString("municipality_" + index, "");
            if (storedMunicipality == null) {
                storedMunicipality = "";
            }
            String municipality = storedMunicipality;
            String storedStreet = this.prefs.getString("street_" + index, "");
            if (storedStreet == null) {
                storedStreet = "";
            }
            String street = storedStreet;
            String storedNumber = this.prefs.getString("number_" + index, "");
            if (storedNumber == null) {
                storedNumber = "";
            }
            String number = storedNumber;
            String storedLocality = this.prefs.getString("locality_" + index, "");
            if (storedLocality == null) {
                storedLocality = "";
            }
            String locality = storedLocality;
            String storedPostalCode = this.prefs.getString("postal_code_" + index, "");
            list.add(new WatchAddress(index, municipality, street, number, locality, storedPostalCode == null ? "" : storedPostalCode));
        }
        return list;
    }

    /**
     * Rebuilds the two-level hint maps from the stored JSON. A missing value or a string that
     * fails to parse gives an AlertSet of two empty maps instead of an exception.
     */
    public final AlertSet loadLocalityHints() {
        String stored = this.prefs.getString("learned_locality_hints", null);
        Map emptyMap = MapsKt.emptyMap();
        if (stored == null) {
            return new AlertSet(emptyMap, emptyMap);
        }
        Object parsed;
        try {
            parsed = new JSONObject(stored);
        } catch (Throwable th) {
            parsed = ResultKt.createFailure(th);
        }
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        JSONObject root = (JSONObject) parsed;
        if (root == null) {
            return new AlertSet(emptyMap, emptyMap);
        }
        LinkedHashMap streetHints = new LinkedHashMap();
        LinkedHashMap numberHints = new LinkedHashMap();
        JSONObject streetSection = root.optJSONObject("street");
        if (streetSection == null) {
            // When there is no "street" object, the root itself is walked as the street section,
            // so a flat object of street keys is read as well.
            streetSection = root;
        }
        Iterator streetKeys = streetSection.keys();
        Intrinsics.checkNotNullExpressionValue(streetKeys, "keys(...)");
        while (streetKeys.hasNext()) {
            String streetKey = (String) streetKeys.next();
            JSONObject streetEntry = streetSection.optJSONObject(streetKey);
            if (streetEntry != null) {
                LinkedHashMap streetEntryHints = new LinkedHashMap();
                Iterator entryKeys = streetEntry.keys();
                Intrinsics.checkNotNullExpressionValue(entryKeys, "keys(...)");
                while (entryKeys.hasNext()) {
                    String entryKey = (String) entryKeys.next();
                    JSONObject hint = streetEntry.optJSONObject(entryKey);
                    if (hint != null) {
                        String locality = hint.optString("locality");
                        String postalCode = hint.optString("postalCode");
                        Intrinsics.checkNotNull(locality);
                        // optString returns "" for a missing key. An entry is dropped only when
                        // both values are blank, so {"locality":"","postalCode":"11000"} is kept
                        // and {"locality":" ","postalCode":""} is not.
                        if (StringsKt.isBlank(locality)) {
                            Intrinsics.checkNotNull(postalCode);
                            if (StringsKt.isBlank(postalCode)) {
                                continue;
                            }
                        }
                        Intrinsics.checkNotNull(postalCode);
                        streetEntryHints.put(entryKey, new LocalityEntry(locality, postalCode));
                    }
                }
                // A group left with no usable entries is omitted, so neither returned map holds an
                // empty inner map.
                if (!streetEntryHints.isEmpty()) {
                    streetHints.put(streetKey, streetEntryHints);
                }
            }
        }
        // The number section has no fallback; when it is absent, the number map stays empty.
        JSONObject numberSection = root.optJSONObject("streetNumber");
        if (numberSection != null) {
            Iterator numberKeys = numberSection.keys();
            Intrinsics.checkNotNullExpressionValue(numberKeys, "keys(...)");
            while (numberKeys.hasNext()) {
                String numberKey = (String) numberKeys.next();
                JSONObject numberEntry = numberSection.optJSONObject(numberKey);
                if (numberEntry != null) {
                    LinkedHashMap numberEntryHints = new LinkedHashMap();
                    Iterator entryKeys = numberEntry.keys();
                    Intrinsics.checkNotNullExpressionValue(entryKeys, "keys(...)");
                    while (entryKeys.hasNext()) {
                        String entryKey = (String) entryKeys.next();
                        JSONObject hint = numberEntry.optJSONObject(entryKey);
                        if (hint != null) {
                            String locality = hint.optString("locality");
                            String postalCode = hint.optString("postalCode");
                            Intrinsics.checkNotNull(locality);
                            if (StringsKt.isBlank(locality)) {
                                Intrinsics.checkNotNull(postalCode);
                                if (StringsKt.isBlank(postalCode)) {
                                    continue;
                                }
                            }
                            Intrinsics.checkNotNull(postalCode);
                            numberEntryHints.put(entryKey, new LocalityEntry(locality, postalCode));
                        }
                    }
                    if (!numberEntryHints.isEmpty()) {
                        numberHints.put(numberKey, numberEntryHints);
                    }
                }
            }
        }
        return new AlertSet(streetHints, numberHints);
    }

    /**
     * Replaces the whole stored value, and always writes both sections even when they are empty.
     * Saving and then loading is not an exact round trip: entries whose locality and postal code
     * are both blank, and groups that end up empty, are dropped on load.
     */
    public final void saveLocalityHints(AlertSet hints) {
        try {
            JSONObject root = new JSONObject();
            JSONObject streets = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) hints.byMunicipalityAndStreet.entrySet()) {
                String key = (String) entry.getKey();
                Map entries = (Map) entry.getValue();
                JSONObject group = new JSONObject();
                for (Map.Entry hintEntry : (Set<Map.Entry>) entries.entrySet()) {
                    String hintKey = (String) hintEntry.getKey();
                    LocalityEntry localityResolution = (LocalityEntry) hintEntry.getValue();
                    JSONObject item = new JSONObject();
                    item.put("locality", localityResolution.locality);
                    item.put("postalCode", localityResolution.postalCode);
                    group.put(hintKey, item);
                }
                streets.put(key, group);
            }
            root.put("street", streets);
            JSONObject numbers = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) hints.byMunicipalityStreetAndNumber.entrySet()) {
                String key = (String) entry.getKey();
                Map entries = (Map) entry.getValue();
                JSONObject group = new JSONObject();
                for (Map.Entry hintEntry : (Set<Map.Entry>) entries.entrySet()) {
                    String hintKey = (String) hintEntry.getKey();
                    LocalityEntry localityResolution = (LocalityEntry) hintEntry.getValue();
                    JSONObject item = new JSONObject();
                    item.put("locality", localityResolution.locality);
                    item.put("postalCode", localityResolution.postalCode);
                    group.put(hintKey, item);
                }
                numbers.put(key, group);
            }
            root.put("streetNumber", numbers);
            this.prefs.edit().putString("learned_locality_hints", root.toString()).apply();
        } catch (Throwable th) {
            // A checked JSONException from put leaves here unchanged rather than wrapped.
            throw rethrow(th);
        }
    }

    public final void saveNotifiedIds(Set ids) {
        // Replaces the whole stored set; it does not merge with ids saved earlier.
        this.prefs.edit().putStringSet("notified_ids", ids).apply();
    }

    /**
     * A resolution whose locality and postal code are both blank is ignored, so it never
     * overwrites a cached entry. Latitude and longitude are written only when present.
     */
    public final void saveLocality(WatchAddress address, ResolvedAddress resolution) {
        try {
            Intrinsics.checkNotNullParameter(address, "address");
            String locality = resolution.locality;
            boolean localityBlank = StringsKt.isBlank(locality);
            String postalCode = resolution.postalCode;
            if (localityBlank && StringsKt.isBlank(postalCode)) {
                return;
            }
            JSONObject payload = new JSONObject();
            payload.put("locality", locality);
            payload.put("postalCode", postalCode);
            Double latitude = resolution.latitude;
            if (latitude != null) {
                payload.put("latitude", latitude.doubleValue());
            }
            Double longitude = resolution.longitude;
            if (longitude != null) {
                payload.put("longitude", longitude.doubleValue());
            }
            this.prefs.edit().putString(cacheKey(address), payload.toString()).apply();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds "resolved_" followed by the matched municipality, street and number, joined with "|",
     * with each part passed through TextMapper(0). An unmatched municipality becomes "", which
     * gives a key starting "resolved_|". Addresses that agree on these three parts share one cache
     * entry.
     */
    public static String cacheKey(WatchAddress address) {
        String municipality = Municipalities.findMunicipality(address.municipality);
        return "resolved_" + CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{municipality == null ? "" : municipality, address.street, address.number}), "|", "", "", -1, "...", new TextMapper(0));
    }

    // Passes checked JSON exceptions on without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so nothing is checked and the original throwable
        // is thrown. The method never returns; its RuntimeException return type only lets callers
        // write throw rethrow(th).
        throw (T) thrown;
    }
}
