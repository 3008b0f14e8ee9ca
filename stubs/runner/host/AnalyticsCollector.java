// Stand-in for the analytics collector server, on the address of the setting analytics_collector_url
// (res/values/analytics.xml). It records and prints each upload it receives (message-id requests and event
// batches) and answers each with code 0; it has seen no earlier message, so it gives no message id.
package host;

import com.android.game.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

public class AnalyticsCollector {
    // The reply's field name is one of the app's hidden strings, so "" here.
    private static final byte[] REPLY_OK = "{\"\":0}".getBytes(StandardCharsets.UTF_8);

    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static String url() {
        return RuntimeEnvironment.getApplication().getString(R.string.analytics_collector_url);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI address = URI.create(url());
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(body);
            System.out.println("collector: " + exchange.getRequestURI() + " " + body);
            exchange.sendResponseHeaders(200, REPLY_OK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(REPLY_OK);
            }
        });
        server.start();
        System.out.println("collector: listening at " + url());
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.out.println("collector: stopped");
        }
    }
}
