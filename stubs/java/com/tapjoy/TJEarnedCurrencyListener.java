// Stand-in for the Tapjoy SDK: currency earned since the last notice.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
