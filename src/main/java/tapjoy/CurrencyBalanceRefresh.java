/*
 * Runnable that calls fetchCurrencyBalance on its TapjoyManager each time it runs.
 */
package tapjoy;

class CurrencyBalanceRefresh implements Runnable {
    final TapjoyManager manager;
    CurrencyBalanceRefresh(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.fetchCurrencyBalance();
    }
}
