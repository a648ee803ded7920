/*
 * Tracks purchase items, one per product id, and matches incoming purchases and product details to
 * them. The constructor builds the items from an id list and indexes them by id. It then links
 * each item to a base item whose id is its own id minus the last three characters. setPurchases
 * runs a per-item pass before and after placing purchases into each item's pending list, and
 * returns the purchases it could not place. updateItems attaches product details and recomputes
 * the active ids. The items list and the id map are shared mutable state and must stay in step.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;

public final class ProductsListener {

    /**
     * The id list given to the constructor. hasMore compares the cursor against its size, and
     * getDescription prints it.
     */
    public Object proxies;
    /**
     * Set by updateItems to the values mapped from the items that pass its filter. It stays null
     * until updateItems runs with data.
     */
    public Object activePurchases;
    /**
     * Items in constructor order, followed by any items that setPurchases adds for unknown ids.
     */
    public final Object items;

    /**
     * Maps product id to item. Lookups go through getItemById, which rejects empty ids.
     */
    public Object itemsById;

    public Object mediator;

    /**
     * Also names the log tag and is the first argument for every item built in the constructor.
     * The value -1 lets setPurchases create items for unknown products.
     */
    public int cursor;

    /**
     * A null list leaves both collections empty. A duplicate id adds two items, but the map keeps
     * only the last one.
     */
    public ProductsListener(int i, RuStoreBilling ruStoreBilling, List list) {
        this.cursor = i;
        this.mediator = ruStoreBilling;
        this.proxies = list;
        this.itemsById = new HashMap();
        this.items = new ArrayList();
        // Every item is added to the map before the linking pass runs, so a base id listed after
        // its variant is still found.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                RuStorePurchaseItem ruStorePurchaseItem = new RuStorePurchaseItem(i, ruStoreBilling, str);
                ((ArrayList) this.items).add(ruStorePurchaseItem);
                ((HashMap) this.itemsById).put(str, ruStorePurchaseItem);
            }
        }
        ((ArrayList) this.items).forEach(new PurchaseItemConsumer(this, 0));
    }

    /**
     * Appends one mapped value per item to the caller's list. Nothing is added when there are no
     * items.
     */
    public final void collectPurchases(ArrayList arrayList) {
        ArrayList arrayList2 = (ArrayList) this.items;
        if (arrayList2 == null || arrayList2.isEmpty()) {
            return;
        }
        arrayList.addAll((Collection) arrayList2.stream().map(new PurchaseMapper(0)).collect(Collectors.toList()));
    }

    public final String getDescription() {
        // The header lists the ids, whether any item matches the purchased filter, and the active
        // ids. One line per item follows, and each of its purchases appears on its own line marked
        // with a plus.
        String str = getLogTag() + " ids=" + Logger4.listToString((List) this.proxies) + " purchased=" + (findPurchasedItem() != null) + " idsActive=" + Logger4.listToString((List) this.activePurchases);
        List<Purchase> list;
        ArrayList arrayList = (ArrayList) this.items;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RuStorePurchaseItem ruStorePurchaseItem = (RuStorePurchaseItem) arrayList.get(i);
                StringBuilder m = StringUtils.newBuilder(str, "\r\n ");
                String obj = ruStorePurchaseItem.toString();
                list = ruStorePurchaseItem.purchases;
                if (list != null) {
                    for (Purchase purchase : list) {
                        obj = StringUtils.newBuilder(obj, "\r\n + ").append(purchase.toString()).toString();
                    }
                }
                m.append(obj);
                str = m.toString();
            }
        }
        return str;
    }

    public final RuStorePurchaseItem findPurchasedItem() {
        ArrayList arrayList = (ArrayList) this.items;
        if (arrayList == null || arrayList.isEmpty()) {
            return null;
        }
        // findAny gives no guarantee about which matching item is returned. The result is null
        // when none match.
        return (RuStorePurchaseItem) arrayList.stream().filter(new PeriodFilter(2)).findAny().orElse(null);
    }

    public final RuStorePurchaseItem getItemById(String str) {
        HashMap hashMap = (HashMap) this.itemsById;
        // A null or empty id returns null without touching the map.
        if (hashMap == null || TextUtils.isEmpty(str)) {
            return null;
        }
        return (RuStorePurchaseItem) hashMap.get(str);
    }

    public final String getLogTag() {
        return Logger4.tag(this, "RuStorePayBillingPurchasesList_" + this.cursor);
    }

    public final boolean hasMore() {
        // True while the cursor is below the id count or any item exists. For example, cursor 2
        // with 3 ids is true even with no items.
        return this.cursor < ((List) this.proxies).size() || !((ArrayList) this.items).isEmpty();
    }

    public final void updateItems(List list) {
        ArrayList arrayList = (ArrayList) this.items;
        // Does nothing when there are no items or no products, so activePurchases keeps its
        // previous value.
        if (arrayList == null || arrayList.isEmpty() || list == null || list.isEmpty()) {
            return;
        }
        // Products are attached first, before activePurchases is recomputed and the final per-item
        // pass runs.
        list.forEach(new PurchaseItemConsumer(this, 1));
        this.activePurchases = (List) arrayList.stream().filter(new PeriodFilter(3)).map(new PurchaseMapper(1)).collect(Collectors.toList());
        arrayList.forEach(new ConsumerDispatcher(1));
    }

    /**
     * Returns the purchases that matched no item, or null if all matched. The input list itself is
     * returned when it is null or empty, or when anything throws.
     */
    public final List setPurchases(List list) {
        HashMap hashMap = (HashMap) this.itemsById;
        ArrayList arrayList = (ArrayList) this.items;
        int added = 0;
        try {
            if (arrayList != null && !arrayList.isEmpty()) {
                // The per-item pre-pass runs before any purchase is placed.
                arrayList.forEach(new ConsumerDispatcher(0));
            }
            if (list != null && !list.isEmpty()) {
                Iterator it = list.iterator();
                ArrayList unmatched = null;
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    ProductId productId;
                    // Only product and subscription purchases carry an id. Any other kind gets a
                    // null id and can never match.
                    if (purchase instanceof ProductPurchase) {
                        productId = ((ProductPurchase) purchase).getProductId();
                    } else if (purchase instanceof SubscriptionPurchase) {
                        productId = ((SubscriptionPurchase) purchase).getProductId();
                    } else {
                        productId = null;
                    }
                    String id;
                    if (productId == null) {
                        id = null;
                    } else {
                        id = productId.getValue();
                    }
                    RuStorePurchaseItem item = getItemById(id);
                    // With cursor -1, unknown products are added on the fly, up to 10 items
                    if (hashMap.size() < 10 && item == null && this.cursor == -1 && RuStorePurchaseItem.isPurchaseActive(purchase) && !TextUtils.isEmpty(id)) {
                        // The new item's type is 1 when the status is a subscription status and 2
                        // otherwise. Its pending list is created here because the item is fresh.
                        // The cap counts map entries, so once 10 ids are known nothing more is
                        // added.
                        int type = purchase.getStatus() instanceof SubscriptionPurchaseStatus ? 1 : 2;
                        item = new RuStorePurchaseItem(type, (RuStoreBilling) this.mediator, id);
                        item.items = new ArrayList();
                        hashMap.put(id, item);
                        arrayList.add(item);
                        Logger4.debug(getLogTag(), "setPurchases added new item " + item);
                    }
                    // Unmatched purchases go into a list created only when first needed, which is
                    // why a full match returns null.
                    if (item == null) {
                        if (unmatched == null) {
                            unmatched = new ArrayList();
                        }
                        unmatched.add(purchase);
                        continue;
                    }
                    if (purchase != null) {
                        ArrayList pending = item.items;
                        // An item whose pending list is null drops the purchase, but the purchase
                        // still counts toward added.
                        if (pending != null) {
                            pending.add(purchase);
                        }
                    }
                    added++;
                }
                if (arrayList != null && !arrayList.isEmpty()) {
                    // The post-pass runs once, after all purchases have been placed.
                    arrayList.forEach(new ConsumerDispatcher(2));
                }
                if (added > 0) {
                    Logger4.debug(getLogTag(), "setPurchases added purchases:" + added);
                }
                return unmatched;
            }
            Logger4.debug(getLogTag(), "setPurchases false: empty list ");
            if (arrayList != null && !arrayList.isEmpty()) {
                arrayList.forEach(new ConsumerDispatcher(2));
            }
            // Null or empty input comes back unchanged, after the post-pass has still run.
            return list;
        } catch (Throwable th) {
            Logger4.error(getLogTag(), "setPurchases", th);
            // On any failure the input list is returned as if none of it had been placed.
            return list;
        }
    }
}
