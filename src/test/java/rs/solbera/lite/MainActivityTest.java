/*
 * Drives the main and splash screens under Robolectric against a mock server that serves a fixed
 * page per path from PAGES and 404 for every other path. Each source the screen loads at start
 * therefore gives known content. Each test starts the activity through start, which waits until
 * the refresh counter is zero and the status title has left its loading text. Tests then act on
 * views by id and read results back with text. Saved slots are read from the watch_addresses
 * preferences, and reminder alarms are identified by their reminder_key extras.
 */
package rs.solbera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // Tomorrow's power page has one outage in Palilula; the other outage pages are empty; one quake near Belgrade.
    private static final Map<String, String> PAGES = Map.of(
            "/planirana-iskljucenja-beograd/Dan_0_Iskljucenja.htm", "<html></html>",
            "/planirana-iskljucenja-beograd/Dan_1_Iskljucenja.htm",
            "<table><tr><td>Palilula</td><td>08:00 - 14:00</td><td>Lepavinska: 1-20</td></tr></table>",
            "/planirana-iskljucenja-beograd/Dan_2_Iskljucenja.htm", "<html></html>",
            "/planirani-radovi/", "<html></html>",
            "/kvarovi-na-mrezi/", "<html></html>",
            "/fdsnws/event/1/query", "{\"features\":[{\"id\":\"near\",\"geometry\":{\"coordinates\":[20.50,44.90,5]},"
                    + "\"properties\":{\"time\":\"2025-12-15T09:30:00Z\",\"mag\":2.34,\"flynn_region\":\"NEAR BELGRADE, SERBIA\"}}]}");
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serve() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching on the encoded path ignores the query string, so the quake query with
                // its parameters still finds its entry.
                String page = PAGES.get(request.getRequestUrl().encodedPath());
                return page == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(page);
            }
        });
        // The property is set before any activity is built, because the screen starts loading its
        // sources during setup.
        System.setProperty("bgalarmi.sites", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances looper time 100 ms and sleeps 20 ms so that background loads can
        // post their results, for at most 400 rounds; the final assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The main screen once its start-up loads (sources and outages, status panel, street registry) are done. */
    private static MainActivity start(Intent intent) throws InterruptedException {
        // setup runs create, start and resume, which begins the start-up loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String loading = main.getString(R.string.weather_loading);
        // pendingRefreshes and binding are read directly, so they must stay visible to this
        // package.
        waitFor(() -> main.pendingRefreshes == 0 && !main.binding.statusTitle.getText().toString().equals(loading));
        return main;
    }

    private static String text(View view) {
        // Depth-first, each TextView's text followed by a newline, so an assertion can search a
        // whole subtree as one string.
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The first row with a click listener: the quake rows (the buttons are not rows). */
    private static View clickableRow(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Only a LinearLayout with a click listener counts as a row; other clickable views
            // such as buttons are passed over and searched inside.
            View found = child instanceof LinearLayout && child.hasOnClickListeners() ? child : clickableRow(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(MainActivity main, int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    private static String field(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static SharedPreferences addresses() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("watch_addresses", Context.MODE_PRIVATE);
    }

    /** The keys of the armed reminder alarms. */
    private static List<String> alarmKeys() {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // String.valueOf turns a missing extra into the text null, so alarms without a key still
        // take part in the comparisons.
        return shadowOf(alarms).getScheduledAlarms().stream()
                .map(alarm -> String.valueOf(shadowOf(alarm.operation).getSavedIntent().getStringExtra("reminder_key")))
                .collect(Collectors.toList());
    }

    @Test
    public void splashOpensMainWithItsFormAndStatusPanel() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("open_section", "emergency")).setup().get();
        // One second of looper time lets the splash start the main screen and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("emergency", next.getStringExtra("open_section"));
        assertTrue(splash.isFinishing());
        // The intent the splash started is used to start the main screen, so the open_section
        // extra reaches it.
        MainActivity main = start(next);
        assertTrue(main.findViewById(R.id.actv_street1).isShown());
        // With no location available, the status panel settles on the unavailable text.
        assertEquals(main.getString(R.string.location_unavailable), main.binding.statusTitle.getText().toString());
    }

    @Test
    public void servedPagesFillTheSourceCardsAndTheSavedAddressDayCards() throws InterruptedException {
        // House 12 lies in the range 1-20 served on tomorrow's page for Lepavinska.
        addresses().edit().putString("municipality_1", "Palilula").putString("street_1", "Lepavinska").putString("number_1", "12").apply();
        MainActivity main = start(new Intent());
        assertTrue(text(main.binding.emergencyContainer).contains("NEAR BELGRADE"));
        String days = text(main.binding.addressResults);
        // Day cards label the slot as municipality - street number and quote the served range.
        assertTrue(days, days.contains("Palilula - Lepavinska 12") && days.contains("Lepavinska: 1-20"));
        // The card also carries the note for a match by house number.
        assertTrue(days.contains(main.getString(R.string.match_note_house_number)));
    }

    @Test
    public void aBorcaStreetInSlot2FillsLocalityAndPostalCodeAndATypedLocalityStays() throws InterruptedException {
        MainActivity main = start(new Intent());
        type(main, R.id.actv_municipality2, "Palilula");
        type(main, R.id.actv_street2, "Lepavinska");
        // No served path answers a geocoding search, so this fill does not come from the lookup
        // service.
        assertEquals("Borča", field(main, R.id.et_locality2));
        assertEquals("11211", field(main, R.id.et_postal_code2));
        type(main, R.id.et_locality2, "Kotež");
        type(main, R.id.et_house_number2, "7");
        // A locality the user typed stays after a later edit to another field of the same slot.
        assertEquals("Kotež", field(main, R.id.et_locality2));
    }

    @Test
    public void saveStoresTheSlotAndShowsItsOutage() throws InterruptedException {
        // In the app the manifest's start-up provider does this; Save schedules the periodic check.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        MainActivity main = start(new Intent());
        type(main, R.id.actv_municipality1, "Palilula");
        // The street is typed in lowercase to show that Save rewrites it.
        type(main, R.id.actv_street1, "lepavinska");
        type(main, R.id.et_house_number1, "12");
        main.findViewById(R.id.btn_save_addresses).performClick();
        // The street is stored in the street registry's spelling.
        assertEquals("Lepavinska", addresses().getString("street_1", null));
        // After Save, the saved slot's day cards show the served outage at once.
        assertTrue(text(main.binding.addressResults).contains("Lepavinska: 1-20"));
        // A second Save with another number leaves no reminder alarm armed for the old address.
        waitFor(() -> alarmKeys().stream().anyMatch(key -> key.endsWith("|lepavinska|12")));
        type(main, R.id.et_house_number1, "15");
        main.findViewById(R.id.btn_save_addresses).performClick();
        waitFor(() -> alarmKeys().stream().anyMatch(key -> key.endsWith("|lepavinska|15")));
        // A key for number 12 that is left after the second Save fails the test, and the list of
        // keys is the failure message.
        assertTrue(alarmKeys().toString(), alarmKeys().stream().noneMatch(key -> key.endsWith("|12")));
    }

    @Test
    public void saveWithAStreetButNoMunicipalityShowsTheMessageAndStoresNothing() throws InterruptedException {
        MainActivity main = start(new Intent());
        type(main, R.id.actv_street1, "Lepavinska");
        main.findViewById(R.id.btn_save_addresses).performClick();
        // The toast is the only sign of the message, and the absent street_1 key shows that
        // nothing was written.
        assertEquals(main.getString(R.string.toast_municipality_street_required), ShadowToast.getTextOfLatestToast());
        assertFalse(addresses().contains("street_1"));
    }

    @Test
    public void clearSlot2EmptiesIt() throws InterruptedException {
        MainActivity main = start(new Intent());
        type(main, R.id.actv_municipality2, "Palilula");
        type(main, R.id.actv_street2, "Lepavinska");
        // Clear empties all four fields, including the locality and postal code that were filled
        // in from the street.
        main.findViewById(R.id.btn_clear_address2).performClick();
        for (int id : new int[]{R.id.actv_municipality2, R.id.actv_street2, R.id.et_locality2, R.id.et_postal_code2}) {
            assertEquals("", field(main, id));
        }
    }

    @Test
    public void areaSearchForAMunicipalityShowsItsOutageCards() throws InterruptedException {
        MainActivity main = start(new Intent());
        type(main, R.id.actv_area_search, "Palilula");
        main.findViewById(R.id.btn_area_search).performClick();
        // The result container holds three children for this search; a change to how the search
        // lays out its cards changes this count.
        waitFor(() -> main.binding.searchResults.getChildCount() == 3);
        assertTrue(text(main.binding.searchResults).contains("Lepavinska: 1-20"));
    }

    @Test
    public void aTapOnAQuakeOpensItsDialogWithTheDistance() throws InterruptedException {
        MainActivity main = start(new Intent());
        // Requiring a LinearLayout skips the buttons and lands on the single served quake.
        View quake = clickableRow(main.binding.emergencyContainer);
        quake.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the distance in whole kilometres, computed from the served coordinates.
        assertTrue(text(dialog.getWindow().getDecorView()).contains("Udaljenost od Beograda: 13 km"));
    }

    @Test
    public void aNotificationSectionScrollsToIt() throws InterruptedException {
        // The section is requested by extra, in the same way as from a notification.
        MainActivity main = start(new Intent().putExtra("open_section", "addresses"));
        // Scrolling happens after layout, so the test waits for a positive offset and then
        // requires it to equal the anchor's top exactly.
        waitFor(() -> main.binding.scrollView.getScrollY() > 0);
        assertEquals(main.binding.addressesAnchor.getTop(), main.binding.scrollView.getScrollY());
    }

    @Test
    public void allowingExactAlarmsFromThePromptSchedulesTheChecks() throws Exception {
        // WorkManager is set up here because allowing exact alarms schedules the checks.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = start(new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.intent.getAction());
        // Exact alarms are reported as allowed before the result comes back, as if the user had
        // granted them in settings.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Returning the result for that same intent runs the activity's result handling, which
        // shows the toast and enqueues the unique periodic work.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.toast_exact_alarms_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosForUniqueWork("official_alert_checks").get().size());
    }
}
