// Stand-in for Play Billing's BillingResult (obfuscated name): a response code and a debug message.
package com.android.billingclient.api;

public class h_2 {
    final int code;
    final String message;

    h_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getResponseCode() {
        return code;
    }

    // The debug message.
    public String Tl() {
        return message;
    }

    public static a_2 newBuilder() {
        return new a_2();
    }

    public static class a_2 {
        private int code;

        // Sets the response code.
        public a_2 Oa(int code) {
            this.code = code;
            return this;
        }

        public h_2 build() {
            return new h_2(code, "");
        }
    }
}
