/*
 * Coordinates in-app purchases between BillingHelper and a server reached through PomeloEvents.
 * When the session reaches CONNECTED it asks the server for the product list; the reply fills
 * `response`, passes SKU arrays to BillingHelper and resends purchases still waiting. Purchases
 * from the billing side are recorded in pendingPurchases, keyed by an id read from their JSON, and
 * sent to the server; server order and catalog replies arriving on the EventBus report purchases
 * and offers to CallbackDispatcher and remove entries the server marks with status 3. Pending
 * purchases and the set of consumed order ids are kept in files across onPause and onResume.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.bridge3.CallbackDispatcher;
import app.common.AppHelper;
import app.common.Settings2;
import app.config.SessionHolder;
import app.billing2.BillingCallback;
import app.billing2.BillingHelper;
import app.model.AppInfoRecord;
import app.model.ConfigRecord;
import app.model.EventRecord;
import app.model.IdRecord;
import app.model.SubscriptionRecord;
import analytics2.SdkFacade;
import commerce.Catalog;
import commerce.Order;
import com.appsflyer.OfferInfo;
import com.appsflyer.GsonProvider;
import com.appsflyer.AnalyticsAgent;
import com.appsflyer.AppState;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductInfo;
import connection.SessionHostLegacy;
import events.EventBus;
import events.EventListener;
import events.EventType;
import model.Response;
import pomelo2.PomeloEvents;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts both as an EventBus listener and as the BillingCallback given to BillingHelper; both roles
 * are wired up in attachActivity.
 */
public class BillingManager implements EventListener, BillingCallback {
    /**
     * Created on the first getInstance call.
     */
    private static BillingManager instance;
    private static String TAG = "";


    /**
     * Last product section returned by the server; it stays null until handleProductResponse
     * accepts a reply, and findItemId and onProductsLoaded read it.
     */
    private Response.Section response;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }
    /**
     * Purchases sent to the server and not yet confirmed, keyed by the id read from the purchase
     * JSON; an entry leaves when an order reply with status 3 names its id, when retryPending
     * resends it, or when savePending writes the map to file.
     */
    final Map<String, AppInfoRecord.AppDetails> pendingPurchases = new HashMap<>();
    /**
     * Catalog items whose timestamp was not yet past server time when added; removeExpired later
     * drops those that have expired.
     */
    private final List<Catalog.CatalogItem> pendingItems = new LinkedList<>();
    /**
     * Every catalog item from handleItemsResponse, keyed by item.name, expired or not;
     * handlePurchaseJson looks items up here by the order id in a purchase message.
     */
    private final Map<String, Catalog.CatalogItem> itemsById = new HashMap<>();

    private final boolean ready = false;




    /**
     * Scans footerLinks for subscriptions and links otherwise, returning the id of the first link
     * whose target text equals the SKU. With links [{id 7, "a"}, {id 9, "b"}] and sku "b" the
     * result is 9; with no stored response, an empty list or no match it is -1.
     */
    private long findItemId(String sku, boolean isSubscription) {
        if (response == null) {
            return -1;
        }
        List<Response.Link> links = isSubscription ? response.footerLinks : response.links;
        if (links != null && links.size() > 0) {
            for (int i = 0; i < links.size(); i++) {
                if (links.get(i).target != null && TextUtils.equals(links.get(i).target.text, sku)) {
                    return links.get(i).id;
                }
            }
        }
        return -1;
    }


    /**
     * Records an order id as consumed in the file-backed set and then sends it to the server. The
     * id must parse as a long of zero or more: "123" is sent as 123, while "abc" (parse fails,
     * itemId stays -1) or "-5" is logged and dropped without being recorded.
     */
    private void consumePurchase(String orderId, boolean force) {
        HashSet<String> consumedIds = loadConsumed();
        // Orders already recorded as consumed are not sent again
        if (force) {
            if (consumedIds.contains(orderId)) {
                return;
            }
        }
        long itemId = -1L;
        try {
            itemId = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // The set is saved before the send, so handleOrderResponse skips this id from now on
        // whatever the send outcome.
        consumedIds.add(orderId);
        saveConsumed(consumedIds);
        IdRecord record = new IdRecord();
        record.id = itemId;
        PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), record, new ErrorLogCallback(this));
    }

    /**
     * Asks the server for the product list by sending a request that names two topics; the reply
     * goes to SkuListCallback. handleState calls this on each CONNECTED state.
     */
    private void queryProducts() {
        SubscriptionRecord record = new SubscriptionRecord();
        List<String> subscriptions = new LinkedList<>();
        subscriptions.add((StringDecoder.decode(new byte[]{}, "")));
        subscriptions.add(StringDecoder.decode(new byte[]{}, ""));
        record.topics = subscriptions;
        PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), record, new SkuListCallback(this));
    }



    /**
     * Turns the stored links into ProductInfo entries and reports one-time products through
     * reportBatch and subscriptions through reportEvents. A list that exists is reported even if
     * every link in it was skipped, which gives an empty batch.
     */
    @Override
    public void onProductsLoaded() {
        if (response != null) {
            if (response.links != null) {
                List<ProductInfo> products = new LinkedList<>();
                for (Response.Link link : response.links) {
                    String price = link.target != null ? BillingHelper.getPrice(link.target.text) : null;
                    // Links without a target, or whose SKU has no price from BillingHelper, are
                    // left out, so only products the billing side has priced are reported.
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = link.target.text;
                    product.Kacf8ED_box = price;
                    product.Vvv0z5c_box = BillingHelper.getSkuDescription(product.id);
                    product.type = StringDecoder.decode(new byte[]{}, "");
                    products.add(product);
                }
                CallbackDispatcher.getInstance().reportBatch(products);
            }
            if (response.footerLinks != null) {
                List<ProductInfo> products = new LinkedList<>();
                for (Response.Link link : response.footerLinks) {
                    String price = link.target != null ? BillingHelper.getPrice(link.target.text) : null;
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = link.target.text;
                    product.Kacf8ED_box = price;
                    product.Vvv0z5c_box = BillingHelper.getSkuDescription(product.id);
                    product.type = StringDecoder.decode(new byte[]{}, "");
                    products.add(product);
                }
                CallbackDispatcher.getInstance().reportEvents(products);
            }
        }
    }

    public void init() {
    }

    /**
     * Iterates over a copy because submitPurchase puts entries back into pendingPurchases during
     * the loop. Each entry is removed from the live map first and then resubmitted; versionCode
     * carries the purchase JSON and versionName the signature, as submitPurchase stored them, so
     * an entry whose JSON yields an id comes back under the same key.
     */
    private void retryPending() {
        if (pendingPurchases != null && !pendingPurchases.isEmpty()) {
            Map<String, AppInfoRecord.AppDetails> pending = new HashMap<>(pendingPurchases);
            Iterator<Map.Entry<String, AppInfoRecord.AppDetails>> iterator = pending.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AppInfoRecord.AppDetails> entry = iterator.next();
                pendingPurchases.remove(entry.getKey());
                AppInfoRecord.AppDetails details = entry.getValue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                submitPurchase(details.versionCode, details.versionName);
                iterator.remove();
            }
        }
    }

    // True while purchases wait to be reported to the server.
    public boolean isSyncPending() {
        return !pendingPurchases.isEmpty();
    }

    /**
     * Writes the pending map as JSON to a file and clears it in memory only after the write
     * returns without throwing. An empty map still serializes to "{}" and is written; on any
     * exception the map is kept as it is.
     */
    private void savePending() {
        try {
            if (pendingPurchases != null) {
                String content = GsonProvider.getGson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(content)) {
                    AppHelper.writeFileContent(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), content, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the consumed-id set from its file; a missing or unparseable file, or a null parse
     * result, gives an empty set, so callers always get a set they can add to.
     */
    private HashSet<String> loadConsumed() {
        try {
            String content = AppHelper.readFileContent(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> ids = GsonProvider.getGson().fromJson(content, (new StringSetToken(this)).getType());
            if (ids == null) {
                ids = new HashSet<>();
            }
            return ids;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Runs on SERVER_TIME events and drops items whose timestamp is strictly earlier than server
     * time, removing through the iterator while looping. BillingHelper.release is called only when
     * at least one item was dropped.
     */
    private void removeExpired() {
        try {
            if (pendingItems.size() <= 0) {
                return;
            }
            boolean match = false;
            Iterator<Catalog.CatalogItem> iterator = pendingItems.iterator();
            while (iterator.hasNext()) {
                Catalog.CatalogItem item = iterator.next();
                if (item.timestamp < ServerClock.getInstance().getServerTime()) {
                    match = true;
                    iterator.remove();
                }
            }
            if (match) {
                BillingHelper.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the saved file into pendingPurchases with putAll: entries already in memory stay, and
     * saved entries replace any with the same key. An empty or unreadable file leaves the map
     * unchanged.
     */
    private void loadPending() {
        try {
            String content = AppHelper.readFileContent(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(content)) {
                HashMap<String, AppInfoRecord.AppDetails> details = GsonProvider.getGson().fromJson(content, (new PendingMapToken(this)).getType());
                if (details != null && !details.isEmpty()) {
                    pendingPurchases.putAll(details);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCode(int status) {
    }

    /**
     * Parses the product reply; a non-zero errorCode logs the message and stops, and missing data
     * stops silently. SKU arrays match the link lists index by index, so a link without a target
     * leaves a null slot: links [x, (no target)] give ["x", null].
     */
    final void handleProductResponse(String json) {
        Response res = GsonProvider.getGson().fromJson(json, Response.class);
        if (res.errorCode != 0) {
            Log.e(TAG, res.message);
            return;
        }
        if (res.data == null) {
            return;
        }
        response = res.data;
        List<Response.Link> links = res.data.links;
        List<Response.Link> footerLinks = res.data.footerLinks;
        String[] skuList = null;
        if (links != null && links.size() > 0) {
            skuList = new String[links.size()];
            for (int i = 0; i < links.size(); i++) {
                if (links.get(i).target != null) {
                    skuList[i] = links.get(i).target.text;
                }
            }
        }
        String[] subsList = null;
        if (footerLinks != null && footerLinks.size() > 0) {
            subsList = new String[footerLinks.size()];
            for (int i = 0; i < footerLinks.size(); i++) {
                if (footerLinks.get(i).target != null) {
                    subsList[i] = footerLinks.get(i).target.text;
                }
            }
        }
        // Both arrays are null only when both link lists are missing or empty; then the SKU lists
        // are not replaced, but release and retryPending below still run.
        if (skuList != null || subsList != null) {
            // The expiry is turned into its decimal string, so 3600 becomes "3600".
            BillingHelper.setChannel("" + SessionHolder.getInstance().getExpiry());
            BillingHelper.setSkuLists(skuList, subsList);
        }
        BillingHelper.release();
        // Pending purchases are resent only after the server has answered the product request
        // successfully.
        retryPending();
    }

    /**
     * If the id in the message names a catalog item that has not expired (timestamp at or after
     * server time), the item is queued again and nothing is sent. Otherwise, including unparseable
     * JSON or a missing key, the whole JSON goes to the server in config.versionCode, and a second
     * event is logged only when send returns true.
     */
    private void handlePurchaseJson(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Settings2.v(TAG, StringDecoder.decode(new byte[]{}, "") + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String orderId = jsonObject.getString(StringDecoder.decode(new byte[]{}, ""));
            if (itemsById != null && !itemsById.isEmpty()) {
                Catalog.CatalogItem item = itemsById.get(orderId);
                if (item != null) {
                    if (item.timestamp >= ServerClock.getInstance().getServerTime()) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        enqueueItem(item);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkFacade.logIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
        ConfigRecord record = new ConfigRecord();
        record.config = new ConfigRecord.ConfigDetails();
        record.config.versionCode = json;
        if (PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), record, new AckCallback(this))) {
            SdkFacade.logIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    private void saveConsumed(HashSet<String> ids) {
        try {
            AppHelper.writeFileContent(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(ids), true);
        } catch (Exception e) {
        }
    }

    /**
     * Only CONNECTED triggers the product query; every other state is ignored.
     */
    private void handleState(SessionHostLegacy.State state) {
        if (state == SessionHostLegacy.State.CONNECTED) {
            queryProducts();
        }
    }

    /**
     * Handles two reply shapes. With items, status 1 items become PurchaseInfo entries reported in
     * one batch unless their id is already consumed, and status 3 items remove the pending
     * purchase whose id sits in a nested object of the category JSON; other statuses are ignored.
     * Without items, a top-level status 3 removes a pending purchase by the id read from
     * buyer.appInfo.versionCode, and any other status is only logged.
     */
    private void handleOrderResponse(String json) {
        Order order = GsonProvider.getGson().fromJson(json, Order.class);
        if (order.items != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            HashSet<String> consumedIds = loadConsumed();
            List<PurchaseInfo> bids = new LinkedList<>();
            for (Order.OrderItem item : order.items) {
                if (item.status == 1) {
                    // The consumed set holds strings, so the numeric id is compared as its decimal
                    // text, such as 42 as "42".
                    if (consumedIds.contains("" + item.id)) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + item.id);
                        AnalyticsAgent.reportError(StringDecoder.decode(new byte[]{}, "") + item.id);
                    } else {
                        PurchaseInfo bid = new PurchaseInfo();
                        bid.id = item.name;
                        bid.orderId = "" + item.id;
                        bid.d5xJxCr_box = item.code;
                        bid.VzskmTR_box = item.title;
                        try {
                            JSONObject jsonObject = new JSONObject(item.category);
                            // The category is normalized through JSONObject and Base64-encoded
                            // without line breaks; if it is not valid JSON the field stays unset
                            // but the bid is still reported.
                            bid.heSifLI_box = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bids.add(bid);
                    }
                } else if (item.status == 3) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    try {
                        JSONObject jsonObject = new JSONObject(item.category);
                        JSONObject jsonAppInfo = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                        String id = jsonAppInfo.optString(StringDecoder.decode(new byte[]{}, ""));
                        if (pendingPurchases != null) {
                            pendingPurchases.remove(id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // reportPurchases is called even when every item was skipped, so the list can be
            // empty.
            CallbackDispatcher.getInstance().reportPurchases(bids);
        } else {
            if (order.status == 3) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                try {
                    // The value is serialized back to JSON and the id is read from it; any failure
                    // is caught and the pending map stays unchanged.
                    String content = GsonProvider.getGson().toJson(order.buyer.appInfo.versionCode);
                    JSONObject jsonObject = new JSONObject(content);
                    String id = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""));
                    if (pendingPurchases != null) {
                        pendingPurchases.remove(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + order.status);
            }
        }
    }

    /**
     * Turns each catalog item into an OfferInfo, indexes it by name and queues it, then reports
     * all offers in one call. Expired items are still reported and indexed; only enqueueItem
     * filters them out.
     */
    private void handleItemsResponse(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Catalog catalog = GsonProvider.getGson().fromJson(json, Catalog.class);
        if (catalog != null && catalog.items != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            List<OfferInfo> ads = new LinkedList<>();
            for (Catalog.CatalogItem item : catalog.items) {
                OfferInfo ad = new OfferInfo();
                ad.id = item.name;
                ad.orderId = "" + item.id;
                ad.d5xJxCr_box = item.code;
                // expireTime carries the same timestamp that enqueueItem and removeExpired compare
                // with server time.
                ad.expireTime = item.timestamp;
                ad.VzskmTR_box = item.title;
                try {
                    JSONObject jsonObject = new JSONObject(item.category);
                    ad.heSifLI_box = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ads.add(ad);
                itemsById.put(item.name, item);
                enqueueItem(item);
            }
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            CallbackDispatcher.getInstance().reportAdEvents(ads);
        }
    }

    /**
     * Wraps the purchase JSON and signature with the package name and records the result under the
     * JSON's id before sending, so retryPending can resend it until a status 3 reply removes it.
     * If no id can be read, the purchase is still sent but not tracked, and ConsumeCallback
     * receives a null or empty id.
     */
    private void submitPurchase(String json, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        // One event is logged on every attempt; the second below only when send returns true.
        SdkFacade.logIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
        try {
            AppInfoRecord.AppDetails details = new AppInfoRecord.AppDetails();
            details.versionCode = json;
            details.versionName = signature;
            details.packageName = AppState.getContext().getPackageName();
            String id = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                id = jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
                jsonObject.optString(StringDecoder.decode(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(id)) {
                    pendingPurchases.put(id, details);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppInfoRecord record = new AppInfoRecord();
            record.appInfo = details;
            if (PomeloEvents.getInstance().send(StringDecoder.decode(new byte[]{}, ""), record, new ConsumeCallback(this, id))) {
                SdkFacade.logIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saving clears the in-memory map, and onResume loads it back from the file.
     */
    public void onPause(Activity activity) {
        savePending();
    }

    public void onResume(Activity activity) {
        loadPending();
    }

    /**
     * SERVER_RESPONSE payloads are routed by their route string to the order or the catalog
     * handler, and exceptions there are reported through AnalyticsAgent. Event types without a
     * case pass through the switch with no effect.
     */
    @Override
    public void onEvent(EventType type, Object payload) {
        switch (type) {
            case SERVER_RESPONSE: {
                app.network.Response data = (app.network.Response) payload;
                try {
                    String en = data.route;
                    if (en.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        handleOrderResponse(data.body);
                    } else if (en.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        handleItemsResponse(data.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsAgent.reportError(StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                }
                break;
            }
            case STATE_CHANGED: {
                handleState((SessionHostLegacy.State) payload);
                break;
            }
            case SERVER_TIME: {
                removeExpired();
                break;
            }
        }
    }

    public boolean isBillingInitSuccess() {
        return BillingHelper.isBillingInitSuccess();
    }

    public BillingManager() {
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Null items are ignored. An item is added only when its timestamp is at or after server time,
     * so one expiring exactly now is still kept; the list does not check for duplicates, so an
     * item queued by handleItemsResponse and again by handlePurchaseJson appears twice.
     */
    private void enqueueItem(Catalog.CatalogItem item) {
        if (item == null) {
            return;
        }
        synchronized (pendingItems) {
            if (item.timestamp >= ServerClock.getInstance().getServerTime()) {
                pendingItems.add(item);
                Settings2.d(TAG, StringDecoder.decode(new byte[]{}, "") + item.name);
            } else {
                Settings2.d(TAG, (StringDecoder.decode(new byte[]{}, ""))+ item.name);
            }
        }
    }

    /**
     * Starts BillingHelper with this object as its callback and subscribes to four event types;
     * server responses, state changes and server time reach onEvent only after this call.
     */
    public void attachActivity(Activity activity) {
        BillingHelper.init2(activity, this);

        EventBus.getInstance().subscribe(this, EventType.PRODUCT_LIST);

        EventBus.getInstance().subscribe(this, EventType.SERVER_RESPONSE);

        EventBus.getInstance().subscribe(this, EventType.STATE_CHANGED);

        EventBus.getInstance().subscribe(this, EventType.SERVER_TIME);
    }


    /**
     * Every purchase from the billing side goes through submitPurchase, so it is tracked in
     * pendingPurchases before it is sent.
     */
    @Override
    public void onPurchaseReceived(String json, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        submitPurchase(json, signature);
    }

    /**
     * Chooses the request type by whether BillingHelper treats the SKU as a subscription, then
     * looks up the server id in the matching link list. If the SKU has no id, or no product list
     * has arrived yet, it logs and returns without sending; otherwise the id goes in
     * record.timestamp, so a SKU listed with id 9 sends 9, and the label is set only when it is
     * non-empty.
     */
    public void launchBillingFlow(String sku,String label) {
       boolean isSub= BillingHelper.isSubscription(sku);
        String type= StringDecoder.decode(new byte[]{}, "");
        if(isSub)
        {
             type=StringDecoder.decode(new byte[]{}, "");
        }
        long itemId=findItemId(sku,isSub );
        if (itemId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        EventRecord record = new EventRecord();
        record.timestamp = itemId;

        if (!TextUtils.isEmpty(label)) {
            record.label = label;
        }
         PomeloEvents.getInstance().send(type, record, new ProductPurchaseCallback(this,sku));

    }

    /**
     * The token must be a decimal order id. Passing force as true means ids already in the
     * consumed set are not sent again.
     */
    public void consumeBillingIapPurchase(String purchaseToken) {
        consumePurchase(purchaseToken, true);
    }

    /**
     * Exceptions from handling the message are caught here, so a malformed message never reaches
     * the caller.
     */
    @Override
    public void onPurchaseMessage(String json) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            handlePurchaseJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
