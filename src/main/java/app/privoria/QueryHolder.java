/*
 * Result slot for one placement's query request. The generation callback fills in either the
 * QueryInfo or an error text, and the collector reads the error first to decide which outcome to
 * use.
 */
package app.privoria;

import com.google.android.gms.ads.query.QueryInfo;

public class QueryHolder {

    private String placementId;
    private QueryInfo queryInfo;
    private String error;

    public QueryHolder(String placementId) {
        this.placementId = placementId;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getError() {
        return error;
    }

    public String getPlacementId() {
        return placementId;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public String getQueryString() {
        // Stays null until a QueryInfo is set, as after a failure or while the request is still
        // pending.
        return queryInfo != null ? queryInfo.getQuery() : null;
    }

    public void setError(String error) {
        this.error = error;
    }
}
