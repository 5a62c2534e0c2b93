/*
 * Runs a main screen that shows emergency alerts, weather and air status, area search results and
 * outage matches for up to three watched addresses, all built in code around a view binding
 * created in onCreate. Each address slot has municipality, street, number, locality and postal
 * code fields. Slot 1 keeps the values the app filled in lastLocality and lastPostalCode, and
 * slots 2 and 3 keep theirs in localityByIndex and postalCodeByIndex. The resolve and fill methods
 * set suppressTextWatch around their own writes so the watcher callbacks skip them. Saved
 * addresses go from AddressStore through fillFields into the views, and collectAddresses reads
 * them back for refreshResults, which matches alerts per slot for today and the next two days,
 * draws cards and schedules reminders. Loading, refreshing and address lookups run as coroutines
 * on the lifecycle scope, and an update download is tracked through downloadId, the
 * download-complete receiver and checkDownloadStatus on resume.
 */
package rs.solbera.lite;

import app.core.ServiceHelper;

import kotlin.Lazy;



import android.app.AlarmManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import app.alerts.IntentLauncher;
import app.alerts.SettingsActionHandler;
import app.alerts.IndexedFieldWatcher;
import app.alerts.AddressLevel;
import app.alerts.AddressLookupTask;
import app.alerts.AddressReport;
import app.alerts.AddressStore;
import app.alerts.AddressTheme;
import app.alerts.ResolvedAddress;
import app.alerts.DeferredAction;
import app.alerts.AlertAddressMatcher;
import app.alerts.AlertArrayAdapter;
import app.alerts.AlertFunction;
import app.alerts.AlertReminders;
import app.alerts.AlertsLoadTask;
import app.alerts.AppTheme;
import alerts.AlertUtils;
import app.alerts.BelgradePostalCodes;
import app.alerts.ButtonClickListener;
import app.alerts.DayReport;
import app.alerts.AutoCompleteFocusListener;
import app.alerts.SuggestionClickListener;
import app.alerts.EmergencyAlert;
import app.alerts.EmergencyBadge;
import app.alerts.EmergencyTheme;
import app.alerts.ExactAlarmPermissionListener;
import app.alerts.InitialRefreshTask;
import alerts.AlertSet;
import app.alerts.LoadingThenTask;
import alerts.LocalityEntry;
import alerts.RegionEntry;
import app.alerts.ActionClickListener;
import app.alerts.TextFieldWatcher;
import app.alerts.StreetMatchMode;
import app.alerts.InputFieldWatcher;
import app.alerts.Municipalities;
import app.alerts.Notifications;
import app.alerts.OfficialAlert;
import app.alerts.AlertRepository;
import app.alerts.UtilityType;
import app.alerts.PostalCodeLookup;
import app.alerts.PostalEntry;
import app.alerts.QuakeEntry;
import app.alerts.RefreshTask;
import app.alerts.StreetRegistry;
import app.alerts.WatchAddress;
import app.alerts.ScheduleWindows;
import app.alerts.StartupTask;
import app.alerts.StatusLoadTask;
import app.alerts.DetailSegment;
import app.alerts.StreetSuggestions;
import app.alerts.SuggestionWatcher;
import app.alerts.SortComparator;
import app.alerts.TextMapper;
import app.alerts.Transliterator;
import app.alerts.QuakeClickListener;
import app.alerts.AlertSources;
import app.alerts.WeatherRepository;
import app.alerts.SwitchMaps;
import app.alerts.PostedViewTask;
import app.alerts.PostedTask;
import app.alerts.DownloadCompleteReceiver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


import databinding.ActivityBinding;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import http.SiteOverride;
import okhttp3.OkHttpClient;

import util.ThemeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


public final class MainActivity extends AppCompatActivity {
    public static final int $stable;
    /**
     * Assigned only after onCreate has found every required view. Every rendering method
     * dereferences it, so none of them may run before onCreate completes.
     */
    public ActivityBinding binding;
    /**
     * Created in onCreate before the locality hints and saved addresses are read from it. It is
     * later used to save hints, to keep the notified alert IDs and to hold the one-time
     * exact-alarm prompt flag.
     */
    public AddressStore store;
    /**
     * No method here assigns it. While it is null, collectAddresses keeps the street exactly as
     * typed and refreshSuggestions offers only the names from streetSuggestions.
     */
    public StreetRegistry streetRegistry;
    /**
     * Countdown gate for refreshAlerts. onCreate sets it to 2, and each refreshAlerts call lowers
     * it by one, never below 0. A refresh is launched only when it reaches 0. Example: the first
     * call after onCreate leaves 1 and returns, and the second leaves 0 and launches RefreshTask.
     */
    public int pendingRefreshes;
    /**
     * Handle of the current refresh coroutine. onCreate and refreshAlerts cancel it before storing
     * a new one, and onDestroy cancels it, so a replaced refresh is always told to stop.
     */
    public Job refreshJob;
    /**
     * Handle of the alerts load started in onCreate. It is cancelled before being replaced and
     * again in onDestroy.
     */
    public Job loadJob;
    /**
     * Read in onCreate before the window-insets listener is attached and insets are requested, so
     * it holds the bottom padding from the layout itself.
     */
    public int bottomPadding;
    /**
     * Handle of the network address lookup. launchAddressLookup cancels the previous lookup before
     * starting the next, and onDestroy cancels whatever is left.
     */
    public Job addressJob;
    /**
     * True only while this class is writing field text itself. Text watchers fire synchronously
     * inside setText, and the watcher-driven methods return early while this flag is set. Every
     * writer here resets it in a finally block, so a throwing write cannot leave the watchers
     * muted.
     */
    public boolean suppressTextWatch;
    /**
     * Content URI of a download that succeeded, set by checkDownloadStatus. While it is non-null,
     * onResume hands it to openDownloadedApk. clearDownloadState sets it back to null.
     */
    public Uri downloadedApkUri;
    /**
     * Guards the download receiver so onCreate registers it only once and onDestroy unregisters it
     * only when it is registered.
     */
    public boolean receiverRegistered;
    /**
     * Section named by the "open_section" intent extra, waiting for consumePendingSection, which
     * clears it before acting on it.
     */
    public String pendingSection;
    /**
     * Whether the pending section should be shown after a reload rather than scrolled to at once.
     * It is read and cleared together with pendingSection.
     */
    public boolean pendingRefresh;
    public final AlertRepository alertRepository = new AlertRepository();
    public final AlertSources alertSources = new AlertSources();
    public final WeatherRepository weatherRepository = new WeatherRepository();
    /**
     * Client for address lookups, built on an OkHttp client whose builder first passes through
     * SiteOverride.apply.
     */
    public final ServiceHelper addressLookup = new ServiceHelper(SiteOverride.apply(new OkHttpClient.Builder()).build());
    /**
     * Street dropdown adapters keyed by slot number 1 to 3 and filled in onCreate.
     * refreshSuggestions replaces their contents and skips any slot with no entry.
     */
    public final LinkedHashMap<Integer, AlertArrayAdapter> streetAdapters = new LinkedHashMap<>();
    /**
     * Street names per municipality that refreshSuggestions merges into the street dropdowns. It
     * starts with empty maps and lists, so lookups made before any data arrives return nothing.
     */
    public StreetSuggestions streetSuggestions;
    /**
     * Learned locality and postal code hints used by every AlertUtils.resolveLocation call here.
     * onCreate replaces it with the hints from the store, and applyAddressChange replaces it with
     * a merged, larger set.
     */
    public AlertSet localityHints;
    /**
     * The full list of OfficialAlert values. refreshResults drops the expired ones before
     * matching, but it passes this whole list to the reminder helpers.
     */
    public List alerts;
    /**
     * EmergencyAlert values drawn by renderAlerts. An empty list shows a single no-alerts card.
     */
    public List displayedAlerts;
    public final LinkedHashSet pickedFieldIds;
    /**
     * Id of the tracked download, or -1 when there is none. checkDownloadStatus does nothing for
     * values of 0 or below.
     */
    public long downloadId;
    /**
     * Slot 1 locality most recently written by the app, in canonical form. A field equal to it
     * counts as app-filled and may be overwritten or cleared. Any other non-blank text counts as
     * typed by the user and is kept.
     */
    public String lastLocality;
    /**
     * Slot 1 postal code most recently written by the app. It is always stored normalized, so it
     * compares directly with normalized field text.
     */
    public String lastPostalCode;
    /**
     * Counterpart of lastLocality for slots 2 and 3, keyed by slot number and stored in canonical
     * form.
     */
    public final LinkedHashMap<Integer, String> localityByIndex;
    /**
     * This is the postal-code twin of localityByIndex for slots 2 and 3. Slot 1 uses lastPostalCode.
     * Entries are stored as they come out of BelgradePostalCodes.normalizeCode, so they must be
     * compared with normalized field text.
     */
    public final LinkedHashMap<Integer, String> postalCodeByIndex;
    /**
     * Lazily created preferences. The IntentLauncher initializer runs on the first getValue, and
     * every caller casts the result to SharedPreferences. The keys used here are "download_id" and
     * "version".
     */
    public final Lazy prefs;
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the activity is started. onCreate launches it for the notification permission on API
     * 33 and later.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Launcher for the exact-alarm settings screen, also registered at construction time. Its
     * result goes to SettingsActionHandler with mode 2.
     */
    public final ActivityResultLauncher<Intent> exactAlarmLauncher;
    /**
     * Receiver for finished downloads, registered in onCreate under the receiverRegistered guard.
     */
    public final DownloadCompleteReceiver downloadReceiver;
    /**
     * All four formatters use the Serbian locale, so the weekday names from weekdayFormatter come
     * out in that language. dayFormatter labels the day cards, and weekdayFormatter and
     * timeFormatter feed updateClock.
     */
    public final DateTimeFormatter dayFormatter;
    public final DateTimeFormatter dateTimeFormatter;
    public final DateTimeFormatter weekdayFormatter;
    public final DateTimeFormatter timeFormatter;

    static {
        $stable = 0;
    }

    /**
     * Field initializers run as part of this constructor, so the checked exceptions it declares
     * come from the initializers above. A throw here fails creation of the activity.
     */
    public MainActivity() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        Map emptyMap;
        List emptyList;
        // One read-only empty map backs streetSuggestions and both halves of localityHints, and
        // one empty list serves as both alerts and displayedAlerts. Kotlin's empty collections
        // cannot be added to, so these fields must be given new objects rather than filled in
        // place.
        streetSuggestions = new StreetSuggestions(emptyMap = MapsKt.emptyMap(), emptyList = CollectionsKt.emptyList());
        localityHints = new AlertSet(emptyMap, emptyMap);
        alerts = emptyList;
        displayedAlerts = emptyList;
        pickedFieldIds = new LinkedHashSet<>();
        // -1 marks that no download is being tracked.
        downloadId = -1L;
        lastLocality = "";
        lastPostalCode = "";
        // Only slots 2 and 3 get entries, pre-set to "". Slot 1 is tracked in lastLocality and
        // lastPostalCode.
        Pair[] localityPairs = new Pair[2];
        localityPairs[0] = new Pair(2, "");
        localityPairs[1] = new Pair(3, "");
        // mapCapacity(2) sizes the map so its two entries fit without a resize.
        LinkedHashMap<Integer, String> localityMap = new LinkedHashMap<>(MapsKt.mapCapacity(2));
        MapsKt.putAll(localityMap, localityPairs);
        localityByIndex = localityMap;
        Pair[] postalCodePairs = new Pair[2];
        postalCodePairs[0] = new Pair(2, "");
        postalCodePairs[1] = new Pair(3, "");
        LinkedHashMap<Integer, String> postalCodeMap = new LinkedHashMap<>(MapsKt.mapCapacity(2));
        MapsKt.putAll(postalCodeMap, postalCodePairs);
        postalCodeByIndex = postalCodeMap;
        // lazy runs the initializer on first use rather than now. The constructor runs before the
        // activity is attached to a context.
        prefs = LazyKt.lazy(new IntentLauncher(this, 0));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SettingsActionHandler(this, 1));
        exactAlarmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsActionHandler(this, 2));
        downloadReceiver = new DownloadCompleteReceiver(1, this);
        // Each formatter is built once per activity and shared. DateTimeFormatter is immutable, so
        // sharing it is harmless.
        dayFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", new Locale("sr", "RS"));
        dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", new Locale("sr", "RS"));
        weekdayFormatter = DateTimeFormatter.ofPattern("EEEE, dd.MM.yyyy", new Locale("sr", "RS"));
        timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss", new Locale("sr", "RS"));
    }

    // Bits of defaultsMask select the default for bold (4), top margin (8), gravity (0x10), weight (0x20) and color (0x40).
    public static TextView makeTextView(MainActivity activity, String text, float textSize, boolean bold,
            float topMarginDp, int gravity, float weight, int colorRes, int defaultsMask) {
        // A width of 0 is used only with a positive weight, so the view takes its weighted share
        // of the row. Otherwise the width is -2, which is WRAP_CONTENT. Example: weight 1.0 gives
        // width 0 and weight 1, and weight 0.0 gives a wrap-content view.
        int width = 0;
        if ((defaultsMask & 4) != 0) {
            bold = false;
        }
        if ((defaultsMask & 8) != 0) {
            topMarginDp = 0.0F;
        }
        if ((defaultsMask & 0x10) != 0) {
            gravity = Gravity.START;
        }
        if ((defaultsMask & 0x20) != 0) {
            weight = 0.0F;
        }
        // Worked masks: 120 sets bits 0x40, 0x20, 0x10 and 8, so color, weight, gravity and top
        // margin take their defaults and only the passed bold flag survives. 52 sets 0x20, 0x10
        // and 4, so bold becomes false while the passed top margin and color are kept.
        int color = (defaultsMask & 0x40) != 0 ? R.color.text_body : colorRes;
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(activity.getColor(color));
        // Passing the current typeface keeps its family and changes only the style.
        view.setTypeface(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(!(weight > 0.0F) ? -2 : width, -2, weight);
        // dpToPx returns a float and the int cast truncates it. Example: 6dp at density 2.75 is
        // 16.5, which becomes 16 px.
        params.topMargin = (int) activity.dpToPx(topMarginDp);
        view.setLayoutParams(params);
        view.setGravity(gravity);
        return view;
    }

    /**
     * Maps a magnitude to a fixed color through the descending thresholds 6, 5 and 4. Example: 5.3
     * fails the 6.0 test and passes 5.0, so it gets #F39A32. A value of 3.9, a missing magnitude
     * read as 0.0, and NaN, which fails every comparison, all fall through to #96C11F.
     */
    public static int severityColor(double magnitude) {
        return magnitude >= 6.0 ? Color.parseColor("#E5484D")
                : magnitude >= 5.0 ? Color.parseColor("#F39A32")
                : magnitude >= 4.0 ? Color.parseColor("#F4C632") : Color.parseColor("#96C11F");
    }

    /**
     * Tidies a comma-separated region. canonicalName runs first, then every whole "null" token is
     * removed in any letter case, comma spacing becomes ", ", and a trailing comma is dropped
     * before trimming. Example on canonical text "A, null, B": the match ", null, " is replaced by
     * its first group ", ", giving "A, B". "A, null" becomes "A, " and then "A". A word such as
     * "nullx" is kept, because the token must end at a comma or at the end.
     */
    public static String cleanRegion(String region) {
        String canonical = Transliterator.canonicalName(region);
        Pattern nullPattern = Pattern.compile("(^|,\\s*)null(,\\s*|$)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        String withoutNulls = nullPattern.matcher(canonical).replaceAll("$1");
        Pattern commaPattern = Pattern.compile("\\s*,\\s*");
        String normalizedCommas = commaPattern.matcher(withoutNulls).replaceAll(", ");
        Pattern trailingPattern = Pattern.compile(",\\s*$");
        String withoutTrailing = trailingPattern.matcher(normalizedCommas).replaceAll("");
        return StringsKt.trim(withoutTrailing).toString();
    }

    /**
     * Splits a region, after cleanRegion, into a leading part and its last comma-separated piece.
     * Pieces that are blank or equal "null" in any case are dropped first. Example: "A, B, C"
     * gives ("A, B", "C"), a single piece "A" gives ("A", ""), "A, , B" gives ("A", "B"), and
     * blank input gives ("", "").
     */
    public static Pair splitRegion(String region) {
        String cleaned = cleanRegion(region);
        if (StringsKt.isBlank(cleaned)) {
            return new Pair("", "");
        }
        // A limit of 0 means there is no limit on the number of pieces.
        Iterable pieces = StringsKt.split(cleaned, new String[]{","}, false, 0);
        ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pieces, 10));
        for (String piece : (Iterable<String>) pieces) {
            trimmed.add(StringsKt.trim(piece).toString());
        }
        ArrayList parts = new ArrayList<>();
        for (Object item : trimmed) {
            String part = (String) item;
            if (!StringsKt.isBlank(part) && !part.equalsIgnoreCase("null")) {
                parts.add(item);
            }
        }
        Pair result;
        if (parts.size() >= 2) {
            // joinToString with limit -1 joins every remaining piece, so its "..." truncation
            // marker never appears.
            String head = CollectionsKt.joinToString(CollectionsKt.dropLast(parts, 1), ", ", "", "", -1, "...", null);
            Object last = CollectionsKt.last(parts);
            result = new Pair(head, last);
        } else {
            String first = (String) CollectionsKt.firstOrNull(parts);
            String single = first == null ? "" : first;
            result = new Pair(single, "");
        }
        return result;
    }

    // Turns "dd.MM.yyyy" into "yyyy-MM-dd"; other input is returned unchanged.
    public static String toIsoDate(String date) {
        // The text is split on every dot and blank pieces are dropped, so "a..b.c" still yields
        // three parts. No padding or digit check happens: "1.2.3" becomes "3-2-1". A caller that
        // parses the result must therefore handle failure, as renderAlerts does.
        Iterable pieces = StringsKt.split(date, new String[]{"."}, false, 0);
        ArrayList parts = new ArrayList<>();
        for (Object item : pieces) {
            if (!StringsKt.isBlank((String) item)) {
                parts.add(item);
            }
        }
        if (parts.size() != 3) {
            return date;
        }
        Object year = parts.get(2);
        Object month = parts.get(1);
        Object day = parts.get(0);
        return year + "-" + month + "-" + day;
    }

    /**
     * Writes a lookup result into slot 1 without overwriting user input. The locality is written
     * for ordinal 0 or 2 and the postal code for ordinal 0 or 1. Each field is only written when
     * it passes the StringsKt.isBlank test or still equals the value the app wrote last. Any other ordinal
     * throws.
     */
    public static final void applyAddressChange(MainActivity activity, AddressLevel addressLevel,
            ResolvedAddress addressUpdate) {
        TextInputEditText localityInput = activity.getLocalityInput(1);
        TextInputEditText postalCodeInput = activity.getPostalCodeInput(1);
        Editable localityText = localityInput.getText();
        // Text is trimmed before comparison so trailing spaces do not make an app-filled value
        // look user-typed.
        String current = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
        if (current == null) {
            current = "";
        }
        Editable codeText = postalCodeInput.getText();
        String rawCode = codeText != null ? codeText.toString() : null;
        // The code is normalized on both sides of the comparison because lastPostalCode is stored
        // normalized.
        String currentCode = BelgradePostalCodes.normalizeCode(rawCode == null ? "" : rawCode);
        String canonicalLocality = Transliterator.canonicalName(addressUpdate.locality);
        int ordinal = addressLevel.ordinal();
        boolean updateLocality;
        if (ordinal == 0 || ordinal == 2) {
            updateLocality = StringsKt.isBlank(current) || current.equals(activity.lastLocality);
        } else if (ordinal == 1) {
            updateLocality = false;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        boolean updatePostalCode;
        if (ordinal == 0 || ordinal == 1) {
            updatePostalCode = StringsKt.isBlank(currentCode) || currentCode.equals(activity.lastPostalCode);
        } else if (ordinal == 2) {
            updatePostalCode = false;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Programmatic setText fires the text watchers. The flag makes the watcher-driven methods
        // (clearAppFilledFields, clearField, fillDefaultLocality and others) return early, so our own
        // writes are not mistaken for user edits. The finally block resets it even if a write
        // throws.
        activity.suppressTextWatch = true;
        boolean changed = false;
        String newCode = addressUpdate.postalCode;
        try {
            if (updateLocality) {
                // A blank canonical locality writes nothing and leaves lastLocality as it was.
                String newLocality = !StringsKt.isBlank(canonicalLocality) ? canonicalLocality : null;
                if (newLocality != null) {
                    if (!current.equals(newLocality)) {
                        localityInput.setText(newLocality);
                        CharSequence text = localityInput.getText();
                        localityInput.setSelection(text != null ? text.length() : 0);
                        changed = true;
                    }
                    // lastLocality is recorded even when the field already showed this text. A
                    // value the user typed that equals the result therefore now counts as
                    // app-filled, and clearAppFilledFields will clear it when an upstream field
                    // changes.
                    activity.lastLocality = newLocality;
                }
            }
            if (updatePostalCode) {
                String normalizedCode = BelgradePostalCodes.normalizeCode(newCode);
                if (!StringsKt.isBlank(normalizedCode)) {
                    if (!currentCode.equals(normalizedCode)) {
                        postalCodeInput.setText(normalizedCode);
                        CharSequence text = postalCodeInput.getText();
                        postalCodeInput.setSelection(text != null ? text.length() : 0);
                        changed = true;
                    }
                    // The same rule applies to the code: it is recorded as app-filled even when it
                    // is unchanged on screen.
                    activity.lastPostalCode = normalizedCode;
                }
            }
        } finally {
            activity.suppressTextWatch = false;
        }
        // showLoadingState runs only when a field's text really changed. Recording lastLocality or
        // lastPostalCode for a value already on screen does not trigger a reload.
        if (changed) {
            activity.updateHelperTextPrimary();
            activity.showLoadingState();
        }
        // Read after the writes so the address carries the locality that is now in the field.
        WatchAddress address = activity.readAddress(1);
        WatchAddress cleared = address != null ? WatchAddress.copy(address, "", "", 15) : null;
        String trimmedLocality = StringsKt.trim(canonicalLocality).toString();
        String learnedCodeSource = BelgradePostalCodes.normalizeCode(newCode);
        if (cleared != null) {
            // An unknown municipality gives null here, and then nothing is learned from this
            // lookup.
            String municipality = Municipalities.findMunicipality(cleared.municipality);
            if (municipality != null) {
                String street = StringsKt.trim(cleared.street).toString();
                if (!StringsKt.isBlank(street)) {
                    String learnedLocality = StringsKt.trim(trimmedLocality).toString();
                    String learnedCode = BelgradePostalCodes.normalizeCode(learnedCodeSource);
                    // A hint is stored only when the municipality is known to Municipalities, the
                    // street passes the StringsKt.isBlank check as non-empty, and at least one of the returned
                    // locality or code does too. A lookup that returned nothing therefore never
                    // erases earlier hints.
                    if (!StringsKt.isBlank(learnedLocality) || !StringsKt.isBlank(learnedCode)) {
                        String number = StringsKt.trim(cleared.number).toString();
                        int index = cleared.slot;
                        AlertSet learned = AlertUtils.buildAliasIndex(
                                CollectionsKt.listOf(new WatchAddress(index, municipality, street, number, learnedLocality,
                                        learnedCode)));
                        // The merged hints replace localityHints in memory and are saved through
                        // the store. Later resolve calls in this session and after a restart
                        // therefore both see them.
                        AlertSet merged = activity.localityHints = AlertUtils.mergeAliasIndexes(
                                activity.localityHints, learned);
                        activity.store.saveLocalityHints(merged);
                    }
                }
            }
        }
    }

    /**
     * Watcher callback for slot 1. When an upstream field changes, any locality or postal code
     * that still equals what the app filled in is cleared, because it was derived from the old
     * address. Values the user typed differ from lastLocality and lastPostalCode, so they are left
     * alone.
     */
    public static final void clearAppFilledFields(MainActivity activity) {
        // While the app itself is writing, this callback would otherwise see the app's own text
        // and erase it at once.
        if (!activity.suppressTextWatch) {
            TextInputEditText localityInput = activity.getLocalityInput(1);
            TextInputEditText postalCodeInput = activity.getPostalCodeInput(1);
            Editable localityText = localityInput.getText();
            String current = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
            if (current == null) {
                current = "";
            }
            Editable codeText = postalCodeInput.getText();
            String rawCode = codeText != null ? codeText.toString() : null;
            String currentCode = BelgradePostalCodes.normalizeCode(rawCode == null ? "" : rawCode);
            // The setText("") calls below fire this same watcher again. The flag makes those
            // nested calls return immediately.
            activity.suppressTextWatch = true;
            boolean changed = false;
            try {
                // Blank text is excluded so an empty field never matches an empty lastLocality.
                // Example: with lastLocality "Zemun" and field text "Zemun" the field is cleared,
                // while field text "Zemun 2" is left alone as user text.
                if (!StringsKt.isBlank(current) && current.equals(activity.lastLocality)) {
                    localityInput.setText("");
                    activity.lastLocality = "";
                    changed = true;
                }
                if (!StringsKt.isBlank(currentCode) && currentCode.equals(activity.lastPostalCode)) {
                    postalCodeInput.setText("");
                    activity.lastPostalCode = "";
                    changed = true;
                }
            } finally {
                activity.suppressTextWatch = false;
            }
            // Only the helper text is updated. Unlike applyAddressChange, clearing does not
            // restart the status load.
            if (changed) {
                activity.updateHelperTextPrimary();
            }
        }
    }

    /**
     * Slots 2 and 3 version of clearAppFilledFields. It compares against localityByIndex and
     * postalCodeByIndex, and a missing map entry counts as "". Slot 1 is ignored here and handled by
     * clearAppFilledFields.
     */
    public static final void clearField(MainActivity activity, int index) {
        // Returns for slot 1 and while the app is writing, matching clearAppFilledFields.
        if (!activity.suppressTextWatch && index != 1) {
            TextInputEditText localityInput = activity.getLocalityInput(index);
            TextInputEditText postalCodeInput = activity.getPostalCodeInput(index);
            Editable localityText = localityInput.getText();
            String current = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
            if (current == null) {
                current = "";
            }
            Editable codeText = postalCodeInput.getText();
            String rawCode = codeText != null ? codeText.toString() : null;
            String currentCode = BelgradePostalCodes.normalizeCode(rawCode == null ? "" : rawCode);
            activity.suppressTextWatch = true;
            boolean changed = false;
            try {
                if (!StringsKt.isBlank(current)) {
                    LinkedHashMap<Integer, String> localities = activity.localityByIndex;
                    String last = localities.get(index);
                    if (current.equals(last == null ? "" : last)) {
                        localityInput.setText("");
                        // The key is set to "" rather than removed. A missing key would also read
                        // as "" in the comparisons above.
                        localities.put(index, "");
                        changed = true;
                    }
                }
                if (!StringsKt.isBlank(currentCode)) {
                    LinkedHashMap<Integer, String> postalCodes = activity.postalCodeByIndex;
                    String last = postalCodes.get(index);
                    if (currentCode.equals(last == null ? "" : last)) {
                        postalCodeInput.setText("");
                        postalCodes.put(index, "");
                        changed = true;
                    }
                }
            } finally {
                activity.suppressTextWatch = false;
            }
            if (changed) {
                activity.updateHelperText(index);
            }
        }
    }

    /**
     * Ends a loading phase started by showLoadingThen. The progress bar is hidden and the message
     * is replaced in the same loadingMessage view that showLoadingThen fills.
     */
    public static final void showMessage(MainActivity activity, String message) {
        activity.binding.loadingIndicator.setVisibility(View.GONE);
        activity.binding.loadingMessage.setText(message);
    }

    /**
     * Rebuilds the emergency section from displayedAlerts. Each alert gets a theme picked from its
     * normalized category. Quake alerts get a list of quake cards, parsed from the JSON payload
     * or, failing that, from summary lines. Every card ends with source buttons chosen by
     * category.
     */
    public static final void renderAlerts(MainActivity activity) {
        // Clearing first makes the method safe to repeat. Without it, each call would append
        // another copy of every card.
        activity.binding.emergencyContainer.removeAllViews();
        if (activity.displayedAlerts.isEmpty()) {
            ActivityBinding binding = activity.binding;
            String emptyText = activity.getString(R.string.no_emergency_alerts);
            MaterialCardView view = activity.createEmptyCard(emptyText);
            binding.emergencyContainer.addView(view);
        } else {
            for (EmergencyAlert alert : (List<EmergencyAlert>) activity.displayedAlerts) {
                ActivityBinding binding = activity.binding;
                // Categories are compared after Transliterator.normalize, so the switch keys are
                // lower-case plain-letter forms. Any other category gets the neutral theme.
                String sourceKey = Transliterator.normalize(alert.category);
                EmergencyTheme theme;
                switch (sourceKey) {
                    case "saobracaj":
                        theme = new EmergencyTheme(R.color.source_traffic_card_bg, R.color.source_traffic_accent, "\ud83d\udea7");
                        break;
                    case "potresi":
                        theme = new EmergencyTheme(R.color.source_quakes_card_bg, R.color.source_quakes_accent, "\ud83c\udf0d");
                        break;
                    case "mup":
                        theme = new EmergencyTheme(R.color.source_police_card_bg, R.color.source_police_accent, "\ud83d\udc6e");
                        break;
                    case "amber":
                        theme = new EmergencyTheme(R.color.source_amber_card_bg, R.color.source_amber_accent, "\ud83d\udd0d");
                        break;
                    case "vreme":
                        theme = new EmergencyTheme(R.color.source_weather_card_bg, R.color.source_weather_accent, "\u26c8");
                        break;
                    default:
                        theme = new EmergencyTheme(R.color.card_surface_neutral, R.color.card_stroke_neutral, "\u2022");
                        break;
                }
                int backgroundColor = theme.backgroundColor;
                int strokeColor = theme.strokeColor;
                ViewGroup card = activity.createCard(backgroundColor, strokeColor);
                ViewGroup column = activity.createColumn();
                String text = alert.summary;
                String normalizedText = Transliterator.normalize(text);
                // A summary equal to one of three fixed normalized texts is a placeholder. It is
                // later drawn at 13sp in the accent color instead of 14sp in body color.
                boolean placeholder = normalizedText.equals("trenutno nema upozorenja")
                        || normalizedText.equals("trenutno nema izdvojenih saobracajnih poremecaja za prikaz")
                        || normalizedText.equals("trenutno nije bilo moguce ucitati ovaj zvanicni izvor");
                String source = alert.category;
                boolean isQuake = Transliterator.normalize(source).equals("potresi");
                List quakes = CollectionsKt.emptyList();
                Object result = quakes;
                if (isQuake) {
                    // The payload is read as a JSON array of objects, and each object becomes one
                    // QuakeEntry.
                    String payload = alert.payload;
                    if (!StringsKt.isBlank(payload)) {
                        Object parsed;
                        try {
                            // Gson's getAsJsonArray and getAsJsonObject throw when the shape
                            // differs, and getAsDouble or getAsInt throw on non-numeric text. Any
                            // such throw lands in the catch below and discards every entry from
                            // this payload, not just the bad one.
                            JsonArray array = JsonParser.parseString(payload).getAsJsonArray();
                            ArrayList list = new ArrayList<>();
                            parsed = list;
                            for (JsonElement element : array) {
                                JsonObject object = element.getAsJsonObject();
                                JsonElement regionNode = object.get("displayRegion");
                                // A JsonNull node is treated like a missing key, so every field
                                // falls back to "" or null here rather than failing the whole
                                // parse.
                                if (regionNode instanceof JsonNull) {
                                    regionNode = null;
                                }
                                String region = regionNode != null ? regionNode.getAsString() : null;
                                if (region == null) {
                                    region = "";
                                }
                                // cleanRegion runs first, then splitRegion, which cleans the text
                                // once more before splitting it into a leading part and a last
                                // part.
                                String cleaned = cleanRegion(region);
                                Pair parts = splitRegion(cleaned);
                                String first = (String) parts.getFirst();
                                String second = (String) parts.getSecond();
                                JsonElement eventNode = object.get("eventId");
                                if (eventNode instanceof JsonNull) {
                                    eventNode = null;
                                }
                                String eventId = eventNode != null ? eventNode.getAsString() : null;
                                if (eventId == null) {
                                    eventId = "";
                                }
                                // magnitude is read twice: as text for the large label and as a
                                // number for severityColor. A missing magnitude shows as an empty
                                // label and is colored as 0.0.
                                JsonElement magnitudeNode = object.get("magnitude");
                                if (magnitudeNode instanceof JsonNull) {
                                    magnitudeNode = null;
                                }
                                String magnitudeText = magnitudeNode != null ? magnitudeNode.getAsString() : null;
                                if (magnitudeText == null) {
                                    magnitudeText = "";
                                }
                                JsonElement magnitudeValueNode = object.get("magnitude");
                                if (magnitudeValueNode instanceof JsonNull) {
                                    magnitudeValueNode = null;
                                }
                                double magnitude = magnitudeValueNode != null ? magnitudeValueNode.getAsDouble() : 0.0;
                                // The canonical full region is preferred. Only when it fails the
                                // StringsKt.isBlank check does the second part, then the first, become the
                                // place.
                                String place = Transliterator.canonicalName(cleaned);
                                if (StringsKt.isBlank(place)) {
                                    if (StringsKt.isBlank(second)) {
                                        place = first;
                                    } else {
                                        place = second;
                                    }
                                }
                                JsonElement distanceNode = object.get("distanceKm");
                                if (distanceNode instanceof JsonNull) {
                                    distanceNode = null;
                                }
                                // distanceKm and depthKm stay null when missing. A null distance
                                // later shows as an empty distance label.
                                Integer distance = distanceNode != null ? distanceNode.getAsInt() : null;
                                JsonElement dateNode = object.get("date");
                                if (dateNode instanceof JsonNull) {
                                    dateNode = null;
                                }
                                String date = dateNode != null ? dateNode.getAsString() : null;
                                if (date == null) {
                                    date = "";
                                }
                                JsonElement utcNode = object.get("utcTime");
                                if (utcNode instanceof JsonNull) {
                                    utcNode = null;
                                }
                                String utcTime = utcNode != null ? utcNode.getAsString() : null;
                                if (utcTime == null) {
                                    utcTime = "";
                                }
                                JsonElement localNode = object.get("localTime");
                                if (localNode instanceof JsonNull) {
                                    localNode = null;
                                }
                                String localTime = localNode != null ? localNode.getAsString() : null;
                                if (localTime == null) {
                                    localTime = "";
                                }
                                JsonElement depthNode = object.get("depthKm");
                                if (depthNode instanceof JsonNull) {
                                    depthNode = null;
                                }
                                Integer depth = depthNode != null ? depthNode.getAsInt() : null;
                                JsonElement latitudeNode = object.get("latitude");
                                if (latitudeNode instanceof JsonNull) {
                                    latitudeNode = null;
                                }
                                Double latitude = latitudeNode != null ? latitudeNode.getAsDouble() : null;
                                JsonElement longitudeNode = object.get("longitude");
                                if (longitudeNode instanceof JsonNull) {
                                    longitudeNode = null;
                                }
                                Double longitude = longitudeNode != null ? longitudeNode.getAsDouble() : null;
                                JsonElement labelNode = object.get("coordinatesLabel");
                                if (labelNode instanceof JsonNull) {
                                    labelNode = null;
                                }
                                String coordinatesLabel = labelNode != null ? labelNode.getAsString() : null;
                                if (coordinatesLabel == null) {
                                    coordinatesLabel = "";
                                }
                                list.add(new QuakeEntry(eventId, magnitudeText, magnitude, place, first, second, distance,
                                        date, utcTime, localTime, depth, latitude, longitude, coordinatesLabel));
                            }
                        } catch (Throwable e) {
                            // createFailure returns a Result.Failure holding the exception, which
                            // the check below recognizes.
                            parsed = ResultKt.createFailure(e);
                        }
                        // If the parse threw, parsed holds what ResultKt.createFailure returned. When that is a
                        // Result.Failure, quakes stays the empty list and the text fallback below runs.
                        if (!(parsed instanceof Result.Failure)) {
                            result = parsed;
                        }
                        quakes = (List) result;
                        result = quakes;
                    }
                    if (quakes.isEmpty()) {
                        // Fallback for quakes when the payload is blank, unparseable or empty.
                        // Each summary line goes through TextMapper(9) and is kept only if
                        // TextMapper(10) accepts it. AlertFunction(1, activity) then turns it into
                        // an entry or null, and mapNotNull drops the nulls. If this also yields
                        // nothing, the summary text is shown instead.
                        Sequence<String> lines = StringsKt.lineSequence(text);
                        TextMapper lineMapper = new TextMapper(9);
                        quakes = SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.filter(SequencesKt.map(lines, lineMapper), new TextMapper(10)),
                                new AlertFunction(1, activity)));
                        result = quakes;
                    }
                }
                String icon = theme.icon;
                // Mask 56 sets 0x20, 0x10 and 8, so the passed bold flag and accent color are kept
                // while margin, gravity and weight take their defaults. The accent is passed as a
                // color resource ID, which makeTextView resolves with getColor.
                column.addView(makeTextView(activity, icon + " " + source, 12.0F, true, 0.0F, 0, 0.0F,
                        theme.strokeColor, 56));
                String normalizedTitle = Transliterator.normalize(alert.title);
                EmergencyBadge badge;
                // The title checks run in order and the first hit wins. The police badge, chosen
                // by source, is reached only when none of the three phrases appears in the title.
                if (StringsKt.contains(normalizedTitle, "amss saobracaj", false)) {
                    String label = activity.getString(R.string.badge_amss);
                    badge = new EmergencyBadge(R.color.source_traffic_card_bg, R.color.source_traffic_accent, label);
                } else if (StringsKt.contains(normalizedTitle, "lokalni pregled", false)) {
                    String label = activity.getString(R.string.badge_local_overview);
                    badge = new EmergencyBadge(R.color.badge_local_overview_bg, R.color.badge_local_overview_text, label);
                } else if (StringsKt.contains(normalizedTitle, "potresi do 300 km", false)) {
                    String label = activity.getString(R.string.badge_quakes_300km);
                    badge = new EmergencyBadge(R.color.source_quakes_card_bg, R.color.source_quakes_accent, label);
                } else if (Transliterator.normalize(source).equals("mup")) {
                    String label = activity.getString(R.string.badge_police_official);
                    badge = new EmergencyBadge(R.color.source_police_card_bg, R.color.source_police_accent, label);
                } else {
                    badge = null;
                }
                if (badge != null) {
                    TextView view = new TextView(activity);
                    view.setText(badge.text);
                    view.setTextSize(11.0F);
                    view.setTypeface(view.getTypeface(), Typeface.BOLD);
                    view.setTextColor(activity.getColor(badge.textColorRes));
                    view.setPadding((int) activity.dpToPx(10.0F), (int) activity.dpToPx(5.0F),
                            (int) activity.dpToPx(10.0F), (int) activity.dpToPx(5.0F));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    // A 999dp radius exceeds half the badge height, so both ends are drawn fully
                    // round.
                    drawable.setCornerRadius(activity.dpToPx(999.0F));
                    drawable.setColor(activity.getColor(badge.backgroundColorRes));
                    view.setBackground(drawable);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.topMargin = (int) activity.dpToPx(8.0F);
                    view.setLayoutParams(params);
                    column.addView(view);
                }
                // Mask 112 sets 0x40, 0x20 and 0x10, so bold and the 6dp top margin are kept while
                // the color falls back to body text.
                column.addView(makeTextView(activity, alert.title, 17.0F, true, 6.0F, 0, 0.0F, 0, 112));
                if (alert.isActive) {
                    // Mask 48 sets only 0x20 and 0x10, so bold, the 6dp margin and the accent
                    // color are all kept.
                    column.addView(makeTextView(activity, icon + " " + activity.getString(R.string.emergency_active_label), 13.0F, true,
                            6.0F, 0, 0.0F, theme.strokeColor, 48));
                }
                if (!quakes.isEmpty()) {
                    LinearLayout quakeList = new LinearLayout(activity);
                    quakeList.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    params.topMargin = (int) activity.dpToPx(8.0F);
                    quakeList.setLayoutParams(params);
                    int position = 0;
                    for (Object item : quakes) {
                        QuakeEntry quake = (QuakeEntry) item;
                        // The first quake card has no top margin. Every later card is spaced 8dp
                        // from the one above.
                        boolean notFirst = position > 0;
                        int severity = severityColor(quake.magnitudeValue);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadius(activity.dpToPx(14.0F));
                        drawable.setColor(activity.getColor(R.color.card_surface_neutral));
                        // The border is the severity color at 30% of its alpha. For an opaque
                        // color, 255 * 0.3 = 76.5, which is truncated to 76.
                        drawable.setStroke((int) activity.dpToPx(1.0F),
                                Color.argb((int) (Color.alpha(severity) * 0.3F), Color.red(severity),
                                        Color.green(severity), Color.blue(severity)));
                        GradientDrawable headerDrawable = new GradientDrawable();
                        headerDrawable.setShape(GradientDrawable.RECTANGLE);
                        // The eight values are x/y radius pairs for the top-left, top-right,
                        // bottom-right and bottom-left corners. Only the top corners are rounded,
                        // so the header sits flush in the card's rounded top.
                        headerDrawable.setCornerRadii(new float[]{activity.dpToPx(14.0F), activity.dpToPx(14.0F),
                                activity.dpToPx(14.0F), activity.dpToPx(14.0F), 0.0F, 0.0F, 0.0F, 0.0F});
                        headerDrawable.setColor(severity);
                        int secondaryColor;
                        // In night mode the secondary text uses the theme's body color. In day
                        // mode it uses a fixed gray.
                        if ((activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                            secondaryColor = activity.getColor(R.color.text_body);
                        } else {
                            secondaryColor = Color.parseColor("#5C5C5C");
                        }
                        LinearLayout quakeCard = new LinearLayout(activity);
                        quakeCard.setOrientation(LinearLayout.VERTICAL);
                        quakeCard.setBackground(drawable);
                        quakeCard.setClickable(true);
                        quakeCard.setFocusable(true);
                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                        if (notFirst) {
                            cardParams.topMargin = (int) activity.dpToPx(8.0F);
                        }
                        quakeCard.setLayoutParams(cardParams);
                        Context cardContext = quakeCard.getContext();
                        LinearLayout header = new LinearLayout(cardContext);
                        header.setOrientation(LinearLayout.HORIZONTAL);
                        header.setGravity(Gravity.CENTER_VERTICAL);
                        header.setBackground(headerDrawable);
                        header.setPadding((int) activity.dpToPx(14.0F), (int) activity.dpToPx(10.0F),
                                (int) activity.dpToPx(14.0F), (int) activity.dpToPx(10.0F));
                        Context headerContext = header.getContext();
                        TextView magnitudeView = new TextView(headerContext);
                        magnitudeView.setText(quake.magnitude);
                        magnitudeView.setTextSize(27.0F);
                        magnitudeView.setTypeface(magnitudeView.getTypeface(), Typeface.BOLD);
                        magnitudeView.setTextColor(Color.WHITE);
                        header.addView(magnitudeView);
                        Context placeContext = header.getContext();
                        TextView placeView = new TextView(placeContext);
                        Locale locale = Locale.getDefault();
                        // Upper-casing uses the default locale, so the case rules follow the
                        // device language.
                        String placeText = quake.label.toUpperCase(locale);
                        placeView.setText(placeText);
                        placeView.setTextSize(15.0F);
                        placeView.setTypeface(placeView.getTypeface(), Typeface.BOLD);
                        placeView.setTextColor(Color.WHITE);
                        ViewGroup.MarginLayoutParams placeParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                        placeParams.setMarginStart((int) activity.dpToPx(12.0F));
                        placeView.setLayoutParams(placeParams);
                        header.addView(placeView);
                        quakeCard.addView(header);
                        Context footerContext = quakeCard.getContext();
                        LinearLayout footer = new LinearLayout(footerContext);
                        footer.setOrientation(LinearLayout.HORIZONTAL);
                        footer.setPadding((int) activity.dpToPx(14.0F), (int) activity.dpToPx(12.0F),
                                (int) activity.dpToPx(14.0F), (int) activity.dpToPx(12.0F));
                        Context timeContext = footer.getContext();
                        TextView timeView = new TextView(timeContext);
                        // The time text may end in " UTC". That suffix is removed here so the time
                        // can be joined into an ISO timestamp.
                        String utcTime = StringsKt.trim(StringsKt.removeSuffix(quake.utcTime, " UTC")).toString();
                        String timeLabel = quake.date;
                        OffsetDateTime time;
                        if (!StringsKt.isBlank(timeLabel) && !StringsKt.isBlank(utcTime)) {
                            Object parsedTime;
                            try {
                                // Builds "yyyy-MM-dd" + "T" + time + "+00:00" from the
                                // "dd.MM.yyyy" date. Any unpadded or otherwise unusual piece makes
                                // parse throw. The throw is caught, and the raw date string is
                                // then shown as the label.
                                parsedTime = OffsetDateTime.parse(toIsoDate(timeLabel) + "T" + utcTime + "+00:00");
                            } catch (Throwable e) {
                                parsedTime = ResultKt.createFailure(e);
                            }
                            if (parsedTime instanceof Result.Failure) {
                                parsedTime = null;
                            }
                            time = (OffsetDateTime) parsedTime;
                        } else {
                            time = null;
                        }
                        if (time != null) {
                            OffsetDateTime now = OffsetDateTime.now(time.getOffset());
                            // now uses the event's own offset. A negative gap, from a timestamp in
                            // the future, is clamped to 0 and shows as "pre 0 min".
                            long minutes = RangesKt.coerceAtLeast(ChronoUnit.MINUTES.between(time, now), 0L);
                            // 1440 minutes is 24 hours, and at or beyond that the label becomes
                            // "juce". Below it, 125 minutes gives hours 2 and rest 5, so "pre 2 h
                            // 5 min", and 45 minutes gives "pre 45 min".
                            if (minutes >= 1440L) {
                                timeLabel = "juce";
                            } else {
                                long perHour = 60;
                                long hours = minutes / perHour;
                                long restMinutes = minutes % perHour;
                                timeLabel = hours > 0L ? "pre " + hours + " h " + restMinutes + " min"
                                        : "pre " + restMinutes + " min";
                            }
                        }
                        timeView.setText(timeLabel);
                        timeView.setTextSize(11.5F);
                        timeView.setTextColor(secondaryColor);
                        timeView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                        footer.addView(timeView);
                        Context distanceContext = footer.getContext();
                        TextView distanceView = new TextView(distanceContext);
                        Number distance = quake.distanceKm;
                        String distanceText;
                        if (distance != null) {
                            // intValue drops any fraction. A missing distance shows as an empty
                            // string rather than "null km".
                            distanceText = distance.intValue() + " km";
                        } else {
                            distanceText = null;
                        }
                        if (distanceText == null) {
                            distanceText = "";
                        }
                        distanceView.setText(distanceText);
                        distanceView.setTextSize(11.5F);
                        distanceView.setTextColor(secondaryColor);
                        distanceView.setGravity(Gravity.END);
                        distanceView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                        footer.addView(distanceView);
                        quakeCard.addView(footer);
                        // Each card gets its own listener bound to this quake.
                        quakeCard.setOnClickListener(new QuakeClickListener(activity, quake, 0));
                        quakeList.addView(quakeCard);
                        position++;
                    }
                    column.addView(quakeList);
                } else {
                    // Mask 52 keeps the passed 6dp margin and color and forces bold off.
                    // Placeholders get 13sp in the accent color.
                    float size = placeholder ? 13.0F : 14.0F;
                    int color = placeholder ? strokeColor : R.color.text_body;
                    column.addView(makeTextView(activity, alert.summary, size, false, 6.0F, 0, 0.0F, color, 52));
                }
                // Quake cards omit the source line. Mask 116 forces bold off and uses body color
                // while keeping the 6dp margin.
                if (!Transliterator.normalize(source).equals("potresi")) {
                    column.addView(makeTextView(activity, alert.sourceLabel, 12.0F, false, 6.0F, 0, 0.0F, 0, 116));
                }
                LinearLayout buttons = new LinearLayout(activity);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = (int) activity.dpToPx(8.0F);
                buttons.setLayoutParams(params);
                String openLabel;
                // Quake cards label the source button with the fixed text "RSZ". All other cards
                // use the localized open-source string.
                if (Transliterator.normalize(source).equals("potresi")) {
                    openLabel = "RSZ";
                } else {
                    openLabel = activity.getString(R.string.action_open_source);
                }
                buttons.addView(activity.createButton(openLabel, false, new DeferredAction(activity, alert, 0)));
                // Extra buttons pass withMargin true so each sits 8dp after the button before it.
                // Weather adds one button, quakes one, and traffic two.
                if (Transliterator.normalize(source).equals("vreme")) {
                    String forecastLabel = activity.getString(R.string.action_rhmz_forecast);
                    buttons.addView(activity.createButton(forecastLabel, true, new IntentLauncher(activity, 2)));
                }
                if (Transliterator.normalize(source).equals("potresi")) {
                    String emscLabel = activity.getString(R.string.action_emsc);
                    buttons.addView(activity.createButton(emscLabel, true, new IntentLauncher(activity, 3)));
                }
                if (Transliterator.normalize(source).equals("saobracaj")) {
                    String mapLabel = activity.getString(R.string.action_traffic_map);
                    buttons.addView(activity.createButton(mapLabel, true, new IntentLauncher(activity, 4)));
                    String camerasLabel = activity.getString(R.string.action_traffic_cameras);
                    buttons.addView(activity.createButton(camerasLabel, true, new IntentLauncher(activity, 5)));
                }
                column.addView(buttons);
                card.addView(column);
                // binding is the local taken at the top of this iteration, the same object as
                // activity.binding.
                binding.emergencyContainer.addView(card);
            }
        }
    }

    /**
     * Slots 2 and 3 counterpart of applyPrimaryChange. It resolves the address locally against
     * localityHints and fills locality and postal code only where the field is untouched or still
     * app-filled. It does not call showLoadingState.
     */
    public final void updateFieldSuggestions(int index, AddressLevel addressLevel) {
        boolean codeChanged = true;
        // Slot 1 is handled by applyPrimaryChange and launchAddressLookup instead.
        if (index == 1) {
            return;
        }
        TextInputEditText localityInput = getLocalityInput(index);
        TextInputEditText postalCodeInput = getPostalCodeInput(index);
        Editable localityText = localityInput.getText();
        String current = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
        if (current == null) {
            current = "";
        }
        Editable codeText = postalCodeInput.getText();
        String rawCode = codeText != null ? codeText.toString() : null;
        String currentCode = BelgradePostalCodes.normalizeCode(rawCode == null ? "" : rawCode);
        // Null when municipality or street is blank. In that case only the postal-code and
        // locality fallbacks below can supply values.
        WatchAddress address = readAddress(index);
        LocalityEntry resolution;
        if (address != null) {
            int ordinal = addressLevel.ordinal();
            if (ordinal == 0) {
                resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, "", "", 15), localityHints);
            } else if (ordinal == 1) {
                resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, null, "", 31), localityHints);
            } else if (ordinal == 2) {
                resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, "", null, 47), localityHints);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            resolution = null;
        }
        // The locality is only recomputed for the level mapped to branch 3 of the generated switch map.
        int branch = SwitchMaps.ADDRESS_LEVEL[addressLevel.ordinal()];
        String newLocality;
        switch (branch) {
            case 3:
                // A non-blank locality that differs from the app's last value for this slot is
                // user text and is kept. Example: with a last value of "" and field text "Zemun",
                // the user typed it, so newLocality stays null.
                if (!StringsKt.isBlank(current)) {
                    String last = localityByIndex.get(index);
                    if (!current.equals(last == null ? "" : last)) {
                        newLocality = null;
                        break;
                    }
                }
                if (resolution != null) {
                    String locality = resolution.locality;
                    if (locality != null) {
                        newLocality = Transliterator.canonicalName(locality);
                        break;
                    }
                }
                // Without a resolved locality, the place name is derived from the code already in
                // the field. It may be null, and then no locality is written.
                newLocality = BelgradePostalCodes.lookupPlaceNameFromCode(currentCode);
                break;
            default:
                newLocality = null;
                break;
        }
        int ordinal = addressLevel.ordinal();
        String newCode;
        if (ordinal == 0 || ordinal == 1) {
            // A postal code that differs from the app's last value for this slot is treated as
            // typed by the user and is never replaced. Otherwise the resolved code is used, and
            // when it is missing or fails the StringsKt.isBlank check, a code is looked up from the locality
            // text.
            String lastCode = !StringsKt.isBlank(currentCode) ? postalCodeByIndex.get(index) : null;
            if (!StringsKt.isBlank(currentCode) && !currentCode.equals(lastCode != null ? lastCode : "")) {
                newCode = null;
            } else if (resolution != null && resolution.postalCode != null) {
                newCode = StringsKt.isBlank(resolution.postalCode) ? null : resolution.postalCode;
                if (newCode == null) {
                    // A blank resolved code falls back to a lookup by the current locality text,
                    // just as when nothing resolved.
                    newCode = BelgradePostalCodes.findPostalCode(current);
                }
            } else {
                newCode = BelgradePostalCodes.findPostalCode(current);
            }
        } else {
            // The ordinal-2 level never proposes a postal code.
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            newCode = null;
        }
        // Nothing is written, and the flag is not touched, unless at least one proposal is
        // non-blank.
        if (newLocality != null && !StringsKt.isBlank(newLocality) || newCode != null && !StringsKt.isBlank(newCode)) {
            suppressTextWatch = true;
            boolean changed;
            try {
                changed = false;
                if (newLocality != null && !StringsKt.isBlank(newLocality)) {
                    if (!current.equals(newLocality)) {
                        localityInput.setText(newLocality);
                        CharSequence text = localityInput.getText();
                        localityInput.setSelection(text != null ? text.length() : 0);
                        changed = true;
                    }
                    // Recorded even when the text already matched, so from now on the value counts
                    // as app-filled.
                    localityByIndex.put(index, newLocality);
                }
                if (newCode != null && !StringsKt.isBlank(newCode)) {
                    if (!currentCode.equals(newCode)) {
                        postalCodeInput.setText(newCode);
                        CharSequence text = postalCodeInput.getText();
                        postalCodeInput.setSelection(text != null ? text.length() : 0);
                    } else {
                        // Here changed means any field text was replaced. When the code already
                        // matched, changed keeps the locality result. Example: locality rewritten
                        // and code equal gives true; locality equal and code rewritten also gives
                        // true, because codeChanged stays true.
                        codeChanged = changed;
                    }
                    postalCodeByIndex.put(index, newCode);
                    changed = codeChanged;
                }
            } finally {
                suppressTextWatch = false;
            }
            if (changed) {
                // Only the helper text is refreshed. For slots 2 and 3 no status reload is
                // started.
                updateHelperText(index);
            }
        }
    }

    /**
     * Loads a saved address into a slot's five fields with the watchers suppressed. The locality
     * and code are recorded as app-filled, so later upstream edits can clear them. A blank
     * locality or code then triggers the default-locality fill and a resolution at the ADDRESS
     * level. For slot 1 that resolution also starts a network lookup.
     */
    public final void fillFields(int index, WatchAddress address) {
        Triple views = getFieldViews(index);
        TextView municipalityView = (MaterialAutoCompleteTextView) views.getFirst();
        TextView streetView = (MaterialAutoCompleteTextView) views.getSecond();
        TextView numberView = (TextInputEditText) views.getThird();
        suppressTextWatch = true;
        String postalCode = address.postalCode;
        String locality = address.locality;
        try {
            municipalityView.setText(address.municipality);
            streetView.setText(address.street);
            numberView.setText(address.number);
            TextView view = getLocalityInput(index);
            view.setText(Transliterator.canonicalName(locality));
            // The code goes into the field as saved but is recorded normalized, matching how the
            // clear methods normalize field text before comparing.
            getPostalCodeInput(index).setText(postalCode);
            // Slot 1 state lives in fields and slots 2 and 3 in the maps. Writing slot 1 values
            // into the maps would leave clearAppFilledFields comparing against stale values.
            if (index == 1) {
                lastLocality = Transliterator.canonicalName(locality);
                lastPostalCode = BelgradePostalCodes.normalizeCode(postalCode);
            } else {
                localityByIndex.put(index, Transliterator.canonicalName(locality));
                postalCodeByIndex.put(index, BelgradePostalCodes.normalizeCode(postalCode));
            }
        } finally {
            suppressTextWatch = false;
        }
        AddressLevel level = AddressLevel.ADDRESS;
        if (index == 1) {
            if (StringsKt.isBlank(locality)) {
                // Runs after the finally block has reset suppressTextWatch, because
                // fillDefaultLocality returns at once while the flag is set.
                fillDefaultLocality();
            }
            updateHelperTextPrimary();
            if (StringsKt.isBlank(locality) || StringsKt.isBlank(postalCode)) {
                // Local resolution runs first for an immediate result. launchAddressLookup then
                // starts the network lookup in a coroutine, replacing any earlier one.
                applyPrimaryChange(level);
                launchAddressLookup(level);
            }
        } else {
            if (StringsKt.isBlank(locality)) {
                fillDefaultLocalityOther(index);
            }
            updateHelperText(index);
            if (StringsKt.isBlank(locality) || StringsKt.isBlank(postalCode)) {
                // Slots 2 and 3 resolve only against localityHints, and no network lookup is
                // started for them.
                updateFieldSuggestions(index, level);
            }
        }
    }

    /**
     * Stores the section and refresh request carried by an intent for consumePendingSection, then
     * strips both extras from the intent. A missing or blank "open_section" leaves pendingSection
     * and pendingRefresh untouched.
     */
    public final void handleIntent(Intent intent) {
        String section;
        if (intent != null) {
            section = intent.getStringExtra("open_section");
        } else {
            section = null;
        }
        if (section == null) {
            section = "";
        }
        if (StringsKt.isBlank(section)) {
            return;
        }
        pendingSection = section;
        pendingRefresh = intent != null && intent.getBooleanExtra("refresh_on_open", false);
        if (intent != null) {
            // Removing the extras keeps this same intent, which getIntent still returns, from
            // triggering the section a second time.
            intent.removeExtra("open_section");
        }
        if (intent != null) {
            intent.removeExtra("refresh_on_open");
        }
    }

    public final void resetFields(int index) {
        Triple views = getFieldViews(index);
        TextView municipalityView = (MaterialAutoCompleteTextView) views.getFirst();
        TextView streetView = (MaterialAutoCompleteTextView) views.getSecond();
        TextView numberView = (TextInputEditText) views.getThird();
        // suppressTextWatch is not set here, so each setText fires the fields' watchers as if the
        // user had cleared them.
        municipalityView.setText("");
        streetView.setText("");
        numberView.setText("");
        getLocalityInput(index).setText("");
        getPostalCodeInput(index).setText("");
        refreshSuggestions(index);
        if (index == 1) {
            // Cleared after the texts so the app-filled record matches the now-empty fields.
            // fillDefaultLocality then finds readAddress(1) null, because municipality and street
            // are empty, and fills nothing.
            lastLocality = "";
            lastPostalCode = "";
            fillDefaultLocality();
            updateHelperTextPrimary();
            showLoadingState();
        } else {
            // Slots 2 and 3 reset their map entries to "" and do not restart the status load.
            localityByIndex.put(index, "");
            postalCodeByIndex.put(index, "");
            updateHelperText(index);
        }
        // Results are recomputed for all slots, since collectAddresses reads every slot.
        refreshResults();
    }

    /**
     * Forgets the tracked download both in memory and in preferences. onCreate calls it when the
     * stored "version" equals the running app version. checkDownloadStatus calls it when the
     * download row is gone or the download failed.
     */
    public final void clearDownloadState() {
        downloadId = -1L;
        downloadedApkUri = null;
        ((SharedPreferences) prefs.getValue()).edit().remove("download_id").remove("version").apply();
    }

    /**
     * Reads slots 1 to 3 into SavedAddress values. A slot whose municipality, street and number
     * all fail the StringsKt.isBlank check is skipped. A slot missing only municipality or street, or naming
     * an unknown municipality, makes the whole call return null, discarding valid slots too. The
     * result is null when no slot is filled, so callers never receive an empty list.
     */
    public final ArrayList collectAddresses(boolean showErrors) {
        ArrayList list = new ArrayList<>();
        for (int index = 1; index < 4; index++) {
            String alias = null;
            Triple views = getFieldViews(index);
            EditText municipalityView = (MaterialAutoCompleteTextView) views.getFirst();
            EditText streetView = (MaterialAutoCompleteTextView) views.getSecond();
            EditText numberView = (TextInputEditText) views.getThird();
            Editable municipalityText = municipalityView.getText();
            String municipality = municipalityText != null ? StringsKt.trim(municipalityText.toString()).toString() : null;
            if (municipality == null) {
                municipality = "";
            }
            Editable streetText = streetView.getText();
            String street = streetText != null ? StringsKt.trim(streetText.toString()).toString() : null;
            if (street == null) {
                street = "";
            }
            Editable numberText = numberView.getText();
            String number = numberText != null ? StringsKt.trim(numberText.toString()).toString() : null;
            if (number == null) {
                number = "";
            }
            Editable localityText = getLocalityInput(index).getText();
            String locality = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
            if (locality == null) {
                locality = "";
            }
            Editable codeText = getPostalCodeInput(index).getText();
            String rawCode = codeText != null ? codeText.toString() : null;
            String postalCode = BelgradePostalCodes.normalizeCode(rawCode != null ? rawCode : "");
            // Any one of municipality, street or number makes the slot count as in use. Example:
            // if only a number is typed in slot 2, the municipality-and-street check fails, and
            // the call returns null even when slot 1 is complete.
            if (!StringsKt.isBlank(municipality) || !StringsKt.isBlank(street) || !StringsKt.isBlank(number)) {
                if (StringsKt.isBlank(municipality) || StringsKt.isBlank(street)) {
                    if (showErrors) {
                        Toast.makeText(this, R.string.toast_municipality_street_required, Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                String canonicalMunicipality = Municipalities.findMunicipality(municipality);
                if (canonicalMunicipality == null) {
                    if (showErrors) {
                        Toast.makeText(this, R.string.toast_unknown_municipality, Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                // Street aliases are applied only once streetRegistry has been loaded. Before that the
                // street is kept exactly as typed.
                StreetRegistry registry = streetRegistry;
                if (registry != null) {
                    // The canonical name goes through findMunicipality once more to form the
                    // registry key.
                    String key = Municipalities.findMunicipality(canonicalMunicipality);
                    if (key != null) {
                        Map aliases = (Map) registry.streetAliases.get(key);
                        if (aliases == null) {
                            aliases = MapsKt.emptyMap();
                        }
                        // The first spelling variant with a known alias wins.
                        for (Object variant : Transliterator.variants(street)) {
                            String found = (String) aliases.get((String) variant);
                            if (found != null) {
                                alias = found;
                                break;
                            }
                        }
                    }
                    if (alias != null) {
                        street = alias;
                    }
                }
                // Here the locality is only trimmed, while the code is normalized.
                list.add(new WatchAddress(index, canonicalMunicipality, street, number, locality, postalCode));
            }
        }
        if (list.isEmpty()) {
            if (showErrors) {
                Toast.makeText(this, R.string.toast_no_address_entered, Toast.LENGTH_LONG).show();
            }
            return null;
        }
        return list;
    }

    /**
     * Launches RefreshTask only when the pendingRefreshes countdown has reached zero, cancelling
     * any running refresh first. Once the countdown is at zero, every further call launches a new
     * refresh.
     */
    public final void refreshAlerts() {
        // Example: with pendingRefreshes at 0, remaining is -1, which is clamped to 0, so the
        // refresh still launches.
        int remaining = pendingRefreshes - 1;
        if (remaining < 0) {
            remaining = 0;
        }
        pendingRefreshes = remaining;
        if (remaining > 0) {
            return;
        }
        Job job = refreshJob;
        if (job != null) {
            job.cancel(null);
        }
        refreshJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTask(this, null));
    }

    /**
     * Attaches the adapter and the shared listeners to one auto-complete view. A threshold of 1
     * shows suggestions after the first typed character.
     */
    public final void setupDropdown(MaterialAutoCompleteTextView view, AlertArrayAdapter adapter) {
        view.setAdapter(adapter);
        view.setThreshold(1);
        view.setOnItemClickListener(new SuggestionClickListener(this, view));
        view.setOnFocusChangeListener(new AutoCompleteFocusListener(this, view));
        view.setOnClickListener(new QuakeClickListener(this, view, 1));
    }

    /**
     * Builds a compact text button in the card action style. Zero insets and a 38dp minimum height
     * keep card rows short, and the click is forwarded to the given Function0 through
     * ButtonClickListener.
     */
    public final MaterialButton createButton(String text, boolean withMargin, Function0 action) {
        MaterialButton button = new MaterialButton(this, null, R.attr.cardActionButtonStyle);
        button.setText(text);
        button.setAllCaps(false);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setTextSize(12.0F);
        button.setMinHeight((int) dpToPx(38.0F));
        button.setPadding((int) dpToPx(10.0F), (int) dpToPx(6.0F), (int) dpToPx(10.0F), (int) dpToPx(6.0F));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        if (withMargin) {
            // withMargin adds 8dp before the button, so buttons after the first are spaced apart.
            params.setMarginStart((int) dpToPx(8.0F));
        }
        button.setLayoutParams(params);
        button.setOnClickListener(new ButtonClickListener(0, action));
        return button;
    }

    /**
     * Builds one outage card. Power alerts get the power background and any other utility the
     * water background. The stroke comes from addressTheme, or is neutral when there is none.
     * location, when given, replaces alert.details as the main text, and power alerts get an extra
     * fault-report button.
     */
    public final MaterialCardView createAlertCard(OfficialAlert alert, String matchNote, AddressTheme addressTheme,
            String location) {
        MaterialCardView view = new MaterialCardView(this, null);
        view.setRadius(dpToPx(16.0F));
        view.setCardElevation(0.0F);
        UtilityType type = alert.utility;
        UtilityType power = UtilityType.POWER;
        view.setCardBackgroundColor(getColor(type == power ? R.color.outage_power_card_bg : R.color.outage_water_card_bg));
        view.setStrokeColor(getColor(addressTheme != null ? addressTheme.strokeColorRes : R.color.card_stroke_neutral));
        view.setStrokeWidth((int) dpToPx(1.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = (int) dpToPx(8.0F);
        view.setLayoutParams(params);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding((int) dpToPx(14.0F), (int) dpToPx(12.0F), (int) dpToPx(14.0F), (int) dpToPx(12.0F));
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        UtilityType alertType = alert.utility;
        String typeLabel;
        String icon;
        if (alertType == power) {
            typeLabel = getString(R.string.outage_power);
            icon = "\u26a1 ";
        } else {
            typeLabel = getString(R.string.outage_water);
            icon = "\ud83d\udca7 ";
        }
        String title = icon + typeLabel;
        // Mask 120 keeps only bold. Color, margin, gravity and weight take their defaults.
        header.addView(makeTextView(this, title, 14.0F, true, 0.0F, 0, 0.0F, 0, 120));
        // This uses mask 76, so the passed end gravity and weight 1 take effect, pushing
        // the time to the right.
        header.addView(makeTextView(this, alert.timeLabel, 13.0F, false, 0.0F, Gravity.END, 1.0F, 0, 76));
        column.addView(header);
        // Mask 112 keeps bold and the 6dp margin and uses body color.
        column.addView(makeTextView(this, location == null ? alert.details : location, 14.0F, true, 6.0F, 0, 0.0F, 0,
                112));
        if (matchNote != null && !StringsKt.isBlank(matchNote)) {
            // The match note appears only when it is non-blank. Mask 52 keeps the 4dp margin and
            // the theme color and turns bold off.
            column.addView(makeTextView(this, matchNote, 11.0F, false, 4.0F, 0, 0.0F,
                    addressTheme != null ? addressTheme.strokeColorRes : R.color.text_body, 52));
        }
        // Without a theme, as when renderDayCards calls this, the source line uses body color.
        int noteColor = addressTheme != null ? addressTheme.strokeColorRes : R.color.text_body;
        column.addView(makeTextView(this, alert.sourceLabel, 11.0F, false, 5.0F, 0, 0.0F, noteColor, 52));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
        buttonParams.topMargin = (int) dpToPx(8.0F);
        buttons.setLayoutParams(buttonParams);
        String openLabel = getString(R.string.action_open_source);
        buttons.addView(createButton(openLabel, false, new DeferredAction(this, alert, 1)));
        if (alertType == power) {
            String reportLabel = getString(R.string.action_report_power_fault);
            buttons.addView(createButton(reportLabel, true, new IntentLauncher(this, 6)));
        }
        column.addView(buttons);
        view.addView(column);
        return view;
    }

    /**
     * Shared card shell for emergency, search and address cards. The 14dp bottom margin spaces
     * stacked cards, and both colors are resource IDs resolved with getColor.
     */
    public final MaterialCardView createCard(int backgroundColor, int strokeColor) {
        MaterialCardView view = new MaterialCardView(this, null);
        view.setRadius(dpToPx(20.0F));
        view.setCardElevation(dpToPx(1.0F));
        view.setCardBackgroundColor(getColor(backgroundColor));
        view.setStrokeColor(getColor(strokeColor));
        view.setStrokeWidth((int) dpToPx(1.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = (int) dpToPx(14.0F);
        view.setLayoutParams(params);
        return view;
    }

    public final MaterialCardView createEmptyCard(String text) {
        MaterialCardView view = createCard(R.color.card_surface_neutral, R.color.card_stroke_neutral);
        ViewGroup column = createColumn();
        // Mask 124 sets all five default bits, so the text is normal weight, body color,
        // start-aligned, unweighted and without a top margin.
        column.addView(makeTextView(this, text, 15.0F, false, 0.0F, 0, 0.0F, 0, 124));
        view.addView(column);
        return view;
    }

    /**
     * Vertical container with 16dp padding on every side, used inside the createCard shells.
     */
    public final LinearLayout createColumn() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding((int) dpToPx(16.0F), (int) dpToPx(16.0F), (int) dpToPx(16.0F), (int) dpToPx(16.0F));
        return layout;
    }

    /**
     * Builds a SavedAddress for a slot, or returns null unless municipality and street both pass
     * the StringsKt.isBlank check as non-empty. The locality is converted with Transliterator.canonicalName
     * here, which readPrimaryAddress does not do.
     */
    public final WatchAddress readAddress(int index) {
        Editable municipalityText = ((MaterialAutoCompleteTextView) getFieldViews(index).getFirst()).getText();
        String municipality = municipalityText != null ? StringsKt.trim(municipalityText.toString()).toString() : null;
        if (municipality == null) {
            municipality = "";
        }
        // The street view is taken from getStreetViews by index - 1, so that list must stay in
        // slot order and agree with getFieldViews. Both currently give the views for R.id.actv_street1,
        // R.id.actv_street2 and R.id.actv_street3 for slots 1, 2 and 3.
        EditText streetView = (MaterialAutoCompleteTextView) CollectionsKt.getOrNull(getStreetViews(), index - 1);
        Editable streetText;
        String street;
        if (streetView != null && (streetText = streetView.getText()) != null) {
            street = StringsKt.trim(streetText.toString()).toString();
        } else {
            street = null;
        }
        if (street == null) {
            street = "";
        }
        // House number, locality and code are optional. Only municipality and street decide
        // whether an address exists.
        if (!StringsKt.isBlank(municipality) && !StringsKt.isBlank(street)) {
            Editable numberText = ((TextInputEditText) getFieldViews(index).getThird()).getText();
            String number = numberText != null ? StringsKt.trim(numberText.toString()).toString() : null;
            if (number == null) {
                number = "";
            }
            Editable localityText = getLocalityInput(index).getText();
            String locality = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
            String canonicalLocality = Transliterator.canonicalName(locality == null ? "" : locality);
            Editable codeText = getPostalCodeInput(index).getText();
            String rawCode = codeText != null ? codeText.toString() : null;
            String postalCode = BelgradePostalCodes.normalizeCode(rawCode != null ? rawCode : "");
            return new WatchAddress(index, municipality, street, number, canonicalLocality, postalCode);
        }
        return null;
    }

    /**
     * Slot 1 reader that takes the street from getFieldViews and keeps the locality only trimmed,
     * not canonical, unlike readAddress(1). It returns null unless both municipality and street
     * are non-blank.
     */
    public final WatchAddress readPrimaryAddress() {
        Triple views = getFieldViews(1);
        EditText municipalityView = (MaterialAutoCompleteTextView) views.getFirst();
        EditText streetView = (MaterialAutoCompleteTextView) views.getSecond();
        EditText numberView = (TextInputEditText) views.getThird();
        Editable municipalityText = municipalityView.getText();
        String municipality = municipalityText != null ? StringsKt.trim(municipalityText.toString()).toString() : null;
        if (municipality == null) {
            municipality = "";
        }
        Editable streetText = streetView.getText();
        String street = streetText != null ? StringsKt.trim(streetText.toString()).toString() : null;
        if (street == null) {
            street = "";
        }
        Editable numberText = numberView.getText();
        String number = numberText != null ? StringsKt.trim(numberText.toString()).toString() : null;
        if (number == null) {
            number = "";
        }
        Editable localityText = getLocalityInput(1).getText();
        String locality = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
        if (locality == null) {
            locality = "";
        }
        Editable codeText = getPostalCodeInput(1).getText();
        String rawCode = codeText != null ? codeText.toString() : null;
        String postalCode = BelgradePostalCodes.normalizeCode(rawCode != null ? rawCode : "");
        if (!StringsKt.isBlank(municipality) && !StringsKt.isBlank(street)) {
            return new WatchAddress(1, municipality, street, number, locality, postalCode);
        }
        return null;
    }

    /**
     * Returns the installed versionName, or "?" when the package info has none. The checked lookup
     * exception is rethrown unchecked through sneakyThrow, so callers need no try block.
     */
    public final String getAppVersion() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName == null ? "?" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * An offset of 0 means today and 1 means tomorrow. Every other offset, including negative
     * ones, gets the day-after-tomorrow label. The callers here pass 0 to 2.
     */
    public final String getPeriodLabel(int dayOffset) {
        String label;
        if (dayOffset != 0) {
            if (dayOffset != 1) {
                label = getString(R.string.day_after_tomorrow);
            } else {
                label = getString(R.string.day_tomorrow);
            }
        } else {
            label = getString(R.string.day_today);
        }
        return label;
    }

    /**
     * Multiplies by the display density. Example: at density 2.75, 16dp is 44.0 px and 14dp is
     * 38.5 px, which the int casts at the call sites truncate to 38.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Acts at most once on the section stored by handleIntent.
     */
    public final void consumePendingSection() {
        String section = this.pendingSection;
        if (section == null) {
            return;
        }
        // Both fields are cleared before acting, so a second call, or one made from the actions
        // below, finds nothing pending.
        this.pendingSection = null;
        boolean refresh = this.pendingRefresh;
        this.pendingRefresh = false;
        if (refresh) {
            // With a refresh request, the status reload starts and a DeferredAction for the
            // section is handed to showLoadingThen as its callback. Without one, the screen
            // scrolls straight to the section.
            showLoadingState();
            showLoadingThen(new DeferredAction(this, section, 2));
        } else {
            scrollToSection(section);
        }
    }

    /**
     * Any index other than 1 or 2 maps to slot 3's view. getPostalCodeInput and getPostalCodeLayout
     * follow the same rule.
     */
    public final TextInputEditText getLocalityInput(int index) {
        TextInputEditText text;
        if (index != 1) {
            if (index != 2) {
                text = (TextInputEditText) findViewById(R.id.et_locality3);
            } else {
                text = (TextInputEditText) findViewById(R.id.et_locality2);
            }
        } else {
            text = (TextInputEditText) findViewById(R.id.et_locality1);
        }
        return text;
    }

    /**
     * Posts one notification for alerts that have not been notified yet. Each item is a pair whose
     * first value is the alert ID.
     */
    public final void notifyNewAlerts(String title, ArrayList list, boolean silent) {
        if (list.isEmpty()) {
            return;
        }
        AddressStore addressStore = store;
        Set notified = SetsKt.emptySet();
        Set<String> stringSet = addressStore.prefs.getStringSet("notified_ids", notified);
        if (stringSet != null) {
            notified = stringSet;
        }
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object item : list) {
            // Duplicates within the list are dropped, keeping the first pair for each ID, and then
            // IDs already in "notified_ids" are removed. Example: IDs a, b, a, c with b stored
            // gives a and c.
            if (seen.add((String) ((Pair) item).getFirst())) {
                distinct.add(item);
            }
        }
        ArrayList fresh = new ArrayList<>();
        for (Object item : distinct) {
            if (!notified.contains(((Pair) item).getFirst())) {
                fresh.add(item);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        // Below API 33 no runtime permission is needed. Otherwise a result of 0 is
        // PERMISSION_GRANTED. Without permission the IDs are not saved, so they still count as
        // fresh on the next call.
        if (Build.VERSION.SDK_INT < 33 || checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fresh, 10));
            for (Pair pair : (ArrayList<Pair>) fresh) {
                ids.add((String) pair.getFirst());
            }
            // The stored set grows by the new IDs, and any duplicates vanish in the conversion to
            // a set.
            Set updated = CollectionsKt.toSet(CollectionsKt.distinct(CollectionsKt.toList(SetsKt.plus(notified, ids))));
            store.saveNotifiedIds(updated);
            // Only the first three fresh items are listed, joined by " | " through TextMapper(7).
            // A limit of -1 means joinToString itself does not truncate.
            Notifications.showAddressAlert(this, title,
                    CollectionsKt.joinToString(CollectionsKt.take(fresh, 3), " | ", "", "", -1, "...", new TextMapper(7)), silent);
        }
    }

    /**
     * Opens a URL in whichever app handles VIEW. If startActivity throws, for example when no app
     * can handle the link, a short toast is shown instead of crashing.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        Object outcome;
        try {
            startActivity(intent);
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        if (outcome instanceof Result.Failure) {
            Toast.makeText(this, R.string.toast_link_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public final TextInputLayout getPostalCodeLayout(int index) {
        TextInputLayout layout;
        if (index != 1) {
            if (index != 2) {
                layout = (TextInputLayout) findViewById(R.id.til_postal_code3);
            } else {
                layout = (TextInputLayout) findViewById(R.id.til_postal_code2);
            }
        } else {
            layout = (TextInputLayout) findViewById(R.id.til_postal_code1);
        }
        return layout;
    }

    public final TextInputEditText getPostalCodeInput(int index) {
        TextInputEditText text;
        if (index != 1) {
            if (index != 2) {
                text = (TextInputEditText) findViewById(R.id.et_postal_code3);
            } else {
                text = (TextInputEditText) findViewById(R.id.et_postal_code2);
            }
        } else {
            text = (TextInputEditText) findViewById(R.id.et_postal_code1);
        }
        return text;
    }

    /**
     * Checks the tracked download with DownloadManager. A missing row or a failed status forgets
     * the download, and success stores its file URI in downloadedApkUri. Pending, running and
     * paused states change nothing.
     */
    public final void checkDownloadStatus() {
        long id = downloadId;
        if (id <= 0L) {
            return;
        }
        DownloadManager downloadManager = getSystemService(DownloadManager.class);
        if (downloadManager == null) {
            return;
        }
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                clearDownloadState();
            } else {
                // "status" is the DownloadManager status column. A missing column leaves
                // everything unchanged.
                int columnIndex = cursor.getColumnIndex("status");
                if (columnIndex >= 0) {
                    int status = cursor.getInt(columnIndex);
                    if (status != DownloadManager.STATUS_SUCCESSFUL) {
                        if (status == DownloadManager.STATUS_FAILED) {
                            clearDownloadState();
                        }
                    } else {
                        downloadedApkUri = downloadManager.getUriForDownloadedFile(id);
                    }
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // The cursor is closed on both the error path and the normal path. closeFinally
                // attaches any close failure to the original exception.
                CloseableKt.closeFinally(cursor, e);
            }
        }
        CloseableKt.closeFinally(cursor, null);
    }

    /**
     * Resets the weather and air-quality views to their loading texts and starts StatusLoadTask.
     * The job is not stored, so each call starts another task, and the lifecycle scope cancels
     * them when the activity is destroyed.
     */
    public final void showLoadingState() {
        binding.statusTitle.setText(getString(R.string.weather_loading));
        binding.statusSubtitle.setText(getString(R.string.weather_conditions_loading));
        binding.statusExtra.setVisibility(View.GONE);
        binding.statusDetail.setText("");
        binding.statusBadge.setVisibility(View.GONE);
        binding.statusNote.setText(getString(R.string.weather_source_open_meteo));
        binding.summaryTitle.setText(getString(R.string.air_quality_loading));
        binding.summaryDetail.setText("");
        binding.summaryNote.setText(getString(R.string.air_quality_source_loading));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusLoadTask(this, null));
    }

    /**
     * Shows the progress bar with the loading message and starts LoadingThenTask with onLoaded.
     * showMessage is what hides the bar again.
     */
    public final void showLoadingThen(Function0 onLoaded) {
        String message = getString(R.string.loading_data);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.loadingMessage.setText(message);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadingThenTask(this, onLoaded, null));
    }

    /**
     * Shows search results for the text in searchInput. A municipality name matches alerts of that
     * municipality. Otherwise a neighborhood name matches alerts whose details mention it. Results
     * are grouped into cards for today and the next two days, and alerts with other dates are not
     * shown.
     */
    public final void renderDayCards(List alertList) {
        Editable text = binding.searchInput.getText();
        String raw = text != null ? text.toString() : null;
        String query = StringsKt.trim(raw == null ? "" : raw).toString();
        String municipality = Municipalities.findMunicipality(query);
        String settlement = AlertUtils.findNeighborhoodName(query);
        binding.searchResults.removeAllViews();
        // With neither kind of match, the results area is left empty, with no nothing-found card.
        if (municipality == null && settlement == null) {
            return;
        }
        ArrayList matches;
        if (municipality != null) {
            matches = new ArrayList<>();
            for (Object item : alertList) {
                OfficialAlert alert = (OfficialAlert) item;
                if (Objects.equals(Municipalities.findMunicipality(alert.municipality), municipality)) {
                    matches.add(item);
                }
            }
        } else {
            String scope = settlement == null ? query : settlement;
            String normalizedScope = Transliterator.normalize(scope);
            Set municipalities;
            // The settlement search is limited to the municipalities of non-default neighborhood
            // entries with the same normalized name. When no such entry exists, no municipality
            // limit applies. Example: a name listed in two municipalities allows alerts from both.
            if (StringsKt.isBlank(normalizedScope)) {
                municipalities = SetsKt.emptySet();
            } else {
                ArrayList seeds = new ArrayList<>();
                for (Object item : AlertUtils.neighborhoods) {
                    RegionEntry seed = (RegionEntry) item;
                    if (!seed.municipalityDefault && Transliterator.normalize(seed.locality).equals(normalizedScope)) {
                        seeds.add(item);
                    }
                }
                ArrayList names = new ArrayList<>();
                for (RegionEntry seed : (ArrayList<RegionEntry>) seeds) {
                    String name = Municipalities.findMunicipality(seed.municipality);
                    if (name != null) {
                        names.add(name);
                    }
                }
                municipalities = CollectionsKt.toSet(names);
            }
            matches = new ArrayList<>();
            for (Object item : alertList) {
                OfficialAlert alert = (OfficialAlert) item;
                if (!municipalities.isEmpty()
                        && !municipalities.contains(Municipalities.findMunicipality(alert.municipality))) {
                    continue;
                }
                Set variants = Transliterator.variants(scope);
                // An empty set of spelling variants skips every alert, so no results appear.
                if (variants.isEmpty()) {
                    continue;
                }
                String location = alert.details;
                String normalizedLocation = AlertAddressMatcher.normalizeText(Transliterator.normalize(location));
                boolean matched = false;
                for (String variant : (Set<String>) variants) {
                    if (AlertAddressMatcher.isSettlementMention(normalizedLocation, variant)
                            || AlertAddressMatcher.matchesAnyWord(normalizedLocation, variant)) {
                        matched = true;
                        break;
                    }
                }
                // When the whole text does not mention the settlement, the parsed segments are
                // checked one by one. Details with no segments are skipped.
                if (!matched) {
                    List streets = AlertAddressMatcher.parseFields(location);
                    if (streets.isEmpty()) {
                        continue;
                    }
                    for (Object mention : streets) {
                        if (AlertAddressMatcher.matchesAnySettlement(((DetailSegment) mention).label, variants)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        continue;
                    }
                }
                matches.add(item);
            }
        }
        String scopeName;
        if (municipality == null) {
            scopeName = settlement != null ? settlement : query;
        } else {
            scopeName = municipality;
        }
        // The heading uses the municipality if one was found, otherwise the settlement, otherwise
        // the raw query.
        String scopeLabel = Transliterator.canonicalName(scopeName);
        // With no matches at all, a single empty card replaces the three day cards.
        if (matches.isEmpty()) {
            String emptyText = getString(R.string.no_outages);
            MaterialCardView view = createEmptyCard(emptyText);
            binding.searchResults.addView(view);
            return;
        }
        int dayOffset = 0;
        for (Object item : CollectionsKt.listOf(new LocalDate[]{LocalDate.now(), LocalDate.now().plusDays(1L),
                LocalDate.now().plusDays(2L)})) {
            LocalDate date = (LocalDate) item;
            ArrayList sameDay = new ArrayList<>();
            for (Object match : matches) {
                if (Objects.equals(((OfficialAlert) match).date, date)) {
                    sameDay.add(match);
                }
            }
            ActivityBinding currentBinding = binding;
            String period = getPeriodLabel(dayOffset);
            ViewGroup card = createCard(R.color.card_surface_neutral, R.color.card_stroke_neutral);
            ViewGroup column = createColumn();
            // Mask 120 keeps only bold. The heading reads "scope - period - date", with the date
            // in dd.MM.yyyy.
            column.addView(makeTextView(this, scopeLabel + " - " + period + " - " + date.format(dayFormatter), 17.0F,
                    true, 0.0F, 0, 0.0F, 0, 120));
            if (sameDay.isEmpty()) {
                String emptyText = getString(R.string.no_outages);
                // Mask 116 turns bold off and keeps the 8dp margin.
                column.addView(makeTextView(this, emptyText, 14.0F, false, 8.0F, 0, 0.0F, 0, 116));
            } else {
                for (OfficialAlert alert : (ArrayList<OfficialAlert>) sameDay) {
                    column.addView(createAlertCard(alert, null, null, null));
                }
            }
            card.addView(column);
            currentBinding.searchResults.addView(card);
            dayOffset++;
        }
    }

    /**
     * Recomputes the address outage section. Active alerts are matched to each collected address
     * for today and the next two days, one themed card is drawn per address, and notifications and
     * reminder alarms are updated.
     */
    public final void refreshResults() {
        // Errors stay silent here, so an incomplete slot simply hides the whole section.
        ArrayList addresses = collectAddresses(false);
        ArrayList active = new ArrayList<>();
        for (Object item : alerts) {
            OfficialAlert alert = (OfficialAlert) item;
            LocalDateTime now = LocalDateTime.now();
            // Expiry is checked against the current time for each alert, and only unexpired alerts
            // are matched to addresses.
            if (!ScheduleWindows.isExpired(alert, now)) {
                active.add(item);
            }
        }
        binding.addressResults.removeAllViews();
        binding.addressResultsTitle.setVisibility(View.GONE);
        // With no usable address the section stays hidden, and reminders are scheduled with an
        // empty list.
        if (addresses == null) {
            Notifications.scheduleUtilityReminders(this, CollectionsKt.emptyList());
            return;
        }
        ArrayList reports = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));
        for (WatchAddress address : (ArrayList<WatchAddress>) addresses) {
            Iterable dates = CollectionsKt.listOf(new LocalDate[]{LocalDate.now(), LocalDate.now().plusDays(1L),
                    LocalDate.now().plusDays(2L)});
            ArrayList days = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dates, 10));
            int dayOffset = 0;
            for (Object item : dates) {
                LocalDate date = (LocalDate) item;
                String label = getPeriodLabel(dayOffset);
                ArrayList sameDay = new ArrayList<>();
                for (Object alert : active) {
                    if (Objects.equals(((OfficialAlert) alert).date, date)) {
                        sameDay.add(alert);
                    }
                }
                List filtered = AlertAddressMatcher.filterAlerts(sameDay, address);
                days.add(new DayReport(label, date, filtered));
                dayOffset++;
            }
            reports.add(new AddressReport(address, days));
        }
        binding.addressResultsTitle.setVisibility(View.VISIBLE);
        for (AddressReport report : (ArrayList<AddressReport>) reports) {
            ActivityBinding currentBinding = binding;
            String number = report.address.number;
            if (StringsKt.isBlank(number)) {
                number = null;
            }
            String numberSuffix;
            if (number != null) {
                numberSuffix = " ".concat(number);
            } else {
                numberSuffix = null;
            }
            if (numberSuffix == null) {
                numberSuffix = "";
            }
            WatchAddress address = report.address;
            String municipality = address.municipality;
            // The title is "municipality - street", plus " number" when a number is present.
            // Example: "Zemun", "X" and "5" give "Zemun - X 5", and a blank number gives "Zemun -
            // X".
            String title = new StringBuilder().append(municipality).append(" - ").append(address.street).append(numberSuffix).toString();
            int slot = address.slot;
            // Slots 1 and 2 get their own colors. Any other slot uses the address 3 colors.
            AddressTheme theme = slot != 1
                    ? slot != 2 ? new AddressTheme(R.color.address3_card_bg, R.color.address3_accent) : new AddressTheme(R.color.address2_card_bg, R.color.address2_accent)
                    : new AddressTheme(R.color.address1_card_bg, R.color.address1_accent);
            ViewGroup card = createCard(theme.backgroundColorRes, theme.strokeColorRes);
            ViewGroup column = createColumn();
            column.addView(makeTextView(this, title, 18.0F, true, 0.0F, 0, 0.0F, 0, 120));
            String locality = address.locality;
            boolean localityBlank = StringsKt.isBlank(locality);
            String postalCode = address.postalCode;
            // The details line is built only if the locality or the code is non-blank. Example: a
            // blank locality with code C gives just "C", and with both present the line is
            // "locality • C".
            if (!localityBlank || !StringsKt.isBlank(postalCode)) {
                StringBuilder builder = new StringBuilder();
                if (StringsKt.isBlank(locality)) {
                    locality = null;
                }
                if (locality != null) {
                    builder.append(Transliterator.canonicalName(locality));
                }
                if (StringsKt.isBlank(postalCode)) {
                    postalCode = null;
                }
                if (postalCode != null) {
                    if (!StringsKt.isBlank(builder)) {
                        builder.append(" \u2022 ");
                    }
                    builder.append(postalCode);
                }
                String details = builder.toString();
                column.addView(makeTextView(this, details, 12.0F, false, 4.0F, 0, 0.0F, theme.strokeColorRes, 52));
            }
            for (DayReport day : (ArrayList<DayReport>) report.days) {
                String noAlerts = getString(R.string.no_outages_for_address_day);
                LinearLayout dayLayout = new LinearLayout(this);
                dayLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = (int) dpToPx(14.0F);
                dayLayout.setLayoutParams(params);
                String label = day.label;
                // Mask 56 keeps bold and the passed body color.
                TextView header = makeTextView(this, label + " - " + day.date.format(dayFormatter), 14.0F, true, 0.0F,
                        0, 0.0F, R.color.text_body, 56);
                dayLayout.addView(header);
                List dayAlerts = day.alerts;
                if (dayAlerts.isEmpty()) {
                    dayLayout.addView(makeTextView(this, noAlerts, 14.0F, false, 6.0F, 0, 0.0F, 0, 116));
                } else {
                    for (OfficialAlert alert : (List<OfficialAlert>) dayAlerts) {
                        // No match kind means no note. Otherwise the generated switch map picks
                        // the whole-street note or the house-number note, and any other branch
                        // throws.
                        StreetMatchMode kind = AlertAddressMatcher.matchAlert(alert, address);
                        int branch;
                        if (kind == null) {
                            branch = -1;
                        } else {
                            branch = SwitchMaps.STREET_MATCH_MODE[kind.ordinal()];
                        }
                        String matchNote;
                        if (branch != -1) {
                            if (branch != 1) {
                                if (branch != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                matchNote = getString(R.string.match_note_house_number);
                            } else {
                                matchNote = getString(R.string.match_note_whole_street);
                            }
                        } else {
                            matchNote = null;
                        }
                        dayLayout.addView(createAlertCard(alert, matchNote, theme,
                                AlertAddressMatcher.findLocation(alert, address)));
                    }
                }
                column.addView(dayLayout);
            }
            card.addView(column);
            currentBinding.addressResults.addView(card);
        }
        String title = getString(R.string.new_address_alerts_title);
        // Notifications and reminders are computed from the full alerts list, not only the
        // unexpired alerts shown above.
        notifyNewAlerts(title, AlertReminders.pendingReminders(addresses, alerts), false);
        Notifications.scheduleUtilityReminders(this, AlertReminders.scheduleReminders(addresses, alerts));
    }

    /**
     * Posts to the scroll view so the task runs after pending layout passes rather than during the
     * current event.
     */
    public final void focusDropdown(MaterialAutoCompleteTextView view) {
        PostedViewTask task = new PostedViewTask(this, 5, view);
        binding.scrollView.post(task);
    }

    /**
     * Starts AddressLookupTask for the given level after cancelling the previous lookup, so only
     * the newest one runs.
     */
    public final void launchAddressLookup(AddressLevel addressLevel) {
        Job job = addressJob;
        if (job != null) {
            job.cancel(null);
        }
        addressJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddressLookupTask(this, addressLevel, null));
    }

    /**
     * "emergency" scrolls to the first emergency card, or to its title when no cards are drawn.
     * "addresses" scrolls to the anchor view, and any other value to the outages title. Posting
     * waits for layout so the target positions are valid.
     */
    public final void scrollToSection(String section) {
        View target;
        if (Objects.equals(section, "emergency")) {
            if (binding.emergencyContainer.getChildCount() > 0) {
                target = binding.emergencyContainer.getChildAt(0);
            } else {
                target = binding.emergencyTitle;
            }
        } else if (Objects.equals(section, "addresses")) {
            target = binding.addressesAnchor;
        } else {
            target = binding.outagesTitle;
        }
        PostedViewTask task = new PostedViewTask(this, 4, target);
        binding.scrollView.post(task);
    }

    /**
     * Watchers for slots 2 and 3. The trailing 0, 1 and 2 go with the number, locality and postal
     * code fields respectively.
     */
    public final void watchFields(int index, int numberId, int localityId, int postalCodeId) {
        ((TextView) findViewById(numberId)).addTextChangedListener(new IndexedFieldWatcher(this, index, 0));
        ((TextView) findViewById(localityId)).addTextChangedListener(new IndexedFieldWatcher(this, index, 1));
        ((TextView) findViewById(postalCodeId)).addTextChangedListener(new IndexedFieldWatcher(this, index, 2));
    }

    /**
     * Returns the municipality, street and number views for a slot. Any index other than 1 or 2
     * gives slot 3.
     */
    public final Triple getFieldViews(int index) {
        return index != 1
                ? index != 2 ? new Triple(findViewById(R.id.actv_municipality3), findViewById(R.id.actv_street3), findViewById(R.id.et_house_number3))
                : new Triple(findViewById(R.id.actv_municipality2), findViewById(R.id.actv_street2), findViewById(R.id.et_house_number2))
                : new Triple(findViewById(R.id.actv_municipality1), findViewById(R.id.actv_street1), findViewById(R.id.et_house_number1));
    }

    /**
     * The order here is the slot order. Position p serves slot p + 1 in readAddress, and onCreate
     * keys streetAdapters by p + 1 while iterating this list. Reordering breaks both.
     */
    public final List getStreetViews() {
        return CollectionsKt.listOf(new MaterialAutoCompleteTextView[]{(MaterialAutoCompleteTextView) findViewById(R.id.actv_street1),
                (MaterialAutoCompleteTextView) findViewById(R.id.actv_street2),
                (MaterialAutoCompleteTextView) findViewById(R.id.actv_street3)});
    }

    /**
     * Hands the downloaded package to the installer. If the app may not install packages yet, it
     * opens the per-app setting and returns. downloadedApkUri stays set, so the next onResume
     * tries again.
     */
    public final void openDownloadedApk() {
        Uri uri = downloadedApkUri;
        if (uri == null) {
            return;
        }
        if (!getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            Toast.makeText(this, R.string.toast_allow_installs, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The first flag grants read access to the content URI.
        // The installer cannot read the file without it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Object outcome;
        try {
            startActivity(intent);
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        if (outcome instanceof Result.Failure) {
            Toast.makeText(this, R.string.toast_installer_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate so that views inflated afterwards use it.
        ThemeUtils.applyTheme(AppTheme.DARK);
        super.onCreate(bundle);
        // Inflated without a parent. The root is later passed to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId;
        // Each lookup stores its ID in missingId before checking, so a break leaves the ID of the
        // first missing view for the exception at the end. Some views, such as the two cards and
        // the air-quality label, are checked here but not kept in the binding.
        missing: {
            missingId = R.id.btn_open_about;
            MaterialButton buttonOpenAbout = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open_about);
            if (buttonOpenAbout == null) {
                break missing;
            }
            missingId = R.id.card_air_quality;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_air_quality) == null) {
                break missing;
            }
            missingId = R.id.tv_air_quality_detail;
            TextView summaryDetail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_air_quality_detail);
            if (summaryDetail == null) {
                break missing;
            }
            missingId = R.id.tv_air_quality_status;
            TextView summaryTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_air_quality_status);
            if (summaryTitle == null) {
                break missing;
            }
            missingId = R.id.tv_air_quality_label;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_air_quality_label) == null) {
                break missing;
            }
            missingId = R.id.tv_air_quality_source;
            TextView summaryNote = (TextView) ViewBindings.findChildViewById(view, R.id.tv_air_quality_source);
            if (summaryNote == null) {
                break missing;
            }
            missingId = R.id.btn_open_website;
            MaterialButton buttonOpenWebsite = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open_website);
            if (buttonOpenWebsite == null) {
                break missing;
            }
            missingId = R.id.tv_weather_air_badge;
            TextView statusBadge = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weather_air_badge);
            if (statusBadge == null) {
                break missing;
            }
            missingId = R.id.tv_weather_extra_note;
            TextView statusExtra = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weather_extra_note);
            if (statusExtra == null) {
                break missing;
            }
            missingId = R.id.card_weather;
            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_weather) == null) {
                break missing;
            }
            missingId = R.id.tv_weather_location;
            TextView statusTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weather_location);
            if (statusTitle == null) {
                break missing;
            }
            missingId = R.id.tv_clock_date;
            TextView textDate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_clock_date);
            if (textDate == null) {
                break missing;
            }
            missingId = R.id.tv_clock_time;
            TextView textTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_clock_time);
            if (textTime == null) {
                break missing;
            }
            missingId = R.id.tv_weather_details;
            TextView statusDetail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weather_details);
            if (statusDetail == null) {
                break missing;
            }
            missingId = R.id.btn_open_weather_warnings;
            MaterialButton buttonOpenWeatherWarnings = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open_weather_warnings);
            if (buttonOpenWeatherWarnings == null) {
                break missing;
            }
            missingId = R.id.tv_weather_source;
            TextView statusNote = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weather_source);
            if (statusNote == null) {
                break missing;
            }
            missingId = R.id.tv_weather_summary;
            TextView statusSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_weather_summary);
            if (statusSubtitle == null) {
                break missing;
            }
            missingId = R.id.emergency_cards;
            LinearLayout emergencyContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emergency_cards);
            if (emergencyContainer == null) {
                break missing;
            }
            missingId = R.id.tv_emergency_title;
            TextView emergencyTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_emergency_title);
            if (emergencyTitle == null) {
                break missing;
            }
            missingId = R.id.main_scroll;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.main_scroll);
            if (scrollView == null) {
                break missing;
            }
            missingId = R.id.actv_area_search;
            MaterialAutoCompleteTextView searchInput = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.actv_area_search);
            if (searchInput == null) {
                break missing;
            }
            missingId = R.id.area_search_results;
            LinearLayout searchResults = (LinearLayout) ViewBindings.findChildViewById(view, R.id.area_search_results);
            if (searchResults == null) {
                break missing;
            }
            missingId = R.id.btn_open_facebook;
            MaterialButton buttonOpenFacebook = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open_facebook);
            if (buttonOpenFacebook == null) {
                break missing;
            }
            missingId = R.id.progress_loading;
            LinearProgressIndicator loadingIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_loading);
            if (loadingIndicator == null) {
                break missing;
            }
            missingId = R.id.btn_refresh;
            MaterialButton buttonRefresh = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_refresh);
            if (buttonRefresh == null) {
                break missing;
            }
            missingId = R.id.address_outage_cards;
            LinearLayout addressResults = (LinearLayout) ViewBindings.findChildViewById(view, R.id.address_outage_cards);
            if (addressResults == null) {
                break missing;
            }
            missingId = R.id.tv_address_outages_title;
            TextView addressResultsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_address_outages_title);
            if (addressResultsTitle == null) {
                break missing;
            }
            missingId = R.id.btn_save_addresses;
            MaterialButton buttonSaveAddresses = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_save_addresses);
            if (buttonSaveAddresses == null) {
                break missing;
            }
            missingId = R.id.btn_area_search;
            MaterialButton buttonAreaSearch = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_area_search);
            if (buttonAreaSearch == null) {
                break missing;
            }
            missingId = R.id.tv_refresh_countdown;
            TextView refreshCountdown = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refresh_countdown);
            if (refreshCountdown == null) {
                break missing;
            }
            missingId = R.id.tv_refresh_status;
            TextView refreshStatusText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refresh_status);
            if (refreshStatusText == null) {
                break missing;
            }
            missingId = R.id.tv_loading_message;
            TextView loadingMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tv_loading_message);
            if (loadingMessage == null) {
                break missing;
            }
            missingId = R.id.btn_test_notification;
            MaterialButton buttonTestNotification = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_test_notification);
            if (buttonTestNotification == null) {
                break missing;
            }
            missingId = R.id.tv_outages_title;
            TextView outagesTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_outages_title);
            if (outagesTitle == null) {
                break missing;
            }
            missingId = R.id.addresses_anchor;
            View addressesAnchor = ViewBindings.findChildViewById(view, R.id.addresses_anchor);
            if (addressesAnchor == null) {
                break missing;
            }
            LinearLayout root = (LinearLayout) view;
            binding = new ActivityBinding(root, buttonOpenAbout, summaryDetail, summaryTitle, summaryNote,
                    buttonOpenWebsite, statusBadge, statusExtra, statusTitle, textDate, textTime, statusDetail,
                    buttonOpenWeatherWarnings, statusNote, statusSubtitle, emergencyContainer, emergencyTitle, scrollView,
                    searchInput, searchResults, buttonOpenFacebook, loadingIndicator, buttonRefresh, addressResults,
                    addressResultsTitle, buttonSaveAddresses, buttonAreaSearch, refreshCountdown,
                    refreshStatusText, loadingMessage, buttonTestNotification, outagesTitle, addressesAnchor);
            setContentView(root);
            // store must exist before localityHints is loaded and before fillFields, which resolves
            // against these hints.
            localityHints = (store = new AddressStore(this, 0)).loadLocalityHints();
            // Channels are created before anything here can post a notification.
            Notifications.createNotificationChannels(this);
            bottomPadding = binding.scrollView.getPaddingBottom();
            SettingsActionHandler insetsCallback = new SettingsActionHandler(this, 0);
            ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, insetsCallback);
            // Requests a fresh insets pass so the listener runs now instead of waiting for the
            // next system change.
            ViewCompat.requestApplyInsets(binding.scrollView);
            List municipalityNames = Municipalities.municipalityNames;
            // A single adapter serves all three municipality fields.
            AlertArrayAdapter municipalityAdapter = new AlertArrayAdapter(this, municipalityNames);
            int municipalityPosition = 0;
            for (Object item : CollectionsKt.listOf(new MaterialAutoCompleteTextView[]{
                    (MaterialAutoCompleteTextView) findViewById(R.id.actv_municipality1),
                    (MaterialAutoCompleteTextView) findViewById(R.id.actv_municipality2),
                    (MaterialAutoCompleteTextView) findViewById(R.id.actv_municipality3)})) {
                MaterialAutoCompleteTextView municipalityView = (MaterialAutoCompleteTextView) item;
                setupDropdown(municipalityView, municipalityAdapter);
                // Municipality watchers get the 0-based positions 0 to 2, while streetAdapters
                // uses the slot numbers 1 to 3.
                municipalityView.addTextChangedListener(
                        new InputFieldWatcher(this, municipalityView, municipalityPosition));
                municipalityPosition++;
            }
            // Search suggestions start from the non-default neighborhood names plus the outskirts
            // postal places. These are canonicalized, deduplicated by normalized form keeping the
            // first, sorted, and appended after all municipality names.
            ArrayList visibleSeeds = new ArrayList<>();
            for (Object item : AlertUtils.neighborhoods) {
                if (!((RegionEntry) item).municipalityDefault) {
                    visibleSeeds.add(item);
                }
            }
            ArrayList settlementNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleSeeds, 10));
            for (RegionEntry seed : (ArrayList<RegionEntry>) visibleSeeds) {
                settlementNames.add(seed.locality);
            }
            ArrayList postalPlaces = BelgradePostalCodes.getOutskirtsEntries();
            ArrayList placeNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(postalPlaces, 10));
            for (PostalEntry place : (ArrayList<PostalEntry>) postalPlaces) {
                placeNames.add(place.locality);
            }
            List combinedNames = CollectionsKt.plus(settlementNames, placeNames);
            ArrayList canonicalNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(combinedNames, 10));
            for (String name : (ArrayList<String>) combinedNames) {
                canonicalNames.add(Transliterator.canonicalName(name));
            }
            HashSet seenNames = new HashSet<>();
            ArrayList distinctNames = new ArrayList<>();
            for (Object item : canonicalNames) {
                if (seenNames.add(Transliterator.normalize((String) item))) {
                    distinctNames.add(item);
                }
            }
            List searchNames = CollectionsKt.plus(municipalityNames, CollectionsKt.sortedWith(distinctNames, new SortComparator(2)));
            HashSet seenSearchNames = new HashSet<>();
            ArrayList searchSuggestions = new ArrayList<>();
            // Deduplicating again drops any place whose normalized name equals a municipality,
            // because the municipality names come first in the list.
            for (Object item : searchNames) {
                if (seenSearchNames.add(Transliterator.normalize((String) item))) {
                    searchSuggestions.add(item);
                }
            }
            AlertArrayAdapter searchAdapter = new AlertArrayAdapter(this, searchSuggestions);
            setupDropdown(binding.searchInput, searchAdapter);
            binding.searchInput.addTextChangedListener(new TextFieldWatcher(this, 0));
            int streetPosition = 0;
            for (Object item : getStreetViews()) {
                MaterialAutoCompleteTextView streetView = (MaterialAutoCompleteTextView) item;
                AlertArrayAdapter streetAdapter = new AlertArrayAdapter(this, CollectionsKt.emptyList());
                // Keyed by slot number so refreshSuggestions can find the adapter by slot. The
                // watcher still receives the 0-based position.
                streetAdapters.put(streetPosition + 1, streetAdapter);
                setupDropdown(streetView, streetAdapter);
                streetView.addTextChangedListener(new SuggestionWatcher(this, streetView, streetPosition, streetAdapter));
                streetPosition++;
            }
            ((TextView) findViewById(R.id.et_house_number1)).addTextChangedListener(new TextFieldWatcher(this, 1));
            // Slot 1 uses TextFieldWatcher with 1 to 3 for its number, locality and code, instead
            // of the IndexedFieldWatcher set that watchFields attaches for slots 2 and 3.
            getLocalityInput(1).addTextChangedListener(new TextFieldWatcher(this, 2));
            getPostalCodeInput(1).addTextChangedListener(new TextFieldWatcher(this, 3));
            watchFields(2, R.id.et_house_number2, R.id.et_locality2, R.id.et_postal_code2);
            watchFields(3, R.id.et_house_number3, R.id.et_locality3, R.id.et_postal_code3);
            binding.buttonSaveAddresses.setOnClickListener(new ActionClickListener(this, 9));
            binding.buttonRefresh.setOnClickListener(new ActionClickListener(this, 0));
            binding.buttonTestNotification.setOnClickListener(new ActionClickListener(this, 1));
            binding.buttonOpenWeatherWarnings.setOnClickListener(new ActionClickListener(this, 2));
            binding.buttonOpenWebsite.setOnClickListener(new ActionClickListener(this, 3));
            binding.buttonOpenFacebook.setOnClickListener(new ActionClickListener(this, 4));
            binding.buttonOpenAbout.setOnClickListener(new ActionClickListener(this, 5));
            binding.buttonAreaSearch.setOnClickListener(new ActionClickListener(this, 6));
            ((Button) findViewById(R.id.btn_clear_address1)).setOnClickListener(new ActionClickListener(this, 7));
            ((Button) findViewById(R.id.btn_clear_address2)).setOnClickListener(new ActionClickListener(this, 8));
            ((Button) findViewById(R.id.btn_clear_address3)).setOnClickListener(new ActionClickListener(this, 10));
            // Three entries are read by position, so loadAddresses must return at least three, one
            // per slot, blank ones included.
            ArrayList saved = store.loadAddresses();
            fillFields(1, (WatchAddress) saved.get(0));
            fillFields(2, (WatchAddress) saved.get(1));
            fillFields(3, (WatchAddress) saved.get(2));
            // null refreshes the street suggestions for all three slots once the saved
            // municipalities are in place.
            refreshSuggestions(null);
            Notifications.registerDevice(this, null, null, 6);
            Lazy preferences = this.prefs;
            String version = ((SharedPreferences) preferences.getValue()).getString("version", null);
            // A stored version equal to the running one means the downloaded update is already
            // installed, so the download record is dropped. Otherwise the saved id is restored and
            // checked.
            if (version != null && !StringsKt.isBlank(version) && version.equals(getAppVersion())) {
                clearDownloadState();
            } else {
                downloadId = ((SharedPreferences) preferences.getValue()).getLong("download_id", -1L);
                checkDownloadStatus();
            }
            updateClock();
            // These texts match showLoadingState, which is called again below and also launches
            // the status load.
            binding.statusTitle.setText(getString(R.string.weather_loading));
            binding.statusSubtitle.setText(getString(R.string.weather_conditions_loading));
            binding.statusExtra.setVisibility(View.GONE);
            binding.statusDetail.setText("");
            binding.statusBadge.setVisibility(View.GONE);
            binding.statusNote.setText(getString(R.string.weather_source_open_meteo));
            binding.summaryTitle.setText(getString(R.string.air_quality_loading));
            binding.summaryDetail.setText("");
            binding.summaryNote.setText(getString(R.string.air_quality_source_loading));
            Job previousLoad = loadJob;
            if (previousLoad != null) {
                previousLoad.cancel(null);
            }
            // The alerts load starts after the saved addresses are in the fields.
            loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlertsLoadTask(this, null));
            showLoadingState();
            // The launch intent may carry a section. handleIntent only stores it in
            // pendingSection.
            handleIntent(getIntent());
            int sdk = Build.VERSION.SDK_INT;
            // Asked only on API 33 and later, and only when the permission is not yet granted.
            if (sdk >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
            if (sdk >= 31) {
                AlarmManager alarmManager = getSystemService(AlarmManager.class);
                if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                    // The prompt shows at most once: the flag is written before the dialog opens,
                    // so dismissing it does not bring it back. A null AlarmManager is treated like
                    // a missing exact-alarm permission.
                    if (!store.prefs.getBoolean("exact_alarm_prompt_shown", false)) {
                        store.prefs.edit().putBoolean("exact_alarm_prompt_shown", true).apply();
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setTitle(R.string.exact_alarm_dialog_title);
                        dialogBuilder.setMessage(R.string.exact_alarm_dialog_message);
                        ExactAlarmPermissionListener dialogListener = new ExactAlarmPermissionListener(this);
                        dialogBuilder.setPositiveButton(R.string.exact_alarm_dialog_allow, dialogListener);
                        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                        dialogBuilder.create().show();
                    }
                }
            }
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                DownloadCompleteReceiver receiver = this.downloadReceiver;
                // On API 33 and later the receiver is registered with the RECEIVER_NOT_EXPORTED
                // flag. Older versions use the two-argument form.
                if (sdk >= 33) {
                    registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(receiver, filter);
                }
                receiverRegistered = true;
            }
            // The refresh countdown starts at 2, so refreshAlerts launches a refresh only on its
            // second call from now on.
            pendingRefreshes = 2;
            binding.refreshCountdown.setVisibility(View.VISIBLE);
            binding.refreshStatusText.setVisibility(View.VISIBLE);
            binding.refreshStatusText.setText(getString(R.string.refresh_status_starting));
            Job previousRefresh = refreshJob;
            if (previousRefresh != null) {
                previousRefresh.cancel(null);
            }
            // Any earlier refresh is cancelled before InitialRefreshTask takes over refreshJob.
            refreshJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialRefreshTask(this, null));
            PostedTask startTask = new PostedTask(2, this);
            // Posted to the root so the task runs on a later main-thread pass, once the view
            // hierarchy is attached.
            binding.root.post(startTask);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(this, null));
            return;
        }
        // getResourceName turns the ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Cancels the three stored jobs and unregisters the download receiver before the base class
     * tears down. Jobs launched without a stored handle are left to the lifecycle scope.
     */
    @Override
    public final void onDestroy() {
        Job refresh = refreshJob;
        if (refresh != null) {
            refresh.cancel(null);
        }
        Job load = loadJob;
        if (load != null) {
            load.cancel(null);
        }
        Job lookup = addressJob;
        if (lookup != null) {
            lookup.cancel(null);
        }
        if (receiverRegistered) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Throwable e) {
                // Unregistering can throw if the receiver is already gone. The exception is caught
                // and passed to ResultKt.createFailure so destruction continues.
                ResultKt.createFailure(e);
            }
            // Reset even when unregistering threw, so a later registration is not skipped.
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * setIntent comes first so getIntent returns the new intent. The section is then handled at
     * once, because the activity is already showing.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        consumePendingSection();
    }

    /**
     * Polls the download on every resume. Once a download has succeeded, each resume opens the
     * installer until clearDownloadState runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        checkDownloadStatus();
        if (downloadedApkUri != null) {
            openDownloadedApk();
        }
    }

    /**
     * Shows the current date with its weekday and the time to the second. The text stays fixed
     * until this method is called again.
     */
    public final void updateClock() {
        LocalDateTime now = LocalDateTime.now();
        binding.textDate.setText(now.format(weekdayFormatter));
        binding.textTime.setText(now.format(timeFormatter));
    }

    /**
     * Shows a helper line naming the place for a recognized postal code. A null helper removes the
     * line, so an unknown code clears any earlier hint.
     */
    public final void updateHelperText(int index) {
        Editable text = getPostalCodeInput(index).getText();
        String helper = null;
        String raw = text != null ? text.toString() : null;
        String postalCode = BelgradePostalCodes.normalizeCode(raw == null ? "" : raw);
        TextInputLayout layout = getPostalCodeLayout(index);
        String city = PostalCodeLookup.cityForPostalCode(postalCode);
        if (city != null && !StringsKt.isBlank(city)) {
            helper = getString(R.string.postal_code_place_helper, city);
        }
        layout.setHelperText(helper);
    }

    /**
     * Fills slot 1's locality from local hints only when the field fails the StringsKt.isBlank check as
     * non-empty and the slot holds a readable address. lastLocality is recorded so the value
     * counts as app-filled.
     */
    public final void fillDefaultLocality() {
        if (suppressTextWatch) {
            return;
        }
        TextInputEditText localityInput = getLocalityInput(1);
        WatchAddress address = readAddress(1);
        Editable text = localityInput.getText();
        String current = text != null ? StringsKt.trim(text.toString()).toString() : null;
        if (current == null) {
            current = "";
        }
        if (!StringsKt.isBlank(current)) {
            return;
        }
        if (address == null) {
            return;
        }
        LocalityEntry resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, "", "", 15),
                localityHints);
        if (resolution == null) {
            return;
        }
        if (StringsKt.isBlank(current)) {
            String locality = resolution.locality;
            localityInput.setText(Transliterator.canonicalName(locality));
            CharSequence updated = localityInput.getText();
            localityInput.setSelection(updated != null ? updated.length() : 0);
            // Recorded in canonical form so it equals the field text, which lets
            // clearAppFilledFields clear it later.
            lastLocality = Transliterator.canonicalName(locality);
        }
    }

    /**
     * Same steps as updateHelperText(1).
     */
    public final void updateHelperTextPrimary() {
        Editable text = getPostalCodeInput(1).getText();
        String helper = null;
        String raw = text != null ? text.toString() : null;
        String city = PostalCodeLookup.cityForPostalCode(BelgradePostalCodes.normalizeCode(raw == null ? "" : raw));
        TextInputLayout layout = getPostalCodeLayout(1);
        if (city != null && !StringsKt.isBlank(city)) {
            helper = getString(R.string.postal_code_place_helper, city);
        }
        layout.setHelperText(helper);
    }

    /**
     * Version of fillDefaultLocality for slots 2 and 3. Only a blank locality with a readable
     * address is filled from localityHints, and the value is recorded in localityByIndex as
     * app-filled.
     */
    public final void fillDefaultLocalityOther(int index) {
        if (index == 1) {
            return;
        }
        if (suppressTextWatch) {
            return;
        }
        TextInputEditText localityInput = getLocalityInput(index);
        WatchAddress address = readAddress(index);
        Editable text = localityInput.getText();
        String current = text != null ? StringsKt.trim(text.toString()).toString() : null;
        if (current == null) {
            current = "";
        }
        if (!StringsKt.isBlank(current)) {
            return;
        }
        if (address == null) {
            return;
        }
        LocalityEntry resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, "", "", 15),
                localityHints);
        if (resolution == null) {
            return;
        }
        if (StringsKt.isBlank(current)) {
            String locality = resolution.locality;
            localityInput.setText(Transliterator.canonicalName(locality));
            CharSequence updated = localityInput.getText();
            localityInput.setSelection(updated != null ? updated.length() : 0);
            localityByIndex.put(index, Transliterator.canonicalName(locality));
        }
    }

    /**
     * Rebuilds street suggestions for one slot, or for every slot when index is null. An unknown
     * municipality yields an empty list. Slots without an adapter in streetAdapters are skipped.
     */
    public final void refreshSuggestions(Integer index) {
        // A null index walks slots 1 to 3. Otherwise a one-element range visits only that slot.
        IntIterator iterator = (index == null ? new IntRange(1, 3)
                : new IntRange(index.intValue(), index.intValue())).iterator();
        while (iterator.hasNext()) {
            int position = iterator.nextInt();
            Editable text = ((MaterialAutoCompleteTextView) getFieldViews(position).getFirst()).getText();
            Iterable indexedStreets = null;
            String municipalityText = text != null ? text.toString() : null;
            if (municipalityText == null) {
                municipalityText = "";
            }
            String municipality = Municipalities.findMunicipality(municipalityText);
            Iterable streets = CollectionsKt.emptyList();
            if (municipality != null) {
                StreetRegistry registry = streetRegistry;
                if (registry != null) {
                    String key = Municipalities.findMunicipality(municipality);
                    if (key != null) {
                        indexedStreets = (List) registry.streetsByMunicipality.get(key);
                        if (indexedStreets == null) {
                            indexedStreets = streets;
                        }
                    } else {
                        indexedStreets = streets;
                    }
                }
                if (indexedStreets == null) {
                    indexedStreets = streets;
                }
                // The streetSuggestions lookup uses the canonical name directly, while the
                // registry lookup normalizes it once more.
                Iterable suggested = (List) streetSuggestions.byMunicipality.get(municipality);
                if (suggested != null) {
                    streets = suggested;
                }
                // putIfAbsent keeps the first spelling for each normalized key, so street names
                // from streetRegistry take precedence over those in streetSuggestions. Example: if both hold
                // the same street in different scripts, the streetRegistry form is shown.
                LinkedHashMap byNormalized = new LinkedHashMap<>();
                for (String street : (Iterable<String>) indexedStreets) {
                    byNormalized.putIfAbsent(Transliterator.normalize(street), street);
                }
                for (String street : (Iterable<String>) streets) {
                    byNormalized.putIfAbsent(Transliterator.normalize(street), street);
                }
                Collection values = byNormalized.values();
                streets = CollectionsKt.toList(values);
            }
            AlertArrayAdapter adapter = streetAdapters.get(position);
            if (adapter != null) {
                HashSet seen = new HashSet<>();
                ArrayList distinct = new ArrayList<>();
                for (Object item : streets) {
                    if (seen.add(Transliterator.normalize((String) item))) {
                        distinct.add(item);
                    }
                }
                // items holds the full deduplicated list, while the adapter shows at most the
                // first 80 entries, keeping the dropdown short.
                adapter.items = distinct;
                adapter.clear();
                adapter.addAll(CollectionsKt.take(adapter.items, 80));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Slot 1 version of updateFieldSuggestions. It tracks app-filled values in lastLocality and
     * lastPostalCode, and when a field text changes it also refreshes the helper text and restarts the
     * status load.
     */
    public final void applyPrimaryChange(AddressLevel addressLevel) {
        boolean codeChanged = true;
        TextInputEditText localityInput = getLocalityInput(1);
        TextInputEditText postalCodeInput = getPostalCodeInput(1);
        Editable localityText = localityInput.getText();
        String current = localityText != null ? StringsKt.trim(localityText.toString()).toString() : null;
        if (current == null) {
            current = "";
        }
        Editable codeText = postalCodeInput.getText();
        String rawCode = codeText != null ? codeText.toString() : null;
        String currentCode = BelgradePostalCodes.normalizeCode(rawCode == null ? "" : rawCode);
        WatchAddress address = readAddress(1);
        LocalityEntry resolution;
        if (address != null) {
            int ordinal = addressLevel.ordinal();
            if (ordinal == 0) {
                resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, "", "", 15), localityHints);
            } else if (ordinal == 1) {
                resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, null, "", 31), localityHints);
            } else if (ordinal == 2) {
                resolution = AlertUtils.resolveLocation(WatchAddress.copy(address, "", null, 47), localityHints);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            resolution = null;
        }
        // The locality is only recomputed for the level mapped to branch 3 of the generated switch map.
        String newLocality;
        switch (SwitchMaps.ADDRESS_LEVEL[addressLevel.ordinal()]) {
            case 3:
                // Same user-text rule as for slots 2 and 3, compared against lastLocality.
                if (!StringsKt.isBlank(current) && !current.equals(lastLocality)) {
                    newLocality = null;
                    break;
                }
                if (resolution != null) {
                    String locality = resolution.locality;
                    if (locality != null) {
                        newLocality = Transliterator.canonicalName(locality);
                        break;
                    }
                }
                newLocality = BelgradePostalCodes.lookupPlaceNameFromCode(currentCode);
                break;
            default:
                newLocality = null;
                break;
        }
        int ordinal = addressLevel.ordinal();
        String newCode;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            newCode = null;
        } else if (StringsKt.isBlank(currentCode) || currentCode.equals(lastPostalCode)) {
            if (resolution != null && resolution.postalCode != null) {
                newCode = StringsKt.isBlank(resolution.postalCode) ? null : resolution.postalCode;
                if (newCode == null) {
                    newCode = BelgradePostalCodes.findPostalCode(current);
                }
            } else {
                newCode = BelgradePostalCodes.findPostalCode(current);
            }
        } else {
            newCode = null;
        }
        if (newLocality != null && !StringsKt.isBlank(newLocality) || newCode != null && !StringsKt.isBlank(newCode)) {
            suppressTextWatch = true;
            boolean changed;
            try {
                changed = false;
                if (newLocality != null && !StringsKt.isBlank(newLocality)) {
                    if (!current.equals(newLocality)) {
                        localityInput.setText(newLocality);
                        CharSequence text = localityInput.getText();
                        localityInput.setSelection(text != null ? text.length() : 0);
                        changed = true;
                    }
                    lastLocality = newLocality;
                }
                if (newCode != null && !StringsKt.isBlank(newCode)) {
                    if (!currentCode.equals(newCode)) {
                        postalCodeInput.setText(newCode);
                        CharSequence text = postalCodeInput.getText();
                        postalCodeInput.setSelection(text != null ? text.length() : 0);
                    } else {
                        codeChanged = changed;
                    }
                    // Recorded even when the code is already on screen, like lastLocality above.
                    lastPostalCode = newCode;
                    changed = codeChanged;
                }
            } finally {
                suppressTextWatch = false;
            }
            if (changed) {
                updateHelperTextPrimary();
                showLoadingState();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the checked exception leaves
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
