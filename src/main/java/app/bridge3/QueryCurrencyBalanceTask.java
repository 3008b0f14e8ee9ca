/*
 * When run, passes its currency id to AdManagerFacade.queryCurrencyBalance; the id is fixed at
 * construction.
 */
package app.bridge3;

import com.appsflyer.ad.AdManagerFacade;

class QueryCurrencyBalanceTask implements Runnable {
    final String currencyId;

    QueryCurrencyBalanceTask(String currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    public void run() {
        AdManagerFacade.getInstance().queryCurrencyBalance(currencyId);
    }
}
