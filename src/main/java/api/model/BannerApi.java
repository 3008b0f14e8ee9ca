/*
 * Envelope for a banner response: one purchase item used as the banner, plus an integer status.
 */
package api.model;

import app.protocol2.MessageEnvelope;

public class BannerApi extends MessageEnvelope<BannerApi.BannerResult> {
    public static class BannerResult {
        @serial.Field("")
        public PurchaseApi.PurchaseItem banner;
        @serial.Field("")
        public int status;
    }

}
