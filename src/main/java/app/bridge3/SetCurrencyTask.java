package app.bridge3;

import com.appsflyer.Q1hFtLk_box;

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
        SdkCommands.setCurrency(Q1hFtLk_box.getContext(), currencyCode, pValue);
    }
}
