/*
 * Links one QueryInfo.generate call to its AdSignal and DispatchGroup: each outcome records its
 * result on the signal, then leaves the group once, balancing the enter made before the request.
 */
package ads2;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.dispatch.DispatchGroup;

public class SignalCallback extends QueryInfoGenerationCallback {

    private DispatchGroup completionCallback;

    private AdSignal signal;


    public SignalCallback(AdSignal signal, DispatchGroup completionCallback) {
        this.completionCallback = completionCallback;
        this.signal = signal;
    }


    @Override
    public void onFailure(String error) {
        // The error is stored before leave so the group's completion task can see it.
        signal.setError(error);
        completionCallback.leave();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        signal.setQueryInfo(queryInfo);
        completionCallback.leave();
    }
}
