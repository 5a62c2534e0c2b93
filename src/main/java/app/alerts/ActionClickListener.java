/*
 * Routes clicks on the main screen to MainActivity, with actionId choosing the branch. Most ids
 * call an activity method or open a fixed page. Id 1 sends a test notification and id 6 starts an
 * area search. Id 9 saves the watched addresses by slot to shared preferences, then updates
 * locality hints, clears notification and reminder state, reschedules checks, reloads results and
 * re-registers the device.
 */
package app.alerts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import alerts.AlertSet;
import alerts.AlertUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import rs.solbera.lite.AboutActivity;
import rs.solbera.lite.MainActivity;
import rs.solbera.lite.R;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 shows the loading state, 1 tests notifications, 2 to 4 open
     * pages, 5 opens the about screen, 6 searches and 9 saves. Ids 7, 8 and any other value call
     * resetFields with 1, 2 and 3.
     */
    public final int actionId;
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                mainActivity.showLoadingState();
                mainActivity.showLoadingThen(null);
                break;
            case 1:
                // From API 33 on, posting notifications needs a runtime grant. Without it this
                // click only launches the permission request and sends no test notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && mainActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    mainActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    // Addresses are collected with false. A null or empty list keeps the default
                    // test text; otherwise each address is mapped by TextMapper(8) and joined with
                    // " | ", with no limit on how many are included.
                    ArrayList addresses = mainActivity.collectAddresses(false);
                    String message = "Test hitnog upozorenja iz aplikacije BG Alarmi";
                    if (addresses != null) {
                        ArrayList nonEmpty = addresses.isEmpty() ? null : addresses;
                        if (nonEmpty != null) {
                            message = CollectionsKt.joinToString(nonEmpty, " | ", "", "", -1, "...", new TextMapper(8));
                        }
                    }
                    String title = mainActivity.getString(R.string.test_notification_title);
                    // The test alert uses the localized test title, and a short toast confirms
                    // that it was sent.
                    Notifications.showAddressAlert(mainActivity, title, message, true);
                    Toast.makeText(mainActivity, R.string.toast_test_notification_sent, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Fixed informational pages, opened through the activity's openUrl.
                mainActivity.openUrl("https://www.hidmet.gov.rs/latin/upozorenja/najava.php");
                break;
            case 3:
                mainActivity.openUrl("https://openai.com");
                break;
            case 4:
                mainActivity.openUrl("https://ncaradio.org");
                break;
            case 5:
                mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));
                break;
            case 6:
                // A null Editable counts as empty text, and the trimmed query is checked against
                // both municipality and neighborhood names.
                Editable text = mainActivity.binding.areaSearchInput.getText();
                String input = text != null ? text.toString() : null;
                String query = StringsKt.trim(input != null ? input : "").toString();
                String matchedMunicipality = Municipalities.findMunicipality(query);
                String matchedNeighborhood = AlertUtils.findNeighborhoodName(query);
                // Old results are cleared even when nothing matches, so an unknown query leaves
                // the container empty.
                mainActivity.binding.resultsContainer.removeAllViews();
                if (matchedMunicipality != null || matchedNeighborhood != null) {
                    MaterialCardView loadingCard = mainActivity.createEmptyCard("Učitavam pregled po opštini...");
                    mainActivity.binding.resultsContainer.addView(loadingCard);
                    // The overview loads in a coroutine in the activity's lifecycle scope, so it
                    // is cancelled when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisplayOutagesCoroutine(mainActivity, null));
                }
                break;
            case 7:
                mainActivity.resetFields(1);
                break;
            case 8:
                mainActivity.resetFields(2);
                break;
            case 9:
                // A null list skips the whole save, including the preferences, hints, reminders
                // and toast.
                ArrayList addressList = mainActivity.collectAddresses(true);
                if (addressList != null) {
                    AddressStore store = mainActivity.store;
                    // The map is sized for the list: mapCapacity turns 3 addresses into 5, which
                    // is then raised to the minimum of 16. If a slot repeats, the later address
                    // replaces the earlier one.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(addressList, 10));
                    LinkedHashMap bySlot = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (Object item : addressList) {
                        bySlot.put(((WatchAddress) item).slot, item);
                    }
                    // Stores the fields of slots 1..3, empty where a slot is unused
                    SharedPreferences.Editor editor = store.prefs.edit();
                    // Example: addresses only in slots 1 and 3 overwrite every slot 2 key with an
                    // empty string, so data saved earlier for slot 2 is cleared.
                    IntIterator slotIterator = new IntRange(1, 3).iterator();
                    while (slotIterator.hasNext()) {
                        int slot = slotIterator.nextInt();
                        WatchAddress slotAddress = (WatchAddress) bySlot.get(slot);
                        String municipalityKey = "municipality_" + slot;
                        String municipality = slotAddress != null ? slotAddress.municipality : null;
                        if (municipality == null) {
                            municipality = "";
                        }
                        editor.putString(municipalityKey, municipality);
                        String streetKey = "street_" + slot;
                        String street = slotAddress != null ? slotAddress.street : null;
                        if (street == null) {
                            street = "";
                        }
                        editor.putString(streetKey, street);
                        String numberKey = "number_" + slot;
                        String number = slotAddress != null ? slotAddress.number : null;
                        if (number == null) {
                            number = "";
                        }
                        editor.putString(numberKey, number);
                        String localityKey = "locality_" + slot;
                        String locality = slotAddress != null ? slotAddress.locality : null;
                        if (locality == null) {
                            locality = "";
                        }
                        editor.putString(localityKey, locality);
                        String postalCodeKey = "postal_code_" + slot;
                        String postalCode = slotAddress != null ? slotAddress.postalCode : null;
                        if (postalCode == null) {
                            postalCode = "";
                        }
                        editor.putString(postalCodeKey, postalCode);
                    }
                    // apply writes to disk asynchronously, while the in-memory preferences already
                    // hold the new values for the reads that follow.
                    editor.apply();
                    // A locality is stored only for an address with both municipality and street
                    // filled and at least one of locality or postal code not blank. Both values
                    // are trimmed, and the other two ResolvedAddress fields are null.
                    for (WatchAddress watchAddress : (ArrayList<WatchAddress>) addressList) {
                        if (!StringsKt.isBlank(watchAddress.municipality) && !StringsKt.isBlank(watchAddress.street)) {
                            String locality = watchAddress.locality;
                            String postalCode = watchAddress.postalCode;
                            if (!StringsKt.isBlank(locality) || !StringsKt.isBlank(postalCode)) {
                                store.saveLocality(watchAddress, new ResolvedAddress(StringsKt.trim(locality).toString(), StringsKt.trim(postalCode).toString(), null, null));
                            }
                        }
                    }
                    // The new alias index is merged into the activity's localityHints, and the same
                    // merged object is then persisted. This keeps the in-memory and stored hints
                    // equal.
                    AlertSet mergedHints = AlertUtils.mergeAliasIndexes(mainActivity.localityHints, AlertUtils.buildAliasIndex(addressList));
                    mainActivity.localityHints = mergedHints;
                    mainActivity.store.saveLocalityHints(mergedHints);
                    // Stored notified ids are reset, and with no reminders the call below cancels
                    // every alarm in scheduled_reminder_ids and empties it, before reminders are
                    // rescheduled, so ids from the previous addresses are not carried over.
                    mainActivity.store.prefs.edit().remove("notified_ids").apply();
                    Notifications.scheduleUtilityReminders(mainActivity, CollectionsKt.emptyList());
                    // Periodic checks are rescheduled before the loading state is shown and the
                    // results are refreshed for the new addresses.
                    Notifications.schedulePeriodicChecks(mainActivity);
                    mainActivity.showLoadingState();
                    mainActivity.refreshResults();
                    // registerDevice gets the list that was just saved here, while the permission
                    // callbacks pass null.
                    Notifications.registerDevice(mainActivity, addressList, null, 4);
                    Toast.makeText(mainActivity, R.string.toast_addresses_saved, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                mainActivity.resetFields(3);
                break;
        }
    }
}
