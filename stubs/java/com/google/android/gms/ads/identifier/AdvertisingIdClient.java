// Stand-in for Google Play services' advertising-id client: no Play services here, so no ad id is available.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Throws on every call, while Google's client returns an Info when Play services are
        // present.
        throw new IOException("advertising id not available");
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
