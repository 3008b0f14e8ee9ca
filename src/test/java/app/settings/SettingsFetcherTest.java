/*
 * Checks that SettingsFetcher sends the request's fields as query parameters and a header, returns
 * the reply parsed as JSON, and returns null on an error status. The two queued replies are served
 * in order, so the first call succeeds and the second gets the 500.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import config.SettingsRequest;
import network.HttpRequestFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFetcherTest {
    @Test
    public void readsTheServersJsonAndRefusesAFailedReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"cache_duration\":3600}"));
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
            SettingsFetcher fetcher = new SettingsFetcher(server.url("/settings").toString(), new HttpRequestFactory());
            // The eighth value, "6", is expected back as build_version, and the final 4 as source.
            SettingsRequest request = new SettingsRequest("app-id", "model", "35", "15", () -> "install-1", "", "7", "6", 4);

            JSONObject settings = fetcher.requestSettings(request, true);
            assertEquals(3600, settings.getInt("cache_duration"));
            RecordedRequest sent = server.takeRequest();
            assertEquals("6", sent.getRequestUrl().queryParameter("build_version"));
            assertEquals("4", sent.getRequestUrl().queryParameter("source"));
            assertNull(sent.getRequestUrl().queryParameter("instance")); // empty instance id left out
            assertEquals("install-1", sent.getHeader("X-CRASHLYTICS-INSTALLATION-ID"));

            // The 500 reply still carries a JSON body, yet the fetcher returns null, so the status
            // decides, not the body.
            assertNull(fetcher.requestSettings(request, true));
        }
    }
}
