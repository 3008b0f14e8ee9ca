package waterfall;

import core.BaseRequest;
import core.RequestListener;
import core.Response;

class SequentialListener extends RequestListener {
    final SequentialRequest owner;

    SequentialListener(SequentialRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseRequest source, Response response) {
        //a winner was already found
        if (this.owner.finished == true) {
            return;
        }

        this.owner.finished = true;
        this.owner.mHandler.removeCallbacks(this.owner.mRunnable);

        for (int i = 0; i < this.owner.attempts.length; i++) {
            WaterfallRequest.Attempt attempt = this.owner.attempts[i];
            if (attempt == null) {
                continue;
            }
            if (attempt.request == null) {
                continue;
            }
            if (attempt.request != source) {
                attempt.request.cancel();
                this.owner.attempts[i] = null;
            } else {
                this.owner.winner = attempt;
                if (attempt.index != 0) {
                    attempt.entry.setWeight(attempt.index * 3 - 1);
                }//if
            }
        }//for
        this.owner.manager.saveWeights();

        if (source instanceof Request) {
            try {
                ((Request) source).markWinner();
            } catch (Exception e) {
            }
        }//if

        this.owner.manager.onAttemptSuccess(this.owner, (Request) source, response);
    }//method

    @Override
    public void onAbort(BaseRequest source, int code, String message) {
        this.owner.checkAllFailed();
    }

    @Override
    public void onFailure(BaseRequest source, Throwable throwable, Response response) {
        this.owner.checkAllFailed();
    }

}//class
