// Stand-in for the Crashlytics-style HTTP GET request: the URL with its query parameters and headers, sent through OkHttp.
package network;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpGetRequest {
    private final OkHttpClient client;
    private final Request.Builder request = new Request.Builder();

    HttpGetRequest(OkHttpClient client, String url, Map<String, String> queryParams) {
        this.client = client;
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        request.url(builder.build());
    }

    public HttpGetRequest header(String name, String value) {
        request.header(name, value);
        return this;
    }

    public HttpResponse execute() throws IOException {
        try (Response response = client.newCall(request.build()).execute()) {
            return new HttpResponse(response.code(), response.body() == null ? null : response.body().string());
        }
    }
}
