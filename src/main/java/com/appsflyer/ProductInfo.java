/*
 * Public text fields only, filled and read by other code.
 */
package com.appsflyer;

// A store product for the game: SKU, price, description and type.
public class ProductInfo {
    public String id;
    public String Kacf8ED_box;
    public String Vvv0z5c_box;
    public String type;
}
