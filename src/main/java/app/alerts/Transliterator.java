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
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public class Transliterator {

public static final Regex diacriticsPattern = new Regex("\\p{M}+");
public static final Regex nonAlphanumPattern = new Regex("[^a-z0-9]+");
public static final Regex whitespacePattern = new Regex("\\s+");
/**
 * The trailing \b stops a short alternative such as ul from matching inside ulica, so only whole
 * words are taken. Multi-word entries like "gradska opstina" need single spaces between the words.
 */
public static final Regex streetPrefixPattern = new Regex("\\b(ulica|ul|bulevar|bul|trg|naselje|naseljeno mesto|opstina|gradska opstina|blok|mjesna zajednica|mz|deo|delovi|dio|dijelovi)\\b");

public static final LinkedHashMap replacements;

static {
// Both sides are compared against normalize output, so they must use its lowercase ASCII form.
I2.d_2[] aliases = new I2.d_2[]{new I2.d_2("svetog", "sv"), new I2.d_2("brace", "br"), new I2.d_2("bulevar", "bul"), new I2.d_2("naseljeno mesto", "naselje"), new I2.d_2("bez broja", "bb"), new I2.d_2("bg na vodi", "beograd na vodi"), new I2.d_2("medakovic", "medak"), new I2.d_2("miljakovac", "miljak"), new I2.d_2("kralja aleksandra 1 karadjordjevica", "kralja aleksandra prvog karadjordjevica"), new I2.d_2("bulevar kralja aleksandra", "kralja aleksandra"), new I2.d_2("despota stefana", "bul despota stefana")};
LinkedHashMap map = new LinkedHashMap<>(J2.x_2.D(11));
J2.x_2.F(map, aliases);
replacements = map;
}

/**
 * Keys are looked up with normalize output, so they must stay lowercase ASCII with single spaces;
 * a key with capitals or diacritics never matches.
 */
public static final Map cityNames = J2.x_2.E(new I2.d_2[]{new I2.d_2("vracar", "Vra\u010dar"), new I2.d_2("vozdovac", "Vo\u017edovac"), new I2.d_2("cukarica", "\u010cukarica"), new I2.d_2("surcin", "Sur\u010din"), new I2.d_2("kotez", "Kote\u017e"), new I2.d_2("borca", "Bor\u010da"), new I2.d_2("borca 1", "Bor\u010da 1"), new I2.d_2("borca 2", "Bor\u010da 2"), new I2.d_2("borca 3", "Bor\u010da 3"), new I2.d_2("visnjica", "Vi\u0161njica"), new I2.d_2("visnjicka banja", "Vi\u0161nji\u010dka Banja"), new I2.d_2("kaluderica", "Kalu\u0111erica"), new I2.d_2("cukovac", "\u0106ukovac"), new I2.d_2("cubura", "\u010cubura"), new I2.d_2("kalenic", "Kaleni\u0107"), new I2.d_2("topcider", "Top\u010dider"), new I2.d_2("klinicki centar", "Klini\u010dki centar"), new I2.d_2("obilicev venac", "Obili\u0107ev venac"), new I2.d_2("cara dusana", "Cara Du\u0161ana"), new I2.d_2("suncana padina", "Sun\u010dana Padina"), new I2.d_2("cukaricka padina", "\u010cukari\u010dka Padina"), new I2.d_2("brace jerkovic", "Bra\u0107e Jerkovi\u0107"), new I2.d_2("brace jerkovic 1", "Bra\u0107e Jerkovi\u0107 1"), new I2.d_2("brace jerkovic 2", "Bra\u0107e Jerkovi\u0107 2"), new I2.d_2("brace jerkovic 3", "Bra\u0107e Jerkovi\u0107 3"), new I2.d_2("miljakovacke staze", "Miljakova\u010dke staze"), new I2.d_2("stari kosutnjak", "Stari Ko\u0161utnjak"), new I2.d_2("tosin bunar", "To\u0161in bunar"), new I2.d_2("kosancicev venac", "Kosan\u010di\u0107ev venac"), new I2.d_2("cvetanova cuprija", "Cvetanova \u0107uprija"), new I2.d_2("uciteljsko naselje", "U\u010diteljsko naselje"), new I2.d_2("denkova basta", "Denkova ba\u0161ta"), new I2.d_2("zarkovo", "\u017darkovo"), new I2.d_2("zeleznik", "\u017deleznik"), new I2.d_2("becmen", "Be\u010dmen"), new I2.d_2("kovacevac", "Kova\u010devac"), new I2.d_2("koracica", "Kora\u0107ica"), new I2.d_2("vrcin", "Vr\u010din")});

/**
 * Keys are chars, matching the boxed char passed to get in transliterate; a String key would never
 * be found. Љ, Њ and Џ map to two letters, with only the first capitalized.
 */
public static final Map cyrillicToLatin = J2.x_2.E(new I2.d_2[]{new I2.d_2('\u0410', "A"), new I2.d_2('\u0430', "a"), new I2.d_2('\u0411', "B"), new I2.d_2('\u0431', "b"), new I2.d_2('\u0412', "V"), new I2.d_2('\u0432', "v"), new I2.d_2('\u0413', "G"), new I2.d_2('\u0433', "g"), new I2.d_2('\u0414', "D"), new I2.d_2('\u0434', "d"), new I2.d_2('\u0402', "\u0110"), new I2.d_2('\u0452', "\u0111"), new I2.d_2('\u0415', "E"), new I2.d_2('\u0435', "e"), new I2.d_2('\u0416', "\u017d"), new I2.d_2('\u0436', "\u017e"), new I2.d_2('\u0417', "Z"), new I2.d_2('\u0437', "z"), new I2.d_2('\u0418', "I"), new I2.d_2('\u0438', "i"), new I2.d_2('\u0408', "J"), new I2.d_2('\u0458', "j"), new I2.d_2('\u041a', "K"), new I2.d_2('\u043a', "k"), new I2.d_2('\u041b', "L"), new I2.d_2('\u043b', "l"), new I2.d_2('\u0409', "Lj"), new I2.d_2('\u0459', "lj"), new I2.d_2('\u041c', "M"), new I2.d_2('\u043c', "m"), new I2.d_2('\u041d', "N"), new I2.d_2('\u043d', "n"), new I2.d_2('\u040a', "Nj"), new I2.d_2('\u045a', "nj"), new I2.d_2('\u041e', "O"), new I2.d_2('\u043e', "o"), new I2.d_2('\u041f', "P"), new I2.d_2('\u043f', "p"), new I2.d_2('\u0420', "R"), new I2.d_2('\u0440', "r"), new I2.d_2('\u0421', "S"), new I2.d_2('\u0441', "s"), new I2.d_2('\u0422', "T"), new I2.d_2('\u0442', "t"), new I2.d_2('\u040b', "\u0106"), new I2.d_2('\u045b', "\u0107"), new I2.d_2('\u0423', "U"), new I2.d_2('\u0443', "u"), new I2.d_2('\u0424', "F"), new I2.d_2('\u0444', "f"), new I2.d_2('\u0425', "H"), new I2.d_2('\u0445', "h"), new I2.d_2('\u0426', "C"), new I2.d_2('\u0446', "c"), new I2.d_2('\u0427', "\u010c"), new I2.d_2('\u0447', "\u010d"), new I2.d_2('\u040f', "D\u017e"), new I2.d_2('\u045f', "d\u017e"), new I2.d_2('\u0428', "\u0160"), new I2.d_2('\u0448', "\u0161")});


/**
 * Returns the diacritic spelling from cityNames when the normalized key is known, otherwise the
 * repaired text rather than the raw input. Example: "Vozdovac" and "ВОЖДОВАЦ" both normalize to
 * "vozdovac" and return "Voždovac".
 */
public static String canonicalName(String value) {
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
String baseKey = normalize(repaired);
String diacriticName = (String) cityNames.get(baseKey);
return diacriticName != null ? diacriticName : repaired;
}

public static String transliterate(String value) {
// Capacity is doubled because Љ, Њ and Џ each expand to two characters. The value must not be
// null, since length() is called before anything else.
StringBuilder builder = new StringBuilder(value.length() * 2);
String repaired = repairUtf8(value);

for(int i = 0; i < repaired.length(); ++i) {
 char ch = repaired.charAt(i);
 String mapped = (String) cyrillicToLatin.get(ch);
 // Characters without a mapping, including Latin text, pass through unchanged.
 builder.append(mapped != null ? mapped : ch);
}

return builder.toString();
}

/**
 * Each variant applies at most one alias, in either direction, on top of the base. Insertion order
 * puts the base first, and repeated forms are kept once.
 */
public static Set variants(String value) {
String base = normalize(value);
if (StringsKt.isBlank(base)) {
 return J2.v_2.g;
} else {
 LinkedHashSet result = new LinkedHashSet();
 result.add(base);
 result.add(removeBlockWords(base));
 // normalize has already turned a standalone i into 1.
 result.add(StringsKt.replace(base, " 1 ", " ", false));
 result.add(removeBlockWords(StringsKt.replace(base, " 1 ", " ", false)));

 String variant;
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

 ArrayList nonBlank = new ArrayList();
 Iterator iterator = result.iterator();

 while(iterator.hasNext()) {
  Object element = iterator.next();
  if (!StringsKt.isBlank((String)element)) {
   nonBlank.add(element);
  }
 }

 return J2.k_2.f0(nonBlank);
}
}

/**
 * Each of the four marker characters adds 2 and each character in U+0400–U+04FF subtracts 1; lower
 * means more plausible. Example: two markers and no Cyrillic score 4, and three Cyrillic letters
 * score -3.
 */
public static int mojibakeScore(String value) {
int score = 0;

for(int i = 0; i < value.length(); ++i) {
 char ch = value.charAt(i);
 if (ch == '\u00c3' || ch == '\u00e2' || ch == '\u00d0' || ch == '\u00d1') {
  score += 2;
 }

 if ('\u0400' <= ch && ch < '\u0500') {
  --score;
 }
}

return score;
}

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
 // Locale.ROOT keeps the result the same whatever the default locale is; the patterns below all
 // assume lowercase.
 base = base.toLowerCase(Locale.ROOT);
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
 pattern = Pattern.compile("\\bnas\\. mesto\\b");
 base = pattern.matcher(base).replaceAll("naseljeno mesto");
 pattern = Pattern.compile("\\bnas\\.?\\b");
 base = pattern.matcher(base).replaceAll("naselje");
 pattern = Pattern.compile("\\bbul\\.?\\b");
 base = pattern.matcher(base).replaceAll("bulevar");
 // Ordinals become digits so "prvog" and a Roman "i" produce the same key, for example "kralja
 // aleksandra 1 karadjordjevica".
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
 // Any standalone i, v or x becomes a digit, including one-letter words.
 pattern = Pattern.compile("\\bi\\b");
 base = pattern.matcher(base).replaceAll("1");
 // Handled before the [^a-z0-9]+ pass, which would otherwise break the entity apart and leave the
 // letters nbsp.
 base = StringsKt.replace(base, "&nbsp;", " ", false);
 base = nonAlphanumPattern.replace(base, " ");
 base = StringsKt.trim(base).toString();
 return whitespacePattern.replace(base, " ");
}
}

// Re-decodes text that looks mis-encoded and keeps the result only if it scores better.
public static String repairUtf8(String value) {
// Input without any marker character is returned untouched, so clean text never goes through the
// re-decoding.
if (!StringsKt.contains(value, '\u00d0', false) && !StringsKt.contains(value, '\u00d1', false) && !StringsKt.contains(value, '\u00c3', false) && !StringsKt.contains(value, '\u00e2', false)) {
 return value;
} else {
 byte[] bytes = value.getBytes(Charsets.ISO_8859_1);
 String repaired = new String(bytes, Charsets.UTF_8);
 // A tie keeps the input; only a strictly lower score replaces it.
 return !StringsKt.isBlank(repaired) && mojibakeScore(repaired) < mojibakeScore(value) ? repaired : value;
}
}

public static String removeBlockWords(String value) {
String withoutBlocks = streetPrefixPattern.replace(value, " ");
Pattern pattern = Pattern.compile("\\bblokovi\\b");
// This runs after the prefix pass, so a plural "blokovi" is left as "blok" rather than removed.
withoutBlocks = pattern.matcher(withoutBlocks).replaceAll("blok");
withoutBlocks = whitespacePattern.replace(withoutBlocks, " ");
return StringsKt.trim(withoutBlocks).toString();
}
}
