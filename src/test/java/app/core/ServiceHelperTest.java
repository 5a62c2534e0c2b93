/*
 * Tests the address lookup helper against a mock server that returns one search result, but only
 * for the search path with the geocoding host named in the X-Original-Host header; every other
 * request gets 404. The client is built through SiteOverride so that its requests reach that
 * server. One test checks the fields taken from the result, and that a repeated lookup is answered
 * from a cache without a new request. The other checks that a failed lookup returns null.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.alerts.ResolvedAddress;
import app.alerts.WatchAddress;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import http.SiteOverride;
import okhttp3.OkHttpClient;

public class ServiceHelperTest {
    /**
     * The suburb arrives lowercase, yet the test expects Borča with a capital, so the helper must
     * normalise the case.
     */
    static final String ANSWER = "[{\"lat\":\"44.87\",\"lon\":\"20.51\",\"display_name\":\"Lepavinska, Borča, Palilula, Beograd, 11211, Srbija\","
            + "\"address\":{\"road\":\"Lepavinska\",\"suburb\":\"borča\",\"city_district\":\"Palilula\",\"city\":\"Beograd\",\"postcode\":\"11211\"}}]";

    MockWebServer server = new MockWebServer();
    int code = 200;

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean search = request.getRequestUrl().encodedPath().equals("/search")
                        && "nominatim.openstreetmap.org".equals(request.getHeader("X-Original-Host"));
                return search ? new MockResponse().setResponseCode(code).setBody(ANSWER) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("bgalarmi.sites", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("bgalarmi.sites");
        server.shutdown();
    }

    @Test
    public void streetGivesItsLocalityAndPostalCodeOnceThenFromTheCache() {
        ServiceHelper lookup = new ServiceHelper(SiteOverride.apply(new OkHttpClient.Builder()).build());
        WatchAddress address = new WatchAddress(1, "Palilula", "Lepavinska", "12", "", "");
        ResolvedAddress resolved = lookup.resolveAddress(address);
        assertEquals("Borča", resolved.locality);
        assertEquals("11211", resolved.postalCode);
        assertEquals(44.87, resolved.latitude, 0.0);
        // The request count is taken after the first lookup, so an unchanged count after the
        // second lookup shows that the cache answered.
        int requests = server.getRequestCount();
        assertEquals(resolved, lookup.resolveAddress(address));
        assertEquals(requests, server.getRequestCount());
    }

    @Test
    public void failedLookupGivesNothing() {
        // The search answers 500 here, and the lookup returns null instead of throwing.
        code = 500;
        assertNull(new ServiceHelper(SiteOverride.apply(new OkHttpClient.Builder()).build()).resolveAddress(new WatchAddress(1, "Palilula", "Lepavinska", "12", "", "")));
    }
}
