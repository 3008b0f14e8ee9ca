package app.billing;

import app.json.TypeToken;

import java.util.Set;

class StringSetToken extends TypeToken<Set<String>> {
    final BillingManager billingManager;

    StringSetToken(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
