/*
 * Envelope for a currency list: the result names a base and carries one item per currency, each
 * with display and formatting fields, an exchange rate and a weight, plus an integer status.
 */
package api.model;

import java.util.List;

import app.protocol2.MessageEnvelope;

public class CurrencyApi extends MessageEnvelope<CurrencyApi.CurrencyResult> {
    public static class CurrencyItem {
        @serial.Field("")
        public int id;
        @serial.Field("")
        public String currency;
        @serial.Field("")
        public String displayName;
        @serial.Field("")
        public String code;
        @serial.Field("")
        public String symbol;
        @serial.Field("")
        public String pattern;
        @serial.Field("")
        public int decimals;
        /**
         * Rate and weight are single-precision floats, so values read into them keep only about
         * seven significant digits.
         */
        @serial.Field("")
        public float rate;
        @serial.Field("")
        public float weight;
        @serial.Field("")
        public String type;
    }

    public static class CurrencyResult {
        @serial.Field("")
        public String base;
        @serial.Field("")
        public List<CurrencyItem> items;
        @serial.Field("")
        public int status;
    }

}
