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
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AlertUtils {
   public static final List neighborhoods;
   public static final LinkedHashMap neighborhoodsByKey;
   public static final ArrayList urbanSettlements;
   public static final LinkedHashMap neighborhoodsByMunicipality;
   public static final LinkedHashMap municipalityDefaults;
   public static final Regex blockPattern;
   public static final Regex bezanijskaKosaPattern;
   public static final Regex mirijevoPattern;
   public static final Regex medakMiljakPattern;
   public static final Regex settlementPattern;
   public static final Regex addressPrefixPattern;

   static {
      // The order of this array is the match order for everything below. Neighborhood and
      // street-key scans return the first hit, so an earlier entry wins over a later one that also
      // matches. The per-municipality postal-code map keeps the last entry for a repeated code.
      // The first seventeen entries, flagged true, are the municipality-wide defaults, and their
      // locality repeats the municipality name.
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
         new RegionEntry("Palilula", "Borca", "11211", J2.l_2.t(new String[]{"lepavinska", "cvijete zuzoric", "nikole drenovca", "branka radicevica"}), false, 16),
         new RegionEntry("Palilula", "Borca 1", "11211", J2.l_2.s("borca 1"), false, 16),
         new RegionEntry("Palilula", "Borca 2", "11211", J2.l_2.s("borca 2"), false, 16),
         new RegionEntry("Palilula", "Borca 3", "11211", J2.l_2.s("borca 3"), false, 16),
         new RegionEntry("Palilula", "Kotez", "11210", J2.l_2.t(new String[]{"sutjeska blok", "kotez"}), false, 16),
         new RegionEntry("Palilula", "Ovca", "11212", J2.l_2.t(new String[]{"ovca", "ovcanski put"}), false, 16),
         new RegionEntry("Palilula", "Padinska Skela", "11213", J2.l_2.s("padinska skela"), false, 16),
         new RegionEntry("Palilula", "Slanci", "11215", J2.l_2.s("slanci"), false, 16),
         new RegionEntry("Palilula", "Krnjaca", "11210", J2.l_2.t(new String[]{"krnjaca", "zrenjaninski put"}), false, 16),
         new RegionEntry("Palilula", "Visnjicka Banja", "11122", J2.l_2.s("visnjicka banja"), false, 16),
         new RegionEntry("Palilula", "Visnjica", "", J2.l_2.s("visnjica"), false, 16),
         new RegionEntry("Palilula", "Karaburma", "", J2.l_2.s("karaburma"), false, 16),
         new RegionEntry("Palilula", "Kovilovo", "", J2.l_2.s("kovilovo"), false, 16),
         new RegionEntry("Palilula", "Borca Greda", "", J2.l_2.s("borca greda"), false, 16),
         new RegionEntry("Palilula", "Rospi Cuprija", "", J2.l_2.s("rospi cuprija"), false, 16),
         new RegionEntry("Palilula", "Ada Huja", "", J2.l_2.s("ada huja"), false, 16),
         new RegionEntry("Palilula", "Bogoslovija", "", J2.l_2.s("bogoslovija"), false, 16),
         new RegionEntry("Palilula", "Hadzipopovac", "", J2.l_2.s("hadzipopovac"), false, 16),
         new RegionEntry("Palilula", "Profesorska Kolonija", "", J2.l_2.s("profesorska kolonija"), false, 16),
         new RegionEntry("Palilula", "Palilulska pijaca", "", J2.l_2.s("palilulska pijaca"), false, 16),
         new RegionEntry("Palilula", "Tasmajdan", "", J2.l_2.s("tasmajdan"), false, 16),
         new RegionEntry("Obrenovac", "Baric", "11504", J2.l_2.t(new String[]{"baricka reka", "kolonija"}), false, 16),
         new RegionEntry("Obrenovac", "Drazevac", "11506", J2.l_2.s("drazevac"), false, 16),
         new RegionEntry("Obrenovac", "Stubline", "11507", J2.l_2.s("stubline"), false, 16),
         new RegionEntry("Obrenovac", "Grabovac", "11508", J2.l_2.s("grabovac"), false, 16),
         new RegionEntry("Obrenovac", "Skela", "11509", J2.l_2.s("skela"), false, 16),
         new RegionEntry("Obrenovac", "Zvecka", "11511", J2.l_2.s("zvecka"), false, 16),
         new RegionEntry("Obrenovac", "Mislodjin", "", J2.l_2.s("mislodjin"), false, 16),
         new RegionEntry("Obrenovac", "Urovci", "", J2.l_2.s("urovci"), false, 16),
         new RegionEntry("Obrenovac", "Belo Polje", "", J2.l_2.s("belo polje"), false, 16),
         new RegionEntry("Obrenovac", "Zabrezje", "", J2.l_2.s("zabrezje"), false, 16),
         new RegionEntry("Obrenovac", "Baljevac", "", J2.l_2.s("baljevac"), false, 16),
         new RegionEntry("Grocka", "Bolec", "11307", J2.l_2.s("bolec"), false, 16),
         new RegionEntry("Grocka", "Begaljica", "11308", J2.l_2.s("begaljica"), false, 16),
         new RegionEntry("Grocka", "Lestane", "11309", J2.l_2.s("lestane"), false, 16),
         new RegionEntry("Grocka", "Vinca", "11351", J2.l_2.s("vinca"), false, 16),
         new RegionEntry("Grocka", "Zaklopaca", "11352", J2.l_2.s("zaklopaca"), false, 16),
         new RegionEntry("Grocka", "Ritopek", "11353", J2.l_2.s("ritopek"), false, 16),
         new RegionEntry("Grocka", "Kaluderica", "11053", J2.l_2.s("kaluderica"), false, 16),
         new RegionEntry("Grocka", "Umcari", "11430", J2.l_2.s("umcari"), false, 16),
         new RegionEntry("Grocka", "Sepsin", "11433", J2.l_2.s("sepsin"), false, 16),
         new RegionEntry("Barajevo", "Beljina", "11461", J2.l_2.s("beljina"), false, 16),
         new RegionEntry("Barajevo", "Veliki Borak", "11462", J2.l_2.s("veliki borak"), false, 16),
         new RegionEntry("Barajevo", "Meljak", "11426", J2.l_2.s("meljak"), false, 16),
         new RegionEntry("Lazarevac", "Vreoci", "11560", J2.l_2.s("vreoci"), false, 16),
         new RegionEntry("Lazarevac", "Dudovica", "11561", J2.l_2.s("dudovica"), false, 16),
         new RegionEntry("Lazarevac", "Junkovac", "11562", J2.l_2.s("junkovac"), false, 16),
         new RegionEntry("Lazarevac", "Veliki Crljeni", "11563", J2.l_2.s("veliki crljeni"), false, 16),
         new RegionEntry("Lazarevac", "Stepojevac", "11564", J2.l_2.s("stepojevac"), false, 16),
         new RegionEntry("Lazarevac", "Barosevac", "11565", J2.l_2.s("barosevac"), false, 16),
         new RegionEntry("Lazarevac", "Rudovci", "11566", J2.l_2.s("rudovci"), false, 16),
         new RegionEntry("Lazarevac", "Brajkovac", "11568", J2.l_2.s("brajkovac"), false, 16),
         new RegionEntry("Mladenovac", "Vlaska", "11406", J2.l_2.s("vlaska"), false, 16),
         new RegionEntry("Mladenovac", "Velika Krsna", "11408", J2.l_2.s("velika krsna"), false, 16),
         new RegionEntry("Mladenovac", "Kovacevac", "11409", J2.l_2.s("kovacevac"), false, 16),
         new RegionEntry("Mladenovac", "Jagnjilo", "11412", J2.l_2.s("jagnjilo"), false, 16),
         new RegionEntry("Mladenovac", "Pruzatovac", "11413", J2.l_2.s("pruzatovac"), false, 16),
         new RegionEntry("Mladenovac", "Velika Ivanca", "11414", J2.l_2.s("velika ivanca"), false, 16),
         new RegionEntry("Mladenovac", "Koracica", "11415", J2.l_2.s("koracica"), false, 16),
         new RegionEntry("Sopot", "Rogaca", "11453", J2.l_2.s("rogaca"), false, 16),
         new RegionEntry("Sopot", "Sibnica", "11454", J2.l_2.s("sibnica"), false, 16),
         new RegionEntry("Surcin", "Dobanovci", "11272", J2.l_2.s("dobanovci"), false, 16),
         new RegionEntry("Surcin", "Boljevci", "11275", J2.l_2.s("boljevci"), false, 16),
         new RegionEntry("Surcin", "Jakovo", "11276", J2.l_2.s("jakovo"), false, 16),
         new RegionEntry("Zemun", "Ugrinovci", "11277", J2.l_2.s("ugrinovci"), false, 16),
         new RegionEntry("Surcin", "Becmen", "11279", J2.l_2.s("becmen"), false, 16),
         new RegionEntry("Surcin", "Progar", "11280", J2.l_2.s("progar"), false, 16),
         new RegionEntry("Surcin", "Petrovcic", "11282", J2.l_2.s("petrovcic"), false, 16),
         new RegionEntry("Zemun", "Busije", "11284", J2.l_2.s("busije"), false, 16),
         new RegionEntry("Cukarica", "Rusanj", "11194", J2.l_2.s("rusanj"), false, 16),
         new RegionEntry("Cukarica", "Ostruznica", "11251", J2.l_2.s("ostruznica"), false, 16),
         new RegionEntry("Cukarica", "Sremcica", "11253", J2.l_2.s("sremcica"), false, 16),
         new RegionEntry("Cukarica", "Umka", "11260", J2.l_2.s("umka"), false, 16),
         new RegionEntry("Cukarica", "Mala Mostanica", "11261", J2.l_2.s("mala mostanica"), false, 16),
         new RegionEntry("Cukarica", "Velika Mostanica", "11262", J2.l_2.s("velika mostanica"), false, 16),
         new RegionEntry("Cukarica", "Banovo Brdo", "", J2.l_2.s("banovo brdo"), false, 16),
         new RegionEntry("Cukarica", "Zarkovo", "", J2.l_2.s("zarkovo"), false, 16),
         new RegionEntry("Cukarica", "Cerak", "", J2.l_2.s("cerak"), false, 16),
         new RegionEntry("Cukarica", "Bele Vode", "", J2.l_2.s("bele vode"), false, 16),
         new RegionEntry("Cukarica", "Zeleznik", "", J2.l_2.s("zeleznik"), false, 16),
         new RegionEntry("Cukarica", "Julino Brdo", "", J2.l_2.s("julino brdo"), false, 16),
         new RegionEntry("Cukarica", "Cerak Vinogradi", "", J2.l_2.s("cerak vinogradi"), false, 16),
         new RegionEntry("Cukarica", "Filmski Grad", "", J2.l_2.s("filmski grad"), false, 16),
         new RegionEntry("Cukarica", "Kosutnjak", "", J2.l_2.s("kosutnjak"), false, 16),
         new RegionEntry("Cukarica", "Golf Naselje", "", J2.l_2.s("golf naselje"), false, 16),
         new RegionEntry("Cukarica", "Suncana Padina", "", J2.l_2.s("suncana padina"), false, 16),
         new RegionEntry("Cukarica", "Cukaricka Padina", "", J2.l_2.s("cukaricka padina"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo", "11160", J2.l_2.s("mirijevo"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 1", "11160", J2.l_2.s("mirijevo 1"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 2", "11160", J2.l_2.s("mirijevo 2"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 3", "11160", J2.l_2.s("mirijevo 3"), false, 16),
         new RegionEntry("Zvezdara", "Mirijevo 4", "11160", J2.l_2.s("mirijevo 4"), false, 16),
         new RegionEntry("Zvezdara", "Zeleno Brdo", "", J2.l_2.s("zeleno brdo"), false, 16),
         new RegionEntry("Zvezdara", "Konjarnik", "", J2.l_2.s("konjarnik"), false, 16),
         new RegionEntry("Zvezdara", "Bulbulder", "", J2.l_2.s("bulbulder"), false, 16),
         new RegionEntry("Zvezdara", "Lion", "", J2.l_2.s("lion"), false, 16),
         new RegionEntry("Zvezdara", "Mali Mokri Lug", "", J2.l_2.s("mali mokri lug"), false, 16),
         new RegionEntry("Zvezdara", "Cvetkova Pijaca", "", J2.l_2.s("cvetkova pijaca"), false, 16),
         new RegionEntry("Zvezdara", "Cvetanova Cuprija", "", J2.l_2.s("cvetanova cuprija"), false, 16),
         new RegionEntry("Zvezdara", "Uciteljsko Naselje", "", J2.l_2.s("uciteljsko naselje"), false, 16),
         new RegionEntry("Zvezdara", "Denkova Basta", "", J2.l_2.s("denkova basta"), false, 16),
         new RegionEntry("Zvezdara", "Vukov Spomenik", "", J2.l_2.s("vukov spomenik"), false, 16),
         new RegionEntry("Vozdovac", "Banjica", "", J2.l_2.s("banjica"), false, 16),
         new RegionEntry("Vozdovac", "Kumodraz", "", J2.l_2.s("kumodraz"), false, 16),
         new RegionEntry("Vozdovac", "Jajinci", "", J2.l_2.s("jajinci"), false, 16),
         new RegionEntry("Vozdovac", "Medakovic", "", J2.l_2.s("medakovic"), false, 16),
         new RegionEntry("Vozdovac", "Medakovic 1", "", J2.l_2.t(new String[]{"medakovic 1", "medak 1"}), false, 16),
         new RegionEntry("Vozdovac", "Medakovic 2", "", J2.l_2.t(new String[]{"medakovic 2", "medak 2"}), false, 16),
         new RegionEntry("Vozdovac", "Medakovic 3", "", J2.l_2.t(new String[]{"medakovic 3", "medak 3"}), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic", "", J2.l_2.s("brace jerkovic"), false, 16),
         new RegionEntry("Vozdovac", "Dusanovac", "", J2.l_2.s("dusanovac"), false, 16),
         new RegionEntry("Vozdovac", "Autokomanda", "", J2.l_2.s("autokomanda"), false, 16),
         new RegionEntry("Vozdovac", "Pasino Brdo", "", J2.l_2.s("pasino brdo"), false, 16),
         new RegionEntry("Vozdovac", "Lekino Brdo", "", J2.l_2.s("lekino brdo"), false, 16),
         new RegionEntry("Vozdovac", "Trosarina", "", J2.l_2.s("trosarina"), false, 16),
         new RegionEntry("Vozdovac", "Vojvode Stepe", "", J2.l_2.s("vojvode stepe"), false, 16),
         new RegionEntry("Vozdovac", "Marinkova Bara", "", J2.l_2.s("marinkova bara"), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic 1", "", J2.l_2.s("brace jerkovic 1"), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic 2", "", J2.l_2.s("brace jerkovic 2"), false, 16),
         new RegionEntry("Vozdovac", "Brace Jerkovic 3", "", J2.l_2.s("brace jerkovic 3"), false, 16),
         new RegionEntry("Rakovica", "Resnik", "", J2.l_2.s("resnik"), false, 16),
         new RegionEntry("Rakovica", "Miljakovac", "", J2.l_2.s("miljakovac"), false, 16),
         new RegionEntry("Rakovica", "Miljakovac 1", "", J2.l_2.t(new String[]{"miljakovac 1", "miljak 1"}), false, 16),
         new RegionEntry("Rakovica", "Miljakovac 2", "", J2.l_2.t(new String[]{"miljakovac 2", "miljak 2"}), false, 16),
         new RegionEntry("Rakovica", "Miljakovac 3", "", J2.l_2.t(new String[]{"miljakovac 3", "miljak 3"}), false, 16),
         new RegionEntry("Rakovica", "Knezevac", "", J2.l_2.s("knezevac"), false, 16),
         new RegionEntry("Rakovica", "Kanarevo Brdo", "", J2.l_2.s("kanarevo brdo"), false, 16),
         new RegionEntry("Rakovica", "Vidikovac", "", J2.l_2.s("vidikovac"), false, 16),
         new RegionEntry("Rakovica", "Petlovo Brdo", "", J2.l_2.s("petlovo brdo"), false, 16),
         new RegionEntry("Rakovica", "Labudovo Brdo", "", J2.l_2.s("labudovo brdo"), false, 16),
         new RegionEntry("Rakovica", "Skojevsko Naselje", "", J2.l_2.s("skojevsko naselje"), false, 16),
         new RegionEntry("Rakovica", "Stari Kosutnjak", "", J2.l_2.s("stari kosutnjak"), false, 16),
         new RegionEntry("Rakovica", "Miljakovacke Staze", "", J2.l_2.s("miljakovacke staze"), false, 16),
         new RegionEntry("Zemun", "Batajnica", "", J2.l_2.s("batajnica"), false, 16),
         new RegionEntry("Zemun", "Altina", "", J2.l_2.s("altina"), false, 16),
         new RegionEntry("Zemun", "Galenika", "", J2.l_2.s("galenika"), false, 16),
         new RegionEntry("Zemun", "Zemun Polje", "", J2.l_2.s("zemun polje"), false, 16),
         new RegionEntry("Zemun", "Plavi Horizonti", "", J2.l_2.s("plavi horizonti"), false, 16),
         new RegionEntry("Zemun", "Gardos", "", J2.l_2.s("gardos"), false, 16),
         new RegionEntry("Zemun", "Pregrevica", "", J2.l_2.s("pregrevica"), false, 16),
         new RegionEntry("Zemun", "Nova Galenika", "", J2.l_2.s("nova galenika"), false, 16),
         new RegionEntry("Zemun", "Gornji Grad", "", J2.l_2.s("gornji grad"), false, 16),
         new RegionEntry("Zemun", "Donji Grad", "", J2.l_2.s("donji grad"), false, 16),
         new RegionEntry("Zemun", "Retenzija", "", J2.l_2.s("retenzija"), false, 16),
         new RegionEntry("Zemun", "Naselje Sava Kovacevic", "", J2.l_2.s("sava kovacevic"), false, 16),
         new RegionEntry("Zemun", "Cara Dusana", "", J2.l_2.s("cara dusana"), false, 16),
         new RegionEntry("Zemun", "Kalvarija", "", J2.l_2.s("kalvarija"), false, 16),
         new RegionEntry("Zemun", "Cukovac", "", J2.l_2.s("cukovac"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanija", "", J2.l_2.s("bezanija"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa", "", J2.l_2.s("bezanijska kosa"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa 1", "", J2.l_2.s("bezanijska kosa 1"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa 2", "", J2.l_2.s("bezanijska kosa 2"), false, 16),
         new RegionEntry("Novi Beograd", "Bezanijska Kosa 3", "", J2.l_2.s("bezanijska kosa 3"), false, 16),
         new RegionEntry("Novi Beograd", "Ledine", "", J2.l_2.s("ledine"), false, 16),
         new RegionEntry("Novi Beograd", "Studentski Grad", "", J2.l_2.s("studentski grad"), false, 16),
         new RegionEntry("Novi Beograd", "Tosin Bunar", "", J2.l_2.s("tosin bunar"), false, 16),
         new RegionEntry("Novi Beograd", "Paviljoni", "", J2.l_2.s("paviljoni"), false, 16),
         new RegionEntry("Novi Beograd", "Arena", "", J2.l_2.s("arena"), false, 16),
         new RegionEntry("Novi Beograd", "Hotel Jugoslavija", "", J2.l_2.s("hotel jugoslavija"), false, 16),
         new RegionEntry("Novi Beograd", "Stari Merkator", "", J2.l_2.s("stari merkator"), false, 16),
         new RegionEntry("Novi Beograd", "Fontana", "", J2.l_2.s("fontana"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 1", "", J2.l_2.s("blok 1"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 21", "", J2.l_2.s("blok 21"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 22", "", J2.l_2.s("blok 22"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 23", "", J2.l_2.s("blok 23"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 24", "", J2.l_2.s("blok 24"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 25", "", J2.l_2.s("blok 25"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 28", "", J2.l_2.s("blok 28"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 29", "", J2.l_2.s("blok 29"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 30", "", J2.l_2.s("blok 30"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 9A", "", J2.l_2.s("blok 9a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 11A", "", J2.l_2.s("blok 11a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 19A", "", J2.l_2.s("blok 19a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 45", "", J2.l_2.s("blok 45"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 70", "", J2.l_2.s("blok 70"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 70a", "", J2.l_2.s("blok 70a"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 61", "", J2.l_2.s("blok 61"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 62", "", J2.l_2.s("blok 62"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 63", "", J2.l_2.s("blok 63"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 64", "", J2.l_2.s("blok 64"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 67", "", J2.l_2.s("blok 67"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 72", "", J2.l_2.s("blok 72"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 37", "", J2.l_2.s("blok 37"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 38", "", J2.l_2.s("blok 38"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 33", "", J2.l_2.s("blok 33"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 34", "", J2.l_2.s("blok 34"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 41", "", J2.l_2.s("blok 41"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 44", "", J2.l_2.s("blok 44"), false, 16),
         new RegionEntry("Novi Beograd", "Blok 65", "", J2.l_2.s("blok 65"), false, 16),
         new RegionEntry("Novi Beograd", "A Blok", "", J2.l_2.s("a blok"), false, 16),
         new RegionEntry("Novi Beograd", "Savada", "", J2.l_2.s("savada"), false, 16),
         new RegionEntry("Novi Beograd", "Belvil", "", J2.l_2.s("belvil"), false, 16),
         new RegionEntry("Novi Beograd", "West 65", "", J2.l_2.s("west 65"), false, 16),
         new RegionEntry("Novi Beograd", "Airport City", "", J2.l_2.s("airport city"), false, 16),
         new RegionEntry("Vracar", "Crveni Krst", "", J2.l_2.s("crveni krst"), false, 16),
         new RegionEntry("Vracar", "Neimar", "", J2.l_2.s("neimar"), false, 16),
         new RegionEntry("Vracar", "Hram Svetog Save", "", J2.l_2.s("hram svetog save"), false, 16),
         new RegionEntry("Vracar", "Cvetni Trg", "", J2.l_2.s("cvetni trg"), false, 16),
         new RegionEntry("Vracar", "Kalenic", "", J2.l_2.s("kalenic"), false, 16),
         new RegionEntry("Vracar", "Cubura", "", J2.l_2.s("cubura"), false, 16),
         new RegionEntry("Vracar", "Slavija", "", J2.l_2.s("slavija"), false, 16),
         new RegionEntry("Savski venac", "Senjak", "", J2.l_2.s("senjak"), false, 16),
         new RegionEntry("Savski venac", "Dedinje", "", J2.l_2.s("dedinje"), false, 16),
         new RegionEntry("Savski venac", "Topcidersko Brdo", "", J2.l_2.s("topcidersko brdo"), false, 16),
         new RegionEntry("Savski venac", "Savamala", "", J2.l_2.s("savamala"), false, 16),
         new RegionEntry("Savski venac", "Sajam", "", J2.l_2.t(new String[]{"beogradski sajam", "sajam"}), false, 16),
         new RegionEntry("Savski venac", "Beograd na vodi", "", J2.l_2.s("beograd na vodi"), false, 16),
         new RegionEntry("Savski venac", "Mostar", "", J2.l_2.s("mostar"), false, 16),
         new RegionEntry("Savski venac", "Autoput", "", J2.l_2.t(new String[]{"autoput", "autokomanda mostar"}), false, 16),
         new RegionEntry("Savski venac", "Klinicki Centar", "", J2.l_2.s("klinicki centar"), false, 16),
         new RegionEntry("Savski venac", "Topcider", "", J2.l_2.s("topcider"), false, 16),
         new RegionEntry("Stari grad", "Dorcol", "", J2.l_2.s("dorcol"), false, 16),
         new RegionEntry("Stari grad", "Skadarlija", "", J2.l_2.s("skadarlija"), false, 16),
         new RegionEntry("Stari grad", "Kosancicev Venac", "", J2.l_2.s("kosancicev venac"), false, 16),
         new RegionEntry("Stari grad", "Terazije", "", J2.l_2.s("terazije"), false, 16),
         new RegionEntry("Stari grad", "Kalis", "", J2.l_2.t(new String[]{"kalis", "kalemegdan"}), false, 16),
         new RegionEntry("Stari grad", "Studentski Trg", "", J2.l_2.s("studentski trg"), false, 16),
         new RegionEntry("Stari grad", "Republika", "", J2.l_2.t(new String[]{"trg republike", "republika"}), false, 16),
         new RegionEntry("Stari grad", "Obilicev Venac", "", J2.l_2.s("obilicev venac"), false, 16),
         new RegionEntry("Stari grad", "Zeleni Venac", "", J2.l_2.s("zeleni venac"), false, 16),
         new RegionEntry("Stari grad", "Knez Mihailova", "", J2.l_2.s("knez mihailova"), false, 16)
      };
      neighborhoods = J2.l_2.t(entries);

      // Initial map capacities in this block are floored at 16.
      int keyCapacity = J2.x_2.D(J2.m_2.I(neighborhoods));
      LinkedHashMap byKey = new LinkedHashMap<>(keyCapacity < 16 ? 16 : keyCapacity);
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
         // A second entry with the same municipality and normalized locality would replace the
         // earlier value while keeping the earlier position in iteration order.
         byKey.put(indexKey(it.municipality, it.getLocality()), element);
      }
      neighborhoodsByKey = byKey;

      // Outskirts entries whose municipality is not one of the listed outer municipalities
      ArrayList outskirts = BelgradePostalCodes.getOutskirtsEntries();
      // Keeps the outskirts order, which is the order findSettlement and the settlement fallbacks
      // scan in.
      ArrayList settlements = new ArrayList<>();
      for (Object element : outskirts) {
         PostalEntry it = (PostalEntry) element;
         // These names are tested against Transliterator.normalize output, so they must be written
         // the way normalize writes them.
         Set outskirtMunicipalities = J2.y_2.V(new String[]{"beograd", "obrenovac", "grocka", "lazarevac", "mladenovac", "sopot", "surcin", "barajevo"});
         if (!outskirtMunicipalities.contains(Transliterator.normalize(it.getMunicipality()))) {
            settlements.add(element);
         }
      }
      urbanSettlements = settlements;

      // Municipality -> (postal code -> region), only for regions with a postal code
      ArrayList withPostalCode = new ArrayList<>();
      for (Object element : neighborhoods) {
         if (!StringsKt.isBlank(((RegionEntry) element).postalCode)) {
            withPostalCode.add(element);
         }
      }
      // Grouped by normalizeMunicipality so the keys match those resolveLocation computes from the
      // address.
      LinkedHashMap grouped = new LinkedHashMap<>();
      for (Object element : withPostalCode) {
         String municipalityKey = normalizeMunicipality(((RegionEntry) element).municipality);
         Object group = grouped.get(municipalityKey);
         if (group == null) {
            group = new ArrayList<>();
            grouped.put(municipalityKey, group);
         }
         ((List) group).add(element);
      }
      LinkedHashMap byMunicipality = new LinkedHashMap<>(J2.x_2.D(grouped.size()));
      for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
         Object key = entry.getKey();
         Iterable group = (List) entry.getValue();
         int groupCapacity = J2.x_2.D(J2.m_2.I(group));
         if (groupCapacity < 16) {
            groupCapacity = 16;
         }
         Map byPostalCode = new LinkedHashMap<>(groupCapacity);
         for (Object element : group) {
            // Several entries share a postal code, so later puts replace earlier ones. In
            // Palilula, 11211 ends up on Borca 3 (after Borca, Borca 1 and Borca 2), and 11210
            // ends up on Krnjaca rather than Kotez. In Zvezdara, 11160 ends up on Mirijevo 4.
            byPostalCode.put(((RegionEntry) element).postalCode, element);
         }
         byMunicipality.put(key, byPostalCode);
      }
      neighborhoodsByMunicipality = byMunicipality;

      // Only the municipality-wide entries, one per municipality key; if two normalized to the
      // same key, the later one would win.
      ArrayList defaults = new ArrayList<>();
      for (Object element : neighborhoods) {
         if (((RegionEntry) element).getMunicipalityDefault()) {
            defaults.add(element);
         }
      }
      int defaultsCapacity = J2.x_2.D(J2.m_2.I(defaults));
      LinkedHashMap defaultsByMunicipality = new LinkedHashMap<>(defaultsCapacity >= 16 ? defaultsCapacity : 16);
      for (Object element : defaults) {
         defaultsByMunicipality.put(normalizeMunicipality(((RegionEntry) element).municipality), element);
      }
      municipalityDefaults = defaultsByMunicipality;

      // These four patterns are applied only to the normalized query in resolveLocation and use
      // lowercase literals.
      blockPattern = new Regex("\\bblok\\s+(\\d{1,3}\\s*[a-z]?)\\b");
      bezanijskaKosaPattern = new Regex("\\bbezanijska kosa\\s+([123])\\b");
      mirijevoPattern = new Regex("\\bmirijevo\\s+([1234])\\b");
      medakMiljakPattern = new Regex("\\b(medakovic|medak|miljakovac|miljak)\\s+([123])\\b");
      settlementPattern = new Regex("(?i)naselje\\s+([^:]+):");
      addressPrefixPattern = new Regex("([^,:]{3,80}):");
   }

   /**
    * Returns the canonical name of the first table neighborhood whose normalized locality equals
    * the input, else of the first outskirts postal entry that does, else null. Municipality
    * defaults are skipped. The fallback scans all outskirts entries, including those excluded from
    * urbanSettlements, and compares one normalized form rather than variants.
    */
   public static String findNeighborhoodName(String locality) {
      locality = Transliterator.normalize(locality);
      if (StringsKt.isBlank(locality)) {
         return null;
      }
      RegionEntry neighborhood = null;
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
         if (it.municipalityDefault) {
            continue;
         }
         if (Transliterator.normalize(it.locality).equals(locality)) {
            neighborhood = it;
            break;
         }
      }
      if (neighborhood != null) {
         return Transliterator.canonicalName(neighborhood.locality);
      }
      PostalEntry settlementEntry = null;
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
    * Finds a neighborhood of the given municipality from locality text, trying every spelling
    * variant of the input. Returns null when the input yields no variants.
    */
   public static RegionEntry findNeighborhood(String municipality, String locality) {
      Set variants = Transliterator.variants(locality);
      if (variants.isEmpty()) {
         return null;
      }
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
         String regionLocality = Transliterator.normalize(it.locality);
         // Stage one checks whether a variant equals the normalized locality. Stage two checks
         // whether a variant equals a normalized street key.
         boolean matched = variants.contains(regionLocality);
         if (!matched) {
            Iterable streetKeys = it.streetKeys;
            ArrayList normalizedStreetKeys = new ArrayList<>(J2.m_2.I(streetKeys));
            for (String key : (Iterable<String>) streetKeys) {
               normalizedStreetKeys.add(Transliterator.normalize(key));
            }
            for (Object key : normalizedStreetKeys) {
               if (variants.contains((String) key)) {
                  matched = true;
                  break;
               }
            }
            if (!matched && partialMatch == null) {
               // Partial match of a variant against the locality or any street key, in either direction
               variantsLoop:
               for (String v : (Set<String>) variants) {
                  if (StringsKt.contains(v, regionLocality, false) || StringsKt.contains(regionLocality, v, false)) {
                     partialMatch = it;
                     break;
                  }
                  // The label lets a street-key hit also end the variant loop; a plain break would
                  // only leave this key loop.
                  for (String key : (ArrayList<String>) normalizedStreetKeys) {
                     if (StringsKt.contains(v, key, false) || StringsKt.contains(key, v, false)) {
                        partialMatch = it;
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
      return partialMatch;
   }

   /**
    * Exact match of any input variant against normalized settlement names, taking the first in
    * urbanSettlements order. There is no partial matching here.
    */
   public static PostalEntry findSettlement(String locality) {
      Set variants = Transliterator.variants(locality);
      if (variants.isEmpty()) {
         return null;
      }
      for (Object element : urbanSettlements) {
         PostalEntry it = (PostalEntry) element;
         if (variants.contains(Transliterator.normalize(it.locality))) {
            return it;
         }
      }
      return null;
   }

   /**
    * Builds two hint maps per municipality key: normalized street to locality and postal code, and
    * street|number to the same pair. Addresses with neither locality nor postal code add nothing.
    */
   public static AlertSet buildAliasIndex(List addresses) {
      LinkedHashMap byStreetMap = new LinkedHashMap<>();
      LinkedHashMap numberMap = new LinkedHashMap<>();

      for (WatchAddress address : (List<WatchAddress>) addresses) {
         // Addresses whose municipality has no code are skipped. The map key is
         // normalizeMunicipality of the code, the same key resolveLocation derives, so the two
         // stay in step.
         String officialName = Municipalities.findMunicipality(address.municipality);
         if (officialName == null) {
            continue;
         }
         String street = address.street;
         String streetKey = Transliterator.normalize(street);
         if (!StringsKt.isBlank(streetKey)) {
            String locality = StringsKt.trim(address.locality).toString();
            String postalCode = BelgradePostalCodes.normalizeCode(address.postalCode);
            if (StringsKt.isBlank(locality) && StringsKt.isBlank(postalCode)) {
               continue;
            }
            String municipalityKey = normalizeMunicipality(officialName);
            // Within one municipality, a later address with the same normalized street replaces
            // the earlier one, so the street hint reflects the last such address.
            Object streetAliases = byStreetMap.get(municipalityKey);
            if (streetAliases == null) {
               streetAliases = new LinkedHashMap<>();
               byStreetMap.put(municipalityKey, streetAliases);
            }
            ((Map) streetAliases).put(streetKey, new LocalityEntry(locality, postalCode));
            String streetValue = Transliterator.normalize(street);
            String numberValue = Transliterator.normalize(address.number);
            String compositeKey;
            // Only addresses with both street and number get a composite entry; for example,
            // normalized street lepavinska and number 5 give the key lepavinska|5. The street
            // entry above is stored either way.
            if (!StringsKt.isBlank(streetValue) && !StringsKt.isBlank(numberValue)) {
               compositeKey = streetValue + "|" + numberValue;
            } else {
               compositeKey = "";
            }
            if (!StringsKt.isBlank(compositeKey)) {
               // The same last-wins rule applies per composite key.
               Object numberAliases = numberMap.get(municipalityKey);
               if (numberAliases == null) {
                  numberAliases = new LinkedHashMap<>();
                  numberMap.put(municipalityKey, numberAliases);
               }
               ((Map) numberAliases).put(compositeKey, new LocalityEntry(locality, postalCode));
            }
         }
      }

      Map immutableStreetMap = new LinkedHashMap<>(J2.x_2.D(byStreetMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) byStreetMap.entrySet()) {
         immutableStreetMap.put(entry.getKey(), J2.x_2.H((Map) entry.getValue()));
      }
      Map immutableNumberMap = new LinkedHashMap<>(J2.x_2.D(numberMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) numberMap.entrySet()) {
         immutableNumberMap.put(entry.getKey(), J2.x_2.H((Map) entry.getValue()));
      }
      return new AlertSet(immutableStreetMap, immutableNumberMap);
   }

   /**
    * The key is the normalized municipality, a bar, then the normalized locality.
    * neighborhoodsByKey is built with this method, so lookups must use it too rather than joining
    * raw names.
    */
   public static String indexKey(String municipality, String locality) {
      String municipalityKey = normalizeMunicipality(municipality);
      return municipalityKey + "|" + Transliterator.normalize(locality);
   }

   // Entries from base win; extra only fills in keys that are missing
   public static AlertSet mergeAliasIndexes(AlertSet base, AlertSet extra) {
      LinkedHashMap byStreetMap = new LinkedHashMap<>();
      LinkedHashMap byNumberMap = new LinkedHashMap<>();

      // Base maps are copied first with putAll. All writes go to fresh maps, so neither input's
      // maps are changed.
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
            // putIfAbsent leaves any alias already copied from base in place. The merged inner map
            // lists base's aliases before extra's new ones.
            mergedAliases.putIfAbsent((String) alias.getKey(), (LocalityEntry) alias.getValue());
         }
      }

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

      // Same base-first rule for the street|number aliases.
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

      Map immutableStreetMap = new LinkedHashMap<>(J2.x_2.D(byStreetMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) byStreetMap.entrySet()) {
         immutableStreetMap.put(entry.getKey(), J2.x_2.H((Map) entry.getValue()));
      }
      Map immutableNumberMap = new LinkedHashMap<>(J2.x_2.D(byNumberMap.size()));
      for (Map.Entry entry : (Set<Map.Entry>) byNumberMap.entrySet()) {
         immutableNumberMap.put(entry.getKey(), J2.x_2.H((Map) entry.getValue()));
      }
      return new AlertSet(immutableStreetMap, immutableNumberMap);
   }

   /**
    * Prefers the CodeHelper code and falls back to the given name, then normalizes. Every map
    * keyed by municipality in this class goes through this method.
    */
   public static String normalizeMunicipality(String municipality) {
      String canonical = Municipalities.findMunicipality(municipality);
      return Transliterator.normalize(canonical != null ? canonical : municipality);
   }

   /**
    * Resolves an address through a fixed precedence. First comes the table neighborhood by
    * locality, then by street, then by postal code within the municipality. Next are the
    * street|number hint, the street hint and the municipality-specific text rules. After those
    * come outskirts settlements by locality, by street and by name checked against the street.
    * Last are the street keys of the municipality's neighborhoods and the municipality default.
    * Table matches always beat hints, and a number hint always beats a street hint.
    */
   public static LocalityEntry resolveLocation(WatchAddress address, AlertSet hints) {
      // Checked before anything else, so an address whose municipality has no code gets null and
      // never reaches the default fallback.
      String officialName = Municipalities.findMunicipality(address.municipality);
      if (officialName == null) {
         return null;
      }
      String municipalityKey = normalizeMunicipality(officialName);
      String street = address.street;
      String normalizedStreet = Transliterator.normalize(street);
      String locality = address.locality;
      String normalizedLocality = Transliterator.normalize(locality);
      String postalCode = BelgradePostalCodes.normalizeCode(address.postalCode);

      if (!StringsKt.isBlank(normalizedLocality)) {
         RegionEntry localityMatch = findNeighborhood(officialName, locality);
         if (localityMatch != null) {
            return new LocalityEntry(localityMatch.locality, localityMatch.postalCode);
         }
      }
      // The street is also tried as a neighborhood name, so a street field that names a
      // neighborhood resolves here, ahead of any hint.
      RegionEntry streetAsLocality = findNeighborhood(officialName, street);
      if (streetAsLocality != null) {
         return new LocalityEntry(streetAsLocality.locality, streetAsLocality.postalCode);
      }
      if (!StringsKt.isBlank(postalCode)) {
         // This uses the last-entry-per-code map from the static block, so a shared code such as
         // 11211 in Palilula yields Borca 3, never plain Borca.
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
      LocalityEntry numberHint = null;
      if (blockMap != null) {
         String number = Transliterator.normalize(address.number);
         if (!StringsKt.isBlank(number)) {
            // The lookup key must keep the street|number shape that buildAliasIndex writes. Each
            // street variant is tried and the first hit ends the search.
            for (Object variant : Transliterator.variants(street)) {
               numberHint = (LocalityEntry) blockMap.get(variant + "|" + number);
               if (numberHint != null) {
                  break;
               }
            }
         }
      }
      if (numberHint != null) {
         return numberHint;
      }

      // Street-only hints are consulted only after the number hint misses. A known house number
      // can therefore place one address of a street differently from the rest of that street.
      Map streetMap = (Map) hints.byMunicipalityAndStreet.get(municipalityKey);
      LocalityEntry streetHint = null;
      if (streetMap != null) {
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

      // The text rules below work on the normalized street and locality together, so a
      // neighborhood name in either field can trigger them.
      ArrayList queryParts = new ArrayList<>();
      for (Object part : J2.l_2.t(new String[]{normalizedStreet, normalizedLocality})) {
         if (!StringsKt.isBlank((String) part)) {
            queryParts.add(part);
         }
      }
      String normalizedQuery = J2.k_2.T(queryParts, " ", null, null, null, 62);
      if (!StringsKt.isBlank(normalizedQuery)) {
         // Novi Beograd rules. A numbered block is tested first, so it wins over a "blokovi" or
         // Bezanijska Kosa mention in the same query. The block name is built from the matched
         // text rather than looked up in neighborhoods, so blocks absent from the table still
         // resolve, always with an empty postal code.
         if (municipalityKey.equals(normalizeMunicipality("Novi Beograd"))) {
            MatchResult match = blockPattern.find(normalizedQuery, 0);
            if (match != null) {
               String block = match.getGroupValues().get(1);
               if (block != null) {
                  // Locale.ROOT keeps the upper-cased letter suffix independent of the default
                  // locale; a Turkish locale, for one, upper-cases i to a dotted capital.
                  String blockName = StringsKt.replace(block, " ", "", false).toUpperCase(Locale.ROOT);
                  return new LocalityEntry("Blok ".concat(blockName), "");
               }
            }
            if (StringsKt.contains(normalizedQuery, "blokovi", false)) {
               return new LocalityEntry("Novi Beograd", "");
            }
            // A numbered Kosa (1 to 3) gets its own locality; any other mention falls back to
            // plain Bezanijska Kosa.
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

         // Vozdovac and Rakovica share medakMiljakPattern. The prefix check keeps Medakovic
         // results in Vozdovac and Miljakovac results in Rakovica. A prefix of the other kind
         // falls through to the later steps.
         if (municipalityKey.equals(normalizeMunicipality("Vozdovac"))) {
            MatchResult medakMatch = medakMiljakPattern.find(normalizedQuery, 0);
            if (medakMatch != null) {
               String prefix = medakMatch.getGroupValues().get(1);
               String number = medakMatch.getGroupValues().get(2);
               if (W2.h_2.a(prefix, "medakovic") || W2.h_2.a(prefix, "medak")) {
                  return new LocalityEntry("Medakovic " + number, "");
               }
            }
         }

         if (municipalityKey.equals(normalizeMunicipality("Rakovica"))) {
            MatchResult miljakMatch = medakMiljakPattern.find(normalizedQuery, 0);
            if (miljakMatch != null) {
               String prefix = miljakMatch.getGroupValues().get(1);
               String number = miljakMatch.getGroupValues().get(2);
               if (W2.h_2.a(prefix, "miljakovac") || W2.h_2.a(prefix, "miljak")) {
                  return new LocalityEntry("Miljakovac " + number, "");
               }
            }
         }

         if (municipalityKey.equals(normalizeMunicipality("Cukarica")) && StringsKt.contains(normalizedQuery, "cerak vinogradi", false)) {
            return new LocalityEntry("Cerak Vinogradi", "");
         }

         if (municipalityKey.equals(normalizeMunicipality("Palilula"))) {
            // Tested from 3 down to 1, so when a query names more than one Borca, the highest
            // number wins.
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
                  // Unlike the other text rules, this one sets a postal code: the same 11160 that
                  // the Mirijevo table entries carry.
                  return new LocalityEntry("Mirijevo ".concat(mirijevoNumber), "11160");
               }
            }
         }
      }

      // Settlements come only from urbanSettlements, so localities of the municipalities excluded
      // there are never matched by these steps.
      if (!StringsKt.isBlank(normalizedLocality)) {
         PostalEntry localitySettlement = findSettlement(locality);
         if (localitySettlement != null) {
            return new LocalityEntry(localitySettlement.locality, localitySettlement.postalCode);
         }
      }
      PostalEntry streetAsSettlement = findSettlement(street);
      if (streetAsSettlement != null) {
         return new LocalityEntry(streetAsSettlement.locality, streetAsSettlement.postalCode);
      }

      // Reached only when no settlement name equals the locality or street. The first settlement
      // in urbanSettlements order that passes the check against the normalized street wins.
      PostalEntry geographicMatch = null;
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

      // Last table pass, limited to the address's municipality and skipping defaults. Both street
      // keys and the locality name are checked against the normalized street, and the first entry
      // in table order wins.
      RegionEntry streetKeyMatch = null;
      for (Object element : neighborhoods) {
         RegionEntry it = (RegionEntry) element;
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

      // Final fallback is the municipality's own default entry. Palilula gives locality Palilula
      // with an empty postal code, and Surcin gives Surcin with 11271. A municipality key with no
      // default entry ends in null.
      RegionEntry municipalityDefault = (RegionEntry) municipalityDefaults.get(municipalityKey);
      if (municipalityDefault != null) {
         return new LocalityEntry(municipalityDefault.locality, municipalityDefault.postalCode);
      }
      return null;
   }

   /**
    * Same chain as resolveLocation, with the one value J2.u_2.g passed for both hint maps of the
    * AlertSet.
    */
   public static LocalityEntry resolveLocationWithoutHints(WatchAddress address) {
      J2.u_2 emptyMap = J2.u_2.g;
      return resolveLocation(address, new AlertSet(emptyMap, emptyMap));
   }
}
