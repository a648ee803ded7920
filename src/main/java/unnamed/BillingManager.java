/*
 * Manages a Google Play billing connection. It queries product details and purchases, chooses
 * which product and offer to show, records completed purchases and acknowledges them, and opens
 * either the purchase dialog or the subscription management page. Shared state is kept in public
 * fields on one instance created by newInstance: the client, per-type product id and detail lists,
 * hidden product ids, currency, and connect, disconnect and query timestamps. Async results come
 * back through listener objects that are handed this manager. Static helpers turn purchases,
 * billing results and product details into log text. The lifecycle hooks compare the stored
 * timestamps to decide when to reconnect or query again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.Galrarel.Map.R;
import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class BillingManager implements AdConfig {

	private final static String LOG_TAG = "BsvBilling5";
	public static BillingManager instance;

	public boolean connecting = false;
	public boolean hasQueriedProducts = false;

	public boolean connected = false;
	
	public BillingConnector client;

	/**
	 * Product ids collected from "hide-" offer tags by updateDisabledProducts; selectProduct skips
	 * details whose id is in this set unless the isPurchasesFiltered preference is false.
	 */
	public HashSet disabledProducts;
	public String lastToken;
	public String lastSku;
	public String lastPeriod;
	public BillingResponse lastResult;
	/**
	 * Index 1 holds in-app product ids and index 0 subscription ids. productDetailsByType,
	 * lastResultByType and the query methods use the same isInApp ? 1 : 0 indexing.
	 */
	public final List[] productIdsByType = new List[] {null, null};
	public final Object[] productLock = new Object[] {null, null};
	/**
	 * Compared with lastDisconnectTime. A disconnect counts as the latest event only when
	 * lastDisconnectTime is nonzero and later than lastConnectTime.
	 */
	public long lastConnectTime = 0;
	public long lastDisconnectTime = 0;
	public final List[] productDetailsByType = new List[] {null, null};
	public final BillingResponse[] lastResultByType = new BillingResponse[] {null, null};
	public long lastQueryTime = 0;
	public boolean reconnectPending = false;
	public BillingCallback callback;
	public boolean initStarted = false;
	public String priceCurrency;

	/**
	 * Counts calls to showPurchaseDialogIfNeeded that get past the purchased check. It is reset to
	 * 0 after passing 10000 so it stays bounded.
	 */
	public int dialogCounter = 0;

	/**
	 * Builds a one-line log description from the JSONObject held in purchase.c. A missing
	 * acknowledged field prints as true, and order id and token are each truncated to 15000
	 * characters.
	 */
	public static String describePurchase(Purchase purchase) {
		if (purchase == null) return "purchase is null";
	    JSONObject o =  purchase.c;
	    // raw purchaseState 4 means pending, anything else counts as purchased
	    int purchaseState = o.optInt("purchaseState", 1) != 4 ? 1 : 2;
	    String orderId = o.optString("orderId");
        return
            "Purchase state=" + (purchaseState == 1 ? "purchased" : purchaseState == 2 ? "pending" : String.valueOf(purchaseState)) +
            " PurchaseTime=" + new Date(o.optLong("purchaseTime", 0)).toString() +
            " Products=" + Logger4.listToString(purchase.a()) +
            " OrderId=" + Logger4.truncate(15000, TextUtils.isEmpty(orderId) ? null : orderId) +
			" token= " + Logger4.truncate(15000, purchase.b()) +
			" isAcknowledged=" + o.optBoolean("acknowledged", true) +
			" isAutoRenewing=" + o.optBoolean("autoRenewing");
	}

	/**
	 * Returns "null" or "wrong instance" for unusable input. Otherwise it gives the list size,
	 * then one CRLF-separated line per Purchase element, skipping null elements and writing "wrong
	 * instance" for elements of other types.
	 */
	public static String describePurchases(Object purchases) {
		if (purchases == null) return "null";
		if (!(purchases instanceof List)) return "wrong instance";
		String res;
		List l = (List)purchases;
		res = "list=" + l.size();
		for (Object object : l) {
			if (object == null) continue;
			if (!(object instanceof Purchase)) {
				res += "\r\n wrong instance";
				continue;
			}
			res = StringUtils.newBuilder(res, "\r\n").append(BillingManager.describePurchase((Purchase) object)).toString();
		}
		return res;
	}

	/**
	 * Requests details for every configured id of one product type. The callback f gets
	 * onResult(false, null) when the client is missing, when the id list is null or empty, or when
	 * building the request throws.
	 */
	public static void queryProductDetails(BillingManager _this, boolean isInApp, QueryCallback f) {
		try {
			if (_this.client == null) {
				Logger4.logError(Logger4.makeTag(_this, LOG_TAG), "queryProductDetails mBillingClient == null isInApp=" + isInApp, null);
				f.onResult(false, null);
				return;
			}
			List myList = _this.productIdsByType[isInApp ? 1 : 0];
			int MyListSize = myList == null ? -1 : myList.size();
			// A missing list gives -1, so a null list and an empty list both fail this test.
			if (!(MyListSize > 0)) {
				Logger4.log(Logger4.makeTag(_this, LOG_TAG), "queryProductDetails size=0 isInApp=" + isInApp);
				f.onResult(false, null);
				return;
			}
			Logger4.log(Logger4.makeTag(_this, LOG_TAG), "queryProductDetails started. isInApp=" + isInApp + " size=" + MyListSize);
			List productList = new ArrayList();
			String type;
			for (int i = 0; i < MyListSize; i++ ) {
				// Every product in a single request gets the same type, so subscriptions and
				// in-app products are queried in separate calls.
				if (isInApp) type = "inapp"; else type = "subs";
				ProductParamsBuilder ptoductParams = new ProductParamsBuilder();
				ptoductParams.productId = (String)myList.get(i);
				ptoductParams.productType = type;
				productList.add(ptoductParams.build());
			}
			QueryParams queryProductDetailsParams = new QueryParams();
			queryProductDetailsParams.setProductList(productList);
			queryProductDetailsParams = queryProductDetailsParams.build();
			// On success this returns before f runs, because PurchaseQueryListener receives
			// isInApp and f and delivers the result later.
			_this.client.queryProductDetailsAsync(queryProductDetailsParams, new PurchaseQueryListener(_this, isInApp, f));
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(_this, LOG_TAG), "queryProductDetails", ex);
			f.onResult(false, null);
		}
	}

	/**
	 * Maps the response code to its constant name, with unlisted codes shown as "Unknown error:
	 * <code>". A null result gives "BillingResult is null".
	 */
	public static String describeResult(BillingResponse billingResult) {
		String res;
		if (billingResult == null) res = "BillingResult is null"; else {
			switch (billingResult.responseCode) {
			case -3: res = "SERVICE_TIMEOUT"; break;
			case -2: res = "FEATURE_NOT_SUPPORTED"; break;
			case -1: res = "SERVICE_DISCONNECTED"; break;
			case 0: res = "OK"; break;
			case 1: res = "USER_CANCELED"; break;
			case 2: res = "SERVICE_UNAVAILABLE"; break;
			case 3: res = "BILLING_UNAVAILABLE"; break;
			case 4: res = "ITEM_UNAVAILABLE"; break;
			case 5: res = "DEVELOPER_ERROR"; break;
			case 6: res = "ERROR"; break;
			case 7: res = "ITEM_ALREADY_OWNED"; break;
			case 8: res = "ITEM_NOT_OWNED"; break;
			default: res = "Unknown error: " + billingResult.responseCode; break;
			}
		}

		String debugMessage = billingResult == null ? null : billingResult.debugMessage;
		String billingResultDescr = billingResult == null ? null : billingResult.toString();

		// The debug message is appended first and then the result's own toString, each after ". ",
		// and only when non-empty.
		if (!TextUtils.isEmpty(debugMessage)) res = res + ". " + debugMessage;
		if (!TextUtils.isEmpty(billingResultDescr)) res = res + ". " + billingResultDescr;
		return res;
	}

	/**
	 * Returns the billing period of the first pricing phase priced at 0 micros, or null when there
	 * is none. For example, phases [0 micros "P1W", 4990000 micros "P1M"] give "P1W".
	 */
	public static String getFreePhasePeriod(SubscriptionOffer detailsInfo) {
		String res = null;
		MultipartBodyBuilder offerDetails = detailsInfo == null ? null : detailsInfo.pricingPhases;
		if (offerDetails == null) return res;
		ArrayList<PricingPhase> pricingPhases = offerDetails.pricingPhaseList;
		if (pricingPhases != null) {
			for (PricingPhase phase : pricingPhases) {
				if (phase.priceAmountMicros == 0) return phase.billingPeriod; // PriceAmountMicros = 0 = Bесплатный период
			}
		}
		return res;
	}

	/**
	 * Creates the shared instance on the first call. Later calls return the stored object for as
	 * long as instance stays set.
	 */
	public static BillingManager newInstance() {
		if (instance == null) {
			synchronized (BillingManager.class) {
				instance = new BillingManager();
			}
		}
		return instance;
	}

	/**
	 * Returns the first eligible offer that has a free phase, or else the last eligible offer, or
	 * null. When visibleOnlyWith is set, an offer is eligible only if its tags contain both
	 * "visible" and that value. For example, with tag filter "x", offers A [visible,x] and B
	 * [visible,x, free P1W] give B, and with no free phase they give the last one.
	 */
	public static SubscriptionOffer selectOffer(PurchaseOffer productDetails, String visibleOnlyWith) {
		SubscriptionOffer res = null;
		ArrayList<SubscriptionOffer> detailsList = productDetails == null ? null : productDetails.subscriptionOfferDetails;
		if (detailsList == null) return res;
			for (SubscriptionOffer detailsInfo : detailsList) {
				if (detailsInfo == null) continue;
				if (!TextUtils.isEmpty(visibleOnlyWith)) {
					ArrayList<String> offerTags = detailsInfo.offerTags;
					if (offerTags == null || !offerTags.contains("visible") || !offerTags.contains(visibleOnlyWith))  continue;
				}
				String period = getFreePhasePeriod(detailsInfo);
				if (!TextUtils.isEmpty(period))  return detailsInfo; // PriceAmountMicros = 0 = Bесплатный период
				res = detailsInfo;
			}
		return res;
	}

	public static boolean isOk(BillingResponse res) {
		return res != null && res.responseCode == 0;
	}

	/**
	 * True when the list holds at least one Purchase whose purchaseState is not the pending value
	 * 4. A missing state defaults to 1 and so counts as purchased.
	 */
	public static boolean hasPurchasedItem(Object purchases) {
		if (purchases == null) return false;
		if (!(purchases instanceof List)) return false;
		List l = (List)purchases;
		for (Object object : l) {
			if (object == null) continue;
			if (!(object instanceof Purchase)) continue;
			// purchaseState=4 = PurchaseState.PENDING
			if (((Purchase) object).c.optInt("purchaseState", 1) != 4) return true;
		}
		return false;
	}

	public static String describeBillingResult(BillingResponse billingResult) {
		return "billingResult=" + describeResult(billingResult);
	}

	/**
	 * Builds a multi-line log description of one product, its one-time offer and each subscription
	 * offer with its pricing phases. It also records every currency code it meets through
	 * storePriceCurrencyCode. Any exception is logged, and the exception message becomes the
	 * result.
	 */
	public final String traceProductDetails(PurchaseOffer productDetails, String visibleOnlyWith) {
		String res;
		if (productDetails == null) res = " ProductDetails is null"; else {
			try {
				res = " Product: id=" + Logger4.truncate(15000, productDetails.productId) +
						" name=" + Logger4.truncate(15000, productDetails.name) +
						" title=" + Logger4.truncate(15000, productDetails.title) +
						" type=" + Logger4.truncate(15000, productDetails.productType) +
						" desc=" + Logger4.truncate(15000, productDetails.description);

				OfferDetails oneTimeDetails = productDetails.getInAppOfferDetails();
				if (oneTimeDetails != null) {
					res += "\r\n OneTimePurchaseOffer" +
							" price=" + Logger4.truncate(15000, oneTimeDetails.formattedPrice) +
							" PriceCurrencyCode=" + Logger4.truncate(15000, oneTimeDetails.priceCurrencyCode);
					storePriceCurrencyCode(oneTimeDetails.priceCurrencyCode);
				}
				ArrayList<SubscriptionOffer> offerDetailsList =  productDetails.subscriptionOfferDetails;
				if (offerDetailsList != null) {
					res += "\r\n SubscriptionOfferDetails size=" + offerDetailsList.size() + " ";
					for (SubscriptionOffer detailsInfo : offerDetailsList) {
						String OfferToken = detailsInfo.offerToken;
						// Unlike selectOffer, this filter compares offer tokens. Offers with an
						// empty token are always listed.
						if (!TextUtils.isEmpty(visibleOnlyWith) && !TextUtils.isEmpty(OfferToken) && OfferToken.compareTo(visibleOnlyWith) != 0) continue;
						res += "\r\n SubscriptionOfferDetails" +
								" OfferToken=" + Logger4.truncate(15000, OfferToken) +
								" tags=" + Logger4.listToString(detailsInfo.offerTags);
						MultipartBodyBuilder offerDetails = detailsInfo.pricingPhases;
						ArrayList<PricingPhase> pricingPhases = offerDetails == null ? null : offerDetails.pricingPhaseList;
						if (pricingPhases != null) {
							res += "\r\n pricingPhaseList size=" + pricingPhases.size() + " ";
							for (PricingPhase phase : pricingPhases) {
								  storePriceCurrencyCode(phase.priceCurrencyCode);
								  res += "\r\n pricingPhase" +
										  " period=" + Logger4.truncate(15000, phase.billingPeriod) +
										  " FormattedPrice=" + Logger4.truncate(15000, phase.formattedPrice) +
										  " getPriceCurrencyCode=" + Logger4.truncate(15000, phase.priceCurrencyCode) +
										  " PriceAmountMicros=" + phase.priceAmountMicros +
										  " BillingCycleCount=" + phase.billingCycleCount +
										  " RecurrenceMode=" + phase.recurrenceMode;
				  					}
						}
					}
				}
			} catch (Throwable ex) {
				Logger4.logError(Logger4.makeTag(this, LOG_TAG), "traceProductDetails", ex);
				res = ex.getMessage();
			}
		}
		return res;
	}

	/**
	 * Elements are cast to PurchaseOffer, so a wrong element type falls into the catch and the
	 * result becomes the exception message.
	 */
	public final String traceProductDetailsList(List productDetailsList) {
		String res;
		try {
			if (productDetailsList == null) res = " ProductDetails is null"; else {
				if (productDetailsList.size() == 0) res = " ProductDetails is empty";
				else {
					res = " ProductDetails size=" + productDetailsList.size() + " ";
					for (Object details : productDetailsList) res += "\r\n" + traceProductDetails((PurchaseOffer)details, null);
				}
			}
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "traceProductDetailsList", ex);
			res = ex.getMessage();
		}
		return res;
	}

	@Override
	public final boolean isBillingDisabled() {
		return false;
	}

	@Override
	public final boolean showPurchaseDialogIfNeeded(HostActivity activity, boolean anyCase) {
		if (activity == null) activity = HostActivity.getStaticThis();
		if (activity == null) return false;
		if (PreferencesStorage.getInstance(AppContext.getContext(activity)).isPurchasedWith(true, true, true)) return false;
		dialogCounter++;
		if (dialogCounter % 5 != 0 && !anyCase) return false; //dialogCounter чтобы не показывать диалог покупки каждый раз после нажатия на кнопку
		if (dialogCounter > 10000) dialogCounter = 0;
		if (anyCase || !PreferencesStorage.getInstance(null).isAdsAllowed()) {
			showBillingDialog(activity);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onReconnectCheck(HostActivity activity) {
		if (client != null && reconnectPending && (lastConnectTime != 0) && (System.currentTimeMillis() - lastConnectTime > 10000)) {
			// A disconnect recorded after the last connect stops the reconnect here.
			if (client != null && lastConnectTime < lastDisconnectTime && lastDisconnectTime != 0) return;
			startConnection("onReconnect");
		}
	}

	/**
	 * Builds the price line for a subscription offer. The final paid price and period come from
	 * the last pricing phase, and the period is computed only when a price was found.
	 */
	public final String buildTrialDescription(Context context, SubscriptionOffer of) {
		String res = "";
		context = AppContext.getContext(context);
		String FreePhasePeriod = getFreePhasePeriod(of);
		PricingPhase PricingPhases = getLastPricingPhase(of);
		String paidPrice = PricingPhases == null ? null : formatPrice(context, PricingPhases);
		String paidPeriod = PricingPhases == null || paidPrice == null ? null : formatPeriod(context, PricingPhases);

		// The trial wording is used only when the free phase is exactly "P1W" and the
		// isPurchasedSubsInHistory preference is false. Any other case shows just price/period.
		if (!TextUtils.isEmpty(FreePhasePeriod) && !PreferencesStorage.getInstance(context).getBoolean("isPurchasedSubsInHistory", false)
				&& FreePhasePeriod.compareTo("P1W") == 0) {
			// bought for the first time, free trial
			res = context.getString(R.string.FreeTrial_1W);
			if (!TextUtils.isEmpty(paidPrice) && !TextUtils.isEmpty(paidPeriod))
				res = StringUtils.newBuilder(res, ", ").append(context.getString(R.string.core_then)).append(" ").append(paidPrice).append("/").append(paidPeriod).toString();

			// the trial ends in a week
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(new Date());
			// The trial end date is today plus 7 days, matching the one-week free phase required
			// above.
			calendar.add(Calendar.DAY_OF_YEAR, 7);
			Date trialEnd = calendar.getTime();
			String trialEndText = null;
			if (trialEnd != null) {
				boolean dayFirst = Utils.isDayFirst();
				String pattern;
				// The date pattern follows locale checks in Utils, with Korean and CJK month/day
				// signs handled before dotted or plain day-first or month-first formats.
				if (Utils.usesKoreanDate()) pattern = "M\uc6d4 d\uc77c,yyyy";
				else if (Utils.usesMonthSignDate()) pattern = Utils.isDayFirst() ? "d M\u6708,yyyy" : "M\u6708 d,yyyy";
				else if (Utils.usesMonthDaySignDate()) pattern = "M\u6708d\u65e5,yyyy";
				else if (Utils.usesDottedDate()) pattern = dayFirst ? "dd. MMM, yyyy" : "MMM.dd, yyyy";
				else pattern = dayFirst ? "d MMMM yyyy" : "MMMM d, yyyy";
				try {
					if (!TextUtils.isEmpty(pattern)) trialEndText = new SimpleDateFormat(pattern).format(trialEnd);
				} catch (Throwable ex) {
					Logger4.logError("BsvBase", "formatDate", ex);
				}
			}

			// The "99" placeholder in the core_cancelBefore string is replaced with the formatted
			// trial end date.
			res = StringUtils.newBuilder(res, ". ").append(context.getString(R.string.core_cancelBefore).replace("99", trialEndText))
					.toString();
		} else {
			res = !TextUtils.isEmpty(paidPrice) && !TextUtils.isEmpty(paidPeriod) ? paidPrice + "/" + paidPeriod : "";
		}
		// Both branches end with the Cancel_anytime and AutoRecurrency strings, joined with ". "
		// and followed by a final ". ".
		res = StringUtils.newBuilder(StringUtils.newBuilder(res, ". ").append(context.getString(R.string.Cancel_anytime)).toString(), ". ").append(context.getString(R.string.AutoRecurrency)).append(". ").toString();
		return res;
	}

	/**
	 * Returns null if formatting throws, which buildTrialDescription treats as no period.
	 */
	public final String formatPeriod(Context context, PricingPhase period) {
		String res = null;
		try {
			res = Utils.formatPeriod(context, period.billingPeriod);
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "getPeriod", ex);
		}
		return res;
	}

	/**
	 * Returns null if formatting throws, and buildTrialDescription then leaves out the
	 * price/period part.
	 */
	public final String formatPrice(Context context, PricingPhase price) {
		String res = null;
		try {
			res = Utils.formatPriceText(price.formattedPrice, null, "\n", false);
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "getPrice", ex);
		}
		return res;
	}

	/**
	 * Picks the last pricing phase, for example the paid P1M phase after a free P1W phase, or null
	 * when there are no phases or an exception occurs.
	 */
	public final PricingPhase getLastPricingPhase(SubscriptionOffer detailInfo) {
		PricingPhase res = null;
		try {
			MultipartBodyBuilder offerDetails = detailInfo == null ? null : detailInfo.pricingPhases;
			List<PricingPhase> pricingPhases = offerDetails == null ? null : offerDetails.pricingPhaseList;
			if (pricingPhases != null && pricingPhases.size() > 0) res = pricingPhases.get(pricingPhases.size() - 1);
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "getPrice", ex);
		}
		return res;
	}

	/**
	 * Walks the configured ids in order and returns the details of the first id that has an
	 * eligible details entry, or null when none match. An empty configured id matches any details
	 * entry.
	 */
	public final PurchaseOffer selectProduct(boolean isInApp) {
		PurchaseOffer res = null;

		List productIds = productIdsByType[isInApp ? 1 : 0];
		if (productIds != null && productIds.size() > 0) {
			int selectedCount = 0;
			for (int i = 0; i < productIds.size(); i++) {
				String productId = (String)productIds.get(i);
				PurchaseOffer productDetails = null;
				List productDetailsList = productDetailsByType[isInApp ? 1 : 0];
				if (productDetailsList != null) {
					for (Object object : productDetailsList) {
						if (object == null) continue;
						PurchaseOffer dt = (PurchaseOffer)object;
						String curSKU = dt.productId;
						if (!TextUtils.isEmpty(productId) && !Utils.matchesId(productId, curSKU)) continue;
						// Details are accepted when filtering is turned off, when no hidden set
						// exists, when their id is empty, or when their id is not in
						// disabledProducts.
						if (!PreferencesStorage.getInstance(null).getBoolean("isPurchasesFiltered", true) || disabledProducts == null || TextUtils.isEmpty(curSKU) || !disabledProducts.contains(curSKU)) {
							productDetails = dt;
							break;
						}
					}
				}
				if (selectedCount == 0 && productDetails != null) return productDetails;
				if (productDetails != null) selectedCount++;
			}
		}
		return res;
	}

	/**
	 * Logs and returns on a null purchase or a non-OK result. A purchased state is recorded
	 * through openPurchaseShop before the acknowledgement is sent, and pending purchases skip that
	 * recording.
	 */
	public final void handlePurchase(Purchase purchase, BillingResponse billingResult) {
		try {
			if (purchase == null) {
				Logger4.logError(Logger4.makeTag(this, LOG_TAG), "handlePurchase failed: purchase is null " + describeBillingResult(billingResult), null);
				return;
			}
			JSONObject o = purchase.c;
			if (!isOk(billingResult)) {
				Logger4.logError(Logger4.makeTag(this, LOG_TAG), "handlePurchase failed: " + describeBillingResult(billingResult) + " " + describePurchase(purchase), null);
				return;
			}
			Logger4.log(Logger4.makeTag(this, LOG_TAG), "handlePurchase OK: " + describeBillingResult(billingResult) + describePurchase(purchase));
			// raw purchaseState 4 means pending
			if ((o.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
				// Auto-renewing purchases are passed as type 1, all others as type 2, and only the
				// first product id is passed on.
				int type = o.optBoolean("autoRenewing") ? 1 : 2;
				Context context = AppContext.getContext(null);
				ArrayList products = purchase.a();
				openPurchaseShop(type, context, products.size() != 0 ? (String) products.get(0) : null, true);
			}
			// A missing acknowledged field defaults to true, so the acknowledgement is sent only
			// when the field is present and false.
			if (!o.optBoolean("acknowledged", true)) {
				String token = purchase.b();
				if (token == null) throw new IllegalArgumentException("Purchase token must be set");
				BillingParams acknowledgeParams = new BillingParams(4);
				acknowledgeParams.value = token;
				client.acknowledgePurchase(acknowledgeParams, new AcknowledgeListener(this));
			}
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "handlePurchase", ex);
		}
	}

	/**
	 * Without force it returns when there is no client, when no disconnect is recorded after the
	 * last connect, or when the last query is too recent. The interval is 1 hour if the user has
	 * purchased and 2 minutes otherwise. For example, a disconnect at t=100 after a connect at
	 * t=50 with the last query 3 minutes ago lets an unpurchased user query.
	 */
	public final void queryPurchasesIfNeeded(Context context, boolean force) {
		long currentTimeMillis = System.currentTimeMillis();
		long elapsed = currentTimeMillis - lastQueryTime;
		if (!force) {
			if (client == null) return;
			if (lastConnectTime >= lastDisconnectTime || lastDisconnectTime == 0 || lastQueryTime != 0
					&& elapsed <= (PreferencesStorage.getInstance(AppContext.getContext(context)).isPurchasedWith(true, true, true) ? 3600000L : 120000L)) return;
		}
		lastQueryTime = System.currentTimeMillis();
		Logger4.log(Logger4.makeTag(this, LOG_TAG), "queryPurchasesAsync started");
		// This path always queries subscriptions, never in-app purchases.
		queryPurchasesAsync(false, new PurchasesCallback(1, this, context));
	}

	/**
	 * lastQueryTime is stamped before the call. If the client is null or the call throws, the
	 * error is logged and the callback is not invoked.
	 */
	public final void queryPurchasesAsync(boolean isInApp, QueryCallback callback) {
		try {
			lastQueryTime = System.currentTimeMillis();
			BillingConnector client = this.client;
			BillingParams queryParams = new BillingParams(8);
			queryParams.value = isInApp ? "inapp" : "subs";
			client.queryPurchasesAsync(queryParams.build(), new PurchaseQueryListener(this, isInApp, callback));
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "queryPurchasesAsync", ex);
		}
	}

	/**
	 * Collects product ids from offer tags of the form "hide-<id>". An id with dashes is added in
	 * both forms, so "hide-pro-year" adds "pro-year" and "pro_year".
	 */
	public final void updateDisabledProducts(List all) {
		if (all != null)
			try {
				HashSet list = null;
				for (Object allDetail : all) {
					PurchaseOffer pd = (PurchaseOffer)allDetail;
					ArrayList<SubscriptionOffer> detailsList = pd.subscriptionOfferDetails;
					if (detailsList == null) continue;
					for (SubscriptionOffer details : detailsList) {
						ArrayList<String> offerTags = details.offerTags;
						if (offerTags == null) continue;
						for (Object offerTag : offerTags) {
							String tag = (String)offerTag;
							// an offer tag "hide-<sku>" hides that product
							if (!tag.startsWith("hide-") || tag.length() <= 5) continue;
							String sku = tag.substring(5);
							if (TextUtils.isEmpty(sku)) continue;
							if (list == null) list = new HashSet();
							list.add(sku);
							if (sku.contains("-")) list.add(sku.replace("-", "_"));
						}
					}
				}
				// The set is replaced only when at least one id was found, so a list with no hide
				// tags keeps the previous set.
				if (list != null) disabledProducts = list;
			} catch (Throwable ex) {
				Logger4.logError(Logger4.makeTag(this, LOG_TAG), "setDisabledProductList", ex);
			}
	}

	@Override
	public final void onActivityResumed(HostActivity activity) {
		queryPurchasesIfNeeded(activity, false);
	}

	/**
	 * When async is true it stores "Google" under PurchaseShop. The purchase then goes to the
	 * callback if one is set, or otherwise straight to setPurchasedType.
	 */
	public final void openPurchaseShop(int type, Context context, String SKU, boolean async) {
		if (async) PreferencesStorage.getInstance(context).putString("PurchaseShop", "Google");
		BillingCallback shopDelegate = this.callback;
		if (shopDelegate != null) shopDelegate.dispatch(type, context, SKU, async); else {
			PreferencesStorage.getInstance(context).setPurchasedType(SKU, type, async);
		}
	}

	@Override
	public final boolean showBillingDialog(HostActivity activity) {
		boolean isPurchased = PreferencesStorage.getInstance(AppContext.getContext(activity)).isPurchasedWith(true, true, true);
		boolean isPurchasedSubs = isPurchased ? PreferencesStorage.getInstance(AppContext.getContext(activity)).isPurchasedSubs() : false;
		if (!isPurchased) {
			if (activity == null) { Logger4.log("BsvBillingDialog", "create wrong params"); }
			else {
				try {
					// The static reference is cleared before dismissing, so at most one dialog is
					// tracked, and a dismiss failure does not stop the new dialog from opening.
					DialogFragment old = BillingDialog.currentInstance;
					BillingDialog.currentInstance = null;
					if (old != null) try { old.dismiss(); } catch (Throwable ex) { Logger4.logError("BsvBillingDialog", "create bsvBillingDialogOld.dismiss", ex); }
					BillingDialog bsvBillingDialog = new BillingDialog(R.layout.bsv_billing_dialog);
					bsvBillingDialog.selectedButtonId = 0;
					bsvBillingDialog.selectedOffer = null;
					bsvBillingDialog.helper = activity;
					bsvBillingDialog.layoutWidth = -1;
					bsvBillingDialog.layoutHeight = -2;
					bsvBillingDialog.show(activity.getSupportFragmentManager(), "BsvBillingDialog");
				} catch (Throwable ex) {
					Logger4.logError("BsvBillingDialog", "create", ex);
				}
			}
		} else {
			if (isPurchasedSubs) {
				String sku = PreferencesStorage.getInstance(AppContext.getContext(null)).getString("isPurchasedSubsID", null);
				Context context = activity;
				if (context != null) {
					try {
						String packageName = Utils.getPackageName(context);
						String url = "https://play.google.com/store/account/subscriptions";
						// The query string gets package first, then sku joined with "&" or with
						// "?" when there is no package name.
						if (!TextUtils.isEmpty(packageName)) url += "?package=" + packageName;
						if (!TextUtils.isEmpty(sku))  url += (TextUtils.isEmpty(packageName) ? "?" : "&") + "sku=" + sku;
						Intent myBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						context.startActivity(myBrowser);
					} catch (Throwable ex) {
						Logger4.reportError(context, Logger4.makeTag(this, LOG_TAG), "run PlayMarket", ex);
					}
				}
			} else {
				Utils.showPurchasedInfo(activity);
			}
		}
		return true;
	}

	/**
	 * Marks connecting before starting, and the outcome is reported later to ConnectionListener. A
	 * missing client is logged, and nothing is started.
	 */
	public final void startConnection(final String reason) {
		try {
			if (client == null) {
				Logger4.logError(Logger4.makeTag(this, LOG_TAG), "startConnection mBillingClient == null", null);
				return;
			}
			Logger4.log(Logger4.makeTag(this, LOG_TAG), "startConnection " + Logger4.truncate(15000 , reason));
			connecting = true;
			client.startConnection(new ConnectionListener(this, 19));
		} catch (Throwable ex) {
			Logger4.logError(Logger4.makeTag(this, LOG_TAG), "startConnection", ex);
		}
	}

	@Override
	public final String getRemoveAdsText(Context context) {
		if (!PreferencesStorage.getInstance(context).isPurchasedWith(true, true, true)) return context.getString(R.string.Remove_ads_AndUnlock);
		return AdConfig.getPurchasedText(context);
	}

	/**
	 * Loads the stored code from preferences when the field is empty. It saves only a non-empty
	 * code that differs from the current one, so "USD" followed by "EUR" writes EUR once and a
	 * repeated "EUR" writes nothing.
	 */
	public final void storePriceCurrencyCode(String priceCurrencyCode) {
		priceCurrency = TextUtils.isEmpty(priceCurrency) ? PreferencesStorage.getInstance(null).getString("PriceCurrencyCode", null) : priceCurrency;
		if (!TextUtils.isEmpty(priceCurrencyCode) && !Utils.isSameText(priceCurrencyCode, priceCurrency)) {
			Logger4.log(Logger4.makeTag(this, LOG_TAG), "storePriceCurrencyCode to " + Logger4.truncate(15000 , priceCurrencyCode) +
					" from: " + Logger4.truncate(15000 , priceCurrency));
			priceCurrency = priceCurrencyCode;
			PreferencesStorage.getInstance(null).putString("PriceCurrencyCode", priceCurrencyCode);
		}
	}

}
