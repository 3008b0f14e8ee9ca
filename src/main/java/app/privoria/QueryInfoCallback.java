/*
 * Completion callback for one QueryInfo generation. It records the outcome in its holder and then
 * leaves the dispatch group, so each request entered by the collector is balanced by exactly one
 * leave.
 */
package app.privoria;

import app.dispatch.DispatchGroup;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    private DispatchGroup completion;
    private QueryHolder resultHolder;

    public QueryInfoCallback(QueryHolder holder, DispatchGroup completion) {
        this.completion = completion;
        this.resultHolder = holder;
    }

    @Override
    public void onFailure(String error) {
        // The result is stored before leave so that the group's notify task sees it once the count
        // drains.
        resultHolder.setError(error);
        completion.leave();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        resultHolder.setQueryInfo(queryInfo);
        completion.leave();
    }
}
