/*
 * Gson type token capturing HashMap<String, AppInfoRecord.AppDetails>, so a JSON map can be
 * deserialized with its generic types intact.
 */
package app.billing;

import com.google.gson.reflect.TypeToken;
import app.model.AppInfoRecord;

import java.util.HashMap;

class PendingMapToken extends TypeToken<HashMap<String, AppInfoRecord.AppDetails>> {
    final BillingManager billingManager;

    PendingMapToken(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
