// Stand-in for Google Mobile Ads: the bidding signal (query) of one ad request. No ad service here:
// generate makes a fresh opaque query for the format at once.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        // Answers before returning, with e.g. "rewarded-" and a random UUID instead of an
        // SDK-built signal.
        callback.onSuccess(new QueryInfo(format.name().toLowerCase() + "-" + UUID.randomUUID()));
    }
}
