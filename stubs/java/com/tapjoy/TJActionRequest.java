// Stand-in for the Tapjoy SDK: a purchase or reward request from shown content.
package com.tapjoy;

public interface TJActionRequest {
}
