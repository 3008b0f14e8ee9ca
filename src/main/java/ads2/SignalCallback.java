package ads2;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import sync.CompletionTracker;

public class SignalCallback extends QueryInfoGenerationCallback {

    private CompletionTracker completionCallback;

    private AdSignal signal;


    public SignalCallback(AdSignal signal, CompletionTracker completionCallback) {
        this.completionCallback = completionCallback;
        this.signal = signal;
    }


    @Override
    public void onFailure(String error) {
        signal.setError(error);
        completionCallback.complete();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        signal.setQueryInfo(queryInfo);
        completionCallback.complete();
    }
}
