package app.bridge3;

import com.appsflyer.AppState;

import app.common.SdkCommands;

class SetCurrencyTask implements Runnable {

    final int currencyCode;
    final int pValue;

    SetCurrencyTask(int currencyCode, int price) {
        this.currencyCode = currencyCode;
        this.pValue = price;
    }

    @Override
    public void run() {
        SdkCommands.setCurrency(AppState.getContext(), currencyCode, pValue);
    }
}
