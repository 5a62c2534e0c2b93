/*
 * Blocking HTTP client for two calls to the update service. checkLatestVersion reads a plain-text
 * latest-version file and turns a newer version into an AndroidAppUpdateInfo. registerDevice
 * reports device details, the push token and watched addresses as query parameters of a GET. Each
 * instance builds its own OkHttpClient in the constructor, and both calls run execute() on the
 * calling thread, so on Android they belong off the main thread.
 */
package app.alerts;

import android.os.Build;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import http.SiteOverride;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import versions.Versions;

public final class UpdateApiClient {
    public final OkHttpClient httpClient;

    public UpdateApiClient(int variant) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        // Both branches set the same 10-second connect and read timeouts, then let
        // SiteOverride.apply adjust the builder before it is built.
        switch (variant) {
            case 1: {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(10, unit);
                builder.readTimeout(10, unit);
                this.httpClient = SiteOverride.apply(builder).build();
                return;
            }
            default: {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(10, unit);
                builder.readTimeout(10, unit);
                this.httpClient = SiteOverride.apply(builder).build();
                return;
            }
        }
    }

  public AndroidAppUpdateInfo checkLatestVersion(String installedVersion) throws IOException {
    String message;
    AndroidAppUpdateInfo availableUpdate;
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url("https://service.example/downloads/latest-version.txt");
    requestBuilder.header("Cache-Control", "no-cache");
    Request latestVersionRequest = requestBuilder.build();
    // execute() blocks until a response arrives; an I/O error or timeout here propagates directly,
    // since no response exists yet to close.
    Response response = this.httpClient.newCall(latestVersionRequest).execute();
    AndroidAppUpdateInfo responseBody;
    Throwable failure = null;
    try {
      if (response.isSuccessful()) {
        ResponseBody content = response.body();
        // The body is trimmed, so a trailing newline in the file ends up in neither the version
        // nor the download path; a missing body counts as empty.
        String fetchedVersionLine = content != null ? StringsKt.trim(content.string()).toString() : null;
        if (fetchedVersionLine == null) {
          message = "";
        } else {
          message = fetchedVersionLine;
        }
        String latestVersion = message;
        if (!StringsKt.isBlank(latestVersion)) {
          // Only a version newer than the installed one is offered.
          if (Versions.compare(latestVersion, installedVersion) <= 0) {
            responseBody = null;
          } else {
            // The version fills both placeholders: version 2.1 gives the path segments v2.1 and
            // app-v2.1-web.apk.
            String downloadUrl = String.format("https://service.example/downloads/v%s/app-v%s-web.apk", Arrays.copyOf(new Object[]{latestVersion, latestVersion}, 2));
            availableUpdate = new AndroidAppUpdateInfo(latestVersion, downloadUrl);
            responseBody = availableUpdate;
          }
        } else {
          responseBody = null;
        }
      } else {
        responseBody = null;
      }
      return responseBody;
    } catch (Throwable e) {
      failure = e;
      throw e;
    } finally {
      // The response is closed on every path, including the early null returns, which releases its
      // connection.
      CloseableKt.closeFinally(response, failure);
    }
  }

  /**
   * Sends one registration GET and ignores the reply: the response is closed without its status
   * being read, so a non-success status raises no exception and only thrown I/O errors or timeouts
   * reach the caller.
   */
  public void registerDevice(String deviceId, String appVersion, boolean notificationsEnabled, boolean canScheduleAlarms, ArrayList addresses, String pushToken) throws IOException {
    HttpUrl.Builder addressQueryBuilder = HttpUrl.get("https://service.example/api/android-device-register.cmd").newBuilder();
    addressQueryBuilder.addQueryParameter("deviceId", deviceId);
    addressQueryBuilder.addQueryParameter("appVersion", appVersion);
    // Booleans are sent as '1' or '0'.
    addressQueryBuilder.addQueryParameter("notificationsEnabled", notificationsEnabled ? "1" : "0");
    addressQueryBuilder.addQueryParameter("exactAlarmsEnabled", canScheduleAlarms ? "1" : "0");
    addressQueryBuilder.addQueryParameter("clientName", "Android");
    addressQueryBuilder.addQueryParameter("clientPlatform", "Android");
    String manufacturer = Build.MANUFACTURER;
    // Null build fields are sent as empty strings, so every registration carries the same
    // parameter names.
    if (manufacturer == null) manufacturer = "";
    addressQueryBuilder.addQueryParameter("manufacturer", manufacturer);
    String model = Build.MODEL;
    if (model == null) model = "";
    addressQueryBuilder.addQueryParameter("model", model);
    addressQueryBuilder.addQueryParameter("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
    // Push parameters are added only for a non-blank token; a null or blank token leaves both out.
    if (pushToken != null) {
      if (StringsKt.isBlank(pushToken) == false) {
        addressQueryBuilder.addQueryParameter("pushProvider", "FCM");
        addressQueryBuilder.addQueryParameter("pushToken", pushToken);
      }
    }
    // Addresses are encoded in the order SortComparator(1) gives; a slot of 2 produces
    // address2Municipality, address2Street, address2Number, address2Locality and address2Postal.
    List<WatchAddress> sorted = (List<WatchAddress>) CollectionsKt.sortedWith(addresses, new SortComparator(1));
    for (WatchAddress address : sorted) {
      // Two addresses with the same slot produce repeated parameter names, since addQueryParameter
      // appends rather than replaces.
      String prefix = "address" + address.slot;
      String municipalityKey = prefix + "Municipality";
      addressQueryBuilder.addQueryParameter(municipalityKey, address.municipality);
      String streetKey = prefix + "Street";
      addressQueryBuilder.addQueryParameter(streetKey, address.street);
      String numberKey = prefix + "Number";
      addressQueryBuilder.addQueryParameter(numberKey, address.number);
      String localityKey = prefix + "Locality";
      addressQueryBuilder.addQueryParameter(localityKey, address.locality);
      String postalKey = prefix + "Postal";
      addressQueryBuilder.addQueryParameter(postalKey, address.postalCode);
    }
    // Nothing is ever added to tagsMap, so the request always gets MapsKt.emptyMap().
    Map tagsMap = new LinkedHashMap();
    Headers.Builder requestHeadersBuilder = new Headers.Builder();
    HttpUrl requestUrl = addressQueryBuilder.build();
    requestHeadersBuilder.set("Cache-Control", "no-cache");
    Headers requestHeaders = requestHeadersBuilder.build();
    String methodName = "GET";
    boolean isEmpty = tagsMap.isEmpty();
    Map immutableTagsMap;
    if (isEmpty) {
      immutableTagsMap = MapsKt.emptyMap();
    } else {
      immutableTagsMap = Collections.unmodifiableMap(new LinkedHashMap(tagsMap));
    }
    // Builds the request directly with method GET and no body; its only header is Cache-Control:
    // no-cache.
    Request request = new Request(requestUrl, methodName, requestHeaders, null, immutableTagsMap);
    Response response = this.httpClient.newCall(request).execute();
    CloseableKt.closeFinally(response, null);
  }
}
