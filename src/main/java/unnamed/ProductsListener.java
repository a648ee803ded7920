package unnamed;

import android.text.TextUtils;

import java.net.Proxy;
import java.net.URI;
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

    public Object proxies;
    public Object activePurchases;
    public final Object items;

    public Object itemsById;

    public Object mediator;

    public int cursor;

    public ProductsListener(int i, RuStoreBilling ruStoreBilling, List list) {
        this.cursor = i;
        this.mediator = ruStoreBilling;
        this.proxies = list;
        this.itemsById = new HashMap();
        this.items = new ArrayList();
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

    public ProductsListener(HttpClient httpClient, CloudPluginModel cloudPluginModel, ConfigRegistryImpl configRegistryImpl) {
        cloudPluginModel.getClass();
        this.itemsById = httpClient;
        this.mediator = cloudPluginModel;
        Object empty = EmptyLayoutInfo.EMPTY;
        this.activePurchases = empty;
        this.proxies = empty;
        this.items = new ArrayList();
        EndpointUrl url = httpClient.url;
        url.getClass();
        URI uri = url.toUri();
        List list;
        if (uri.getHost() == null) {
            list = ProxyUtils.emptyList(new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> select = httpClient.proxySelector.select(uri);
            if (select != null && !select.isEmpty()) {
                list = ProxyUtils.createProxyListFromIdentities(select);
            } else {
                list = ProxyUtils.emptyList(new Proxy[]{Proxy.NO_PROXY});
            }
        }
        this.proxies = list;
        this.cursor = 0;
    }

    public ProductsListener() {
        this.itemsById = new PooledEntry[32];
        this.mediator = new float[32];
        this.proxies = new byte[32];
        int sdkInt = PlatformUtil.SDK_INT;
        this.activePurchases = new ValueQueue();
        this.items = new ValueQueue();
    }

    public final void collectPurchases(ArrayList arrayList) {
        ArrayList arrayList2 = (ArrayList) this.items;
        if (arrayList2 == null || arrayList2.isEmpty()) {
            return;
        }
        arrayList.addAll((Collection) arrayList2.stream().map(new PurchaseMapper(0)).collect(Collectors.toList()));
    }

    public final String describe() {
        String str = getLogTag() + " ids=" + Logger3.listToString((List) this.proxies) + " purchased=" + (findPurchasedItem() != null) + " idsActive=" + Logger3.listToString((List) this.activePurchases);
        List<Purchase> list;
        ArrayList arrayList = (ArrayList) this.items;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                RuStorePurchaseItem ruStorePurchaseItem = (RuStorePurchaseItem) arrayList.get(i);
                StringBuilder m = StringUtils.startBuilder(str, "\r\n ");
                String obj = ruStorePurchaseItem.toString();
                list = ruStorePurchaseItem.purchases;
                if (list != null) {
                    for (Purchase purchase : list) {
                        obj = StringUtils.startBuilder(obj, "\r\n + ").append(purchase.toString()).toString();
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
        return (RuStorePurchaseItem) arrayList.stream().filter(new PeriodFilter(2)).findAny().orElse(null);
    }

    public final RuStorePurchaseItem getItemById(String str) {
        HashMap hashMap = (HashMap) this.itemsById;
        if (hashMap == null || TextUtils.isEmpty(str)) {
            return null;
        }
        return (RuStorePurchaseItem) hashMap.get(str);
    }

    public final String getLogTag() {
        return Logger3.log(this, "RuStorePayBillingPurchasesList_" + this.cursor);
    }

    public final boolean hasMore() {
        return this.cursor < ((List) this.proxies).size() || !((ArrayList) this.items).isEmpty();
    }

    public final void updateItems(List list) {
        ArrayList arrayList = (ArrayList) this.items;
        if (arrayList == null || arrayList.isEmpty() || list == null || list.isEmpty()) {
            return;
        }
        list.forEach(new PurchaseItemConsumer(this, 1));
        this.activePurchases = (List) arrayList.stream().filter(new PeriodFilter(3)).map(new PurchaseMapper(1)).collect(Collectors.toList());
        arrayList.forEach(new ConsumerDispatcher(this));
    }

    public final List setPurchases(List list) {
        HashMap hashMap = (HashMap) this.itemsById;
        ArrayList arrayList = (ArrayList) this.items;
        int added = 0;
        try {
            if (arrayList != null && !arrayList.isEmpty()) {
                arrayList.forEach(new ConsumerDispatcher(0));
            }
            if (list != null && !list.isEmpty()) {
                Iterator it = list.iterator();
                ArrayList unmatched = null;
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    ProductId productId;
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
                    if (hashMap.size() < 10 && item == null && this.cursor == -1 && RuStorePurchaseItem.isActivePurchase(purchase) && !TextUtils.isEmpty(id)) {
                        int type = purchase.getStatus() instanceof SubscriptionPurchaseStatus ? 1 : 2;
                        item = new RuStorePurchaseItem(type, (RuStoreBilling) this.mediator, id);
                        item.pendingPurchases = new ArrayList();
                        hashMap.put(id, item);
                        arrayList.add(item);
                        Logger3.debug(getLogTag(), "setPurchases added new item " + item);
                    }
                    if (item == null) {
                        if (unmatched == null) {
                            unmatched = new ArrayList();
                        }
                        unmatched.add(purchase);
                        continue;
                    }
                    if (purchase != null) {
                        ArrayList pending = item.pendingPurchases;
                        if (pending != null) {
                            pending.add(purchase);
                        }
                    }
                    added++;
                }
                if (arrayList != null && !arrayList.isEmpty()) {
                    arrayList.forEach(new ConsumerDispatcher(2));
                }
                if (added > 0) {
                    Logger3.debug(getLogTag(), "setPurchases added purchases:" + added);
                }
                return unmatched;
            }
            Logger3.debug(getLogTag(), "setPurchases false: empty list ");
            if (arrayList != null && !arrayList.isEmpty()) {
                arrayList.forEach(new ConsumerDispatcher(2));
            }
            return list;
        } catch (Throwable th) {
            Logger3.error(getLogTag(), "setPurchases", th);
            return list;
        }
    }
}
