package waterfall;

import androidx.annotation.Nullable;

import core.BaseRequest;
import core.RequestListener;
import core.Response;

class ParallelListener extends RequestListener {
    final ParallelRequest request;

    ParallelListener(ParallelRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(BaseRequest source, Response response) {
        for (int i = 0; i < this.request.attempts.length; i++) {
            WaterfallRequest.Attempt attempt = this.request.attempts[i];
            if (attempt == null) {
                continue;
            }
            if (attempt.request == null) {
                continue;
            }
            if (attempt.request != source) {
                continue;
            }
            //found
            this.request.completedCount++;
            attempt.order = ++this.request.sequenceCounter;
            if (this.request.finished == false) {
                this.request.finished = true;
                this.request.winner = attempt;

                try {
                    ((Request) source).markWinner();
                } catch (Exception e) {
                }

                this.request.manager.onAttemptSuccess(this.request, (Request) source, response);
            }
        }
        this.request.updateState();
    }

    @Override
    public void onAbort(BaseRequest source, int code, String message) {
        this.request.updateState();
        this.request.checkAllFailed();
    }

    @Override
    public void onFailure(BaseRequest source, Throwable throwable, @Nullable Response response) {
        this.request.updateState();
        this.request.checkAllFailed();
    }
}//class
