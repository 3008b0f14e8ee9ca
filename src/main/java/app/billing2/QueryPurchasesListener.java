/*
 * Receives purchase-query results for a QueryPurchasesTask. On code 0 it rebuilds each returned
 * q_2 as a p_2 from its original JSON and signature, then wraps the list with the result. It hands
 * that wrapped result to the task's manager through onPurchasesQueried, and any other code is only
 * logged.
 */
package app.billing2;

import android.util.Log;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;

import java.util.ArrayList;
import java.util.List;

import app.common.Settings2;
import strings.StringDecoder;

class QueryPurchasesListener implements r_2 {
    final QueryPurchasesTask owner;

    QueryPurchasesListener(QueryPurchasesTask owner) {
        this.owner = owner;
    }

    @Override
    public void d(h_2 billingResult,
                  List<q_2> purchases) {
        // Any exception, including one thrown while rebuilding entries, is caught and printed, and
        // the manager is not notified for that query.
        try {
            if (billingResult.getResponseCode() == 0) {
                List<p_2> list = new ArrayList<>();
                // The list is iterated without a null check; a null list would throw and land in
                // the catch above.
                for (q_2 q : purchases) {
                    list.add(new p_2(q.getOriginalJson(), q.getSignature()));
                }
                p_2.b_2 result = new p_2.b_2(billingResult, list);
                Settings2.d(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "") + billingResult
                        + StringDecoder.decode(new byte[]{}, "") + result.getPurchasesList());
                owner.manager.onPurchasesQueried(result);
            } else {
                Log.d(StringDecoder.decode(new byte[]{}, ""),
                        String.format(StringDecoder.decode(new byte[]{}, ""),
                        billingResult.getResponseCode(), billingResult.Tl()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
