/*
 * Callbacks carry the raw JSON text, which callers must parse themselves.
 */
package ads;

// Receives the offer wall's currency results as JSON (the balance, and currency earned).
public interface RewardCallback {
    void onCurrencyBalance(String json);

    void onCurrencyEarned(String json);
}
