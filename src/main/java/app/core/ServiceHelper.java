/*
 * Groups several unrelated helpers in one class, where the kind field records which constructor
 * built an instance and the untyped first and second fields hold that role's state. Each method
 * casts those fields to the types it expects, so a method works only on an instance built by the
 * matching constructor. The roles include a WorkManager preference store, a cross-process file
 * lock with persisted installation entries, a per-thread object pool, view bound searches,
 * action-mode callbacks and task listeners. The largest is address resolution: searchAddresses
 * fetches up to five geocoding matches and parseAddress turns each into a LookupCandidate.
 * resolveAddress builds staged queries, scores candidates obtained through SuggestionMapper and
 * caches the best ResolvedAddress per address key.
 */
package app.core;

import app.alerts.AddressNormalizer;
import app.alerts.ResolvedAddress;
import app.alerts.BelgradePostalCodes;
import app.alerts.LookupCandidate;
import app.alerts.Municipalities;
import app.alerts.SuggestionMapper;
import app.alerts.TextMapper;
import app.alerts.WatchAddress;


import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.os.CancellationSignal;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.StopWorkRunnable;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import h.z_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.function.Supplier;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import l0.E_2;
import l0.e0_2;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ServiceHelper implements Factory, Continuation, CancellationSignal.OnCancelListener, OnCompleteListener {

    /**
     * Role tag set by each constructor: 0 for the preference store, 1 for the work stopper, 2 for
     * the pool, 3 for the address resolver, 9 for the field list, 11 for view bounds, 12 for the
     * file lock and 13 for installation persistence. toString reads it to choose the format for
     * kinds 4 and 9.
     */
    public final int kind;
    /**
     * Not final because getInstallationFile fills it lazily for kind 13, whose constructor leaves
     * it null.
     */
    public Object first;
    public final Object second;

    /**
     * Roles without a dedicated constructor, such as the Rpc continuation, the animator cancel
     * listener, the lock from acquireFidLock or the Bounds pair printed by toString, must be built
     * here or with the next constructor.
     */
    public ServiceHelper(Object firstValue, int kind, Object secondValue) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Same as the three-argument constructor but takes the second value first; the boolean only
     * selects this overload.
     */
    public ServiceHelper(Object secondValue, Object firstValue, int kind, boolean swapped) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Starts an empty list of name=value strings that addEntry fills and toString prints under the
     * owner's simple class name.
     */
    public ServiceHelper(Object owner) {
        this.kind = 9;
        this.second = owner;
        this.first = new ArrayList<>();
    }

    /**
     * The map is the resolveAddress cache, keyed by the joined address fields and kept in
     * insertion order so the oldest entry can be evicted first.
     */
    public ServiceHelper(OkHttpClient client) {
        this.kind = 3;
        this.first = client;
        this.second = new LinkedHashMap<>();
    }

    /**
     * Each thread gets its own Stack behind a SoftReference, so threads never share pooled objects
     * and the garbage collector may drop an idle pool under memory pressure; the supplier makes
     * new objects when a pool is empty.
     */
    public ServiceHelper(Supplier supplier) {
        this.kind = 2;
        this.second = supplier;
        this.first = ThreadLocal.withInitial(() -> new SoftReference<>(new Stack<>()));
    }

    /**
     * The FieldValue is built from the same database and performs the actual insert in
     * insertPreference.
     */
    public ServiceHelper(WorkDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        this.second = new FieldValue(database, 1);
    }

    /**
     * stopWork uses both: the processor is handed to each stop request and the executor runs it on
     * its task thread.
     */
    public ServiceHelper(Processor processor, TaskExecutor workTaskExecutor) {
        this.kind = 1;
        this.first = processor;
        this.second = workTaskExecutor;
    }

    /**
     * The installation file is left null here and created on first use by getInstallationFile.
     */
    public ServiceHelper(FirebaseApp app) {
        this.kind = 13;
        this.second = app;
    }

    /**
     * One flag holder is created here and overwritten by every bound check on this instance
     * instead of being allocated per call.
     */
    public ServiceHelper(E_2 callback) {
        this.kind = 11;
        this.first = callback;
        e0_2 boundFlags = new e0_2();
        boundFlags.a = 0;
        this.second = boundFlags;
    }

    /**
     * Blocks in lock() until no other process holds the lock on this file in the app's files
     * directory. On success the channel goes in first and the lock in second with kind 12, ready
     * for releaseLock. Any IOException, Error or OverlappingFileLockException is logged, whatever
     * was opened is released and null is returned, so callers must cope with having no lock.
     */
    public static ServiceHelper acquireFidLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new ServiceHelper(fileChannel, 12, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is non-null here only if locking succeeded and building the helper failed
            // afterwards.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    // Returns the first of the given keys whose trimmed value is not blank.
    public static String firstNonBlank(JsonObject address, String... keys) {
        // Keys are tried in the given order, so an earlier key wins: with town empty and village "
        // Ripanj " the result is "Ripanj". Missing keys and blank values move on to the next key;
        // null means none had text.
        for (String key : keys) {
            JsonElement element = address.get(key);
            if (element != null) {
                String value = element.getAsString();
                if (value != null) {
                    String trimmed = StringsKt.trim(value).toString();
                    if (trimmed != null && !StringsKt.isBlank(trimmed)) {
                        return trimmed;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Turns one search result into a LookupCandidate, or returns null when there is no address
     * object. Missing text fields become empty strings, and a missing or unparsable lat or lon
     * becomes a null coordinate rather than dropping the result.
     */
    public static LookupCandidate parseAddress(JsonObject result) {
        JsonObject addressObject = (JsonObject) result.get("address");
        if (addressObject == null) {
            return null;
        }
        // Place falls back through smaller settlement names in this order; city is read separately
        // and stands in for the place name only when no place is found.
        String place = firstNonBlank(addressObject, "town", "village", "suburb", "city_district", "hamlet", "quarter", "neighbourhood");
        if (place == null) {
            place = "";
        }
        JsonElement postcodeElement = addressObject.get("postcode");
        String postcode = postcodeElement != null ? postcodeElement.getAsString() : null;
        if (postcode == null) {
            postcode = "";
        }
        JsonElement latElement = result.get("lat");
        String latText;
        Double latitude;
        if (latElement != null && (latText = latElement.getAsString()) != null) {
            latitude = StringsKt.toDoubleOrNull(latText);
        } else {
            latitude = null;
        }
        JsonElement lonElement = result.get("lon");
        String lonText;
        Double longitude;
        if (lonElement != null && (lonText = lonElement.getAsString()) != null) {
            longitude = StringsKt.toDoubleOrNull(lonText);
        } else {
            longitude = null;
        }
        String road = firstNonBlank(addressObject, "road", "highway");
        if (road == null) {
            road = "";
        }
        JsonElement displayNameElement = result.get("display_name");
        String displayName = displayNameElement != null ? displayNameElement.getAsString() : null;
        if (displayName == null) {
            displayName = "";
        }
        String city = firstNonBlank(addressObject, "city", "municipality", "county");
        if (city == null) {
            city = "";
        }
        // Rejects results that carry only a display name or a city, with no place, postcode or
        // road.
        if (StringsKt.isBlank(place) && StringsKt.isBlank(postcode) && StringsKt.isBlank(road)) {
            return null;
        }
        // Splitting on single spaces yields empty pieces for runs of spaces. Those are dropped
        // before joining, so "Novi  Beograd" with two spaces becomes the words Novi and Beograd,
        // each passed through TextMapper(3) and joined with one space.
        Iterable words = StringsKt.split(StringsKt.trim(StringsKt.isBlank(place) ? city : place).toString(), new String[]{" "}, false, 0);
        ArrayList nonBlankWords = new ArrayList<>();
        for (Object word : words) {
            if (!StringsKt.isBlank((String) word)) {
                nonBlankWords.add(word);
            }
        }
        String placeName = CollectionsKt.joinToString(nonBlankWords, " ", "", "", -1, "...", new TextMapper(3));
        // The resolved address keeps the postcode exactly as returned, without trimming.
        ResolvedAddress resolved = new ResolvedAddress(placeName, postcode, latitude, longitude);
        // The label joins four fields with single spaces even when some are empty, so an empty
        // road leaves two spaces between display name and place.
        String label = displayName + " " + road + " " + place + " " + postcode;
        return new LookupCandidate(resolved, displayName, road, city, label);
    }

    /**
     * Stores the text at once, so later changes to value do not show in toString; addEntry(5,
     * "size") adds "size=5".
     */
    public void addEntry(Object value, String name) {
        ((ArrayList) this.first).add(name + "=" + value);
    }

    /**
     * Passes the task through unchanged unless it succeeded with a result bundle containing
     * google.messenger. In that case the bundle held in second is sent again through the Rpc in
     * first and the chained success task is returned instead, so callers wait on the resend.
     */
    @Override
    public Object then(Task task) {
        Rpc rpc = (Rpc) this.first;
        if (task.isSuccessful()) {
            Bundle bundle = (Bundle) task.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = rpc.send((Bundle) this.second).onSuccessTask(a1.h_2.i, a1.d_2.j);
            }
        }
        return task;
    }

    /**
     * Removes this request's completion source from the owner's pending collection once its task
     * finishes, whether it succeeded or failed.
     */
    @Override
    public void onComplete(Task task) {
        ((PendingRequests) this.second).pending.remove((TaskCompletionSource) this.first);
    }

    // Takes an object from the per-thread pool or creates a new one.
    public Object obtain() {
        // Pooled objects come back last in, first out; the supplier is asked for a new object only
        // when this thread's pool is empty. obtain does not reset the object it hands out.
        Stack pool = getPool();
        if (!pool.isEmpty()) {
            return pool.pop();
        }
        return ((Supplier) this.second).get();
    }

    /**
     * Scans children from fromIndex towards toIndex, excluding toIndex; equal indices scan nothing
     * and return null. A child that passes the preferredFlags test is returned at once. Otherwise
     * the last child passing acceptableFlags is returned, so a later acceptable child replaces an
     * earlier one. A flags value of 0 skips that test.
     */
    public View findViewInBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        E_2 callback = (E_2) this.first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        // Example: from 5 to 2 the step is -1 and the loop visits 5, 4 and 3.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child;
            switch (callback.a) {
                case 0:
                    child = callback.b.u(fromIndex);
                    break;
                default:
                    child = callback.b.u(fromIndex);
                    break;
            }
            int childStart = callback.b(child);
            int childEnd = callback.a(child);
            // The holder in second is shared with isViewInBounds. Its four bounds are rewritten
            // for each child before testing, and its flag field is left holding the last flags
            // tested.
            e0_2 boundFlags = (e0_2) this.second;
            boundFlags.b = parentStart;
            boundFlags.c = parentEnd;
            boundFlags.d = childStart;
            boundFlags.e = childEnd;
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags;
                if (boundFlags.a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags;
                if (boundFlags.a()) {
                    acceptableMatch = child;
                }
            }
        }
        return acceptableMatch;
    }

    @Override
    public Object get() {
        // Builds a fresh SQLiteEventStore on every call instead of caching one, using wall and
        // uptime clocks, the default store config, a schema manager taken from the factory in
        // first, and the value in second.
        return new SQLiteEventStore(new WallTimeClock(), new UptimeClock(), EventStoreConfig.DEFAULT, (SchemaManager) ((SchemaManager_Factory) this.first).get(), (H2.a_2) this.second);
    }

    /**
     * This is lazy, double-checked initialization. The file name includes app.getPersistenceKey(), so each value
     * of it gets its own persisted file.
     */
    public File getInstallationFile() {
        if (this.first == null) {
            synchronized (this) {
                if (this.first == null) {
                    FirebaseApp app = (FirebaseApp) this.second;
                    // checkNotDeleted runs only while the file is still unset; later calls return
                    // the cached File without checking again.
                    app.checkNotDeleted();
                    this.first = new File(app.applicationContext.getFilesDir(), "PersistedInstallation." + ((FirebaseApp) this.second).getPersistenceKey() + ".json");
                }
            }
        }
        return (File) this.first;
    }

    /**
     * Returns null both when no row has this key and when the row's long_value is NULL, so callers
     * cannot tell the two apart. The cursor and the pooled query are released in finally even if
     * reading throws.
     */
    public Long getLongValue(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, key);
        WorkDatabase database = (WorkDatabase_Impl) this.first;
        // Room check that this blocking query is not issued from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Long value = null;
        Cursor cursor = database.query(query, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    value = Long.valueOf(cursor.getLong(0));
                }
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * If the garbage collector has cleared the soft reference, a new empty Stack is stored for
     * this thread. Previously pooled objects are lost, but obtain and recycle keep working.
     */
    public Stack getPool() {
        ThreadLocal threadLocal = (ThreadLocal) this.first;
        Stack pool = (Stack) ((SoftReference) threadLocal.get()).get();
        if (pool == null) {
            pool = new Stack<>();
            threadLocal.set(new SoftReference<>(pool));
        }
        return pool;
    }

    /**
     * The JSON is written to a temp file and then renamed over the installation file, so the
     * target never holds a partly written file. JSON and IO errors are swallowed, which leaves the
     * previous contents in place; a failed write closes the stream and deletes the temp file.
     */
    public void writeEntry(PersistedInstallationEntry entry) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            // Status is stored as the enum ordinal and readEntry maps it back through values(), so
            // the enum's order must stay stable for existing files.
            json.put("Status", entry.registrationStatus.ordinal());
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            FirebaseApp app = (FirebaseApp) this.second;
            app.checkNotDeleted();
            // The temp file is created in the same files directory as the target, so the rename
            // stays within one directory.
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                fileOutputStream.write(json.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                tempFile.delete();
                throw e;
            }
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ignored) {
        }
    }

    /**
     * Ends the animator in first at once, jumping it to its end state when the cancellation signal
     * fires. The message is logged only when the FragmentManager tag allows VERBOSE, level 2.
     */
    @Override
    public void onCancel() {
        ((Animator) this.first).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + this.second + " has been canceled.");
        }
    }

    /**
     * Runs the insert in its own transaction; if insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back.
     */
    public void insertPreference(Preference preference) {
        WorkDatabase database = (WorkDatabase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((FieldValue) this.second).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same bound test as findViewInBounds for a single view, with a fixed flag set instead of
     * caller-supplied flags. It overwrites the shared holder in the same way.
     */
    public boolean isViewInBounds(View view) {
        E_2 callback = (E_2) this.first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        int childStart = callback.b(view);
        int childEnd = callback.a(view);
        e0_2 boundFlags = (e0_2) this.second;
        boundFlags.b = parentStart;
        boundFlags.c = parentEnd;
        boundFlags.d = childStart;
        boundFlags.e = childEnd;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    /**
     * Tells the wrapped callback first, then updates the state in second: a runnable posted on the
     * decor view is removed, any fade held there is cancelled and replaced by a fade to alpha 0
     * whose listener refers to this helper, then A is cleared, insets are requested again and H()
     * is called.
     */
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        CallbackExecutor wrapper = (CallbackExecutor) this.first;
        SupportActionModeWrapper wrappedMode = wrapper.wrap(mode);
        wrapper.callback.onDestroyActionMode(wrappedMode);
        z_2 delegate = (z_2) this.second;
        if (delegate.C_3 != null) {
            delegate.r.getDecorView().removeCallbacks(delegate.D);
        }
        if (delegate.B != null) {
            // Cancelling first keeps an earlier animation from running alongside the new fade on
            // the same view.
            ViewPropertyAnimatorCompat runningAnimation = delegate.E;
            if (runningAnimation != null) {
                runningAnimation.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(delegate.B);
            fadeOut.alpha(0.0F);
            delegate.E = fadeOut;
            fadeOut.setListener(new h.r_2(2, this));
        }
        delegate.A = null;
        ViewGroup subDecor = delegate.G;
        ViewCompat.requestApplyInsets(subDecor);
        delegate.H();
    }

    /**
     * Requests new window insets, then forwards to the wrapped callback with a Menu wrapper.
     * Wrappers are cached per MenuBuilder in the wrapper's menus map, so repeated prepare calls
     * hand the callback the same Menu object.
     */
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, MenuBuilder menuBuilder) {
        ViewGroup subDecor = ((z_2) this.second).G;
        ViewCompat.requestApplyInsets(subDecor);
        CallbackExecutor wrapper = (CallbackExecutor) this.first;
        SupportActionModeWrapper wrappedMode = wrapper.wrap(mode);
        SimpleArrayMap menus = (SimpleArrayMap) wrapper.menus;
        Menu menu = (Menu) menus.get(menuBuilder);
        if (menu == null) {
            menu = new MenuWrapperICS(wrapper.context, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        return wrapper.callback.onPrepareActionMode(wrappedMode, menu);
    }

    // Looks an address up through Nominatim, limited to Serbia.
    public List searchAddresses(String query) {
        // Makes a blocking HTTP call on the calling thread, so it must not run on Android's main
        // thread. A non-success status or blank body gives an empty list. Results that are not
        // objects, or that parseAddress rejects, are skipped. Malformed JSON, or JSON that is not
        // an array, and network errors are thrown to the caller.
        try {
            HttpUrl.Builder queryBuilder = HttpUrl.get("https://nominatim.openstreetmap.org/search").newBuilder();
            queryBuilder.addQueryParameter("format", "jsonv2");
            // Caps the response at five results, so at most five candidates come back per query.
            queryBuilder.addQueryParameter("limit", "5");
            // Makes each result carry the address object that parseAddress needs; without it every
            // result would be rejected.
            queryBuilder.addQueryParameter("addressdetails", "1");
            queryBuilder.addQueryParameter("countrycodes", "rs");
            queryBuilder.addQueryParameter("accept-language", "sr-Latn");
            queryBuilder.addQueryParameter("q", query);
            HttpUrl url = queryBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.header("Accept", "application/json");
            requestBuilder.header("User-Agent", "BGAlarmi/1.2 (Belgrade address lookup)");
            Request request = requestBuilder.build();
            OkHttpClient client = (OkHttpClient) this.first;
            Response response = client.newCall(request).execute();
            List results;
            try {
                if (!response.isSuccessful()) {
                    results = CollectionsKt.emptyList();
                } else {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    if (text == null) {
                        text = "";
                    }
                    if (StringsKt.isBlank(text)) {
                        results = CollectionsKt.emptyList();
                    } else {
                        JsonArray array = JsonParser.parseString(text).getAsJsonArray();
                        ArrayList candidates = new ArrayList<>();
                        for (JsonElement element : array) {
                            LookupCandidate candidate = element instanceof JsonObject ? parseAddress(element.getAsJsonObject()) : null;
                            if (candidate != null) {
                                candidates.add(candidate);
                            }
                        }
                        results = candidates;
                    }
                }
            } catch (Throwable error) {
                // The response is closed on both paths; on failure closeFinally keeps the original
                // error and attaches any close failure as suppressed.
                CloseableKt.closeFinally(response, error);
                throw error;
            }
            CloseableKt.closeFinally(response, null);
            return results;
        } catch (Throwable thrown) {
            // Lets a checked IOException from execute escape without being wrapped or declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the whole installation file in 16 KiB chunks. A missing file, a read error or invalid
     * JSON all give an empty object, and then the entry has null fid and tokens, status ordinal 0
     * and zero times. A stored status ordinal must lie within the enum's range.
     */
    public PersistedInstallationEntry readEntry() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject json;
        try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
                int read = fileInputStream.read(buffer, 0, 16384);
                if (read < 0) {
                    json = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int statusOrdinal = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        PersistedInstallation.RegistrationStatus status = PersistedInstallation.RegistrationStatus.values()[statusOrdinal];
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        byte flags = (byte) ((byte) (setFlags | 2) | 1);
        if (flags == 3 && status != null) {
            // The entry constructor takes expiresIn before tokenCreationEpoch, the reverse of the
            // order they are read in.
            return new PersistedInstallationEntry(fid, status, authToken, refreshToken, expiresIn, tokenCreationEpoch, fisError);
        }
        StringBuilder missing = new StringBuilder();
        if (status == null) {
            missing.append(" registrationStatus");
        }
        if ((flags & 1) == 0) {
            missing.append(" expiresInSecs");
        }
        if ((flags & 2) == 0) {
            missing.append(" tokenCreationEpochInSecs");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    // Returns an object to the per-thread pool, which holds at most 12.
    public void recycle(Object item) {
        Stack pool = getPool();
        // Items offered when 12 are already pooled are dropped and left to the garbage collector.
        // Recycling the same item twice stores it twice.
        if (pool.size() < 12) {
            pool.push(item);
        }
    }

    @Override
    public String toString() {
        // Kind 4 prints the pair as lower and upper bounds. Kind 9 prints the owner's simple class
        // name and the collected entries, so entries "a=1" and "b=2" under owner Foo give
        // "Foo{a=1, b=2}". Other kinds fall back to Object's identity string.
        switch (this.kind) {
            case 4:
                return "Bounds{lower=" + this.first + " upper=" + this.second + "}";
            case 9: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.second.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList) this.first;
                int size = entries.size();
                for (int index = 0; index < size; index++) {
                    builder.append((String) entries.get(index));
                    if (index < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Releases the lock before closing its channel; a failure is logged and ignored, and if
     * release throws the channel close is skipped.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Returns null without caching when watched is null or its municipality is blank. The
     * Obrenovac/kolonija special case also returns early and is never cached.
     */
    public ResolvedAddress resolveAddress(WatchAddress watched) {
        // Tries three stages until one yields an address: street queries, then settlement queries,
        // then postal code queries. The result of the first stage to succeed, or null, is cached
        // under the key built below.
        ResolvedAddress postalMatch = null;
        if (watched == null) {
            return null;
        }
        if (StringsKt.isBlank(watched.municipality)) {
            return null;
        }
        String municipality = Municipalities.findMunicipality(watched.municipality);
        String normalizedMunicipality = municipality != null ? AddressNormalizer.normalize(municipality) : null;
        String normalizedStreet = AddressNormalizer.normalize(watched.street);
        ResolvedAddress special;
        // This municipality and street pair maps to a fixed settlement and postcode without any
        // lookup.
        if (Intrinsics.areEqual(normalizedMunicipality, "obrenovac") && normalizedStreet.equals("kolonija")) {
            special = new ResolvedAddress("Barič", "11504", null, null);
        } else {
            special = null;
        }
        if (special != null) {
            return special;
        }
        String keyMunicipality = Municipalities.findMunicipality(watched.municipality);
        // The key joins the canonical municipality, or empty text, with street, number, locality
        // and postal code using |, each passed through TextMapper(2). Addresses differing in any
        // of these fields are cached separately.
        String cacheKey = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{keyMunicipality == null ? "" : keyMunicipality, watched.street, watched.number, watched.locality, watched.postalCode}), "|", "", "", -1, "...", new TextMapper(2));
        // containsKey is used instead of a null check, so a cached null from an earlier failed
        // lookup is returned without searching again. The lock is released during the searches, so
        // two threads with the same key can both search; the later put replaces the earlier one.
        synchronized ((LinkedHashMap) this.second) {
            if (((LinkedHashMap) this.second).containsKey(cacheKey)) {
                return (ResolvedAddress) ((LinkedHashMap) this.second).get(cacheKey);
            }
        }
        ResolvedAddress address;
        if (!StringsKt.isBlank(watched.street)) {
            String settlement = StringsKt.trim(watched.locality).toString();
            String municipalityName = Municipalities.findMunicipality(watched.municipality);
            if (municipalityName == null) {
                municipalityName = StringsKt.trim(watched.municipality).toString();
            }
            String[] streetParts = new String[2];
            streetParts[0] = StringsKt.trim(watched.street).toString();
            streetParts[1] = StringsKt.trim(watched.number).toString();
            Iterable partList = CollectionsKt.listOf(streetParts);
            ArrayList nonBlankParts = new ArrayList<>();
            for (Object part : partList) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlankParts.add(part);
                }
            }
            // Example: street "Glavna" and number "12" give "Glavna 12"; a blank number leaves
            // just "Glavna".
            String streetLine = CollectionsKt.joinToString(nonBlankParts, " ", "", "", -1, "...", null);
            List queries = CollectionsKt.createListBuilder();
            if (!StringsKt.isBlank(settlement)) {
                queries.add(streetLine + ", " + settlement + ", " + municipalityName + ", Srbija");
                queries.add(streetLine + ", " + settlement + ", " + municipalityName + ", Beograd, Srbija");
            }
            // Queries run from most to least specific, with the settlement forms first when a
            // locality is given.
            queries.add(streetLine + ", " + municipalityName + ", Srbija");
            queries.add(streetLine + ", " + municipalityName + ", Beograd, Srbija");
            queries.add(StringsKt.trim(watched.street).toString() + ", " + municipalityName + ", Beograd, Srbija");
            queries.add(StringsKt.trim(watched.street).toString() + ", " + municipalityName + ", Srbija");
            List builtQueries = CollectionsKt.build(queries);
            // toMutableSet keeps first-seen order while removing repeats. With a blank number the
            // street-only queries equal the street-line ones, so six queries shrink to four, or
            // four to two without a locality.
            List distinctQueries = CollectionsKt.toList(CollectionsKt.toMutableSet(builtQueries));
            // The sequence is lazy, so each query reaches SuggestionMapper only as iteration gets
            // to it. Candidates from all queries are pooled before the best is picked.
            Sequence candidates = SequencesKt.flatMap(CollectionsKt.asSequence(distinctQueries), new SuggestionMapper(this, 2));
            Iterator iterator = candidates.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    // Picks the highest scoreAddress. The strict comparison keeps the earliest
                    // candidate on ties, and a lone candidate is taken without being scored.
                    int bestScore = ((LookupCandidate) best).scoreAddress(watched);
                    do {
                        Object next = iterator.next();
                        int score = ((LookupCandidate) next).scoreAddress(watched);
                        if (bestScore < score) {
                            best = next;
                            bestScore = score;
                        }
                    } while (iterator.hasNext());
                }
            }
            LookupCandidate bestCandidate = (LookupCandidate) best;
            address = bestCandidate != null ? bestCandidate.resolved : null;
        } else {
            address = null;
        }
        if (address == null) {
            // Reached when the street was blank or the street stage found nothing.
            String settlement = StringsKt.trim(watched.locality).toString();
            if (!StringsKt.isBlank(settlement)) {
                String municipalityName = Municipalities.findMunicipality(watched.municipality);
                if (municipalityName == null) {
                    municipalityName = StringsKt.trim(watched.municipality).toString();
                }
                // Three queries, narrowing from the municipality to the whole city and
                // deduplicated like the street queries; candidates are picked by the same
                // highest-score rule.
                List settlementQueries = CollectionsKt.toList(CollectionsKt.toMutableSet(CollectionsKt.listOf(new String[]{settlement + ", " + municipalityName + ", Beograd, Srbija", settlement + ", " + municipalityName + ", Srbija", settlement + ", Grad Beograd, Srbija"})));
                Sequence candidates = SequencesKt.flatMap(CollectionsKt.asSequence(settlementQueries), new SuggestionMapper(this, 0));
                Iterator iterator = candidates.iterator();
                Object best;
                if (!iterator.hasNext()) {
                    best = null;
                } else {
                    best = iterator.next();
                    if (iterator.hasNext()) {
                        int bestScore = ((LookupCandidate) best).scoreAddress(watched);
                        do {
                            Object next = iterator.next();
                            int score = ((LookupCandidate) next).scoreAddress(watched);
                            if (bestScore < score) {
                                best = next;
                                bestScore = score;
                            }
                        } while (iterator.hasNext());
                    }
                }
                LookupCandidate bestCandidate = (LookupCandidate) best;
                address = bestCandidate != null ? bestCandidate.resolved : null;
            } else {
                address = null;
            }
            if (address == null) {
                // The last stage needs a normalized postal code of exactly five characters; any
                // other length leaves the result null.
                String postalCode = BelgradePostalCodes.normalizeCode(watched.postalCode);
                if (postalCode.length() == 5) {
                    String municipalityName = Municipalities.findMunicipality(watched.municipality);
                    List postalQueries = CollectionsKt.toList(CollectionsKt.toMutableSet(CollectionsKt.listOf(new String[]{postalCode + ", " + (municipalityName == null ? StringsKt.trim(watched.municipality).toString() : municipalityName) + ", Srbija", postalCode + ", Beograd, Srbija", postalCode + ", Srbija"})));
                    Sequence candidates = SequencesKt.flatMap(CollectionsKt.asSequence(postalQueries), new SuggestionMapper(this, 1));
                    Iterator iterator = candidates.iterator();
                    Object best;
                    if (!iterator.hasNext()) {
                        best = null;
                    } else {
                        best = iterator.next();
                        if (iterator.hasNext()) {
                            int bestScore = ((LookupCandidate) best).scoreAddress(watched);
                            do {
                                Object next = iterator.next();
                                int score = ((LookupCandidate) next).scoreAddress(watched);
                                if (bestScore < score) {
                                    best = next;
                                    bestScore = score;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    LookupCandidate bestCandidate = (LookupCandidate) best;
                    if (bestCandidate != null) {
                        postalMatch = bestCandidate.resolved;
                    }
                }
                address = postalMatch;
            }
        }
        // Caches the result, keeping at most 64 entries by dropping the oldest.
        synchronized ((LinkedHashMap) this.second) {
            ((LinkedHashMap) this.second).put(cacheKey, address);
            // LinkedHashMap keeps insertion order, and putting an existing key again does not move
            // it, so the first entry is the oldest inserted key. For example, the 65th distinct
            // key evicts the first one and leaves 64.
            while (((LinkedHashMap) this.second).size() > 64) {
                Set entries = ((LinkedHashMap) this.second).entrySet();
                Map.Entry oldest = (Map.Entry) CollectionsKt.firstOrNull(entries);
                if (oldest == null) {
                    break;
                }
                String oldestKey = (String) oldest.getKey();
                if (oldestKey == null) {
                    break;
                }
                ((LinkedHashMap) this.second).remove(oldestKey);
            }
            return address;
        }
    }

    /**
     * Does not stop the work itself; it queues a StopWorkRunnable for the processor on the task
     * executor's thread and returns at once.
     */
    public void stopWork(StartStopToken workSpecId, int stopReason) {
        StopWorkRunnable stopRunnable = new StopWorkRunnable((Processor) this.first, workSpecId, false, stopReason);
        ((TaskExecutor) this.second).executeOnTaskThread(stopRunnable);
    }

    // Rethrows checked exceptions from the HTTP call unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so Java does not require T to be declared or
        // caught, and the throwable is rethrown unchanged. The RuntimeException return type only
        // lets callers write throw sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
