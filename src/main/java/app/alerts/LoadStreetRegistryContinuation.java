package app.alerts;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.solbera.lite.MainActivity;
import rs.solbera.lite.StreetRegistryPayload;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import continuations.Continuation;
import kotlin.Unit;
import coroutines.SuspendLambda;
import functions.Block;
import kotlin.io.CloseableKt;
import json.JsonDecoder;
import kotlin.ResultKt;
import scopes.Scope;
import text.TextCharsets;
import text.TextPattern;

/**
 * Loads the street registry from the bundled JSON asset on first use and keeps it in
 * StreetRegistry.cached. Later runs return the cached registry without reading the asset.
 */
public final class LoadStreetRegistryContinuation extends SuspendLambda implements Block {
  public final MainActivity activity;

  public LoadStreetRegistryContinuation(MainActivity mainActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = mainActivity;
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    return new LoadStreetRegistryContinuation(this.activity, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LoadStreetRegistryContinuation) create((Continuation) obj2, (Scope) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      ResultKt.throwOnFailure(result);
      Context applicationContext = this.activity.getApplicationContext();
      StreetRegistry cachedRegistry = StreetRegistry.cached;
      StreetRegistry fresh;
      if (cachedRegistry != null) {
        fresh = cachedRegistry;
      } else {
        InputStream inputStream = applicationContext.getAssets().open("beograd_streets.json");
        Charset charset = TextCharsets.UTF_8;
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        Throwable throwableFinally = null;
        StreetRegistryPayload payload;
        try {
          JsonDecoder jsonDecoder = new JsonDecoder();
          payload = (StreetRegistryPayload) jsonDecoder.decode(bufferedReader);
        } catch (Throwable failure) {
          throwableFinally = failure;
          throw failure;
        } finally {
          // Runs even when decoding fails. Closing the reader also closes the asset stream under
          // it.
          CloseableKt.closeFinally(bufferedReader, throwableFinally);
        }

        Iterable entries = payload.getMunicipalities().entrySet();
        // Presized from the entry count, never below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        if (capacity < 16) {
          capacity = 16;
        }
        LinkedHashMap municipalities = new LinkedHashMap(capacity);
        for (Object element : entries) {
          Map.Entry entry = (Map.Entry) element;
          String key = (String) entry.getKey();
          Iterable streets = (List) entry.getValue();
          // A key with a canonical name is stored under that name, otherwise under itself. If two
          // keys resolve to the same name, the later list replaces the earlier.
          String canonical = Municipalities.findMunicipality(key);
          String str = canonical != null ? canonical : key;
          TextPattern normalizerPattern = AddressNormalizer.pattern;
          // Keeps the first street of each normalized name.
          HashSet seen = new HashSet();
          ArrayList distinctStreets = new ArrayList();
          for (Object street : streets) {
            // The first street keeps its original spelling, not its normalized form, and list
            // order is preserved.
            if (seen.add(AddressNormalizer.normalize((String) street))) {
              distinctStreets.add(street);
            }
          }
          municipalities.put(str, distinctStreets);
        }
        StreetRegistry loaded = new StreetRegistry(municipalities);
        StreetRegistry.cached = loaded;
        fresh = loaded;
      }
      return fresh;
    } catch (Throwable undeclared) {
      // Checked exceptions such as a failed asset open leave unchanged, with their own type.
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
