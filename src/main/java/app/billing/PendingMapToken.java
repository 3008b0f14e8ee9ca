package app.billing;

import app.json.TypeToken;
import app.model.AppInfoRecord;

import java.util.HashMap;

class PendingMapToken extends TypeToken<HashMap<String, AppInfoRecord.AppDetails>> {
    final BillingManager billingManager;

    PendingMapToken(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
