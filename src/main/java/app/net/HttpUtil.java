/*
 * Sends HTTP requests with OkHttp, building a new client for every call. fetchString and postForm
 * block the calling thread and return the response body as a string, or null when anything fails.
 * They report failures as analytics events through EventTimer.logEvent, including the URL.
 * getAsync and postAsync only enqueue the request, and OkHttp then delivers the result or error to
 * the given Callback.
 */
package app.net;

import analytics2.AppContext;

import java.io.IOException;

import strings.StringDecoder;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {

    public static String fetchString(String url) {
        String result = null;
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            try {
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // Any status code is accepted here, so the body of an error response is
                    // returned like a successful one.
                    result = response.body().string();
                } catch (Throwable t) {
                    // Closes the response before rethrowing so the connection is released. A
                    // failure while closing is attached to the original as a suppressed exception.
                    if (response != null) {
                        try {
                            response.close();
                        } catch (Throwable throwable) {
                            t.addSuppressed(throwable);
                        }
                    }
                    // Exceptions are caught by the handler below and reported. Other throwables,
                    // such as Errors, pass through both handlers to the caller.
                    throw t;
                }
                if(response != null){
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventTimer.logEvent(AppContext.getContext(), StringDecoder.decode(new byte[0], "") + url + StringDecoder.decode(new byte[0], "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void getAsync(String url, Callback callback) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            try {
                client.newCall(request).enqueue(callback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String postForm(String url, String json) {
        String result = null;
        try {
            OkHttpClient client = new OkHttpClient();
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[0], ""));
            // The json string is sent unchanged as the request body.
            RequestBody body = RequestBody.create(mediaType, json);
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = client.newCall(request).execute()) {
                // A non-2xx status reports one event here and then throws. The catch below reports
                // it a second time, so each failed status yields two events and a null result.
                if (response.isSuccessful()) {
                    result = response.body().string();
                } else {
                    EventTimer.logEvent(AppContext.getContext(), StringDecoder.decode(new byte[0], "") + url);
                    throw new IOException(StringDecoder.decode(new byte[0], "") + response);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                EventTimer.logEvent(AppContext.getContext(), StringDecoder.decode(new byte[0], "") + url + StringDecoder.decode(new byte[0], "") + ex.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void postAsync(String url,Callback callback){
        try {
            StringDecoder.decode(new byte[0], "");
            OkHttpClient client = new OkHttpClient();
            MediaType.parse(StringDecoder.decode(new byte[0], ""));
            // The POST carries an empty form body and no caller data beyond the URL.
            FormBody body = new FormBody.Builder().build();
            Request request = new Request.Builder().url(url).post(body).build();
            try {
                // enqueue returns at once, and the callback runs later on an OkHttp thread.
                client.newCall(request).enqueue(callback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
