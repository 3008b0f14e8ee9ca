/*
 * Holds the outcome of one query-info request for a placement: the QueryInfo on success or the
 * error text on failure.
 */
package ads2;

import com.google.android.gms.ads.query.QueryInfo;

public class AdSignal {

    private String placementId;
    private QueryInfo queryInfo;
    private String error;

    public AdSignal(String placementId) {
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

    public String queryString() {
        // Stays null until setQueryInfo runs, so a failed or still-pending signal gives null here.
        return queryInfo != null ? queryInfo.getQuery() : null;
    }

    public void setError(String error) {
        this.error = error;
    }
}
