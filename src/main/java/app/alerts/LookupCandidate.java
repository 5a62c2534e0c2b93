/*
 * Holds one address lookup result with its display and search texts, and scores how closely it
 * matches a watched address. scoreAddress normalizes its own texts and the address fields the same
 * way, then adds fixed points for each field that matches by equality or substring. Equality,
 * hashing and the string form cover all five fields, with resolved first.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LookupCandidate {
    public final String displayName;
    public final String municipalityText;
    public final String road;
    public final ResolvedAddress resolved;
    public final String textBlob;

    public LookupCandidate(ResolvedAddress resolved, String displayName, String road, String municipalityText, String textBlob) {
        this.resolved = resolved;
        this.displayName = displayName;
        this.road = road;
        this.municipalityText = municipalityText;
        this.textBlob = textBlob;
    }

    // Higher scores mean the candidate matches the watched address more closely
    public final int scoreAddress(WatchAddress address) {
        // The blob is the widest text, so most checks fall back to it when the more specific field
        // does not hold the value.
        String textBlobKey = AddressNormalizer.normalize(this.textBlob);
        String roadKey = AddressNormalizer.normalize(this.road);
        // findMunicipality maps an official name or a known alias to the official name and returns
        // null for anything else; that null becomes an empty string, which skips the 90-point
        // check.
        String municipality = Municipalities.findMunicipality(address.municipality);
        if (municipality != null) {
            municipality = AddressNormalizer.normalize(municipality);
        }
        if (municipality == null) {
            municipality = "";
        }
        String municipalityTextKey = AddressNormalizer.normalize(this.municipalityText);
        String streetKey = AddressNormalizer.normalize(address.street);
        String numberKey = AddressNormalizer.normalize(address.number);
        String localityKey = AddressNormalizer.normalize(address.locality);
        String normalizedCode = BelgradePostalCodes.normalizeCode(address.postalCode);
        int score = 0;
        // The checks are case-sensitive substring tests, so both sides go through normalize
        // first.
        if (!StringsKt.isBlank(municipality) && (StringsKt.contains(municipalityTextKey, municipality, false) || StringsKt.contains(textBlobKey, municipality, false))) {
            score += 90;
        }
        // The else-if adds at most one of 70 or 45. For example, road "bulevar kralja aleksandra"
        // with street "kralja aleksandra" gives 45, and an identical road gives 70.
        if (!StringsKt.isBlank(streetKey)) {
            if (roadKey.equals(streetKey)) {
                score += 70;
            } else if (StringsKt.contains(roadKey, streetKey, false) || StringsKt.contains(textBlobKey, streetKey, false)) {
                score += 45;
            }
        }
        // The number key is looked for only in the blob, so it scores wherever those characters
        // appear in it.
        if (!StringsKt.isBlank(numberKey) && StringsKt.contains(textBlobKey, numberKey, false)) {
            score += 20;
        }
        if (!StringsKt.isBlank(localityKey) && StringsKt.contains(textBlobKey, localityKey, false)) {
            score += 35;
        }
        // The resolved postal code is compared as stored against the normalized code from the
        // address; areEqual handles a null on either side.
        if (!StringsKt.isBlank(normalizedCode) && Intrinsics.areEqual(this.resolved.postalCode, normalizedCode)) {
            score += 35;
        }
        // The last two bonuses reward a complete candidate whatever the address holds. For
        // example, a candidate with exact road, postal code and locality but no other match scores
        // 70 + 10 + 10 = 90, and the maximum is 90 + 70 + 20 + 35 + 35 + 10 + 10 = 270.
        if (!StringsKt.isBlank(this.resolved.postalCode)) {
            score += 10;
        }
        return !StringsKt.isBlank(this.resolved.locality) ? score + 10 : score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LookupCandidate)) {
            return false;
        }
        LookupCandidate other = (LookupCandidate) obj;
        if (!Intrinsics.areEqual(this.resolved, other.resolved)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.road, other.road)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.municipalityText, other.municipalityText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textBlob, other.textBlob)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on every field, so all five must be non-null here even though equals
        // accepts nulls.
        int result = this.resolved.hashCode() * 31;
        result = (result + this.displayName.hashCode()) * 31;
        result = (result + this.road.hashCode()) * 31;
        result = (result + this.municipalityText.hashCode()) * 31;
        return this.textBlob.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder label = new StringBuilder("LookupCandidate(resolved=");
        label.append(this.resolved);
        label.append(", displayName=");
        label.append(this.displayName);
        label.append(", road=");
        label.append(this.road);
        label.append(", municipalityText=");
        label.append(this.municipalityText);
        label.append(", textBlob=");
        label.append(this.textBlob);
        label.append(")");
        return label.toString();
    }
}
