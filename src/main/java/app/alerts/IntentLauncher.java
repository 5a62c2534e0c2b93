package app.alerts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import rs.solbera.lite.MainActivity;

/**
 * Deferred actions chosen by actionId. Id 0 returns the "app_update_state" preferences, and every
 * other id returns unit after its side effect.
 */
public final class IntentLauncher implements V2.a_2 {
    public final int actionId;
    public final MainActivity activity;

    public IntentLauncher(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // V2.a_2
    public final Object a() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                return mainActivity.getSharedPreferences("app_update_state", 0);
            case 1:
                mainActivity.consumePendingSection();
                mainActivity.refreshAlerts();
                return unit;
            case 2:
                mainActivity.openUrl("https://www.hidmet.gov.rs/latin/upozorenja/najava.php");
                return unit;
            case 3:
                mainActivity.openUrl("https://www.emsc-csem.org/Earthquake/");
                return unit;
            case 4: {
                WatchAddress primaryAddress = mainActivity.readPrimaryAddress();
                String locality;
                String query;
                // The locality form comes first, as "locality, municipality, Beograd". Otherwise
                // the street is used, e.g. street "Knez Mihailova", number "5", municipality
                // "Stari grad" gives "Knez Mihailova 5, Stari grad, Beograd".
                if (primaryAddress != null && (locality = primaryAddress.locality) != null && !d3.k_2.W(locality)) {
                    query = F.e_2.l(new StringBuilder().append(locality).append(", "), primaryAddress.municipality, ", Beograd");
                } else if (primaryAddress != null) {
                    String street = primaryAddress.street;
                    if (street != null && !d3.k_2.W(street)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(street);
                        String number = primaryAddress.number;
                        if (d3.k_2.W(number)) {
                            number = null;
                        }
                        if (number != null) {
                            sb.append(" ");
                            sb.append(number);
                        }
                        String municipality = primaryAddress.municipality;
                        String shownMunicipality = d3.k_2.W(municipality) ? null : municipality;
                        if (shownMunicipality != null) {
                            sb.append(", ");
                            sb.append(shownMunicipality);
                        }
                        query = sb.append(", Beograd").toString();
                    } else {
                        query = "";
                    }
                } else {
                    query = "";
                }
                // Without an address query, a fixed default map view opens. Otherwise the query is
                // URI-encoded into a map search URL.
                mainActivity.openUrl(d3.k_2.W(query) ? "https://www.google.com/maps/@44.8176,20.4633,12z/data=!5m1!1e1"
                        : F.e_2.s("https://www.google.com/maps/search/?api=1&query=", Uri.encode(query)));
                return unit;
            }
            case 5: {
                // Tries the normal launch entry, then the leanback entry, then a resolved
                // MAIN/LAUNCHER activity of that package. The first one found is started.
                Intent launchIntentForPackage = mainActivity.getPackageManager().getLaunchIntentForPackage("com.klikapp.naxikamere");
                if (launchIntentForPackage == null) {
                    launchIntentForPackage = mainActivity.getPackageManager().getLeanbackLaunchIntentForPackage("com.klikapp.naxikamere");
                    if (launchIntentForPackage == null) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setPackage("com.klikapp.naxikamere");
                        List<ResolveInfo> queryIntentActivities = mainActivity.getPackageManager().queryIntentActivities(intent, 0);
                        ResolveInfo resolveInfo = (ResolveInfo) CollectionsKt.firstOrNull(queryIntentActivities);
                        if (resolveInfo != null) {
                            launchIntentForPackage = new Intent("android.intent.action.MAIN");
                            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            launchIntentForPackage.setClassName(activityInfo.packageName, activityInfo.name);
                            launchIntentForPackage.addFlags(268435456);
                        }
                    }
                }
                // With no launch intent, the store details URI is tried. If no app handles it, the
                // store web page is opened instead.
                if (launchIntentForPackage != null) {
                    mainActivity.startActivity(launchIntentForPackage);
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.klikapp.naxikamere"));
                    try {
                        mainActivity.startActivity(intent2);
                    } catch (ActivityNotFoundException unused) {
                        mainActivity.openUrl("https://play.google.com/store/apps/details?id=com.klikapp.naxikamere");
                    }
                }
                return unit;
            }
            // Any id above 5 launches the other app with only the plain launch entry, without the
            // leanback or query fallbacks.
            default: {
                Intent launchIntentForPackage2 = mainActivity.getPackageManager().getLaunchIntentForPackage("com.eds.edsrbije");
                if (launchIntentForPackage2 != null) {
                    mainActivity.startActivity(launchIntentForPackage2);
                } else {
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.eds.edsrbije"));
                    try {
                        mainActivity.startActivity(intent3);
                    } catch (ActivityNotFoundException unused2) {
                        mainActivity.openUrl("https://play.google.com/store/apps/details?id=com.eds.edsrbije");
                    }
                }
                return unit;
            }
        }
    }
}
