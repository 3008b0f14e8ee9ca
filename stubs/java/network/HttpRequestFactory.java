// Stand-in for the Crashlytics-style HTTP request factory: GET requests sent through OkHttp.
package network;

import java.util.Map;

import okhttp3.OkHttpClient;

public class HttpRequestFactory {
    private final OkHttpClient client = new OkHttpClient();

    public HttpGetRequest buildGetRequest(String url, Map<String, String> queryParams) {
        return new HttpGetRequest(client, url, queryParams);
    }
}
