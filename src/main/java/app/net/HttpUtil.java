package app.net;

import analytics2.AppContext;

import java.io.IOException;

import strings.StringDecoder;

import td.A_2;
import td.D_2;
import td.F_2;
import td.G_2;
import td.g_2;
import td.j_2;

public class HttpUtil {

    public static String fetchString(String url) {
        String result = null;
        try {
            F_2 client = new F_2();
            j_2 request = new j_2.a_2().ii(url).oO();
            try {
                g_2 response = null;
                try {
                    response = client.c(request).Ka();
                    result = response.bO().string();
                } catch (Throwable t) {
                    if (response != null) {
                        try {
                            response.close();
                        } catch (Throwable throwable) {
                            t.addSuppressed(throwable);
                        }
                    }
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

    public static void getAsync(String url, G_2 callback) {
        try {
            F_2 client = new F_2();
            j_2 request = new j_2.a_2().ii(url).oO();
            try {
                client.c(request).a(callback);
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
            F_2 client = new F_2();
            D_2 mediaType = D_2.ni(StringDecoder.decode(new byte[0], ""));
            A_2 body = A_2.a(mediaType, json);
            j_2 request = new j_2.a_2().ii(url).b(body).oO();
            try {
                g_2 response = client.c(request).Ka();
                if (response.isSuccessful()) {
                    result = response.bO().string();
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

    public static void postAsync(String url,G_2 callback){
        try {
            StringDecoder.decode(new byte[0], "");
            F_2 client = new F_2();
            D_2.ni(StringDecoder.decode(new byte[0], ""));
            td.f_2 body = new td.f_2.a_2().XN();
            j_2 request = new j_2.a_2().ii(url).b(body).oO();
            try {
                client.c(request).a(callback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
