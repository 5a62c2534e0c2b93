/*
 * Decides whether an official alert's free-text details concern a watched address, and how: the
 * street with a house number or range, or the whole street or settlement. matchAlert first
 * requires the same municipality. It then tries, in order, a detail segment labelled with the
 * street, the street name anywhere in the text, and finally a settlement name from
 * collectCandidates that the alert mentions on its own. filterAlerts keeps the alerts that match
 * and sorts them, and findLocation follows the same order to return the part of the details that
 * matched. Several patterns below use only lowercase letters, so they fit the output of
 * normalizeText.
 */
package app.alerts;

import alerts.AlertUtils;
import alerts.LocalityEntry;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; every member is static, and the compiled patterns below are shared by
 * all calls.
 */
public abstract class AlertAddressMatcher {
    /**
     * Group 1 is a label of 2 to 80 characters without comma or colon, placed at the start of the
     * text or after a comma or colon, and ending at a colon. parseFields cuts the details at these
     * labels, and isUnambiguous uses the pattern to spot a label inside a section.
     */
    public static final Regex fieldPattern = new Regex("(?:^|,|:)\\s*([^,:]{2,80}?):");
    /**
     * Lowercase street words matched on word boundaries; isUnambiguous treats a section containing
     * one as naming streets rather than the whole settlement.
     */
    public static final Regex streetKeywordPattern = new Regex("\\b(ulica|ulice|ul\\.?|put|bulevar|bul\\.?|trg|raskrsnica|brojevi|kucni broj|adresa|adrese)\\b");
    public static final Regex numberPattern = new Regex("\\d+");
    /**
     * One token is a number with an optional letter, or a dash-joined pair such as 10-20, which
     * classifyHouseNumber compares only as a whole because singleNumberPattern rejects it.
     */
    public static final Regex houseNumberPattern = new Regex("\\d+[a-z]?(-\\d+[a-z]?)?");
    public static final Regex houseNumberRangePattern;
    public static final Regex singleNumberPattern;

    static {
        // Compiled but not kept.
        Intrinsics.checkNotNullExpressionValue(Pattern.compile("(\\d+)[a-z]?-(\\d+)[a-z]?"), "compile(...)");
        // Range with optional letters and spaces around the dash; groups 1 and 2 are the bounds,
        // so "12a - 14" gives 12 and 14.
        houseNumberRangePattern = new Regex("\\b(\\d+)[a-z]?\\s*-\\s*(\\d+)[a-z]?\\b");
        // Matches a whole token of digits plus at most one letter; group 1 keeps the digits, so
        // "7a" yields 7.
        singleNumberPattern = new Regex("^(\\d+)[a-z]?$");
    }

    /**
     * Tests case-sensitive substring containment, not word boundaries: first the whole phrase,
     * then enough of its space-separated words. For "bulevar kralja aleksandra" against a text
     * holding only "kralja" and "aleksandra", two words are found and the result is true. A text
     * holding only "bulevar" gives false, while "bulevar" inside "bulevarski" still counts as
     * found.
     */
    public static boolean matchesAnyWord(String text, String phrase) {
        if (StringsKt.contains(text, phrase, false)) {
            return true;
        }
        Iterable parts = StringsKt.split(phrase, new char[]{' '}, false, 0);
        ArrayList words = new ArrayList<>();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                words.add(part);
            }
        }
        if (words.isEmpty()) {
            return false;
        }
        int count;
        if (words.isEmpty()) {
            count = 0;
        } else {
            count = 0;
            for (Object item : words) {
                String word = (String) item;
                if (StringsKt.contains(text, word, false) && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        // A single word must appear; longer phrases need at least two of their words.
        return count >= Math.min(2, words.size());
    }

    /**
     * True when the settlement follows one of five place words and a space, or is directly
     * followed by a colon. Matching is plain case-sensitive substring search, so "zemun" also hits
     * "naselje zemun polje".
     */
    public static boolean isSettlementMention(String text, String settlement) {
        return StringsKt.contains(text, "naselje " + settlement, false)
            || StringsKt.contains(text, "naselju " + settlement, false)
            || StringsKt.contains(text, "naselja " + settlement, false)
            || StringsKt.contains(text, "naseljima " + settlement, false)
            || StringsKt.contains(text, "mesto " + settlement, false)
            || StringsKt.contains(text, settlement + ':', false);
    }

    /**
     * Cuts text at each fieldPattern match into DetailSegments. Each label is the trimmed group 1,
     * and each fullText runs from the label to the next match, so it includes the label and its
     * colon. For "vracar: njegoseva 5, krunska: 10-20" the segments are ("vracar", "vracar:
     * njegoseva 5") and ("krunska", "krunska: 10-20"). Text without any label yields an empty
     * list.
     */
    public static List parseFields(String text) {
        List matches = SequencesKt.toList(fieldPattern.findAll(text, 0));
        if (matches.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        ArrayList segments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matches, 10));
        Iterator iterator = matches.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            MatchResult match = (MatchResult) item;
            // A match at index 0 begins with the text itself; any other match begins with its
            // comma or colon, which the +1 skips.
            int start = match.getRange().getFirst() == 0 ? 0 : match.getRange().getFirst() + 1;
            MatchResult nextMatch = (MatchResult) CollectionsKt.getOrNull(matches, nextIndex);
            IntRange nextRange;
            int end;
            if (nextMatch != null && (nextRange = nextMatch.getRange()) != null) {
                end = nextRange.getFirst();
            } else {
                end = text.length();
            }

            String label = StringsKt.trim(match.getGroupValues().get(1)).toString();
            String body = text.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(body, "substring(...)");
            String trimmed = StringsKt.trim(body).toString();
            char[] trailing = {','};
            Intrinsics.checkNotNullParameter(trimmed, "<this>");

            // Drop trailing commas.
            int last = trimmed.length() - 1;
            CharSequence kept;
            trimEnd: {
                // Walks back from the last character while it is a comma; for "krunska 5,," kept
                // is "krunska 5", and a body made only of commas becomes empty.
                if (last >= 0) {
                    while (true) {
                        int previous = last - 1;
                        char ch = trimmed.charAt(last);
                        int found = 0;
                        while (true) {
                            if (found >= 1) {
                                found = -1;
                                break;
                            }
                            if (ch == trailing[found]) {
                                break;
                            }
                            found++;
                        }
                        if (found < 0) {
                            kept = trimmed.subSequence(0, last + 1);
                            break trimEnd;
                        }
                        if (previous < 0) {
                            break;
                        }
                        last = previous;
                    }
                }
                kept = "";
            }

            String fullText = kept.toString();
            segments.add(new DetailSegment(label, fullText));
            index = nextIndex;
        }

        ArrayList result = new ArrayList<>();
        for (Object item : segments) {
            DetailSegment segment = (DetailSegment) item;
            // A label of only spaces between delimiter and colon trims to blank, and its segment
            // is dropped.
            if (!StringsKt.isBlank(segment.label) && !StringsKt.isBlank(segment.fullText)) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Returns the piece of the raw details that explains the match, in the same order as
     * matchAlert. That is the segment labelled with the street, or else, when a candidate
     * settlement is mentioned unambiguously, the segment labelled with any candidate. Whenever no
     * such piece is found, the whole details string is returned.
     */
    public static String findLocation(OfficialAlert alert, WatchAddress address) {
        Intrinsics.checkNotNullParameter(alert, "alert");
        Intrinsics.checkNotNullParameter(address, "address");
        Set candidates = collectCandidates(address);
        String details = alert.details;
        // Two normalized forms are kept: stripped, from AddressNormalizer.normalize with
        // settlement prefixes removed, is searched for names, and normalized, from normalizeText,
        // feeds the settlement regexes.
        String stripped = stripSettlementPrefix(AddressNormalizer.normalize(details));
        String normalized = normalizeText(details);
        // Segments come from the raw details, so the returned text keeps its original spelling;
        // matchesStreetName normalizes each label itself.
        Iterator segments = parseFields(details).iterator();

        Object found;
        while (true) {
            if (!segments.hasNext()) {
                found = null;
                break;
            }

            found = segments.next();
            if (matchesStreetName(((DetailSegment) found).label, address.street)) {
                break;
            }
        }

        DetailSegment streetSegment = (DetailSegment) found;
        String streetText;
        if (streetSegment != null && streetSegment.fullText != null) {
            streetText = StringsKt.trim(streetSegment.fullText).toString();
        } else {
            streetText = null;
        }

        if (streetText != null && !StringsKt.isBlank(streetText)) {
            return streetText;
        }

        Iterator candidateIterator = candidates.iterator();
        Object candidate;
        while (true) {
            if (!candidateIterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = candidateIterator.next();
            String name = (String) candidate;
            // Candidates are tried in collectCandidates order, so the first mentioned name wins.
            if (matchesAnyWord(stripped, name) || isSettlementMention(stripped, name)) {
                break;
            }
        }

        String settlement = (String) candidate;
        if (settlement == null) {
            return details;
        }
        // A settlement that heads a list of streets, or whose section names streets or labels,
        // does not stand for the whole place, and the details are returned unchanged.
        if (!isUnambiguous(normalized, extractSettlement(normalized, settlement), settlement)) {
            return details;
        }

        // A second pass over the segments looks for a label naming any candidate, not only the one
        // found above.
        Iterator settlementSegments = parseFields(details).iterator();
        Object settlementFound;
        while (true) {
            if (!settlementSegments.hasNext()) {
                settlementFound = null;
                break;
            }

            settlementFound = settlementSegments.next();
            if (matchesAnySettlement(((DetailSegment) settlementFound).label, candidates)) {
                break;
            }
        }

        DetailSegment settlementSegment = (DetailSegment) settlementFound;
        String settlementText;
        if (settlementSegment != null && settlementSegment.fullText != null) {
            settlementText = StringsKt.trim(settlementSegment.fullText).toString();
        } else {
            settlementText = null;
        }

        if (settlementText != null) {
            String nonBlank = null;
            if (!StringsKt.isBlank(settlementText)) {
                nonBlank = settlementText;
            }

            if (nonBlank != null) {
                details = nonBlank;
            }
        }

        return details;
    }

    /**
     * Returns what follows the settlement in text. It first tries the "settlement:" form,
     * optionally after a place word, capturing up to the next label-like run of 2 to 40 characters
     * before a colon. For "zemun: 12-20, altina: 3" and settlement "zemun" this gives "12-20, ",
     * because the capture stops where "altina:" begins. Otherwise it takes the text from the
     * earliest place-word or bare mention onward, cut at a double space. When neither form
     * appears, the result is empty.
     */
    public static String extractSettlement(String text, String settlement) {
        String quoted = Pattern.quote(settlement);
        Intrinsics.checkNotNullExpressionValue(quoted, "quote(...)");
        String regex = "(?:naselje\\s+|naselju\\s+|naselja\\s+|naseljima\\s+|mesto\\s+)?" + quoted + "\\s*:\\s*([^:]+?)(?=\\b[a-z0-9 .()/-]{2,40}:|$)";
        Intrinsics.checkNotNullParameter(regex, "pattern");
        Pattern pattern = Pattern.compile(regex);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Intrinsics.checkNotNullParameter(text, "input");
        MatchResult match = new Regex(pattern).find(text, 0);
        if (match != null) {
            return match.getGroupValues().get(1);
        }

        Iterable prefixes = CollectionsKt.listOf(new String[]{"naselje " + settlement, "naselju " + settlement, "naselja " + settlement,
            "naseljima " + settlement, "mesto " + settlement, settlement});
        ArrayList positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prefixes, 10));
        for (Object prefix : prefixes) {
            positions.add(Integer.valueOf(StringsKt.indexOf(text, (String) prefix, 0, false)));
        }

        ArrayList foundPositions = new ArrayList<>();
        for (Object position : positions) {
            if (((Number) position).intValue() >= 0) {
                foundPositions.add(position);
            }
        }

        // The earliest hit wins, so with "naselje zemun" present the slice starts at the place
        // word rather than at the bare name.
        Integer first = CollectionsKt.minOrNull((Iterable<Integer>) foundPositions);
        if (first != null) {
            String rest = text.substring(first.intValue());
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            // Text from normalizeText has every whitespace run collapsed to one space, so for such
            // input the slice runs to the end.
            int gap = StringsKt.indexOf(rest, "  ", 0, false);
            Integer gapIndex = gap;
            if (gap < 0) {
                gapIndex = null;
            }

            String value = rest.substring(0, gapIndex != null ? gapIndex.intValue() : rest.length());
            Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
            return value;
        } else {
            return "";
        }
    }

    /**
     * Keeps the alerts for which matchAlert returns any mode, including whole-street matches, then
     * sorts them with SortComparator into a new list; the input list is left as it is.
     */
    public static List filterAlerts(List alerts, WatchAddress address) {
        Intrinsics.checkNotNullParameter(alerts, "alerts");
        Intrinsics.checkNotNullParameter(address, "address");
        ArrayList matching = new ArrayList<>();
        Iterator iterator = alerts.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            OfficialAlert alert = (OfficialAlert) item;
            Intrinsics.checkNotNullParameter(alert, "alert");
            if (matchAlert(alert, address) != null) {
                matching.add(item);
            }
        }

        SortComparator comparator = new SortComparator(0);
        return CollectionsKt.sortedWith(matching, comparator);
    }

    /**
     * Decides whether a mention of settlement means the whole place. It returns false when the
     * settlement is not mentioned, when its label is followed by another label before any comma,
     * as in "zemun: cara dusana: 5", or when section contains a label or a street keyword. A blank
     * section counts as the whole place, and so does a section of plain words.
     */
    public static boolean isUnambiguous(String text, String section, String settlement) {
        if (!isSettlementMention(text, settlement)) {
            return false;
        } else {
            String regex = "(?:naselje\\s+|naselju\\s+|naselja\\s+|naseljima\\s+|mesto\\s+)?"
                + Pattern.quote(settlement)
                + "\\s*:\\s*[^,]{2,80}:";
            Intrinsics.checkNotNullParameter(regex, "pattern");
            Pattern pattern = Pattern.compile(regex);
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            if (pattern.matcher(text).find()) {
                return false;
            } else {
                String value = StringsKt.trim(section).toString();
                if (StringsKt.isBlank(value)) {
                    return true;
                } else {
                    return fieldPattern.toPattern().matcher(value).find() ? false : !streetKeywordPattern.toPattern().matcher(value).find();
                }
            }
        }
    }

    /**
     * Gathers the spellings under which the address's settlement may appear in alerts. These are
     * variants of the stored locality, of the locality AlertUtils resolves, of the place name for
     * the postal code, and of the location label. Insertion order is kept, so callers try earlier
     * sources first. Blank names, "beograd" and the normalized municipality name are removed.
     */
    public static Set collectCandidates(WatchAddress address) {
        String municipality = Municipalities.findMunicipality(address.municipality);
        String normalizedMunicipality;
        if (municipality != null) {
            normalizedMunicipality = AddressNormalizer.normalize(municipality);
        } else {
            normalizedMunicipality = null;
        }

        // With an unknown municipality nothing further is excluded, since blank names are removed
        // regardless.
        if (normalizedMunicipality == null) {
            normalizedMunicipality = "";
        }

        LinkedHashSet names = new LinkedHashSet<>();
        Iterator localityVariants = AddressNormalizer.variants(address.locality).iterator();

        while (localityVariants.hasNext()) {
            names.add((String) localityVariants.next());
        }

        // Mask 15 sets neither bit 16 nor bit 32 of WatchAddress.copy, so the stored locality and
        // postal code are not passed to the resolver.
        LocalityEntry resolution = AlertUtils.resolveLocationWithoutHints(WatchAddress.copy(address, "", "", 15));
        if (resolution != null) {
            String resolvedLocality = resolution.locality;
            if (resolvedLocality != null) {
                Iterator resolvedVariants = AddressNormalizer.variants(resolvedLocality).iterator();

                while (resolvedVariants.hasNext()) {
                    names.add((String) resolvedVariants.next());
                }
            }
        }

        String placeName = BelgradePostalCodes.lookupPlaceName(address.postalCode);
        if (placeName != null) {
            Iterator placeVariants = AddressNormalizer.variants(placeName).iterator();

            while (placeVariants.hasNext()) {
                names.add((String) placeVariants.next());
            }
        }

        String formatted = WeatherRepository.locationLabel(address, null);
        Iterator formattedVariants = AddressNormalizer.variants(formatted).iterator();

        while (formattedVariants.hasNext()) {
            names.add((String) formattedVariants.next());
        }

        ArrayList candidates = new ArrayList<>();
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            String name = (String) item;
            // Only exact equality is removed, so a longer name that contains "beograd" stays.
            if (!StringsKt.isBlank(name) && !name.equals("beograd") && !name.equals(normalizedMunicipality)) {
                candidates.add(item);
            }
        }

        return CollectionsKt.toSet(candidates);
    }

    /**
     * Returns how the alert touches the address, or null when it does not. Once the street is
     * found, by segment label or by name in the text, classifyHouseNumber decides between
     * NUMBER_OR_RANGE, WHOLE_STREET and null, and the settlement path is not tried. When no street
     * is found, WHOLE_STREET is returned only for an unambiguous settlement mention.
     */
    public static StreetMatchMode matchAlert(OfficialAlert alert, WatchAddress address) {
        Intrinsics.checkNotNullParameter(alert, "alert");
        Intrinsics.checkNotNullParameter(address, "address");
        String municipality = Municipalities.findMunicipality(address.municipality);
        Integer gapIndex = null;
        if (municipality == null) {
            return null;
        }
        // Both sides are resolved by findMunicipality before comparing, so an alert whose
        // municipality resolves differently, or to null, is rejected before any text is parsed.
        if (!Intrinsics.areEqual(Municipalities.findMunicipality(alert.municipality), municipality)) {
            return null;
        }

        String details = alert.details;
        String stripped = stripSettlementPrefix(AddressNormalizer.normalize(details));
        String normalized = normalizeText(details);
        Iterator segments = parseFields(details).iterator();
        String street;

        Object found;
        while (true) {
            boolean hasNext = segments.hasNext();
            // street is assigned before the hasNext check, so it is set even when there are no
            // segments.
            street = address.street;
            if (!hasNext) {
                found = null;
                break;
            }

            found = segments.next();
            if (matchesStreetName(((DetailSegment) found).label, street)) {
                break;
            }
        }

        DetailSegment streetSegment = (DetailSegment) found;
        String number = address.number;
        if (streetSegment != null) {
            return classifyHouseNumber(number, streetSegment.fullText);
        }

        Iterator streetVariants = AddressNormalizer.variants(street).iterator();
        Object variant;
        while (true) {
            if (!streetVariants.hasNext()) {
                variant = null;
                break;
            }

            variant = streetVariants.next();
            if (matchesAnyWord(stripped, (String) variant)) {
                break;
            }
        }

        String streetName = (String) variant;
        // The street must be found in both normalized forms: the variant search above runs on
        // stripped, and this check runs on normalized.
        if (streetName != null && matchesAnyWord(normalized, streetName)) {
            String quoted = Pattern.quote(streetName);
            Intrinsics.checkNotNullExpressionValue(quoted, "quote(...)");
            String regex = quoted.concat("\\s*:\\s*([^:]+?)(?=\\b[a-z0-9 .()/-]{2,40}:|$)");
            Intrinsics.checkNotNullParameter(regex, "pattern");
            Pattern pattern = Pattern.compile(regex);
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            MatchResult match = new Regex(pattern).find(normalized, 0);
            String section;
            if (match != null) {
                section = match.getGroupValues().get(1);
            } else {
                // Without a "street:" label, the section runs from just after the street name to
                // the first comma that a word follows, where the next street begins; the text is
                // whitespace-collapsed, so no double space is left to end it.
                int position = StringsKt.indexOf(normalized, streetName, 0, false);
                // matchesAnyWord can accept two words of a longer name that never appears whole;
                // in that case the whole text becomes the section.
                if (position < 0) {
                    section = normalized;
                } else {
                    String rest = normalized.substring(streetName.length() + position);
                    Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                    Matcher nextStreet = Pattern.compile(",\\s*[a-z]").matcher(rest);
                    int gap = nextStreet.find() ? nextStreet.start() : -1;
                    Integer gapValue = gap;
                    if (gap >= 0) {
                        gapIndex = gapValue;
                    }

                    // For rest " 5, 7, krunska 3", the first comma before a letter sits before
                    // "krunska", so the section is " 5, 7".
                    section = rest.substring(0, gapIndex != null ? gapIndex.intValue() : rest.length());
                    Intrinsics.checkNotNullExpressionValue(section, "substring(...)");
                }
            }

            // A blank section, as when the name ends the text, falls back to the whole normalized
            // text.
            return classifyHouseNumber(number, !StringsKt.isBlank(section) ? section : normalized);
        }

        // With no street mention, the method falls back to a settlement from collectCandidates,
        // using the same unambiguity test as findLocation.
        Iterator candidates = collectCandidates(address).iterator();
        Object candidate;
        while (true) {
            if (!candidates.hasNext()) {
                candidate = null;
                break;
            }

            candidate = candidates.next();
            String name = (String) candidate;
            if (matchesAnyWord(stripped, name) || isSettlementMention(stripped, name)) {
                break;
            }
        }

        String settlement = (String) candidate;
        if (settlement == null) {
            return null;
        }
        if (!isUnambiguous(normalized, extractSettlement(normalized, settlement), settlement)) {
            return null;
        }

        return StreetMatchMode.WHOLE_STREET;
    }

    /**
     * Returns WHOLE_STREET when the address has no number or text has no digits. It returns
     * NUMBER_OR_RANGE when the number stands whole in text, falls inside a range, or equals a
     * single number apart from its letter, and null otherwise. For number "14", both "10-20" and
     * "20 - 10" match by range. For "7b", a bare "7a" matches, since only the digits of single
     * tokens are compared. A number without digits, or one too large for an int, matches only when
     * it stands whole in text.
     */
    public static StreetMatchMode classifyHouseNumber(String number, String text) {
        String compactNumber = StringsKt.replace(AddressNormalizer.normalize(number), " ", "", false);
        boolean blank = StringsKt.isBlank(compactNumber);
        StreetMatchMode wholeStreet = StreetMatchMode.WHOLE_STREET;
        if (blank) {
            return wholeStreet;
        }

        String normalized = normalizeText(text);
        Pattern dashPattern = Pattern.compile("(\\d)\\s*-\\s*(\\d)");
        Intrinsics.checkNotNullExpressionValue(dashPattern, "compile(...)");
        Intrinsics.checkNotNullParameter(normalized, "input");
        // Tightening "12 - 14" to "12-14" lets the token and range patterns see a single token.
        String joined = dashPattern.matcher(normalized).replaceAll("$1-$2");
        Intrinsics.checkNotNullExpressionValue(joined, "replaceAll(...)");
        if (!numberPattern.toPattern().matcher(joined).find()) {
            return wholeStreet;
        }

        // The number must stand whole, so 5 is not found inside 15 or 25.
        boolean contained = Pattern.compile("(?<!\\d)" + Pattern.quote(compactNumber) + "(?!\\d)").matcher(joined).find();
        StreetMatchMode numberOrRange = StreetMatchMode.NUMBER_OR_RANGE;
        if (contained) {
            return numberOrRange;
        }

        // From here on only the first digit run of the watched number is used, so "12a" is
        // compared as 12.
        MatchResult firstDigits = numberPattern.find(compactNumber, 0);
        if (firstDigits != null) {
            String digits = firstDigits.getValue();
            Intrinsics.checkNotNullExpressionValue(digits, "group(...)");
            Integer parsed = StringsKt.toIntOrNull(digits);
            if (parsed != null) {
                int houseNumber = parsed;
                Sequence<MatchResult> ranges = houseNumberRangePattern.findAll(joined, 0);
                Iterator<MatchResult> rangeIterator = ranges.iterator();

                while (rangeIterator.hasNext()) {
                    MatchResult range = rangeIterator.next();
                    Integer from = StringsKt.toIntOrNull(range.getGroupValues().get(1));
                    if (from != null) {
                        int fromValue = from;
                        Integer to = StringsKt.toIntOrNull(range.getGroupValues().get(2));
                        if (to != null) {
                            int toValue = to;
                            int min = Math.min(fromValue, toValue);
                            if (houseNumber <= Math.max(fromValue, toValue) && min <= houseNumber) {
                                return numberOrRange;
                            }
                        }
                    }
                }

                Sequence<MatchResult> numbers = houseNumberPattern.findAll(joined, 0);
                Iterator<MatchResult> numberIterator = numbers.iterator();

                while (numberIterator.hasNext()) {
                    String token = numberIterator.next().getValue();
                    Intrinsics.checkNotNullExpressionValue(token, "group(...)");
                    String trimmed = StringsKt.trim(token).toString();
                    if (StringsKt.isBlank(trimmed)) {
                        continue;
                    }
                    if (trimmed.equals(compactNumber)) {
                        return numberOrRange;
                    }

                    MatchResult singleMatch = singleNumberPattern.matchEntire(trimmed);

                    if (singleMatch == null) {
                        continue;
                    }

                    Integer value = StringsKt.toIntOrNull(singleMatch.getGroupValues().get(1));
                    if (value != null && value.intValue() == houseNumber) {
                        return numberOrRange;
                    }
                }

                return null;
            }
        }

        return null;
    }

    /**
     * Removes a "naselje" or "opstina" label when another label follows it, then collapses
     * whitespace and trims. "naselje altina: cara dusana: 5" becomes "cara dusana: 5", while
     * "naselje altina: 5" keeps its label because no second colon follows. The character classes
     * hold only lowercase letters, so uppercase input is left as it is.
     */
    public static String stripSettlementPrefix(String text) {
        text = Pattern.compile("(naselje|opstina)\\s+[a-z0-9 ]+:(?=\\s*[a-z0-9 ]+:)").matcher(text).replaceAll("");
        Pattern spaces = Pattern.compile("\\s+");
        Intrinsics.checkNotNullExpressionValue(spaces, "compile(...)");
        text = spaces.matcher(text).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(text, "replaceAll(...)");
        return StringsKt.trim(text).toString();
    }

    /**
     * True when the normalized, prefix-stripped label and some candidate match by matchesAnyWord
     * in either direction, or when the label holds the candidate after a place word. A blank label
     * or an empty set gives false.
     */
    public static boolean matchesAnySettlement(String label, Set candidates) {
        String stripped = stripSettlementPrefix(AddressNormalizer.normalize(label));
        boolean blank = StringsKt.isBlank(stripped);
        if (blank) {
            return false;
        }

        if (!candidates.isEmpty()) {
            for (Object item : candidates) {
                String candidate = (String) item;
                if (matchesAnyWord(stripped, candidate)
                    || matchesAnyWord(candidate, stripped)
                    || StringsKt.contains(stripped, "naselje ".concat(candidate), false)
                    || StringsKt.contains(stripped, "naselju ".concat(candidate), false)
                    || StringsKt.contains(stripped, "naselja ".concat(candidate), false)
                    || StringsKt.contains(stripped, "naseljima ".concat(candidate), false)
                    || StringsKt.contains(stripped, "mesto ".concat(candidate), false)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the same two-way test as matchesAnySettlement, against the variants of street. A label
     * "cara dusana" matches the variant "ulica cara dusana", since two of the variant's three
     * words appear in the label.
     */
    public static boolean matchesStreetName(String label, String street) {
        String stripped = stripSettlementPrefix(AddressNormalizer.normalize(label));
        boolean blank = StringsKt.isBlank(stripped);
        if (blank) {
            return false;
        }

        Set variants = AddressNormalizer.variants(street);
        if (!variants.isEmpty()) {
            for (Object item : variants) {
                String variant = (String) item;
                if (matchesAnyWord(stripped, variant) || matchesAnyWord(variant, stripped)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The order matters. Combining marks are removed before the character filter. Otherwise
     * accented letters would turn into spaces. For example, "Čika–Ljubina 5" becomes "cika-ljubina
     * 5". NFD leaves đ whole, so it becomes d first, as in normalize.
     */
    public static String normalizeText(String text) {
        String value = Normalizer.normalize(AddressNormalizer.transliterate(text).replace('\u0111', 'd').replace('\u0110', 'D'), Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(value, "normalize(...)");
        Pattern pattern = Pattern.compile("\\p{M}+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        value = pattern.matcher(value).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(value, "replaceAll(...)");
        // Hyphen and dash code points U+2010 to U+2014 and the minus sign become an ASCII hyphen,
        // so ranges written with any dash parse alike.
        pattern = Pattern.compile("[\u2010\u2011\u2012\u2013\u2014\u2212]+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        value = pattern.matcher(value).replaceAll("-");
        Intrinsics.checkNotNullExpressionValue(value, "replaceAll(...)");
        value = value.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(value, "toLowerCase(...)");
        // Every other character, including non-ASCII letters left by the earlier steps, becomes a
        // space. Colon, comma, period, parentheses, slash and hyphen remain because the label,
        // range and section patterns rely on them.
        pattern = Pattern.compile("[^a-z0-9:.,()/-]+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        value = pattern.matcher(value).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(value, "replaceAll(...)");
        pattern = Pattern.compile("\\s+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        value = pattern.matcher(value).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(value, "replaceAll(...)");
        return StringsKt.trim(value).toString();
    }
}
