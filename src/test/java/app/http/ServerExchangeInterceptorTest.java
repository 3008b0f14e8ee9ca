/*
 * Builds an OkHttp interceptor chain by hand: retry, bridge and connect interceptors, then the one
 * under test. That last interceptor alone must write the request to the server and read the reply.
 * The same check runs for two exchange interceptors, and two response-body classes are read back
 * from a buffer.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.jalvovia.exchange.CallServerInterceptor;

import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.ConnectInterceptor;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RetryAndFollowUpInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;

/** Each copy of the exchange interceptor ends an OkHttp 3.12 chain: it writes the request and reads the reply. */
public class ServerExchangeInterceptorTest {
    /**
     * Each call gets a fresh MockWebServer with one queued reply; try-with-resources shuts it
     * down, so both exchanges start clean.
     */
    static void exchange(Interceptor last) throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("pong"));
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(server.url("/x"))
                    .post(RequestBody.create(MediaType.parse("text/plain"), "ping")).build();
            List<Interceptor> interceptors = List.of(new RetryAndFollowUpInterceptor(client, false),
                    new BridgeInterceptor(CookieJar.NO_COOKIES), new ConnectInterceptor(client), last);
            // Stream allocation, codec and connection start null because
            // RetryAndFollowUpInterceptor and ConnectInterceptor create them further down; index 0
            // starts at the first interceptor, and the three 5000s are the connect, read and write
            // timeouts in ms.
            Response response = new RealInterceptorChain(interceptors, null, null, null, 0, request,
                    client.newCall(request), EventListener.NONE, 5000, 5000, 5000).proceed(request);
            assertEquals("pong", response.body().string());
            // The server must have received "ping", proving the body was written, not just the
            // reply read.
            assertEquals("ping", server.takeRequest().getBody().readUtf8());
        }
    }

    @Test
    public void exchangesARequest() throws Exception {
        exchange(new ServerExchangeInterceptor(false));
        exchange(new CallServerInterceptor(false));
        // Each body gets a content type (or null), a length of 2 and a buffer holding "hi";
        // string() reads the two bytes back.
        assertEquals("hi", new RawResponseBody("text/plain", 2, new Buffer().writeUtf8("hi")).string());
        assertEquals("hi", new net.jalvovia.exchange.StreamResponseBody(null, 2, new Buffer().writeUtf8("hi")).string());
    }
}
