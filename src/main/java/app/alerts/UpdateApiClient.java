package app.alerts;

import android.os.Build;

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

import calls.ClientCall;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import headers.HeadersBuilder;
import http.CallResponse;
import http.ClientBuilder;
import http.HeaderSet;
import http.HttpClient;
import http.RequestUrl;
import http.ResponseContent;
import http.UrlBuilder;
import httputil.HttpUtil;
import kotlin.io.CloseableKt;
import keys.ParametersComponent;
import messages.HttpRequest;
import requests.RequestBuilder;
import text.Strings;
import versions.Versions;

/**
 * HTTP access to the update-version file and the device-registration endpoint.
 */
public final class UpdateApiClient {
    public final HttpClient httpClient;

    /**
     * Every variant builds the client with the same connect and read timeouts from seconds.
     */
    public UpdateApiClient(int variant) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException {
        switch (variant) {
            case 1: {
                ClientBuilder builder = new ClientBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout = HttpUtil.toDuration(unit);
                builder.readTimeout = HttpUtil.toDuration(unit);
                this.httpClient = new HttpClient(builder);
                return;
            }
            default: {
                ClientBuilder builder = new ClientBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout = HttpUtil.toDuration(unit);
                builder.readTimeout = HttpUtil.toDuration(unit);
                this.httpClient = new HttpClient(builder);
                return;
            }
        }
    }

  /**
   * Returns update info only when the server answers successfully with a non-blank version newer
   * than installedVersion. Otherwise it returns null. Exceptions from execute are not caught here.
   * The response is always closed.
   */
  public AndroidAppUpdateInfo checkLatestVersion(String installedVersion) {
    String message;
    AndroidAppUpdateInfo availableUpdate;
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.url("https://service.example/downloads/latest-version.txt");
    // Asks caches not to serve a stored copy, so a new release is seen at once.
    requestBuilder.header("Cache-Control", "no-cache");
    HttpRequest latestVersionRequest = requestBuilder.build();
    HttpClient httpClient = this.httpClient;
    CallResponse response = new ClientCall(httpClient, latestVersionRequest).execute();
    AndroidAppUpdateInfo responseBody;
    Throwable failure = null;
    try {
      if (response.isSuccessful()) {
        ResponseContent content = response.body;
        // A missing body is treated like a blank one.
        String fetchedVersionLine = content != null ? Strings.trim(content.string()).toString() : null;
        if (fetchedVersionLine == null) {
          message = "";
        } else {
          message = fetchedVersionLine;
        }
        String latestVersion = message;
        if (!Strings.isBlank(latestVersion)) {
          // Only a version newer than the installed one is offered.
          if (Versions.compare(latestVersion, installedVersion) <= 0) {
            responseBody = null;
          } else {
            // E.g. version "1.4.2" gives .../downloads/v1.4.2/app-v1.4.2-web.apk.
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
      // The error is recorded first so closeFinally closes the response knowing about it, and is
      // then rethrown unchanged.
      throw e;
    } finally {
      CloseableKt.closeFinally(response, failure);
    }
  }

  /**
   * Sends all data as query parameters of a GET, with booleans encoded as "1" or "0". The response
   * is closed unread and its status is not checked. Exceptions from execute propagate.
   */
  public void registerDevice(String deviceId, String appVersion, boolean notificationsEnabled, boolean canScheduleAlarms, ArrayList addresses, String pushToken) {
    UrlBuilder urlBuilder = new UrlBuilder();
    urlBuilder.parse(null, "https://service.example/api/android-device-register.cmd");
    UrlBuilder addressQueryBuilder = urlBuilder.build().newBuilder();
    addressQueryBuilder.add("deviceId", deviceId);
    addressQueryBuilder.add("appVersion", appVersion);
    addressQueryBuilder.add("notificationsEnabled", notificationsEnabled ? "1" : "0");
    addressQueryBuilder.add("exactAlarmsEnabled", canScheduleAlarms ? "1" : "0");
    addressQueryBuilder.add("clientName", "Android");
    addressQueryBuilder.add("clientPlatform", "Android");
    String manufacturer = Build.MANUFACTURER;
    // Build fields may be null. An empty string is sent instead, so the parameter is always
    // present.
    if (manufacturer == null) manufacturer = "";
    addressQueryBuilder.add("manufacturer", manufacturer);
    String model = Build.MODEL;
    if (model == null) model = "";
    addressQueryBuilder.add("model", model);
    addressQueryBuilder.add("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
    // The provider and token go together, and only for a non-blank token.
    if (pushToken != null) {
      if (Strings.isBlank(pushToken) == false) {
        addressQueryBuilder.add("pushProvider", "FCM");
        addressQueryBuilder.add("pushToken", pushToken);
      }
    }
    // Addresses are sent in the comparator's order. Each key prefix comes from the address's slot,
    // not from its position.
    List<WatchAddress> sorted = (List<WatchAddress>) CollectionsKt.sortedWith(addresses, new SortComparator(1));
    for (WatchAddress address : sorted) {
      String prefix = ParametersComponent.createKey("address", address.slot);
      String municipalityKey = ParametersComponent.withSuffix(prefix, "Municipality");
      addressQueryBuilder.add(municipalityKey, address.municipality);
      String streetKey = prefix + "Street";
      addressQueryBuilder.add(streetKey, address.street);
      String numberKey = prefix + "Number";
      addressQueryBuilder.add(numberKey, address.number);
      String localityKey = prefix + "Locality";
      addressQueryBuilder.add(localityKey, address.locality);
      String postalKey = prefix + "Postal";
      addressQueryBuilder.add(postalKey, address.postalCode);
    }
    // Nothing is ever added to tagsMap, so the request always gets MapsKt.emptyMap().
    Map tagsMap = new LinkedHashMap();
    HeadersBuilder requestHeadersBuilder = new HeadersBuilder();
    RequestUrl requestUrl = addressQueryBuilder.build();
    requestHeadersBuilder.set("Cache-Control", "no-cache");
    HeaderSet requestHeaders = requestHeadersBuilder.build();
    byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
    String methodName = "GET";
    boolean isEmpty = tagsMap.isEmpty();
    Map immutableTagsMap;
    if (isEmpty) {
      immutableTagsMap = MapsKt.emptyMap();
    } else {
      immutableTagsMap = Collections.unmodifiableMap(new LinkedHashMap(tagsMap));
    }
    // A GET carries no body, hence null.
    HttpRequest request = new HttpRequest(requestUrl, methodName, requestHeaders, null, immutableTagsMap);
    HttpClient httpClient = this.httpClient;
    CallResponse response = new ClientCall(httpClient, request).execute();
    CloseableKt.closeFinally(response, null);
  }
}
