/*
 * Holds deferred actions for MainActivity, with actionId choosing what invoke does. Id 0 returns
 * the app_update_state preferences instead of Unit. Id 1 consumes the pending section and then
 * refreshes alerts, and ids 2 and 3 open fixed pages. Id 4 builds a map search from the primary
 * watched address. Id 5 and the default open another installed app and fall back to its store
 * listing.
 */
package app.alerts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import rs.solbera.lite.MainActivity;
import kotlin.jvm.functions.Function0;

public final class IntentLauncher implements Function0 {
    public final int actionId;
    public final MainActivity activity;

    public IntentLauncher(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // Mode 0 is MODE_PRIVATE. This is the only branch whose result is not Unit, so
                // callers of this id read the returned SharedPreferences.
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
                // A locality is preferred and gives "locality, municipality" plus the city suffix,
                // with the municipality appended as it is. Without a locality the street is used,
                // and the number and municipality are added only when they are not blank.
                if (primaryAddress != null && (locality = primaryAddress.locality) != null && !StringsKt.isBlank(locality)) {
                    query = new StringBuilder().append(locality).append(", ").append(primaryAddress.municipality).append(", Beograd").toString();
                } else if (primaryAddress != null) {
                    String street = primaryAddress.street;
                    if (street != null && !StringsKt.isBlank(street)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(street);
                        String number = primaryAddress.number;
                        if (StringsKt.isBlank(number)) {
                            number = null;
                        }
                        if (number != null) {
                            sb.append(" ");
                            sb.append(number);
                        }
                        String municipality = primaryAddress.municipality;
                        String shownMunicipality = StringsKt.isBlank(municipality) ? null : municipality;
                        if (shownMunicipality != null) {
                            sb.append(", ");
                            sb.append(shownMunicipality);
                        }
                        // Example: street "Main", number "12" and a blank municipality give "Main
                        // 12" followed by the city suffix.
                        query = sb.append(", Beograd").toString();
                    } else {
                        query = "";
                    }
                } else {
                    query = "";
                }
                // A blank query, which occurs when there is no primary address or neither a
                // locality nor a street is set, opens a fixed map view. Any other query is
                // URL-encoded into a map search link.
                mainActivity.openUrl(StringsKt.isBlank(query) ? "https://www.google.com/maps/@44.8176,20.4633,12z/data=!5m1!1e1"
                        : "https://www.google.com/maps/search/?api=1&query=" + Uri.encode(query));
                return unit;
            }
            case 5: {
                // The app is found in three steps: the normal launch intent, then the TV launch
                // intent, then the first MAIN/LAUNCHER activity in that package, which is started
                // in a new task.
                Intent launchIntent = mainActivity.getPackageManager().getLaunchIntentForPackage("com.klikapp.naxikamere");
                if (launchIntent == null) {
                    launchIntent = mainActivity.getPackageManager().getLeanbackLaunchIntentForPackage("com.klikapp.naxikamere");
                    if (launchIntent == null) {
                        Intent launcherQuery = new Intent("android.intent.action.MAIN");
                        launcherQuery.addCategory("android.intent.category.LAUNCHER");
                        launcherQuery.setPackage("com.klikapp.naxikamere");
                        List<ResolveInfo> queryIntentActivities = mainActivity.getPackageManager().queryIntentActivities(launcherQuery, 0);
                        ResolveInfo resolveInfo = CollectionsKt.firstOrNull(queryIntentActivities);
                        if (resolveInfo != null) {
                            launchIntent = new Intent("android.intent.action.MAIN");
                            launchIntent.addCategory("android.intent.category.LAUNCHER");
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            launchIntent.setClassName(activityInfo.packageName, activityInfo.name);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                }
                // Only the store link is wrapped: if no app handles the market scheme,
                // ActivityNotFoundException sends the user to the store web page instead.
                if (launchIntent != null) {
                    mainActivity.startActivity(launchIntent);
                } else {
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.klikapp.naxikamere"));
                    try {
                        mainActivity.startActivity(storeIntent);
                    } catch (ActivityNotFoundException unused) {
                        mainActivity.openUrl("https://play.google.com/store/apps/details?id=com.klikapp.naxikamere");
                    }
                }
                return unit;
            }
            default: {
                // Unlike id 5, only the normal launch intent is tried before falling back to the
                // store listing.
                Intent launchIntent = mainActivity.getPackageManager().getLaunchIntentForPackage("com.eds.edsrbije");
                if (launchIntent != null) {
                    mainActivity.startActivity(launchIntent);
                } else {
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.eds.edsrbije"));
                    try {
                        mainActivity.startActivity(storeIntent);
                    } catch (ActivityNotFoundException unused) {
                        mainActivity.openUrl("https://play.google.com/store/apps/details?id=com.eds.edsrbije");
                    }
                }
                return unit;
            }
        }
    }
}
