/*
 * A map pre-filled with two fixed string pairs; BillingHelper.init2 passes one to
 * SdkFacade.logMapEvent.
 */
package app.billing2;

import androidx.collection.ArrayMap;

import strings.StringDecoder;

class EventParams extends ArrayMap<String, Object> {


    EventParams() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

}
