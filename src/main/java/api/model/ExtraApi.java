/*
 * Envelope whose result reuses every currency item field unchanged and adds none.
 */
package api.model;

import app.protocol2.MessageEnvelope;

public class ExtraApi extends MessageEnvelope<ExtraApi.ExtraResult> {
    public static class ExtraResult extends CurrencyApi.CurrencyItem {
    }
}
