/*
 * Plain public fields with no behaviour. expireTime is the only field that is not text.
 */
package com.appsflyer;

// A timed offer for the game: a granted order with its expiry time.
public class OfferInfo {
    public String id;
    public String orderId;
    public String d5xJxCr_box;
    public long expireTime;
    public String VzskmTR_box;
    public String heSifLI_box;
}
