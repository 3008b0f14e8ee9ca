/*
 * Purchase model in which items compare by id and can check whether their duration still exceeds
 * the server clock's elapsed time. A purchase state merges newer state into itself field by field,
 * and reads its active flag from a raw JSON message when one is given. The state's initializer
 * sets sentinel values that merge treats as unset.
 */
package api.model;

import android.text.TextUtils;

import java.util.List;

import app.protocol2.MessageEnvelope;
import app.billing.ServerClock;
import strings.StringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseApi extends MessageEnvelope<PurchaseApi.PurchaseResult> {
    public class PurchaseItem {
        @serial.Field("")
        public String id;
        @serial.Field("")
        public String sku;
        @serial.Field("")
        public String name;
        @serial.Field("")
        public int count;
        @serial.Field("")
        public int duration;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact class must match, so a subclass instance never equals a PurchaseItem.
            // TextUtils.equals counts two null ids as equal, which matches hashCode returning 0
            // for a null id.
            if (o == null || PurchaseItem.class != o.getClass()) return false;

            return TextUtils.equals(((PurchaseItem) o).id, id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        /**
         * Zero duration means no limit. Otherwise duration is multiplied by 1000 and compared with
         * the millisecond value from getElapsedMillis: duration 60 gives 60000, which is valid
         * while that value is below 60000.
         */
        public boolean isValid() {
            if (duration == 0) {
                return true;
            }

            ServerClock serverTimeSync = ServerClock.getInstance();
            long interest = duration * 1000L;
            long interestUnlocked = serverTimeSync.getElapsedMillis();

            return interest > interestUnlocked;
        }
    }

    public class PurchaseResult {
        @serial.Field("")
        public PurchaseState state;
    }

    public class PurchaseState {
        @serial.Field("")
        public List<PurchaseItem> items;
        @serial.Field("")
        public String sku;
        @serial.Field("")
        public boolean active;
        @serial.Field("")
        public int priority;
        @serial.Field("")
        public float discount;
        @serial.Field("")
        public float ratio;

        {
            // Merge reads these sentinels as unset: MIN_VALUE for priority, 0 for discount and -1
            // for ratio. An incoming discount of 0 therefore can never clear a stored one, while a
            // ratio of 0 is copied.
            priority = Integer.MIN_VALUE;
            discount = 0;
            ratio = -1;
        }

        /**
         * Items are replaced as a whole list reference, not appended, and sku is never copied.
         * Without a message, active can only switch from false to true.
         */
        public void merge(PurchaseState state, JSONObject message) {
            if (state.items != null) {
                this.items = state.items;
            }

            if (state.priority != Integer.MIN_VALUE) {
                this.priority = state.priority;
            }

            if (state.discount != 0) {
                this.discount = state.discount;
            }

            if (message != null) {
                try {
                    // A missing value, or one that can't be read as a boolean, throws
                    // JSONException, which is printed and leaves active unchanged.
                    boolean active = message.getBoolean(StringDecoder.decode(new byte[] {}, ""));

                    if (active != this.active) {
                        this.active = active;
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            } else if (!active && state.active != active) {
                this.active = state.active;
            }

            if (state.ratio >= 0) {
                this.ratio = state.ratio;
            }
        }
    }

}
