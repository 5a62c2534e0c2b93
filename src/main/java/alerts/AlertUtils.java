/*
 * Resolves a watched address (municipality, street, number, locality, postal code) to a named
 * Belgrade neighborhood or settlement and its postal code. It draws on a fixed region table, the
 * outskirts postal entries and optional alias hints. The static initializer builds the region list
 * once, when the class loads, and derives lookup maps and regular expressions from it; the methods
 * below read these shared structures and do not modify them. resolveLocation runs a fixed chain of
 * lookups and returns the first hit, ending with the municipality's default region: region names,
 * postal code, hint maps from buildAliasIndex or mergeAliasIndexes, text patterns, settlements,
 * then street keys. Municipality names always pass through normalizeMunicipality, so keys built at
 * load time and keys computed during lookups agree.
 */
package alerts;

import app.alerts.BelgradePostalCodes;
import app.alerts.Municipalities;
import app.alerts.PostalEntry;
import app.alerts.Transliterator;
import app.alerts.WatchAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds only static members: the tables are filled once in the static initializer, and every
 * method depends on them being complete.
 */
public final class AlertUtils {
   /**
    * Every region in table order; the linear scans in findNeighborhoodName, findNeighborhood and
    * resolveLocation return the first matching entry, so table order decides ties.
    */
   public static final List neighborhoods;
   /**
    * Regions keyed by indexKey, that is normalized municipality, a pipe, then normalized locality;
    * a region whose key is already present replaces the earlier one.
    */
   public static final LinkedHashMap neighborhoodsByKey;
   /**
    * Outskirts postal entries kept after the municipality filter in the static initializer;
    * findSettlement and the substring step of resolveLocation search only these, while
    * findNeighborhoodName searches the full outskirts list.
    */
   public static final ArrayList urbanSettlements;
   /**
    * Normalized municipality to a map from postal code to region, built only from regions with a
    * non-blank postal code; read by the postal-code step of resolveLocation.
    */
   public static final LinkedHashMap neighborhoodsByMunicipality;
   /**
    * Normalized municipality to the region flagged as that municipality's default, the last resort
    * of resolveLocation.
    */
   public static final LinkedHashMap municipalityDefaults;
   /**
    * Matches "blok" followed by whitespace, one to three digits and an optional letter, possibly
    * with spaces before the letter; for "blok 70 a", group 1 is "70 a".
    */
   public static final Regex blockPattern;
   /**
    * Group 1 is the single digit 1, 2 or 3 after "bezanijska kosa"; "bezanijska kosa 4" does not
    * match because of the trailing word boundary.
    */
   public static final Regex bezanijskaKosaPattern;
   /**
    * Group 1 is a single digit 1 to 4 after "mirijevo" and whitespace.
    */
   public static final Regex mirijevoPattern;
   /**
    * Shared by the Vozdovac and Rakovica rules: group 1 is the prefix and group 2 a digit 1 to 3,
    * so "medak 2" gives "medak" and "2".
    */
   public static final Regex medakMiljakPattern;
   /**
    * Case-insensitive; group 1 is the text after "naselje" and whitespace up to the first colon,
    * so "Naselje Kotez: x" gives "Kotez".
    */
   public static final Regex settlementPattern;
   /**
    * Group 1 is a run of 3 to 80 characters, none of them a comma or colon, ending right before a
    * colon.
    */
   public static final Regex addressPrefixPattern;

   static {
      // Order matters: scans return the first matching entry, while in the postal-code map a later
      // entry with the same municipality and code replaces an earlier one. The first seventeen
      // entries, one per municipality, are built with the default flag true and null street keys.
      // Every other entry is a named neighborhood with lower-case keys that are matched against
      // address text.
      RegionEntry[] entries = new RegionEntry[]{
         new RegionEntry("Novi Beograd", "Novi Beograd", "", null, true, 8),
         new RegionEntry("Vracar", "Vracar", "", null, true, 8),
         new RegionEntry("Zemun", "Zemun", "", null, true, 8),
         new RegionEntry("Zvezdara", "Zvezdara", "", null, true, 8),
         new RegionEntry("Rakovica", "Rakovica", "", null, true, 8),
         new RegionEntry("Savski venac", "Savski venac", "", null, true, 8),
         new RegionEntry("Stari grad", "Stari grad", "", null, true, 8),
         new RegionEntry("Cukarica", "Cukarica", "", null, true, 8),
         new RegionEntry("Vozdovac", "Vozdovac", "", null, true, 8),
         new RegionEntry("Surcin", "Surcin", "11271", null, true, 8),
         new RegionEntry("Barajevo", "Barajevo", "11460", null, true, 8),
         new RegionEntry("Lazarevac", "Lazarevac", "11550", null, true, 8),
         new RegionEntry("Mladenovac", "Mladenovac", "11400", null, true, 8),
         new RegionEntry("Sopot", "Sopot", "11450", null, true, 8),
         new RegionEntry("Obrenovac", "Obrenovac", "11500", null, true, 8),
         new RegionEntry("Grocka", "Grocka", "11306", null, true, 8),
         new RegionEntry("Palilula", "Palilula", "", null, true, 8),
         new RegionEntry("Palilula", "Borca", "11211", CollectionsKt.listOf(new String[]{"lepavinska", "cvijete zuzoric", "nikole drenovca", "branka radicevica"}), false, 16),
         new RegionEntry("Palilula", "Borca 1", "11211", CollectionsKt.listOf("borca 1"), false, 16),
         new RegionEntry("Palilula", "Borca 2", "11211", CollectionsKt.listOf("borca 2"), false, 16),
         new RegionEntry("Palilula", "Borca 3", "11211", CollectionsKt.listOf("borca 3"), false, 16),
         new RegionEntry("Palilula", "Kotez", "11210", CollectionsKt.listOf(new String[]{"sutjeska blok", "kotez"}), false, 16),
         new RegionEntry("Palilula", "Ovca", "11212", CollectionsKt.listOf(new String[]{"ovca", "ovcanski put"}), false, 16),
         new RegionEntry("Palilula", "Padinska Skela", "11213", CollectionsKt.listOf("padinska skela"), false, 16),
         new RegionEntry("Palilula", "Slanci", "11215", CollectionsKt.listOf("slanci"), false, 16),
         new RegionEntry("Palilula", "Krnjaca", "11210", CollectionsKt.listOf(new String[]{"krnjaca", "zrenjaninski put"}), false, 16),
         new RegionEntry("Palilula", "Visnjicka Banja", "11122", CollectionsKt.listOf("visnjicka banja"), false, 16),
         new RegionEntry("Palilula", "Visnjica", "", CollectionsKt.listOf("visnjica"), false, 16),
         new RegionEntry("Palilula", "Karaburma", "", CollectionsKt.listOf("karaburma"), false, 16),
         new RegionEntry("Palilula", "Kovilovo", "", CollectionsKt.listOf("kovilovo"), false, 16),
         new RegionEntry("Palilula", "Borca Greda", "", CollectionsKt.listOf("borca greda"), false, 16),
         new RegionEntry("Palilula", "Rospi Cuprija", "", CollectionsKt.listOf("rospi cuprija"), false, 16),
         new RegionEntry("Palilula", "Ada Huja", "", CollectionsKt.listOf("ada huja"), false, 16),
         new RegionEntry("Palilula", "Bogoslovija", "", CollectionsKt.listOf("bogoslovija"), false, 16),
         new RegionEntry("Palilula", "Hadzipopovac", "", CollectionsKt.listOf("hadzipopovac"), false, 16),
         new RegionEntry("Palilula", "Profesorska Kolonija", "", CollectionsKt.listOf("profesorska kolonija"), false, 16),
         new RegionEntry("Palilula", "Palilulska pijaca", "", CollectionsKt.listOf("palilulska pijaca"), false, 16),
         new RegionEntry("Palilula", "Tasmajdan", "", CollectionsKt.listOf("tasmajdan"), false, 16),
         new RegionEntry("Obrenovac", "Baric", "11504", CollectionsKt.listOf(new String[]{"baricka reka", "kolonija"}), false, 16),
         new RegionEntry("Obrenovac", "Drazevac", "11506", CollectionsKt.listOf("drazevac"), false, 16),
         new RegionEntry("Obrenovac", "Stubline", "11507", CollectionsKt.listOf("stubline"), false, 16),
         new RegionEntry("Obrenovac", "Grabovac", "11508", CollectionsKt.listOf("grabovac"), false, 16),
         new RegionEntry("Obrenovac", "Skela", "11509", CollectionsKt.listOf("skela"), false, 16),
         new RegionEntry("Obrenovac", "Zvecka", "11511", CollectionsKt.listOf("zvecka"), false, 16),
         new RegionEntry("Obrenovac", "Mislodjin", "", CollectionsKt.listOf("mislodjin"), false, 16),
         new RegionEntry("Obrenovac", "Urovci", "", CollectionsKt.listOf("urovci"), false, 16),
         new RegionEntry("Obrenovac", "Belo Polje", "", CollectionsKt.listOf("belo polje"), false, 16),
         new RegionEntry("Obrenovac", "Zabrezje", "", CollectionsKt.listOf("zabrezje"), false, 16),
         new RegionEntry("Obrenovac", "Baljevac", "", CollectionsKt.listOf("baljevac"), false, 16),
         new RegionEntry("Grocka", "Bolec", "11307", CollectionsKt.listOf("bolec"), false, 16),
         new RegionEntry("Grocka", "Begaljica", "11308", CollectionsKt.listOf("begaljica"), false, 16),
         new RegionEntry("Grocka", "Lestane", "11309", CollectionsKt.listOf("lestane"), false, 16),
         new RegionEntry("Grocka", "Vinca", "11351", CollectionsKt.listOf("vinca"), false, 16),
         new RegionEntry("Grocka", "Zaklopaca", "11352", CollectionsKt.listOf("zaklopaca"), false, 16),
         new RegionEntry("Grocka", "Ritopek", "11353", CollectionsKt.listOf("ritopek"), false, 16),
         new RegionEntry("Grocka", "Kaluderica", "11053", CollectionsKt.listOf("kaluderica"), false, 16),
         new RegionEntry("Grocka", "Umcari", "11430", CollectionsKt.listOf("umcari"), false, 16),
         new RegionEntry("Grocka", "Sepsin", "11433", CollectionsKt.listOf("sepsin"), false, 16),
         new RegionEntry("Barajevo", "Beljina", "11461", CollectionsKt.listOf("beljina"), false, 16),
         new RegionEntry("Barajevo", "Veliki Borak", "11462", CollectionsKt.listOf("veliki borak"), false, 16),
         new RegionEntry("Barajevo", "Meljak", "11426", CollectionsKt.listOf("meljak"), false, 16),
         new RegionEntry("Lazarevac", "Vreoci", "11560", CollectionsKt.listOf("vreoci"), false, 16),
         new RegionEntry("Lazarevac", "Dudovica", "11561", CollectionsKt.listOf("dudovica"), false, 16),
         new RegionEntry("Lazarevac", "Junkovac", "11562", CollectionsKt.listOf("junkovac"), false, 16),
         new RegionEntry("Lazarevac", "Veliki Crljeni", "11563", CollectionsKt.listOf("veliki crljeni"), false, 16),
         new RegionEntry("Lazarevac", "Stepojevac", "11564", CollectionsKt.listOf("stepojevac"), false, 16),
         new RegionEntry("Lazarevac", "Barosevac", "11565", CollectionsKt.listOf("barosevac"), false, 16),
         new RegionEntry("Lazarevac", "Rudovci", "11566", CollectionsKt.listOf("rudovci"), false, 16),
         new RegionEntry("Lazarevac", "Brajkovac", "11568", CollectionsKt.listOf("brajkovac"), false, 16),
         new RegionEntry("Mladenovac", "Vlaska", "11406", CollectionsKt.listOf("vlaska"), false, 16),
         new RegionEntry("Mladenovac", "Velika Krsna", "11408", CollectionsKt.listOf("velika krsna"), false, 16),
         new RegionEntry("Mladenovac", "Kovacevac", "11409", CollectionsKt.listOf("kovacevac"), false, 16),
         new RegionEntry("Mladenovac", "Jagnjilo", "11412", CollectionsKt.listOf("jagnjilo"), false, 16),
         new RegionEntry("Mladenovac", "Pruzatovac", "11413", CollectionsKt.listOf("pruzatovac"), false, 16),
         new RegionEntry("Mladenovac", "Velika Ivanca", "11414", CollectionsKt.listOf("velika ivanca"), false, 16),
         new RegionEntry("Mladenovac", "Koracica", "11415", CollectionsKt.listOf("koracica"), false, 16),
         new RegionEntry("Sopot", "Rogaca", "11453", CollectionsKt.listOf("rogaca"), false, 16),
         new RegionEntry("Sopot", "Sibnica", "11454", CollectionsKt.listOf("sibnica"), false, 16),
         new RegionEntry("Surcin", "Dobanovci", "11272", CollectionsKt.listOf("dobanovci"), false, 16),
         new RegionEntry("Surcin", "Boljevci", "11275", CollectionsKt.listOf("boljevci"), false, 16),
         new RegionEntry("Surcin", "Jakovo", "11276", CollectionsKt.listOf("jakovo"), false, 16),
         new RegionEntry("Zemun", "Ugrinovci", "11277", CollectionsKt.listOf("ugrinovci"), false, 16),
         new RegionEntry("Surcin", "Becmen", "11279", CollectionsKt.listOf("becmen"), false, 16),
         new RegionEntry("Surcin", "Progar", "11280", CollectionsKt.listOf("progar"), false, 16),
         new RegionEntry("Surcin", "Petrovcic", "11282", CollectionsKt.listOf("petrovcic"), false, 16),
         new RegionEntry("Zemun", "Busije", "11284", CollectionsKt.listOf("busije"), false, 16),
         new RegionEntry("Cukarica", "Rusanj", "11194", CollectionsKt.listOf("rusanj"), false, 16),
         new RegionEntry("Cukarica", "Ostruznica", "11251", CollectionsKt.listOf("ostruznica"), false, 16),
         new RegionEntry("Cukarica", "Sremcica", "11253", CollectionsKt.listOf("sremcica"), false, 16),
         new RegionEntry("Cukarica", "Umka", "11260", CollectionsKt.listOf("umka"), false, 16),
         new RegionEntry("Cukarica", "Mala Mostanica", "11261", CollectionsKt.listOf("mala mostanica"), false, 16),
         new RegionEntry("Cukarica", "Velika Mostanica", "11262", CollectionsKt.listOf("velika mostanica"), false, 16),
         new RegionEntry("Cukarica", "Banovo Brdo", "", CollectionsKt.listOf("banovo brdo"), false, 16),
         new RegionEntry("Cukarica", "Zarkovo", "", CollectionsKt.listOf("zarkovo"), false, 16),
         new RegionEntry("Cukarica", "Cerak", "", CollectionsKt.listOf("cerak"), false, 16),
         new RegionEntry("Cukarica", "Bele Vode", "", CollectionsKt.listOf("bele vode"), false, 16),
         new RegionEntry("Cukarica", "Zeleznik", "", CollectionsKt.listOf("zeleznik"), false, 16),
         new RegionEntry("Cukarica", "Julino Brdo", "", CollectionsKt.listOf("julino brdo"), false, 16),
         new RegionEntry("Cukarica", "Cerak Vinogradi", "", CollectionsKt.listOf("cerak vinogradi"), false, 16),
         new RegionEntry("Cukarica", "Filmski Grad", "", CollectionsKt.listOf("filmski grad"), false, 16),
         new RegionEntry("Cukarica", "Kosutnjak", "", CollectionsKt.listOf("kosutnjak"), false, 16),
         new RegionEntry("Cukarica", "Golf Naselje", "", CollectionsKt.listOf("golf naselje"), false, 16),
         new RegionEntry("Cukarica", "Suncana Padina", "", CollectionsKt.listOf("suncana padina"), false, 16),
         new RegionEntry("Cukarica", "Cukaricka Padina", "", CollectionsKt.listOf("cukaricka padina"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo", "11160", CollectionsKt.listOf("mirijevo"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 1", "11160", CollectionsKt.listOf("mirijevo 1"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 2", "11160", CollectionsKt.listOf("mirijevo 2"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 3", "11160", CollectionsKt.listOf("mirijevo 3"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 4", "11160", CollectionsKt.listOf("mirijevo 4"), false, 16),
         new RegionEntry("Zvezdara", "Zeleno Brdo", "", CollectionsKt.listOf("zeleno brdo"), false, 16),
         new RegionEntry("Zvezdara", "Konjarnik", "", CollectionsKt.listOf("konjarnik"), false, 16),
         new RegionEntry("Zvezdara", "Bulbulder", "", CollectionsKt.listOf("bulbulder"), false, 16),
         new RegionEntry("Zvezdara", "Lion", "", CollectionsKt.listOf("lion"), false, 16),
         new RegionEntry("Zvezdara", "Mali Mokri Lug", "", CollectionsKt.listOf("mali mokri lug"), false, 16),
         new RegionEntry("Zvezdara", "Cvetkova Pijaca", "", CollectionsKt.listOf("cvetkova pijaca"), false, 16),
         new RegionEntry("Zvezdara", "Cvetanova Cuprija", "", CollectionsKt.listOf("cvetanova cuprija"), false, 16),
         new RegionEntry("Zvezdara", "Uciteljsko Naselje", "", CollectionsKt.listOf("uciteljsko naselje"), false, 16),
         new RegionEntry("Zvezdara", "Denkova Basta", "", CollectionsKt.listOf("denkova basta"), false, 16),
         new RegionEntry("Zvezdara", "Vukov Spomenik", "", CollectionsKt.listOf("vukov spomenik"), false, 16),
         new RegionEntry("Vozdovac", "Banjica", "", CollectionsKt.listOf("banjica"), false, 16),
         new RegionEntry("Vozdovac", "Kumodraz", "", CollectionsKt.listOf("kumodraz"), false, 16),
         new RegionEntry("Vozdovac", "Jajinci", "", CollectionsKt.listOf("jajinci"), false, 16),
         new RegionEntry("Vozdovac", "Medakovic", "", CollectionsKt.listOf("medakovic"), false, 16),
         new RegionEntry("Vozdovac", "Medakovic 1", "", CollectionsKt.listOf(new String[]{"medakovic 1", "medak 1"}), false, 16),
         new RegionEntry("Vozdovac", "Medakovic 2", "", CollectionsKt.listOf(new String[]{"medakovic 2", "medak 2"}), false, 16),
         new RegionEntry("Vozdovac", "Medakovic 3", "", CollectionsKt.listOf(new String[]{"medakovic 3", "medak 3"}), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic", "", CollectionsKt.listOf("brace jerkovic"), false, 16),
         new RegionEntry("Vozdovac", "Dusanovac", "", CollectionsKt.listOf("dusanovac"), false, 16),
         new RegionEntry("Vozdovac", "Autokomanda", "", CollectionsKt.listOf("autokomanda"), false, 16),
         new RegionEntry("Vozdovac", "Pasino Brdo", "", CollectionsKt.listOf("pasino brdo"), false, 16),
         new RegionEntry("Vozdovac", "Lekino Brdo", "", CollectionsKt.listOf("lekino brdo"), false, 16),
         new RegionEntry("Vozdovac", "Trosarina", "", CollectionsKt.listOf("trosarina"), false, 16),
         new RegionEntry("Vozdovac", "Vojvode Stepe", "", CollectionsKt.listOf("vojvode stepe"), false, 16),
         new RegionEntry("Vozdovac", "Marinkova Bara", "", CollectionsKt.listOf("marinkova bara"), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic 1", "", CollectionsKt.listOf("brace jerkovic 1"), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic 2", "", CollectionsKt.listOf("brace jerkovic 2"), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic 3", "", CollectionsKt.listOf("brace jerkovic 3"), false, 16),
         new RegionEntry("Rakovica", "Resnik", "", CollectionsKt.listOf("resnik"), false, 16),
         new RegionEntry("Rakovica", "Miljakovac", "", CollectionsKt.listOf("miljakovac"), false, 16),
         new RegionEntry("Rakovica", "Miljakovac 1", "", CollectionsKt.listOf(new String[]{"miljakovac 1", "miljak 1"}), false, 16),
         new RegionEntry("Rakovica", "Miljakovac 2", "", CollectionsKt.listOf(new String[]{"miljakovac 2", "miljak 2"}), false, 16),
         new RegionEntry("Rakovica", "Miljakovac 3", "", CollectionsKt.listOf(new String[]{"miljakovac 3", "miljak 3"}), false, 16),
         new RegionEntry("Rakovica", "Knezevac", "", CollectionsKt.listOf("knezevac"), false, 16),
         new RegionEntry("Rakovica", "Kanarevo Brdo", "", CollectionsKt.listOf("kanarevo brdo"), false, 16),
         new RegionEntry("Rakovica", "Vidikovac", "", CollectionsKt.listOf("vidikovac"), false, 16),
         new RegionEntry("Rakovica", "Petlovo Brdo", "", CollectionsKt.listOf("petlovo brdo"), false, 16),
         new RegionEntry("Rakovica", "Labudovo Brdo", "", CollectionsKt.listOf("labudovo brdo"), false, 16),
         new RegionEntry("Rakovica", "Skojevsko Naselje", "", CollectionsKt.listOf("skojevsko naselje"), false, 16),
         new RegionEntry("Rakovica", "Stari Kosutnjak", "", CollectionsKt.listOf("stari kosutnjak"), false, 16),
         new RegionEntry("Rakovica", "Miljakovacke Staze", "", CollectionsKt.listOf("miljakovacke staze"), false, 16),
         new RegionEntry("Zemun", "Batajnica", "", CollectionsKt.listOf("batajnica"), false, 16),
         new RegionEntry("Zemun", "Altina", "", CollectionsKt.listOf("altina"), false, 16),
         new RegionEntry("Zemun", "Galenika", "", CollectionsKt.listOf("galenika"), false, 16),
         new RegionEntry("Zemun", "Zemun Polje", "", CollectionsKt.listOf("zemun polje"), false, 16),
         new RegionEntry("Zemun", "Plavi Horizonti", "", CollectionsKt.listOf("plavi horizonti"), false, 16),
         new RegionEntry("Zemun", "Gardos", "", CollectionsKt.listOf("gardos"), false, 16),
         new RegionEntry("Zemun", "Pregrevica", "", CollectionsKt.listOf("pregrevica"), false, 16),
         new RegionEntry("Zemun", "Nova Galenika", "", CollectionsKt.listOf("nova galenika"), false, 16),
         new RegionEntry("Zemun", "Gornji Grad", "", CollectionsKt.listOf("gornji grad"), false, 16),
         new RegionEntry("Zemun", "Donji Grad", "", CollectionsKt.listOf("donji grad"), false, 16),
         new RegionEntry("Zemun", "Retenzija", "", CollectionsKt.listOf("retenzija"), false, 16),
         new RegionEntry("Zemun", "Naselje Sava Kovacevic", "", CollectionsKt.listOf("sava kovacevic"), false, 16),
         new RegionEntry("Zemun", "Cara Dusana", "", CollectionsKt.listOf("cara dusana"), false, 16),
         new RegionEntry("Zemun", "Kalvarija", "", CollectionsKt.listOf("kalvarija"), false, 16),
         new RegionEntry("Zemun", "Cukovac", "", CollectionsKt.listOf("cukovac"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanija", "", CollectionsKt.listOf("bezanija"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa", "", CollectionsKt.listOf("bezanijska kosa"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa 1", "", CollectionsKt.listOf("bezanijska kosa 1"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa 2", "", CollectionsKt.listOf("bezanijska kosa 2"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa 3", "", CollectionsKt.listOf("bezanijska kosa 3"), false, 16),
         new RegionEntry("Novi Beograd", "Ledine", "", CollectionsKt.listOf("ledine"), false, 16),
         new RegionEntry("Novi Beograd", "Studentski Grad", "", CollectionsKt.listOf("studentski grad"), false, 16),
         new RegionEntry("Novi Beograd", "Tosin Bunar", "", CollectionsKt.listOf("tosin bunar"), false, 16),
         new RegionEntry("Novi Beograd", "Paviljoni", "", CollectionsKt.listOf("paviljoni"), false, 16),
         new RegionEntry("Novi Beograd", "Arena", "", CollectionsKt.listOf("arena"), false, 16),
         new RegionEntry("Novi Beograd", "Hotel Jugoslavija", "", CollectionsKt.listOf("hotel jugoslavija"), false, 16),
         new RegionEntry("Novi Beograd", "Stari Merkator", "", CollectionsKt.listOf("stari merkator"), false, 16),
         new RegionEntry("Novi Beograd", "Fontana", "", CollectionsKt.listOf("fontana"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 1", "", CollectionsKt.listOf("blok 1"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 21", "", CollectionsKt.listOf("blok 21"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 22", "", CollectionsKt.listOf("blok 22"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 23", "", CollectionsKt.listOf("blok 23"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 24", "", CollectionsKt.listOf("blok 24"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 25", "", CollectionsKt.listOf("blok 25"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 28", "", CollectionsKt.listOf("blok 28"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 29", "", CollectionsKt.listOf("blok 29"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 30", "", CollectionsKt.listOf("blok 30"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 9A", "", CollectionsKt.listOf("blok 9a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 11A", "", CollectionsKt.listOf("blok 11a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 19A", "", CollectionsKt.listOf("blok 19a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 45", "", CollectionsKt.listOf("blok 45"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 70", "", CollectionsKt.listOf("blok 70"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 70a", "", CollectionsKt.listOf("blok 70a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 61", "", CollectionsKt.listOf("blok 61"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 62", "", CollectionsKt.listOf("blok 62"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 63", "", CollectionsKt.listOf("blok 63"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 64", "", CollectionsKt.listOf("blok 64"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 67", "", CollectionsKt.listOf("blok 67"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 72", "", CollectionsKt.listOf("blok 72"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 37", "", CollectionsKt.listOf("blok 37"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 38", "", CollectionsKt.listOf("blok 38"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 33", "", CollectionsKt.listOf("blok 33"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 34", "", CollectionsKt.listOf("blok 34"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 41", "", CollectionsKt.listOf("blok 41"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 44", "", CollectionsKt.listOf("blok 44"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 65", "", CollectionsKt.listOf("blok 65"), false, 16),
         new RegionEntry("Novi Beograd", "A Blok", "", CollectionsKt.listOf("a blok"), false, 16),
         new RegionEntry("Novi Beograd", "Savada", "", CollectionsKt.listOf("savada"), false, 16),
         new RegionEntry("Novi Beograd", "Belvil", "", CollectionsKt.listOf("belvil"), false, 16),
         new RegionEntry("Novi Beograd", "West 65", "", CollectionsKt.listOf("west 65"), false, 16),
         new RegionEntry("Novi Beograd", "Airport City", "", CollectionsKt.listOf("airport city"), false, 16),
         new RegionEntry("Vracar", "Crveni Krst", "", CollectionsKt.listOf("crveni krst"), false, 16),
         new RegionEntry("Vracar", "Neimar", "", CollectionsKt.listOf("neimar"), false, 16),
         new RegionEntry("Vracar", "Hram Svetog Save", "", CollectionsKt.listOf("hram svetog save"), false, 16),
         new RegionEntry("Vracar", "Cvetni Trg", "", CollectionsKt.listOf("cvetni trg"), false, 16),
         new RegionEntry("Vracar", "Kalenic", "", CollectionsKt.listOf("kalenic"), false, 16),
         new RegionEntry("Vracar", "Cubura", "", CollectionsKt.listOf("cubura"), false, 16),
         new RegionEntry("Vracar", "Slavija", "", CollectionsKt.listOf("slavija"), false, 16),
         new RegionEntry("Savski venac", "Senjak", "", CollectionsKt.listOf("senjak"), false, 16),
         new RegionEntry("Savski venac", "Dedinje", "", CollectionsKt.listOf("dedinje"), false, 16),
         new RegionEntry("Savski venac", "Topcidersko Brdo", "", CollectionsKt.listOf("topcidersko brdo"), false, 16),
         new RegionEntry("Savski venac", "Savamala", "", CollectionsKt.listOf("savamala"), false, 16),
         new RegionEntry("Savski venac", "Sajam", "", CollectionsKt.listOf(new String[]{"beogradski sajam", "sajam"}), false, 16),
         new RegionEntry("Savski venac", "Beograd na vodi", "", CollectionsKt.listOf("beograd na vodi"), false, 16),
         new RegionEntry("Savski venac", "Mostar", "", CollectionsKt.listOf("mostar"), false, 16),
         new RegionEntry("Savski venac", "Autoput", "", CollectionsKt.listOf(new String[]{"autoput", "autokomanda mostar"}), false, 16),
         new RegionEntry("Savski venac", "Klinicki Centar", "", CollectionsKt.listOf("klinicki centar"), false, 16),
         new RegionEntry("Savski venac", "Topcider", "", CollectionsKt.listOf("topcider"), false, 16),
         new RegionEntry("Stari grad", "Dorcol", "", CollectionsKt.listOf("dorcol"), false, 16),
         new RegionEntry("Stari grad", "Skadarlija", "", CollectionsKt.listOf("skadarlija"), false, 16),
         new RegionEntry("Stari grad", "Kosancicev Venac", "", CollectionsKt.listOf("kosancicev venac"), false, 16),
         new RegionEntry("Stari grad", "Terazije", "", CollectionsKt.listOf("terazije"), false, 16),
         new RegionEntry("Stari grad", "Kalis", "", CollectionsKt.listOf(new String[]{"kalis", "kalemegdan"}), false, 16),
         new RegionEntry("Stari grad", "Studentski Trg", "", CollectionsKt.listOf("studentski trg"), false, 16),
         new RegionEntry("Stari grad", "Republika", "", CollectionsKt.listOf(new String[]{"trg republike", "republika"}), false, 16),
         new RegionEntry("Stari grad", "Obilicev Venac", "", CollectionsKt.listOf("obilicev venac"), false, 16),
         new RegionEntry("Stari grad", "Zeleni Venac", "", CollectionsKt.listOf("zeleni venac"), false, 16),
         new RegionEntry("Stari grad", "Knez Mihailova", "", CollectionsKt.listOf("knez mihailova"), false, 16)
      };
      // Wraps the array as the ordered region list; each derived map below iterates it in this
      // same order.
      neighborhoods = CollectionsKt.listOf(entries);

      // Sizes the map for all regions with a floor of 16, so filling it needs no rehash.
      int keyCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(neighborhoods, 10));
      LinkedHashMap byKey = new LinkedHashMap<>(keyCapacity < 16 ? 16 : keyCapacity);
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
         // For the Borca 1 entry the key is normalizeMunicipality("Palilula"), a pipe, and the
         // normalized "Borca 1".
         byKey.put(indexKey(it.municipality, it.getLocality()), element);
      }
      neighborhoodsByKey = byKey;

      // Outskirts entries whose municipality is not one of the listed outer municipalities
      ArrayList outskirts = BelgradePostalCodes.getOutskirtsEntries();
      ArrayList settlements = new ArrayList<>();
      // Keeps the outskirts entries in their source order, so the first-match scans over
      // urbanSettlements follow that order.
      for (Object element : outskirts) {
         PostalEntry it = (PostalEntry) element;
         // The set is compared with the normalized municipality, so its names are written in lower
         // case; entries whose municipality normalizes to "beograd" are dropped along with the
         // seven outer municipalities.
         Set outskirtMunicipalities = SetsKt.setOf(new String[]{"beograd", "obrenovac", "grocka", "lazarevac", "mladenovac", "sopot", "surcin", "barajevo"});
         if (!outskirtMunicipalities.contains(Transliterator.normalize(it.getMunicipality()))) {
            settlements.add(element);
         }
      }
      urbanSettlements = settlements;

      // Municipality -> (postal code -> region), only for regions with a postal code
      ArrayList withPostalCode = new ArrayList<>();
      for (Object element : neighborhoods) {
         // Regions with a blank postal code never enter the postal-code map; this covers ten of
         // the defaults, among them Palilula, Novi Beograd and Vozdovac.
         if (!StringsKt.isBlank(((RegionEntry) element).postalCode)) {
            withPostalCode.add(element);
         }
      }
      LinkedHashMap grouped = new LinkedHashMap<>();
      for (Object element : withPostalCode) {
         // Groups are keyed the same way resolveLocation builds its municipalityKey, so its lookup
         // into this map can hit.
         String municipalityKey = normalizeMunicipality(((RegionEntry) element).municipality);
         Object group = grouped.get(municipalityKey);
         if (group == null) {
            group = new ArrayList<>();
            grouped.put(municipalityKey, group);
         }
         ((List) group).add(element);
      }
      // Outer map keeps the order in which municipalities first appeared among regions with a
      // postal code.
      LinkedHashMap byMunicipality = new LinkedHashMap<>(MapsKt.mapCapacity(grouped.size()));
      for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
         Object key = entry.getKey();
         Iterable group = (List) entry.getValue();
         // Each inner map is sized for its group with a floor of 16.
         int groupCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(group, 10));
         if (groupCapacity < 16) {
            groupCapacity = 16;
         }
         Map byPostalCode = new LinkedHashMap<>(groupCapacity);
         for (Object element : group) {
            // Duplicate codes overwrite. Palilula's 11211 ends at Borca 3 after Borca, Borca 1 and
            // Borca 2, and 11210 ends at Krnjaca rather than Kotez. Zvezdara's 11160 ends at
            // Mirijevo 4. Defaults with a code, such as Obrenovac 11500, are included.
            byPostalCode.put(((RegionEntry) element).postalCode, element);
         }
         byMunicipality.put(key, byPostalCode);
      }
      neighborhoodsByMunicipality = byMunicipality;

      ArrayList defaults = new ArrayList<>();
      for (Object element : neighborhoods) {
         // Only the seventeen entries built with the flag true pass this filter.
         if (((RegionEntry) element).getMunicipalityDefault()) {
            defaults.add(element);
         }
      }
      int defaultsCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(defaults, 10));
      LinkedHashMap defaultsByMunicipality = new LinkedHashMap<>(defaultsCapacity >= 16 ? defaultsCapacity : 16);
      for (Object element : defaults) {
         // One default per municipality key; if two defaults normalized to the same key, the later
         // one would win.
         defaultsByMunicipality.put(normalizeMunicipality(((RegionEntry) element).municipality), element);
      }
      municipalityDefaults = defaultsByMunicipality;

      // resolveLocation applies these patterns to text built from Transliterator.normalize output,
      // and their literals are written in lower case; only settlementPattern carries a
      // case-insensitive flag.
      blockPattern = new Regex("\\bblok\\s+(\\d{1,3}\\s*[a-z]?)\\b");
      bezanijskaKosaPattern = new Regex("\\bbezanijska kosa\\s+([123])\\b");
      mirijevoPattern = new Regex("\\bmirijevo\\s+([1234])\\b");
      medakMiljakPattern = new Regex("\\b(medakovic|medak|miljakovac|miljak)\\s+([123])\\b");
      settlementPattern = new Regex("(?i)naselje\\s+([^:]+):");
      addressPrefixPattern = new Regex("([^,:]{3,80}):");
   }

   /**
    * Maps free-text locality to a display name, ignoring municipality. It tries the first
    * non-default region whose normalized locality equals the input, then the first outskirts entry
    * that does. Either hit goes through Transliterator.canonicalName. Blank input or no match
    * gives null.
    */
   public static String findNeighborhoodName(String locality) {
      locality = Transliterator.normalize(locality);
      // Blank input returns null before any scan.
      if (StringsKt.isBlank(locality)) {
         return null;
      }
      RegionEntry neighborhood = null;
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
         // Defaults are skipped, so a bare municipality name such as "Zemun" finds no region here
         // and can only match an outskirts entry.
         if (it.municipalityDefault) {
            continue;
         }
         // Plain equality of normalized forms; unlike findNeighborhood there are no variants,
         // street keys or partial matches.
         if (Transliterator.normalize(it.locality).equals(locality)) {
            neighborhood = it;
            break;
         }
      }
      if (neighborhood != null) {
         return Transliterator.canonicalName(neighborhood.locality);
      }
      PostalEntry settlementEntry = null;
      // Searches every outskirts entry, including those filtered out of urbanSettlements.
      for (Object element : BelgradePostalCodes.getOutskirtsEntries()) {
         PostalEntry it = (PostalEntry) element;
         if (Transliterator.normalize(it.locality).equals(locality)) {
            settlementEntry = it;
            break;
         }
      }
      if (settlementEntry != null) {
         return Transliterator.canonicalName(settlementEntry.locality);
      }
      return null;
   }

   /**
    * Finds a non-default region of the given municipality whose locality or any street key equals
    * one of the Transliterator variants of the text. Failing that, it returns the first region
    * where a variant and the locality or a street key contain one another. It returns null when
    * the text has no variants or nothing matches. resolveLocation calls it with the locality and
    * again with the street.
    */
   public static RegionEntry findNeighborhood(String municipality, String locality) {
      Set variants = Transliterator.variants(locality);
      if (variants.isEmpty()) {
         return null;
      }
      // Computed once and compared with each region's normalized municipality, so any alias that
      // Municipalities.findMunicipality accepts reaches the same regions as the official name.
      String municipalityKey = normalizeMunicipality(municipality);
      RegionEntry partialMatch = null;
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
         // An exact match (stages one and two) is returned at once. The first partial match is
         // kept and returned only when no entry matches exactly, so "Mirijevo 2" finds its own
         // entry rather than plain Mirijevo. Entries of other municipalities and the municipality
         // defaults are never returned.
         if (!normalizeMunicipality(it.municipality).equals(municipalityKey) || it.municipalityDefault) {
            continue;
         }
         // The table's mixed-case locality is normalized before comparison, so it can equal a
         // normalized variant.
         String regionLocality = Transliterator.normalize(it.locality);
         boolean matched = variants.contains(regionLocality);
         if (!matched) {
            // Street keys are normalized into a list once per region, and the partial pass below
            // reuses that list.
            Iterable streetKeys = it.streetKeys;
            ArrayList normalizedStreetKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(streetKeys, 10));
            for (String key : (Iterable<String>) streetKeys) {
               normalizedStreetKeys.add(Transliterator.normalize(key));
            }
            for (Object key : normalizedStreetKeys) {
               if (variants.contains((String) key)) {
                  matched = true;
                  break;
               }
            }
            // Skipped once partialMatch is set, which saves substring checks for later regions;
            // those regions are still tested for exact matches above.
            if (!matched && partialMatch == null) {
               // Partial match of a variant against the locality or any street key, in either direction
               variantsLoop:
               for (String v : (Set<String>) variants) {
                  // Containment is tested both ways, so a longer variant that contains the
                  // locality and a shorter variant contained in it both count; a very short
                  // variant can be contained in many localities, and only the first such region in
                  // table order is kept.
                  if (StringsKt.contains(v, regionLocality, false) || StringsKt.contains(regionLocality, v, false)) {
                     partialMatch = it;
                     break;
                  }
                  for (String key : (ArrayList<String>) normalizedStreetKeys) {
                     if (StringsKt.contains(v, key, false) || StringsKt.contains(key, v, false)) {
                        partialMatch = it;
                        // The labelled break leaves both the street-key loop and the variants loop
                        // once a key matches.
                        break variantsLoop;
                     }
                  }
               }
            }
         }
         if (matched) {
            return it;
         }
      }
      // Null when no region of that municipality matched in any way.
      return partialMatch;
   }

   /**
    * Returns the first urban settlement whose normalized locality equals any variant of the text,
    * or null when the text has no variants or nothing matches.
    */
   public static PostalEntry findSettlement(String locality) {
      Set variants = Transliterator.variants(locality);
      if (variants.isEmpty()) {
         return null;
      }
      for (Object element : urbanSettlements) {
         PostalEntry it = (PostalEntry) element;
         // Exact equality only, so text combining a settlement name with other words is not found
         // here; resolveLocation's substring step covers that case for the street.
         if (variants.contains(Transliterator.normalize(it.locality))) {
            return it;
         }
      }
      return null;
   }

   /**
    * Builds hint maps from watch addresses whose locality or postal code is known. Per normalized
    * municipality, one map takes a street key to a locality entry and the other a "street|number"
    * key to one. resolveLocation consults them after its table lookups fail, so another address on
    * a known street can resolve through them.
    */
   public static AlertSet buildAliasIndex(List addresses) {
      LinkedHashMap byStreetMap = new LinkedHashMap<>();
      // Stays without an entry for any municipality whose qualifying addresses all lack a number.
      LinkedHashMap numberMap = new LinkedHashMap<>();

      for (WatchAddress address : (List<WatchAddress>) addresses) {
         // Addresses whose municipality Municipalities.findMunicipality cannot resolve are skipped
         // entirely.
         String officialName = Municipalities.findMunicipality(address.municipality);
         if (officialName == null) {
            continue;
         }
         String street = address.street;
         String streetKey = Transliterator.normalize(street);
         // A blank normalized street leaves nothing to key on, so the address adds no hint.
         if (!StringsKt.isBlank(streetKey)) {
            // The locality is stored trimmed but not normalized; the postal code is stored in
            // BelgradePostalCodes.normalizeCode form.
            String locality = StringsKt.trim(address.locality).toString();
            String postalCode = BelgradePostalCodes.normalizeCode(address.postalCode);
            // An entry needs a locality or a postal code; with both blank it would carry no
            // location.
            if (StringsKt.isBlank(locality) && StringsKt.isBlank(postalCode)) {
               continue;
            }
            // The official name is normalized again, so the hint maps use the same keys as
            // resolveLocation's municipalityKey.
            String municipalityKey = normalizeMunicipality(officialName);
            // Later addresses on the same street in the same municipality overwrite earlier ones,
            // so the last address in list order supplies the street hint.
            Object streetAliases = byStreetMap.get(municipalityKey);
            if (streetAliases == null) {
               streetAliases = new LinkedHashMap<>();
               byStreetMap.put(municipalityKey, streetAliases);
            }
            ((Map) streetAliases).put(streetKey, new LocalityEntry(locality, postalCode));
            // Same value as streetKey, which was already checked to be non-blank, so whether a
            // composite key is built depends only on the number.
            String streetValue = Transliterator.normalize(street);
            String numberValue = Transliterator.normalize(address.number);
            String compositeKey;
            if (!StringsKt.isBlank(streetValue) && !StringsKt.isBlank(numberValue)) {
               // Normalized street s and number n give the key "s|n"; as with streets, a later
               // address with the same key in the same municipality replaces the earlier entry.
               compositeKey = streetValue + "|" + numberValue;
            } else {
               compositeKey = "";
            }
            // A blank number skips only the number map; the street map entry above is still
            // written.
            if (!StringsKt.isBlank(compositeKey)) {
               Object numberAliases = numberMap.get(municipalityKey);
               if (numberAliases == null) {
                  numberAliases = new LinkedHashMap<>();
                  numberMap.put(municipalityKey, numberAliases);
               }
               ((Map) numberAliases).put(compositeKey, new LocalityEntry(locality, postalCode));
            }
         }
      }

      // Each inner map is copied with MapsKt.toMap, so the returned set holds copies rather than
      // the working maps filled above.
      Map immutableStreetMap = new LinkedHashMap<>(MapsKt.mapCapacity(byStreetMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) byStreetMap.entrySet()) {
         immutableStreetMap.put(entry.getKey(), MapsKt.toMap((Map) entry.getValue()));
      }
      Map immutableNumberMap = new LinkedHashMap<>(MapsKt.mapCapacity(numberMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) numberMap.entrySet()) {
         immutableNumberMap.put(entry.getKey(), MapsKt.toMap((Map) entry.getValue()));
      }
      return new AlertSet(immutableStreetMap, immutableNumberMap);
   }

   public static String indexKey(String municipality, String locality) {
      String municipalityKey = normalizeMunicipality(municipality);
      return municipalityKey + "|" + Transliterator.normalize(locality);
   }

   // Entries from base win; extra only fills in keys that are missing
   public static AlertSet mergeAliasIndexes(AlertSet base, AlertSet extra) {
      // Base aliases are copied in first with putAll, then extra aliases are added with
      // putIfAbsent. If base maps street x to A and extra maps x to B and y to C, the result maps
      // x to A and y to C.
      LinkedHashMap byStreetMap = new LinkedHashMap<>();
      LinkedHashMap byNumberMap = new LinkedHashMap<>();

      // Copying base first means the later putIfAbsent calls can never displace a base alias.
      for (Map.Entry entry : (Set<Map.Entry>) base.byMunicipalityAndStreet.entrySet()) {
         String key = (String) entry.getKey();
         Map aliasesMap = (Map) entry.getValue();
         Object existing = byStreetMap.get(key);
         if (existing == null) {
            existing = new LinkedHashMap<>();
            byStreetMap.put(key, existing);
         }
         ((Map) existing).putAll(aliasesMap);
      }

      // A municipality present only in extra gets a fresh map and receives all of extra's aliases.
      for (Map.Entry entry : (Set<Map.Entry>) extra.byMunicipalityAndStreet.entrySet()) {
         String key = (String) entry.getKey();
         Map aliasesMap = (Map) entry.getValue();
         Object existing = byStreetMap.get(key);
         if (existing == null) {
            existing = new LinkedHashMap<>();
            byStreetMap.put(key, existing);
         }
         Map mergedAliases = (Map) existing;
         for (Map.Entry alias : (Set<Map.Entry>) aliasesMap.entrySet()) {
            mergedAliases.putIfAbsent((String) alias.getKey(), (LocalityEntry) alias.getValue());
         }
      }

      // The number maps go through the same two passes independently of the street maps, so for
      // one address the street hint and the number hint may come from different sets.
      for (Map.Entry entry : (Set<Map.Entry>) base.byMunicipalityStreetAndNumber.entrySet()) {
         String key = (String) entry.getKey();
         Map aliasesMap = (Map) entry.getValue();
         Object existing = byNumberMap.get(key);
         if (existing == null) {
            existing = new LinkedHashMap<>();
            byNumberMap.put(key, existing);
         }
         ((Map) existing).putAll(aliasesMap);
      }

      for (Map.Entry entry : (Set<Map.Entry>) extra.byMunicipalityStreetAndNumber.entrySet()) {
         String key = (String) entry.getKey();
         Map aliasesMap = (Map) entry.getValue();
         Object existing = byNumberMap.get(key);
         if (existing == null) {
            existing = new LinkedHashMap<>();
            byNumberMap.put(key, existing);
         }
         Map mergedAliases = (Map) existing;
         for (Map.Entry alias : (Set<Map.Entry>) aliasesMap.entrySet()) {
            mergedAliases.putIfAbsent((String) alias.getKey(), (LocalityEntry) alias.getValue());
         }
      }

      // Neither input is modified; all writes go to new maps, and the inner maps are copied again
      // with MapsKt.toMap for the returned set.
      Map immutableStreetMap = new LinkedHashMap<>(MapsKt.mapCapacity(byStreetMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) byStreetMap.entrySet()) {
         immutableStreetMap.put(entry.getKey(), MapsKt.toMap((Map) entry.getValue()));
      }
      Map immutableNumberMap = new LinkedHashMap<>(MapsKt.mapCapacity(byNumberMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) byNumberMap.entrySet()) {
         immutableNumberMap.put(entry.getKey(), MapsKt.toMap((Map) entry.getValue()));
      }
      return new AlertSet(immutableStreetMap, immutableNumberMap);
   }

   /**
    * Uses the official name when Municipalities recognises the text, otherwise the raw text, then
    * normalizes it. An unknown name therefore still yields a key, but it matches table keys only
    * if it happens to normalize the same way.
    */
   public static String normalizeMunicipality(String municipality) {
      String canonical = Municipalities.findMunicipality(municipality);
      return Transliterator.normalize(canonical != null ? canonical : municipality);
   }

   /**
    * Returns a locality and postal code by trying, in order: the locality as a region name, the
    * street as a region name, the postal code, the street|number hint and the street hint. Then
    * come municipality-specific text patterns, the locality and then the street as an urban
    * settlement, a settlement name inside the street, a region street key or name inside the
    * street, and finally the municipality default. The first step that yields a value wins.
    */
   public static LocalityEntry resolveLocation(WatchAddress address, AlertSet hints) {
      String officialName = Municipalities.findMunicipality(address.municipality);
      // Without a recognised municipality nothing is resolved, not even a default.
      if (officialName == null) {
         return null;
      }
      // Key used by every map lookup below and by the municipality-specific pattern rules.
      String municipalityKey = normalizeMunicipality(officialName);
      String street = address.street;
      String normalizedStreet = Transliterator.normalize(street);
      String locality = address.locality;
      String normalizedLocality = Transliterator.normalize(locality);
      String postalCode = BelgradePostalCodes.normalizeCode(address.postalCode);

      // The locality is tried only when non-blank; findNeighborhood receives the raw text and
      // builds its variants itself.
      if (!StringsKt.isBlank(normalizedLocality)) {
         RegionEntry localityMatch = findNeighborhood(officialName, locality);
         if (localityMatch != null) {
            // A region hit returns the region's own name and postal code, which may be blank, not
            // the address's postal code.
            return new LocalityEntry(localityMatch.locality, localityMatch.postalCode);
         }
      }
      // The street is tried without a blank check; findNeighborhood returns null itself when the
      // street yields no variants.
      RegionEntry streetAsLocality = findNeighborhood(officialName, street);
      if (streetAsLocality != null) {
         return new LocalityEntry(streetAsLocality.locality, streetAsLocality.postalCode);
      }
      // Only codes attached to regions count, and for a shared code the region left in the map
      // decides: Palilula with 11211 gives Borca 3.
      if (!StringsKt.isBlank(postalCode)) {
         Map byPostalCode = (Map) neighborhoodsByMunicipality.get(municipalityKey);
         if (byPostalCode != null) {
            RegionEntry postalMatch = (RegionEntry) byPostalCode.get(postalCode);
            if (postalMatch != null) {
               return new LocalityEntry(postalMatch.locality, postalMatch.postalCode);
            }
         }
      }

      // Hints keyed by "street|number"
      Map blockMap = (Map) hints.byMunicipalityStreetAndNumber.get(municipalityKey);
      // Each street variant is paired with the normalized number until one key hits; a blank
      // number skips this step.
      LocalityEntry numberHint = null;
      if (blockMap != null) {
         String number = Transliterator.normalize(address.number);
         if (!StringsKt.isBlank(number)) {
            for (Object variant : Transliterator.variants(street)) {
               numberHint = (LocalityEntry) blockMap.get(variant + "|" + number);
               if (numberHint != null) {
                  break;
               }
            }
         }
      }
      // Checked before the street hint, so an entry for this exact number outranks one for the
      // street as a whole.
      if (numberHint != null) {
         return numberHint;
      }

      Map streetMap = (Map) hints.byMunicipalityAndStreet.get(municipalityKey);
      LocalityEntry streetHint = null;
      if (streetMap != null) {
         // Same variant loop as above, keyed by the street alone.
         for (Object variant : Transliterator.variants(street)) {
            streetHint = (LocalityEntry) streetMap.get(variant);
            if (streetHint != null) {
               break;
            }
         }
      }
      if (streetHint != null) {
         return streetHint;
      }

      ArrayList queryParts = new ArrayList<>();
      // Blank parts are dropped so the query has no stray spaces: street "x" with a blank locality
      // gives "x", and both filled give "x y".
      for (Object part : CollectionsKt.listOf(new String[]{normalizedStreet, normalizedLocality})) {
         if (!StringsKt.isBlank((String) part)) {
            queryParts.add(part);
         }
      }
      // A limit of -1 means joinToString never truncates, so the "..." argument never appears in
      // the query.
      String normalizedQuery = CollectionsKt.joinToString(queryParts, " ", "", "", -1, "...", null);
      if (!StringsKt.isBlank(normalizedQuery)) {
         // Each rule compares against normalizeMunicipality of its table name, so it fires only
         // for addresses in that municipality.
         if (municipalityKey.equals(normalizeMunicipality("Novi Beograd"))) {
            MatchResult match = blockPattern.find(normalizedQuery, 0);
            if (match != null) {
               // "blok 70 a" gives group "70 a", which with spaces removed and upper-cased becomes
               // "Blok 70A".
               String block = match.getGroupValues().get(1);
               if (block != null) {
                  String blockName = StringsKt.replace(block, " ", "", false).toUpperCase(Locale.ROOT);
                  // Block results always carry a blank postal code.
                  return new LocalityEntry("Blok ".concat(blockName), "");
               }
            }
            // Reached when no numbered block matched; "blokovi" itself never matches blockPattern
            // because the pattern needs whitespace right after "blok".
            if (StringsKt.contains(normalizedQuery, "blokovi", false)) {
               return new LocalityEntry("Novi Beograd", "");
            }
            // Text containing "bezanijska kosa" gets the numbered name when 1, 2 or 3 follows,
            // otherwise the plain name, so "bezanijska kosa 4" gives "Bezanijska Kosa".
            if (StringsKt.contains(normalizedQuery, "bezanijska kosa", false)) {
               MatchResult kosaMatch = bezanijskaKosaPattern.find(normalizedQuery, 0);
               if (kosaMatch != null) {
                  String kosaNumber = kosaMatch.getGroupValues().get(1);
                  if (kosaNumber != null) {
                     return new LocalityEntry("Bezanijska Kosa ".concat(kosaNumber), "");
                  }
               }
               return new LocalityEntry("Bezanijska Kosa", "");
            }
         }

         if (municipalityKey.equals(normalizeMunicipality("Vozdovac"))) {
            // Only the first pattern match is examined; if it is a miljak form, this rule returns
            // nothing even when a medak form appears later in the text.
            MatchResult medakMatch = medakMiljakPattern.find(normalizedQuery, 0);
            if (medakMatch != null) {
               String prefix = medakMatch.getGroupValues().get(1);
               String number = medakMatch.getGroupValues().get(2);
               if (Intrinsics.areEqual(prefix, "medakovic") || Intrinsics.areEqual(prefix, "medak")) {
                  return new LocalityEntry("Medakovic " + number, "");
               }
            }
         }

         // Mirror of the Vozdovac rule: the shared pattern is reused, and only miljakovac or
         // miljak prefixes produce a result.
         if (municipalityKey.equals(normalizeMunicipality("Rakovica"))) {
            MatchResult miljakMatch = medakMiljakPattern.find(normalizedQuery, 0);
            if (miljakMatch != null) {
               String prefix = miljakMatch.getGroupValues().get(1);
               String number = miljakMatch.getGroupValues().get(2);
               if (Intrinsics.areEqual(prefix, "miljakovac") || Intrinsics.areEqual(prefix, "miljak")) {
                  return new LocalityEntry("Miljakovac " + number, "");
               }
            }
         }

         // Only the two-word name counts here; plain "cerak" is left to later steps.
         if (municipalityKey.equals(normalizeMunicipality("Cukarica")) && StringsKt.contains(normalizedQuery, "cerak vinogradi", false)) {
            return new LocalityEntry("Cerak Vinogradi", "");
         }

         if (municipalityKey.equals(normalizeMunicipality("Palilula"))) {
            // Substring tests run from the highest number down, so text naming several Borca parts
            // gets the highest; "borca 10" also contains "borca 1" and gives Borca 1.
            if (StringsKt.contains(normalizedQuery, "borca 3", false)) {
               return new LocalityEntry("Borca 3", "");
            }
            if (StringsKt.contains(normalizedQuery, "borca 2", false)) {
               return new LocalityEntry("Borca 2", "");
            }
            if (StringsKt.contains(normalizedQuery, "borca 1", false)) {
               return new LocalityEntry("Borca 1", "");
            }
         }

         if (municipalityKey.equals(normalizeMunicipality("Zvezdara"))) {
            MatchResult mirijevoMatch = mirijevoPattern.find(normalizedQuery, 0);
            if (mirijevoMatch != null) {
               String mirijevoNumber = mirijevoMatch.getGroupValues().get(1);
               if (mirijevoNumber != null) {
                  // Unlike the other pattern results, this one carries a postal code, 11160, which
                  // is also the code of every Mirijevo region in the table.
                  return new LocalityEntry("Mirijevo ".concat(mirijevoNumber), "11160");
               }
            }
         }
      }

      // Settlement checks come after the patterns, so a numbered neighborhood found in the text
      // takes precedence over a settlement name.
      if (!StringsKt.isBlank(normalizedLocality)) {
         PostalEntry localitySettlement = findSettlement(locality);
         if (localitySettlement != null) {
            return new LocalityEntry(localitySettlement.locality, localitySettlement.postalCode);
         }
      }
      // Unlike the locality step above, the street is tried without a blank check.
      PostalEntry streetAsSettlement = findSettlement(street);
      if (streetAsSettlement != null) {
         return new LocalityEntry(streetAsSettlement.locality, streetAsSettlement.postalCode);
      }

      PostalEntry geographicMatch = null;
      // Substring search: the first urban settlement, in list order, whose normalized name occurs
      // anywhere in the normalized street.
      for (Object element : urbanSettlements) {
         PostalEntry it = (PostalEntry) element;
         if (StringsKt.contains(normalizedStreet, Transliterator.normalize(it.locality), false)) {
            geographicMatch = it;
            break;
         }
      }
      if (geographicMatch != null) {
         return new LocalityEntry(geographicMatch.locality, geographicMatch.postalCode);
      }

      RegionEntry streetKeyMatch = null;
      // Last text step: the first non-default region of the municipality whose normalized street
      // key or locality occurs in the street; unlike findNeighborhood, containment is tested in
      // this one direction only.
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
         // Same municipality and default filter as in findNeighborhood.
         if (!normalizeMunicipality(it.municipality).equals(municipalityKey) || it.municipalityDefault) {
            continue;
         }
         boolean matched = false;
         for (Object key : it.streetKeys) {
            if (StringsKt.contains(normalizedStreet, Transliterator.normalize((String) key), false)) {
               matched = true;
               break;
            }
         }
         if (matched || StringsKt.contains(normalizedStreet, Transliterator.normalize(it.locality), false)) {
            streetKeyMatch = it;
            break;
         }
      }
      if (streetKeyMatch != null) {
         return new LocalityEntry(streetKeyMatch.locality, streetKeyMatch.postalCode);
      }

      // Reached for any recognised municipality; null is returned only when its key has no default
      // entry.
      RegionEntry municipalityDefault = (RegionEntry) municipalityDefaults.get(municipalityKey);
      if (municipalityDefault != null) {
         return new LocalityEntry(municipalityDefault.locality, municipalityDefault.postalCode);
      }
      return null;
   }

   /**
    * Same chain as resolveLocation, with the one value MapsKt.emptyMap() passed for both hint maps of the
    * AlertSet.
    */
   public static LocalityEntry resolveLocationWithoutHints(WatchAddress address) {
      // With both hint maps empty, the number and street hint steps find nothing, so the chain
      // goes from the postal-code step straight to the text patterns.
      Map emptyMap = MapsKt.emptyMap();
      return resolveLocation(address, new AlertSet(emptyMap, emptyMap));
   }
}
