package tapjoy;

class CurrencyBalanceRetry implements Runnable {
    final TapjoyManager manager;
    CurrencyBalanceRetry(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.fetchCurrencyBalance();
    }
}
