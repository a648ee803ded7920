/*
 * Wraps one RuStore product for display and purchase. It derives the period length from the
 * product id, formats the price and currency, and builds a single display line from a discount, a
 * per-month price, a lifetime label or a trial label, in that order. getFormattedPrice,
 * monthlyPrice and getPeriodName cache their text in fields, and getFormattedPrice also fills
 * priceValue, so getFormattedPrice must run before priceValue is read. A purchase starts in
 * startPurchase, which may first ask for RuStore authorisation in a dialog, and then goes through
 * purchaseWithoutAuth to the billing singleton's client.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.Currency;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseStatus;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.SubscriptionInfo;
import ru.rustore.sdk.pay.model.SubscriptionPeriod;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.pay.model.TrialPeriod;

public final class RuStorePurchaseItem {
    public List purchases;
    public ArrayList items;
    public Product product;
    public String formattedPrice;
    public String monthlyPrice;
    public String periodName;
    /**
     * When set, this item's period is read from baseItem's product id and its discount text is
     * taken from baseItem.
     */
    public RuStorePurchaseItem baseItem;
    /**
     * The item whose price is subtracted from this item's price to compute the discount amount.
     */
    public RuStorePurchaseItem discountBaseItem;
    /**
     * Type 1 makes getDisplayPrice look up subscription trial periods and makes startPurchase
     * require authorisation. Type 2 makes getPeriodDays return 999.
     */
    public int type;
    /**
     * Stays -1 until getFormattedPrice reads the product price, and stays -1 afterwards if the
     * product has no price.
     */
    public int priceValue;
    public final ArrayList listeners;
    public final RuStoreBilling billing;
    public final String productId;

    public RuStorePurchaseItem(final int type, final RuStoreBilling billing, final String productId) {
        // The -1 is overwritten three lines below, so type always ends up as the constructor
        // argument.
        this.type = -1;
        this.priceValue = -1;
        this.listeners = new ArrayList();
        this.type = type;
        this.billing = billing;
        this.productId = productId;
    }

    public static void logPurchase(final RuStorePurchaseItem ruStorePurchaseItem, final String s, final PurchaseId purchaseId, final InvoiceId invoiceId) {
        Logger4.info(Logger4.tag(ruStorePurchaseItem, "RuStorePayBillingPurchaseItem"),
                StringUtils.newBuilder(s, " purchaseId=").append(Logger4.toText(purchaseId)).append(" invoiceId=").append(Logger4.toText(invoiceId)).toString());
    }

    /**
     * Returns false for a null purchase or an unrecognised status. Subscriptions count only when
     * ACTIVE, and one-off products count when CONFIRMED or PAID.
     */
    public static boolean isPurchaseActive(final Purchase purchase) {
        PurchaseStatus status;
        if (purchase == null) {
            status = null;
        } else {
            status = purchase.getStatus();
        }
        boolean b;
        if (status instanceof SubscriptionPurchaseStatus) {
            b = status == SubscriptionPurchaseStatus.ACTIVE;
        } else if (status instanceof ProductPurchaseStatus) {
            b = status == ProductPurchaseStatus.CONFIRMED || status == ProductPurchaseStatus.PAID;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Returns null when there is no product or currency. RUB becomes "руб." under a Russian locale
     * and "₽" otherwise, and any other currency returns its raw value.
     */
    public final String getCurrencySymbol() {
        Currency currency;
        if (this.product == null) {
            currency = null;
        } else {
            currency = this.product.getCurrency();
        }
        String s;
        if (currency == null) {
            s = null;
        } else {
            s = currency.getValue();
        }
        String s2 = s;
        if (Utils.isSameText(s, "RUB")) {
            if (AgreementUtils.isRussianLocale()) {
                s2 = "руб.";
            } else {
                s2 = "₽";
            }
        }
        return s2;
    }

    /**
     * Tries the options in order and returns the first non-empty one: discount text, then
     * per-month price, then the lifetime label for 999 days, then a trial label. It returns null
     * when none applies.
     */
    public final String getDisplayPrice() {
        String discountText;
        if (this.baseItem == null) {
            discountText = this.getDiscountText();
        } else {
            discountText = this.baseItem.getDiscountText();
        }
        if (!TextUtils.isEmpty((CharSequence)discountText)) {
            return discountText;
        }
        if (TextUtils.isEmpty((CharSequence)this.monthlyPrice)) {
            try {
                // Called before priceValue is checked because this call is what loads priceValue.
                final String formattedPrice = this.getFormattedPrice();
                final String currencySymbol = this.getCurrencySymbol();
                final int periodDays = this.getPeriodDays();
                // Only 60-, 90-, 180- and 360-day periods get a per-month line. A 30-day price is
                // already monthly, and 999 days is lifetime.
                if (this.priceValue > 0 && !TextUtils.isEmpty((CharSequence)currencySymbol) && !TextUtils.isEmpty((CharSequence)formattedPrice) && (periodDays == 90 || periodDays == 60 || periodDays == 180 || periodDays == 360)) {
                    // price is in minor units: convert to a whole-currency price per 30 days
                    final int n = this.priceValue * 30 / (periodDays * 100);
                    final String periodName = this.getPeriodName();
                    if (n > 0 && !TextUtils.isEmpty((CharSequence)periodName)) {
                        // This short "299 ₽" text is then embedded, with the full price and the
                        // lower-cased period name, into the localized per-month string that
                        // replaces it.
                        this.monthlyPrice = n + " " + currencySymbol;
                        this.monthlyPrice = String.format(AppContext.instance.getString(R.string.ru_cost_per_month), formattedPrice, periodName.toLowerCase(), this.monthlyPrice);
                    }
                }
            }
            catch (Throwable t) {
                Logger4.error(Logger4.tag(this, "RuStorePayBillingPurchaseItem"), "getMonthlyPrice", t);
            }
        }
        String monthlyPrice;
        // An empty result is not cached, so the computation above is retried on the next call.
        if (!TextUtils.isEmpty((CharSequence)(monthlyPrice = this.monthlyPrice))) {
            return monthlyPrice;
        }
        if (this.getPeriodDays() == 999) {
            return AppContext.instance.getString(R.string.ru_always_for_18_years);
        }
        String s2 = null;
        try {
            SubscriptionInfo subscriptionInfo;
            // Trial periods are looked up only for type 1 items that have a product.
            if (this.product == null || this.type != 1) {
                subscriptionInfo = null;
            } else {
                subscriptionInfo = this.product.getSubscriptionInfo();
            }
            Collection periods;
            if (subscriptionInfo == null) {
                periods = null;
            } else {
                periods = subscriptionInfo.getPeriods();
            }
            SubscriptionPeriod subscriptionPeriod;
            if (periods == null) {
                subscriptionPeriod = null;
            } else {
                // Takes any period that PeriodFilter(0) accepts, and uses it below only if it is a
                // TrialPeriod.
                subscriptionPeriod = (SubscriptionPeriod)periods.stream().filter(new PeriodFilter(0)).findAny().orElse(null);
            }
            TrialPeriod trialPeriod;
            if (subscriptionPeriod instanceof TrialPeriod) {
                trialPeriod = (TrialPeriod)subscriptionPeriod;
            } else {
                trialPeriod = null;
            }
            String duration;
            if (trialPeriod == null) {
                duration = null;
            } else {
                duration = trialPeriod.getDuration();
            }
            if (!TextUtils.isEmpty((CharSequence)duration)) {
                // Only one-day (P1D or P24H) and one-week (P7D or P1W) trials get a label. Any
                // other duration returns null.
                if (Utils.matchesId(duration, "P1D") || Utils.matchesId(duration, "P24H")) {
                    s2 = AppContext.instance.getString(R.string.core_FreeTrial_1d);
                } else if (Utils.matchesId(duration, "P7D") || Utils.matchesId(duration, "P1W")) {
                    s2 = AppContext.instance.getString(R.string.FreeTrial_1W);
                }
            }
        }
        catch (Throwable t2) {
            Logger4.error(Logger4.tag(this, "RuStorePayBillingPurchaseItem"), "getTrialString", t2);
        }
        return s2;
    }

    public final String getPeriodName() {
        // Cached once set. A period length with no match leaves periodName empty, so the lookup is
        // repeated on later calls.
        if (TextUtils.isEmpty((CharSequence)this.periodName)) {
            final int periodDays = this.getPeriodDays();
            if (periodDays == 30) {
                this.periodName = AppContext.instance.getString(R.string.month);
            } else if (periodDays == 60) {
                this.periodName = "2 " + AppContext.instance.getString(R.string.month);
            } else if (periodDays == 90) {
                this.periodName = AppContext.instance.getString(R.string.month3);
            } else if (periodDays == 180) {
                this.periodName = AppContext.instance.getString(R.string.core_month6);
            } else if (periodDays == 360) {
                this.periodName = AppContext.instance.getString(R.string.year);
            } else if (periodDays == 999) {
                this.periodName = AppContext.instance.getString(R.string.forever);
            }
        }
        return this.periodName;
    }

    // Subscription length in days, derived from the product id suffix; 999 means lifetime
    public final int getPeriodDays() {
        String productId;
        // The id from baseItem takes priority over this item's own id.
        if (this.baseItem == null) {
            productId = this.productId;
        }
        else {
            productId = this.baseItem.productId;
        }
        // Returns 0 without a loaded product, even when the product id is known.
        if (this.product != null) {
            if (this.type == 2) {
                return 999;
            }
            if (!TextUtils.isEmpty((CharSequence)productId)) {
                // Suffixes are checked in this order and the first match wins. For example, "x_12"
                // gives 360, and "premium_90" passes the 360 and 30 checks and gives 90.
                if (productId.endsWith("365") || productId.endsWith("366") || productId.endsWith("999") || productId.endsWith("12")) {
                    return 360;
                }
                if (productId.endsWith("30") || productId.endsWith("31") || productId.endsWith("1month")) {
                    return 30;
                }
                if (productId.endsWith("90") || productId.endsWith("91") || productId.endsWith("3") || productId.endsWith("3month")) {
                    return 90;
                }
                if (productId.endsWith("60") || productId.endsWith("2")) {
                    return 60;
                }
                if (productId.endsWith("180") || productId.endsWith("181") || productId.endsWith("6") || productId.endsWith("6month")) {
                    return 180;
                }
                if (productId.endsWith("999")) {
                    return 999;
                }
            }
        }
        return 0;
    }

    public final String getFormattedPrice() {
        // Runs only until a non-null result is stored. A null label leaves formattedPrice null, so
        // the lookup is retried on the next call.
        if (this.formattedPrice == null && this.product != null) {
            String currencySymbol = null;
            try {
                Price price;
                if (this.product == null) {
                    price = null;
                }
                else {
                    price = this.product.getPrice();
                }
                int value;
                if (price == null) {
                    value = -1;
                }
                else {
                    value = price.getValue();
                }
                this.priceValue = value;
                AmountLabel amountLabel;
                if (this.product == null) {
                    amountLabel = null;
                }
                else {
                    amountLabel = this.product.getAmountLabel();
                }
                String formattedPrice;
                if (amountLabel == null) {
                    formattedPrice = null;
                }
                else {
                    formattedPrice = amountLabel.getValue();
                }
                if (!TextUtils.isEmpty((CharSequence)formattedPrice)) {
                    // Example: "899.00 руб." becomes "899 руб.". Outside a Russian locale with
                    // RUB, it then becomes "899 ₽".
                    formattedPrice = formattedPrice.replace(".00", "");
                    if (!AgreementUtils.isRussianLocale()) {
                        currencySymbol = this.getCurrencySymbol();
                    }
                    if (!TextUtils.isEmpty((CharSequence)currencySymbol)) {
                        formattedPrice = formattedPrice.replace("руб.", currencySymbol);
                    }
                }
                // Any exception is logged and leaves formattedPrice unchanged, although priceValue
                // may already be updated.
                this.formattedPrice = formattedPrice;
            }
            catch (Throwable t) {
                Logger4.error(Logger4.tag(this, "RuStorePayBillingPurchaseItem"), "getMonthlyPrice", t);
            }
        }
        return this.formattedPrice;
    }

    public final String getDiscountText() {
        int value;
        // -2 means no discount base item or no price on it, and -1 means the base item's product
        // has no Price.
        if (this.discountBaseItem != null && this.discountBaseItem.hasPrice()) {
            Product product = this.discountBaseItem.product;
            Price price;
            if (product == null) {
                price = null;
            }
            else {
                price = product.getPrice();
            }
            if (price != null) {
                value = price.getValue();
            }
            else {
                value = -1;
            }
        }
        else {
            value = -2;
        }
        int value2 = -2;
        // This item's price is read only when the base price is positive, so otherwise value2
        // stays -2 and the check below fails.
        if (value > 0 && this.hasPrice()) {
            Product product2 = this.product;
            Price price2;
            if (product2 == null) {
                price2 = null;
            }
            else {
                price2 = product2.getPrice();
            }
            if (price2 != null) {
                value2 = price2.getValue();
            }
            else {
                value2 = -1;
            }
        }
        final int n = value2 - value;
        // Both the base price and the saving must be at least 100 minor units. Example: 150000
        // against 100000 gives n=50000, shown as "500 ₽" after dividing by 100.
        if (n >= 100 && value >= 100 && value2 > value) {
            final String currencySymbol = this.getCurrencySymbol();
            if (!TextUtils.isEmpty((CharSequence)currencySymbol)) {
                return String.format(AppContext.instance.getString(R.string.ru_discount), n / 100 + " " + currencySymbol);
            }
        }
        return null;
    }

    public final boolean hasPrice() {
        return !TextUtils.isEmpty((CharSequence)this.getFormattedPrice());
    }

    public final boolean hasActivePurchase() {
        // True only when purchases is non-null, non-empty and at least one element passes
        // PeriodFilter(1).
        return this.purchases != null && !this.purchases.isEmpty() && this.purchases.stream().anyMatch(new PeriodFilter(1));
    }

    public final void purchaseWithoutAuth(final Context context, final PurchaseCallback purchaseCallback) {
        try {
            ProductId productId;
            // Only checks that the product reports an id. The ProductId itself is built from this
            // item's productId string.
            if ((this.product == null ? null : this.product.getProductId()) == null) {
                productId = null;
            }
            else {
                productId = new ProductId(this.productId);
            }
            if (productId == null) {
                // Reports failure through the callback using the localized unknown-error text with
                // "99" replaced by a reason, and does not start a purchase.
                purchaseCallback.onResult(false, AppContext.getLocalizedContext(context).getString(R.string.error_unknown).replace("99", "productId is not available"),
                        Logger4.tag(this, "RuStorePayBillingPurchaseItem").concat(" purchase PaymentException"));
                return;
            }
            ProductPurchaseParams params = new ProductPurchaseParams(productId, null, null, null, null, null);
            // Uses the client of the RuStoreBilling singleton, not the billing field.
            PurchaseClient purchaseClient = RuStoreBilling.getInstance().client;
            Logger4.info(Logger4.tag(this, "RuStorePayBillingPurchaseItem"), "purchaseWithoutAuthRustore started");
            PurchaseTask task = purchaseClient.purchase(params, PreferredPurchaseType.ONE_STEP, SdkTheme.LIGHT);
            // The first listener is registered in the first argument slot and the second in the
            // other slot, so mode 2 of InstallPromptListener and SnapshotCallback 14 handle
            // separate outcomes of the same task.
            task.addListener(new InstallPromptListener(this, context, purchaseCallback, 2), null);
            task.addListener(null, new SnapshotCallback(14, this, purchaseCallback));
        }
        catch (Throwable t) {
            // Any exception while building or starting the purchase is reported through the
            // callback as a failure with its message.
            purchaseCallback.onResult(false, t.getMessage(), Logger4.tag(this, "RuStorePayBillingPurchaseItem").concat(" purchaseWithoutAuthRustore "));
        }
    }

    public final void startPurchase(final Context context, final PurchaseCallback purchaseCallback) {
        // Only type 1 items with a billing object whose authorized is not 1 show the confirmation
        // dialog. Its listener, in mode 1, continues the flow. Every other item goes straight to
        // purchaseWithoutAuth.
        if (this.type == 1 && this.billing != null && this.billing.authorized != 1) {
            DialogUtils.show(HostActivity.getStaticThis(), AppContext.instance.getString(R.string.ru_store_subs_need_ru_store_auth) + ". " + AppContext.instance.getString(R.string.ru_store_ask_ru_store_auth) + "?",
                    new InstallPromptListener(this, context, purchaseCallback, 1));
            return;
        }
        purchaseWithoutAuth(context, purchaseCallback);
    }

    @Override
    public final String toString() {
        // The product id is truncated with a limit of 150. hasActivePurchase is evaluated on each
        // call, which streams over purchases.
        return Logger4.tag(this, "RuStorePayBillingPurchaseItem") + " " + Logger4.truncate(150, this.productId) + " type=" + this.type + " Purchased=" + this.hasActivePurchase() + " product=" + ((this.product == null) ? "null" : "not null") + " purchases=" + ((this.purchases == null) ? "null" : this.purchases.size());
    }
}
