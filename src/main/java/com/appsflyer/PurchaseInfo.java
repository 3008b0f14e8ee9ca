/*
 * The same public fields as OfferInfo, but without an expiry time.
 */
package com.appsflyer;

// A granted order for the game: item name, order id, code, title and the Base64 of its JSON details.
public class PurchaseInfo {
    public String id;
    public String orderId;
    public String d5xJxCr_box;
    public String VzskmTR_box;
    public String heSifLI_box;
}
