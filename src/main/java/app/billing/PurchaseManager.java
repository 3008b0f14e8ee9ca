/*
 * Turns billing server replies into JSON for CallbackDispatcher and sends billing requests over
 * PomeloEvents. Query methods send a request whose callback later calls back into
 * handleProductList or handleOrderList, while handleOrder converts a single pushed order. Products
 * become GroupItem entries cached in productMap by id. Orders become CurrencyItem entries through
 * convertOrder, and results are serialized with the shared Gson instance before dispatch. One
 * instance is created lazily by getInstance.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import app.bridge3.CallbackDispatcher;
import events.EventListener;
import events.EventType;
import app.model.SubscriptionRecord;
import app.model.ValueRecord;
import app.network.ApiResponse;
import api.model.CurrencyApi;
import api.model.GroupApi;
import api.model.StatusApi;
import strings.StringDecoder;
import com.appsflyer.GsonProvider;

import model.Catalog;
import model.Group;
import model.Response;

import pomelo2.PomeloEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PurchaseManager implements EventListener {

    private static PurchaseManager instance;
    public final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Holds the articles from the latest non-empty product reply, keyed by id.
     */
    Map<Integer, Response.Article> productMap = new HashMap();

    private PurchaseManager() {
    }

    final void handleProductList(String str) {
        ApiResponse response = (Response) GsonProvider.getGson().fromJson(str, Response.class);
        // A nonzero error code only logs the message, so nothing is sent and productMap keeps its
        // previous contents.
        if (response.errorCode != 0) {
            Log.e(this.TAG, response.message);
        } else if (response.data != null && ((Response.Section) response.data).articles != null && ((Response.Section) response.data).articles.size() > 0) {
            List<GroupApi.GroupItem> arrayList = new ArrayList<>();
            // The cache is cleared only once a non-empty list arrives, so an empty or missing list
            // leaves earlier products in place. A duplicate id keeps the later article in the map,
            // but both articles appear in the sent list.
            this.productMap.clear();
            for (int i = 0; i < ((Response.Section) response.data).articles.size(); i++) {
                GroupApi.GroupItem item = new GroupApi.GroupItem();
                item.id = ((Response.Section) response.data).articles.get(i).id;
                item.members = ((Response.Section) response.data).articles.get(i).tags;
                item.info = ((Response.Section) response.data).articles.get(i).header;
                arrayList.add(item);
                this.productMap.put(Integer.valueOf(((Response.Section) response.data).articles.get(i).id), ((Response.Section) response.data).articles.get(i));
            }
            CallbackDispatcher.getInstance().sendProductList(GsonProvider.getGson().toJson(arrayList));
        }
    }

    final void handleOrderList(String str) {
        ApiResponse catalog = (Catalog) GsonProvider.getGson().fromJson(str, Catalog.class);
        if (catalog.errorCode != 0) {
            Log.e(this.TAG, catalog.message);
        } else if (catalog.data != null) {
            if (((List) catalog.data).size() > 0) {
                List<CurrencyApi.CurrencyItem> linkedList = new LinkedList<>();
                for (int i = 0; i < ((List) catalog.data).size(); i++) {
                    CurrencyApi.CurrencyItem orderItem = new CurrencyApi.CurrencyItem();
                    convertOrder((Catalog.Detail) ((List) catalog.data).get(i), orderItem);
                    linkedList.add(orderItem);
                }
                CallbackDispatcher.getInstance().sendOrderList(GsonProvider.getGson().toJson(linkedList));
            } else {
                CallbackDispatcher.getInstance().sendOrderList(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    /**
     * Sends the result even when the reply reports an error. i becomes the result code, str2 the
     * type, and the reply str supplies status and message.
     */
    final void reportResult(int i, String str, String str2) {
        ApiResponse group = (Group) GsonProvider.getGson().fromJson(str, Group.class);
        StatusApi.StatusResult purchase = new StatusApi.StatusResult();
        // The error code is narrowed to int, and the server message is attached only on failure.
        purchase.status = (int) group.errorCode;
        purchase.type = str2;
        purchase.code = i;
        if (purchase.status != 0) {
            purchase.message = group.message;
        }
        CallbackDispatcher.getInstance().sendOrderResult(GsonProvider.getGson().toJson(purchase));
    }

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    public void handleOrder(String str) {
        try {
            // Parse or conversion errors are caught and printed, so a malformed order is dropped
            // without sending anything.
            Catalog.Detail detail = GsonProvider.getGson().fromJson(str, Catalog.Detail.class);
            CurrencyApi.CurrencyItem orderItem = new CurrencyApi.CurrencyItem();
            convertOrder(detail, orderItem);
            CallbackDispatcher.getInstance().sendOrder(GsonProvider.getGson().toJson(orderItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMessage(String str) {
    }

    public void onRefreshRequest(String str) {
        // A refresh re-runs queryPurchases, whose reply arrives through OrderListCallback.
        queryPurchases();
    }

    public void queryProducts(List<Integer> list) {
        SubscriptionRecord fetchRequest = new SubscriptionRecord();
        List<String> linkedList = new LinkedList<>();
        linkedList.add(StringDecoder.decode(new byte[]{}, ""));
        fetchRequest.topics = linkedList;
        // The request carries one fixed topic, and the reply reaches handleProductList through
        // ProductListCallback.
        PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), fetchRequest, new ProductListCallback(this));
    }

    public void sendOrderExtras(int i, Map<String, String> map) {
        ValueRecord paySendRequest = new ValueRecord();
        paySendRequest.kind = i;
        paySendRequest.payload = map;
        paySendRequest.name = StringDecoder.decode(new byte[]{}, "");
        PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), paySendRequest, new OrderExtrasCallback(this, i));
    }

    public void sendOrderNote(int i, String str) {
        Map hashMap = new HashMap();
        // A null or empty note is replaced with a decoded default before becoming the only entry
        // of the payload map.
        if (TextUtils.isEmpty(str)) {
            str = StringDecoder.decode(new byte[]{}, "");
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, ""), str);
        ValueRecord paySendRequest = new ValueRecord();
        paySendRequest.kind = i;
        paySendRequest.payload = hashMap;
        paySendRequest.name = StringDecoder.decode(new byte[]{}, "");
        PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), paySendRequest, new OrderNoteCallback(this, i));
    }

    public void init() {
    }

    @Override
    public void onEvent(EventType eventType, Object obj) {
    }

    public void queryPurchases() {
        // Sends an empty SubscriptionRecord; the list comes back through OrderListCallback to
        // handleOrderList.
        PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), new SubscriptionRecord(), new OrderListCallback(this));
    }

    private void convertOrder(Catalog.Detail detail, CurrencyApi.CurrencyItem currencyItem) {
        currencyItem.id = detail.id;
        // Without a category, decimals and type keep their defaults.
        if (detail.category != null) {
            currencyItem.decimals = detail.category.id;
            currencyItem.type = typeName(detail.category);
        }
        currencyItem.weight = detail.score;
        currencyItem.pattern = detail.summary;
        // Status 3 and status 4 each map to their own code string, and every other status,
        // including 0, gets the third.
        if (detail.status == 3) {
            currencyItem.code = StringDecoder.decode(new byte[]{}, "");
        } else if (detail.status == 4) {
            currencyItem.code = StringDecoder.decode(new byte[]{}, "");
        } else {
            currencyItem.code = StringDecoder.decode(new byte[]{}, "");
        }
        // displayName is set only for non-empty note text; otherwise it keeps its default.
        if (detail.note != null && !TextUtils.isEmpty(detail.note.text)) {
            currencyItem.displayName = detail.note.text;
        }
    }

    final String typeName(Response.Article article) {
        // Types 1, 2 and 4 map to their own names. A null article or any other type, such as 3,
        // falls through to the final return.
        if (article != null) {
            int i = article.type;
            if (i == 1) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            if (i == 2) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            if (i == 4) {
                return StringDecoder.decode(new byte[]{}, "");
            }
        }
        return StringDecoder.decode(new byte[]{}, "");
    }
}
