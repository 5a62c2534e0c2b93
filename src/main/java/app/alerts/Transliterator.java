/*
 * Builds comparable lowercase ASCII keys and display forms for place and street names. normalize
 * is the core step. It repairs text that looks mis-decoded (repairUtf8 and mojibakeScore), maps
 * Cyrillic to Latin with cyrillicToLatin, strips diacritics and lowercases. It then rewrites
 * abbreviations, ordinals and Roman numerals to one spelling and reduces the text to words joined
 * by single spaces. variants expands that key into alternatives through replacements and
 * removeBlockWords, so two spellings can meet on a shared key, while canonicalName uses the key to
 * look up a diacritic display name in cityNames. All state is static, built once at class load and
 * only read afterwards.
 */
package app.alerts;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public class Transliterator {

/**
 * Matches runs of Unicode combining marks, which NFD produces when it splits accented letters, so
 * removing them leaves only the base letters.
 */
public static final Regex diacriticsPattern = new Regex("\\p{M}+");
/**
 * Applied after lowercasing, so every character that is not an ASCII lowercase letter or digit,
 * including punctuation and leftover non-ASCII symbols, turns into a separator.
 */
public static final Regex nonAlphanumPattern = new Regex("[^a-z0-9]+");
public static final Regex whitespacePattern = new Regex("\\s+");
/**
 * Alternatives are tried left to right at each position, and word boundaries stop matches inside
 * longer words: "naselje" fails its trailing boundary inside "naseljeno mesto", so the longer
 * phrase matches instead.
 */
public static final Regex streetPrefixPattern = new Regex("\\b(ulica|ul|bulevar|bul|trg|naselje|naseljeno mesto|opstina|gradska opstina|blok|mjesna zajednica|mz|deo|delovi|dio|dijelovi)\\b");

/**
 * Insertion-ordered pairs, so variants visits them in the order listed; each pair is applied to
 * the normalized base on its own.
 */
public static final LinkedHashMap replacements;

static {
// Both sides are compared against normalize output, so they must use its lowercase ASCII form.
Pair[] aliases = new Pair[]{new Pair("svetog", "sv"), new Pair("brace", "br"), new Pair("bulevar", "bul"), new Pair("naseljeno mesto", "naselje"), new Pair("bez broja", "bb"), new Pair("bg na vodi", "beograd na vodi"), new Pair("medakovic", "medak"), new Pair("miljakovac", "miljak"), new Pair("kralja aleksandra 1 karadjordjevica", "kralja aleksandra prvog karadjordjevica"), new Pair("bulevar kralja aleksandra", "kralja aleksandra"), new Pair("despota stefana", "bul despota stefana")};
// Sized for the eleven alias pairs added below.
LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(11));
MapsKt.putAll(map, aliases);
replacements = map;
}

/**
 * Keys are looked up with normalize output, so they must stay lowercase ASCII with single spaces;
 * a key with capitals or diacritics never matches.
 */
public static final Map cityNames = MapsKt.mapOf(new Pair[]{new Pair("vracar", "Vra\u010dar"), new Pair("vozdovac", "Vo\u017edovac"), new Pair("cukarica", "\u010cukarica"), new Pair("surcin", "Sur\u010din"), new Pair("kotez", "Kote\u017e"), new Pair("borca", "Bor\u010da"), new Pair("borca 1", "Bor\u010da 1"), new Pair("borca 2", "Bor\u010da 2"), new Pair("borca 3", "Bor\u010da 3"), new Pair("visnjica", "Vi\u0161njica"), new Pair("visnjicka banja", "Vi\u0161nji\u010dka Banja"), new Pair("kaluderica", "Kalu\u0111erica"), new Pair("cukovac", "\u0106ukovac"), new Pair("cubura", "\u010cubura"), new Pair("kalenic", "Kaleni\u0107"), new Pair("topcider", "Top\u010dider"), new Pair("klinicki centar", "Klini\u010dki centar"), new Pair("obilicev venac", "Obili\u0107ev venac"), new Pair("cara dusana", "Cara Du\u0161ana"), new Pair("suncana padina", "Sun\u010dana Padina"), new Pair("cukaricka padina", "\u010cukari\u010dka Padina"), new Pair("brace jerkovic", "Bra\u0107e Jerkovi\u0107"), new Pair("brace jerkovic 1", "Bra\u0107e Jerkovi\u0107 1"), new Pair("brace jerkovic 2", "Bra\u0107e Jerkovi\u0107 2"), new Pair("brace jerkovic 3", "Bra\u0107e Jerkovi\u0107 3"), new Pair("miljakovacke staze", "Miljakova\u010dke staze"), new Pair("stari kosutnjak", "Stari Ko\u0161utnjak"), new Pair("tosin bunar", "To\u0161in bunar"), new Pair("kosancicev venac", "Kosan\u010di\u0107ev venac"), new Pair("cvetanova cuprija", "Cvetanova \u0107uprija"), new Pair("uciteljsko naselje", "U\u010diteljsko naselje"), new Pair("denkova basta", "Denkova ba\u0161ta"), new Pair("zarkovo", "\u017darkovo"), new Pair("zeleznik", "\u017deleznik"), new Pair("becmen", "Be\u010dmen"), new Pair("kovacevac", "Kova\u010devac"), new Pair("koracica", "Kora\u0107ica"), new Pair("vrcin", "Vr\u010din")});

/**
 * Keys are Character objects, so the char looked up in transliterate autoboxes to a matching key.
 * Digraph letters map to two characters, capitals in title case (Љ gives "Lj"), so output can be
 * longer than input; any char not listed passes through unchanged.
 */
public static final Map cyrillicToLatin = MapsKt.mapOf(new Pair[]{new Pair('\u0410', "A"), new Pair('\u0430', "a"), new Pair('\u0411', "B"), new Pair('\u0431', "b"), new Pair('\u0412', "V"), new Pair('\u0432', "v"), new Pair('\u0413', "G"), new Pair('\u0433', "g"), new Pair('\u0414', "D"), new Pair('\u0434', "d"), new Pair('\u0402', "\u0110"), new Pair('\u0452', "\u0111"), new Pair('\u0415', "E"), new Pair('\u0435', "e"), new Pair('\u0416', "\u017d"), new Pair('\u0436', "\u017e"), new Pair('\u0417', "Z"), new Pair('\u0437', "z"), new Pair('\u0418', "I"), new Pair('\u0438', "i"), new Pair('\u0408', "J"), new Pair('\u0458', "j"), new Pair('\u041a', "K"), new Pair('\u043a', "k"), new Pair('\u041b', "L"), new Pair('\u043b', "l"), new Pair('\u0409', "Lj"), new Pair('\u0459', "lj"), new Pair('\u041c', "M"), new Pair('\u043c', "m"), new Pair('\u041d', "N"), new Pair('\u043d', "n"), new Pair('\u040a', "Nj"), new Pair('\u045a', "nj"), new Pair('\u041e', "O"), new Pair('\u043e', "o"), new Pair('\u041f', "P"), new Pair('\u043f', "p"), new Pair('\u0420', "R"), new Pair('\u0440', "r"), new Pair('\u0421', "S"), new Pair('\u0441', "s"), new Pair('\u0422', "T"), new Pair('\u0442', "t"), new Pair('\u040b', "\u0106"), new Pair('\u045b', "\u0107"), new Pair('\u0423', "U"), new Pair('\u0443', "u"), new Pair('\u0424', "F"), new Pair('\u0444', "f"), new Pair('\u0425', "H"), new Pair('\u0445', "h"), new Pair('\u0426', "C"), new Pair('\u0446', "c"), new Pair('\u0427', "\u010c"), new Pair('\u0447', "\u010d"), new Pair('\u040f', "D\u017e"), new Pair('\u045f', "d\u017e"), new Pair('\u0428', "\u0160"), new Pair('\u0448', "\u0161")});


/**
 * Example: "  Vracar " trims to "Vracar", normalizes to "vracar" and returns "Vračar"; Cyrillic
 * "ВРАЧАР" also normalizes to "vracar" and gives the same result. Names with no cityNames entry
 * come back repaired and trimmed but otherwise as given.
 */
public static String canonicalName(String value) {
// Blank or whitespace-only input is returned as is, not trimmed and not turned into an empty
// string.
if (StringsKt.isBlank(value)) {
 return value;
}
// Replaces known mis-encoded sequences with the intended characters
String repaired = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(value,
  "\u00c3\u0192\u00e2\u20ac\u017e\u00c3\u201a\u00c2\u008d", "\u0107", false),
  "\u00c3\u0192\u00e2\u20ac\u017e\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a1", "\u010d", false),
  "\u00c3\u0192\u00e2\u20ac\u017e\u00c3\u2026\u00e2\u20ac\u2122", "\u0106", false),
  "\u00c3\u0192\u00e2\u20ac\u017e\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a0", "\u010c", false),
  "\u00c3\u0192\u00e2\u20ac\u00a6\u00c3\u201a\u00c2\u00a1", "\u0161", false),
  "\u00c3\u0192\u00e2\u20ac\u00a6\u00c3\u201a\u00c2\u00a0", "\u0160", false),
  "\u00c3\u0192\u00e2\u20ac\u00a6\u00c3\u201a\u00c2\u00be", "\u017e", false),
  "\u00c3\u0192\u00e2\u20ac\u00a6\u00c3\u201a\u00c2\u00bd", "\u017d", false),
  "Bari\u00c3\u0192\u00e2\u20ac\u017e\u00c3\u201a\u00c2\u008d", "Bari\u0107", false),
  "\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00be\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u008d",
  "\u0107", false),
  "\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c5\u00be\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a1",
  "\u010d", false),
  "\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a6\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00a1",
  "\u0161", false),
  "\u00c3\u0192\u00c6\u2019\u00c3\u00a2\u00e2\u201a\u00ac\u00c2\u00a6\u00c3\u0192\u00e2\u20ac\u0161\u00c3\u201a\u00c2\u00be",
  "\u017e", false), "\u00c3\u0192\u00e2\u20ac\u0161", "", false)).toString();
// The key comes from the repaired text, so differences in case, script, diacritics and spacing all
// reach the same cityNames entry.
String baseKey = normalize(repaired);
String diacriticName = (String) cityNames.get(baseKey);
return diacriticName != null ? diacriticName : repaired;
}

/**
 * Runs repairUtf8 first, then replaces each Cyrillic char through cyrillicToLatin and copies every
 * other char unchanged.
 */
public static String transliterate(String value) {
// Twice the length leaves room for the two-letter results of the digraph letters.
StringBuilder builder = new StringBuilder(value.length() * 2);
String repaired = repairUtf8(value);

for(int i = 0; i < repaired.length(); ++i) {
 char ch = repaired.charAt(i);
 String mapped = (String) cyrillicToLatin.get(ch);
 builder.append(mapped != null ? mapped : ch);
}

return builder.toString();
}

/**
 * Input that normalizes to blank gives an empty set. Example: "Bul. Kralja Aleksandra I"
 * normalizes to "bulevar kralja aleksandra 1", and removing block words adds "kralja aleksandra
 * 1"; the " 1 " step changes nothing here because the 1 is last and has no trailing space.
 */
public static Set variants(String value) {
String base = normalize(value);
if (StringsKt.isBlank(base)) {
 return SetsKt.emptySet();
} else {
 LinkedHashSet result = new LinkedHashSet();
 result.add(base);
 result.add(removeBlockWords(base));
 // normalize has already turned a standalone i into 1.
 result.add(StringsKt.replace(base, " 1 ", " ", false));
 result.add(removeBlockWords(StringsKt.replace(base, " 1 ", " ", false)));

 String variant;
 // With base "bulevar kralja aleksandra 1", the bulevar/bul pair adds "bul kralja aleksandra 1",
 // and its reverse is skipped because "bul" occurs there only inside "bulevar".
 for(Iterator entries = replacements.entrySet().iterator(); entries.hasNext(); ) {
  Map.Entry entry = (Map.Entry)entries.next();
  String from = (String)entry.getKey();
  String to = (String)entry.getValue();
  // Both directions are tried so a key written with the long form and one written with the short
  // form can still produce a common variant. A form found only inside the other form, such as sv
  // inside svetog, is not replaced.
  if (StringsKt.contains(base, from, false) && !(StringsKt.contains(to, from, false) && StringsKt.contains(base, to, false))) {
   variant = StringsKt.replace(base, from, to, false);
   result.add(variant);
   result.add(removeBlockWords(variant));
  }

  if (StringsKt.contains(base, to, false) && !(StringsKt.contains(from, to, false) && StringsKt.contains(base, from, false))) {
   variant = StringsKt.replace(base, to, from, false);
   result.add(variant);
   result.add(removeBlockWords(variant));
  }
 }

 // Removing block words can empty a variant, for example base "ulica" gives "", so blank entries
 // are dropped here.
 ArrayList nonBlank = new ArrayList();
 Iterator iterator = result.iterator();

 while(iterator.hasNext()) {
  Object element = iterator.next();
  if (!StringsKt.isBlank((String)element)) {
   nonBlank.add(element);
  }
 }

 return CollectionsKt.toSet(nonBlank);
}
}

/**
 * Adds 2 for each of four marker characters and subtracts 1 for each Cyrillic char, so a lower
 * score means the text looks more correctly decoded. Example: two markers and no Cyrillic score 4,
 * while three Cyrillic letters and one marker score -1.
 */
public static int mojibakeScore(String value) {
int score = 0;

for(int i = 0; i < value.length(); ++i) {
 char ch = value.charAt(i);
 if (ch == '\u00c3' || ch == '\u00e2' || ch == '\u00d0' || ch == '\u00d1') {
  score += 2;
 }

 // U+0400 up to U+04FF is the Unicode Cyrillic block.
 if ('\u0400' <= ch && ch < '\u0500') {
  --score;
 }
}

return score;
}

/**
 * Example: "Bul. Kralja Aleksandra I" lowercases to "bul. kralja aleksandra i". The bul rule gives
 * "bulevar. kralja aleksandra i", the i rule gives "... 1", and the punctuation sweep yields
 * "bulevar kralja aleksandra 1". Blank input returns "".
 */
public static String normalize(String value) {
if (StringsKt.isBlank(value)) {
 return "";
} else {
 String repaired = repairUtf8(value);
 String transliterated = transliterate(repaired);
 // Transliteration must come first so Cyrillic letters become Latin letters with carons, which NFD
 // then splits into base letter plus mark for the next step to drop. NFD leaves đ whole, so it
 // becomes d first, as in the "kaluderica" key.
 String base = Normalizer.normalize(transliterated.replace('\u0111', 'd').replace('\u0110', 'D'), Normalizer.Form.NFD);
 base = diacriticsPattern.replace(base, "");
 base = base.toLowerCase(Locale.ROOT);
 // These rules run on lowercase text that still has its punctuation, so an optional dot after an
 // abbreviation can be matched. Word boundaries make each rule replace only whole words.
 Pattern pattern = Pattern.compile("\\bsv\\.?\\b");
 base = pattern.matcher(base).replaceAll("svetog");
 pattern = Pattern.compile("\\bsveti\\b");
 base = pattern.matcher(base).replaceAll("svetog");
 pattern = Pattern.compile("\\bsveta\\b");
 base = pattern.matcher(base).replaceAll("svetog");
 pattern = Pattern.compile("\\bbr\\.?\\b");
 base = pattern.matcher(base).replaceAll("brace");
 pattern = Pattern.compile("\\bbraca\\b");
 base = pattern.matcher(base).replaceAll("brace");
 pattern = Pattern.compile("\\bbra[\u0107c]e\\b");
 base = pattern.matcher(base).replaceAll("brace");
 pattern = Pattern.compile("\\bb\\.\\s*b\\b");
 base = pattern.matcher(base).replaceAll("bez broja");
 pattern = Pattern.compile("\\bbb\\b");
 base = pattern.matcher(base).replaceAll("bez broja");
 // The two-word "nas. mesto" rule has to run before the bare "nas" rule, because once "nas" became
 // "naselje" the longer phrase could no longer match.
 pattern = Pattern.compile("\\bnas\\. mesto\\b");
 base = pattern.matcher(base).replaceAll("naseljeno mesto");
 pattern = Pattern.compile("\\bnas\\.?\\b");
 base = pattern.matcher(base).replaceAll("naselje");
 pattern = Pattern.compile("\\bbul\\.?\\b");
 base = pattern.matcher(base).replaceAll("bulevar");
 // Ordinal words and Roman numerals become digits, so "prvog", "I" and "1" give the same key.
 // Because the rules match whole words, a lone letter such as "v", "x" or "i" also becomes a
 // digit.
 pattern = Pattern.compile("\\bprvog\\b");
 base = pattern.matcher(base).replaceAll("1");
 pattern = Pattern.compile("\\bdrugog\\b");
 base = pattern.matcher(base).replaceAll("2");
 pattern = Pattern.compile("\\btreceg\\b");
 base = pattern.matcher(base).replaceAll("3");
 pattern = Pattern.compile("\\bcetvrtog\\b");
 base = pattern.matcher(base).replaceAll("4");
 pattern = Pattern.compile("\\bpetog\\b");
 base = pattern.matcher(base).replaceAll("5");
 pattern = Pattern.compile("\\bsestog\\b");
 base = pattern.matcher(base).replaceAll("6");
 pattern = Pattern.compile("\\bsedmog\\b");
 base = pattern.matcher(base).replaceAll("7");
 pattern = Pattern.compile("\\bosmog\\b");
 base = pattern.matcher(base).replaceAll("8");
 pattern = Pattern.compile("\\bdevetog\\b");
 base = pattern.matcher(base).replaceAll("9");
 pattern = Pattern.compile("\\bdesetog\\b");
 base = pattern.matcher(base).replaceAll("10");
 pattern = Pattern.compile("\\bxiii\\b");
 base = pattern.matcher(base).replaceAll("13");
 pattern = Pattern.compile("\\bxii\\b");
 base = pattern.matcher(base).replaceAll("12");
 pattern = Pattern.compile("\\bxi\\b");
 base = pattern.matcher(base).replaceAll("11");
 pattern = Pattern.compile("\\bx\\b");
 base = pattern.matcher(base).replaceAll("10");
 pattern = Pattern.compile("\\bix\\b");
 base = pattern.matcher(base).replaceAll("9");
 pattern = Pattern.compile("\\bviii\\b");
 base = pattern.matcher(base).replaceAll("8");
 pattern = Pattern.compile("\\bvii\\b");
 base = pattern.matcher(base).replaceAll("7");
 pattern = Pattern.compile("\\bvi\\b");
 base = pattern.matcher(base).replaceAll("6");
 pattern = Pattern.compile("\\bv\\b");
 base = pattern.matcher(base).replaceAll("5");
 pattern = Pattern.compile("\\biv\\b");
 base = pattern.matcher(base).replaceAll("4");
 pattern = Pattern.compile("\\biii\\b");
 base = pattern.matcher(base).replaceAll("3");
 pattern = Pattern.compile("\\bii\\b");
 base = pattern.matcher(base).replaceAll("2");
 pattern = Pattern.compile("\\bi\\b");
 base = pattern.matcher(base).replaceAll("1");
 // The literal entity "&nbsp;" becomes a real space before the punctuation sweep, which would
 // otherwise leave "nbsp" behind as a word.
 base = StringsKt.replace(base, "&nbsp;", " ", false);
 base = nonAlphanumPattern.replace(base, " ");
 base = StringsKt.trim(base).toString();
 // Runs of whitespace left after the trim collapse to one space, giving the single-space form that
 // cityNames keys and variants depend on.
 return whitespacePattern.replace(base, " ");
}
}

// Re-decodes text that looks mis-encoded and keeps the result only if it scores better.
public static String repairUtf8(String value) {
// Text with none of the four marker chars, the same ones mojibakeScore counts, is returned without
// any decode attempt.
if (!StringsKt.contains(value, '\u00d0', false) && !StringsKt.contains(value, '\u00d1', false) && !StringsKt.contains(value, '\u00c3', false) && !StringsKt.contains(value, '\u00e2', false)) {
 return value;
} else {
 // Encoding as ISO-8859-1 turns each char up to U+00FF back into one byte, and decoding those
 // bytes as UTF-8 rebuilds multi-byte characters that had been read one byte per char.
 byte[] bytes = value.getBytes(Charsets.ISO_8859_1);
 String repaired = new String(bytes, Charsets.UTF_8);
 // The decoded text is kept only when it is non-blank and scores strictly lower; a tie or a worse
 // score keeps the input.
 return !StringsKt.isBlank(repaired) && mojibakeScore(repaired) < mojibakeScore(value) ? repaired : value;
}
}

/**
 * Strips street-type and block words, rewrites "blokovi" to "blok", collapses spaces and trims.
 * Example: "ulica kneza milosa" becomes " kneza milosa" and then "kneza milosa". "blokovi"
 * survives the prefix pattern because \bblok\b needs a boundary after the k, and the "blok" it
 * turns into is kept because the pattern has already run.
 */
public static String removeBlockWords(String value) {
// Replacing with a space rather than "" keeps the neighbouring words apart; the later collapse and
// trim remove the extra spaces.
String withoutBlocks = streetPrefixPattern.replace(value, " ");
Pattern pattern = Pattern.compile("\\bblokovi\\b");
withoutBlocks = pattern.matcher(withoutBlocks).replaceAll("blok");
withoutBlocks = whitespacePattern.replace(withoutBlocks, " ");
return StringsKt.trim(withoutBlocks).toString();
}
}
