/*
 * Gson type token capturing Set<String>, so a JSON array can be deserialized as a set of strings.
 */
package app.billing;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetToken extends TypeToken<Set<String>> {
    final BillingManager billingManager;

    StringSetToken(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
