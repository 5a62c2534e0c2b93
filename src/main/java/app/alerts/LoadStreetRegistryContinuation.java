/*
 * Coroutine body that returns the street registry and caches it in the static
 * StreetRegistry.cached. When nothing is cached yet, it parses the bundled street JSON with Gson
 * and maps each municipality key to the canonical name from Municipalities.findMunicipality when
 * one exists. It then drops streets whose normalized names repeat and stores the result before
 * returning it. Later runs return the cached object without reading the assets. Any exception,
 * checked or not, leaves through sneakyThrow unchanged.
 */
package app.alerts;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;
import rs.solbera.lite.MainActivity;
import rs.solbera.lite.StreetRegistryPayload;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import com.google.gson.Gson;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoadStreetRegistryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MainActivity activity;

  public LoadStreetRegistryContinuation(MainActivity mainActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = mainActivity;
  }

  @Override
  public final Continuation create(Object scope, Continuation continuation) {
    return new LoadStreetRegistryContinuation(this.activity, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((LoadStreetRegistryContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      ResultKt.throwOnFailure(result);
      Context applicationContext = this.activity.getApplicationContext();
      StreetRegistry cachedRegistry = StreetRegistry.cached;
      StreetRegistry registry;
      // A non-null cache skips all file reading and parsing.
      if (cachedRegistry != null) {
        registry = cachedRegistry;
      } else {
        InputStream inputStream = applicationContext.getAssets().open("beograd_streets.json");
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        Throwable throwableFinally = null;
        StreetRegistryPayload payload;
        try {
          Gson gson = new Gson();
          payload = gson.fromJson(bufferedReader, StreetRegistryPayload.class);
        } catch (Throwable failure) {
          throwableFinally = failure;
          throw failure;
        } finally {
          // closeFinally closes the reader whether or not parsing threw; a close failure is
          // attached as suppressed to a pending exception instead of replacing it.
          CloseableKt.closeFinally(bufferedReader, throwableFinally);
        }

        Iterable entries = payload.getMunicipalities().entrySet();
        // Sizes the map so the entries fit without rehashing: mapCapacity(17) is 23 (17/0.75+1,
        // truncated), and small counts are raised to the default 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        if (capacity < 16) {
          capacity = 16;
        }
        LinkedHashMap municipalities = new LinkedHashMap(capacity);
        for (Object element : entries) {
          Map.Entry entry = (Map.Entry) element;
          String key = (String) entry.getKey();
          Iterable streets = (List) entry.getValue();
          String canonical = Municipalities.findMunicipality(key);
          // Keys with no canonical match are kept as they are. If two keys map to the same
          // canonical name, the later put replaces the earlier street list.
          String municipality = canonical != null ? canonical : key;
          // Keeps the first street of each normalized name.
          HashSet seen = new HashSet();
          ArrayList distinctStreets = new ArrayList();
          for (Object street : streets) {
            if (seen.add(AddressNormalizer.normalize((String) street))) {
              distinctStreets.add(street);
            }
          }
          // Streets keep their JSON order, minus later duplicates.
          municipalities.put(municipality, distinctStreets);
        }
        StreetRegistry loaded = new StreetRegistry(municipalities);
        StreetRegistry.cached = loaded;
        registry = loaded;
      }
      return registry;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
