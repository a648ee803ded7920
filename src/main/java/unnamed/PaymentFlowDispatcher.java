/*
 * Adapts many one-argument callbacks in a payment flow to one function object: the constructor
 * fixes caseIndex, and invoke() casts the bound receiver and the input to that case's types and
 * forwards the call. Some cases only delegate to a receiver's reduce, handleError, selectMethod or
 * Handlers.handle. Others parse JSON into phone-form events or an authorized session, or convert
 * network responses into payment methods with coupon state, product lists or mobile payment data.
 * A few update payment-method selection or coupon state and track analytics. Failures in cases 10,
 * 12 and 27 are sent to the crash reporter before being thrown, and every throwable leaves
 * invoke() through sneakyThrow.
 */
package unnamed;

import android.net.Uri;

import com.obvator.paylib.paylibpayment.api.network.entity.products.Product;
import com.obvator.paylib.paylibpayment.api.network.entity.products.ProductStatus;
import com.obvator.paylib.paylibpayment.api.network.entity.products.ProductSubscription;
import com.obvator.paylib.paylibpayment.api.network.entity.products.ProductType;
import com.obvator.paylib.paylibpayment.api.network.entity.products.SubscriptionPeriod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;
import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

// Bound function reference whose invoke() forwards to one of many receivers, chosen by caseIndex.
public final class PaymentFlowDispatcher extends BoundFunctionReference implements ActionCallback2 {

   /**
    * Selects the branch that invoke() runs. It is final and set once in the constructor, so an
    * instance always runs the same case. Values 0 to 28 have their own branches, and any other
    * value falls to the default branch.
    */
   public final int caseIndex;

   /**
    * Shortcut for case 10. It binds the receiver as a SessionSerializer's deserialize function
    * with arity 1 and flags 0, so invoke() turns a JSON string into an AuthorizedSession.
    */
   public PaymentFlowDispatcher(Object receiver) {
      super(1, receiver, SessionSerializer.class, "deserialize", "deserialize(Ljava/lang/String;)Lru/rustore/sdk/pay/internal/network/session/Session$Authorized;", 0);
      this.caseIndex = 10;
   }

   /**
    * The first six arguments go to BoundFunctionReference unchanged, and caseIndex picks the
    * branch. The receiver must have the type that the chosen case casts it to, or invoke() fails
    * with ClassCastException.
    */
   public PaymentFlowDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseIndex) {
      super(arity, receiver, owner, name, signature, flags);
      this.caseIndex = caseIndex;
   }

   /**
    * Casts input and this.receiver to the types the case needs and returns that case's value.
    * Cases run only for their side effects return UnitValue.INSTANCE. The getClass() calls on
    * inputs and receivers throw NullPointerException on null, so they serve as non-null checks
    * before any real work.
    */
   @Override
   public final Object invoke(Object input) {
      try {
         int caseIndex = this.caseIndex;
         // Shared zero counter. The coupon search in case 12 and the product loop in case 15
         // advance it, while cases 10 and 22 read it as their zero, or false, fallback.
         int index = 0;
         PaymentMethod selectedMethod = null;
         // Stays null unless a case sets it. Several cases return it directly, so a branch that
         // leaves it unset yields null.
         Object result = null;
         switch(caseIndex) {
         case 0: {
            ((Set)input).getClass();
            RoomInvalidationController controller = (RoomInvalidationController)this.receiver;
            ReentrantLock observerLock = controller.observerLock;
            // The observer map values are collected into a list while observerLock is held. The
            // finally block releases the lock even if collecting throws, and the iteration below
            // runs after the unlock.
            observerLock.lock();

            List observers;
            try {
               observers = ListUtils.toList((Iterable)controller.observerMap.values());
            } finally {
               observerLock.unlock();
            }

            Iterator iterator = ((Iterable)observers).iterator();
            if(iterator.hasNext()) {
               ((InvalidationObserver)iterator.next()).getClass();
               throw null;
            }

            // Reached when no observers are registered.
            return UnitValue.INSTANCE;
         }
         case 1: {
            Throwable error = (Throwable)input;
            ((JobNode)this.receiver).handleError(error);
            return UnitValue.INSTANCE;
         }
         case 2: {
            // Cases 2, 5, 14, 17, 21, 24 and 26 and the default branch all share this body. Each
            // reduces the event with the bound PreferenceState and returns what reduce gives back.
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 3: {
            // Shared singleton events. The parsed result is compared to them with equals() further
            // down to choose which analytics event to send.
            SimplePhoneFormEvent resendOtp = SimplePhoneFormEvent.RESEND_OTP;
            SimplePhoneFormEvent otpError = SimplePhoneFormEvent.OTP_VALIDATION_ERROR;
            SimplePhoneFormEvent phoneError = SimplePhoneFormEvent.PHONE_VALIDATION_ERROR;
            SimplePhoneFormEvent formShown = SimplePhoneFormEvent.FORM_SHOWN;
            SimplePhoneFormEvent unknown = SimplePhoneFormEvent.UNKNOWN;
            String message = (String)input;
            message.getClass();
            MobilePaymentViewModel viewModel = (MobilePaymentViewModel)this.receiver;
            viewModel.getClass();
            DualHolder analytics = viewModel.analytics;
            // Parsing and tracking happen only while a session value exists. Otherwise the message
            // is dropped and UnitValue is returned.
            if(viewModel.sessionHolder.state.session.value != null) {
               viewModel.eventParser.getClass();
               // The JSONObject is built outside the try. Malformed text therefore throws
               // JSONException out through sneakyThrow instead of becoming UNKNOWN.
               JSONObject json = new JSONObject(message);

               Object parsed;
               try {
                  // A message whose type is not "billing", or whose action is not listed, maps to
                  // UNKNOWN. For example, {"type":"billing","action":"mkResendOtpSms"} yields
                  // RESEND_OTP. If "type" or "action" is missing, json.get throws, and the catch
                  // below wraps the error.
                  if(Equality.areEqual(json.get("type"), "billing")) {
                     if(Equality.areEqual(json.get("action"), "mkPhoneFormShown")) {
                        parsed = formShown;
                     } else if(Equality.areEqual(json.get("action"), "mkPhoneValidationError")) {
                        parsed = phoneError;
                     } else if(Equality.areEqual(json.get("action"), "mkPhoneFormSubmit")) {
                        // A missing action_params object throws and lands in the catch. A missing
                        // operatorName falls back to "Unknown operator".
                        String operatorName = json.getJSONObject("action_params").optString("operatorName", "Unknown operator");
                        parsed = new PhoneFormSubmitted(Objects.requireNonNull(operatorName));
                     } else if(Equality.areEqual(json.get("action"), "mkOtpValidationError")) {
                        parsed = otpError;
                     } else if(Equality.areEqual(json.get("action"), "mkResendOtpSms")) {
                        parsed = resendOtp;
                     } else {
                        parsed = unknown;
                     }
                  } else {
                     parsed = unknown;
                  }
               } catch (Throwable error) {
                  // Wrapping the error lets exceptionOrNull tell success from failure on the next
                  // step, where any failure is turned into UNKNOWN.
                  parsed = new ErrorWrapper(error);
               }

               // A parse failure is reported as an unknown event
               PhoneFormEvent event = (PhoneFormEvent)(NotificationUtils.exceptionOrNull(parsed) != null ? unknown : parsed);
               // Without a purchase there is no invoice or purchase id to report, so no event is
               // tracked.
               PurchaseInfo purchase = viewModel.invoiceHolder.state.purchase.value;
               if(purchase != null) {
                  InvoiceId invoiceId = purchase.invoiceId;
                  PurchaseId purchaseId = purchase.purchaseId;
                  String source = PaymentMapper.sourceOf(purchase.details).label;
                  // Each branch builds a fresh map from the base params plus invoice data,
                  // purchaseId and method_type "mobile". The submit branch adds operator, and the
                  // two error branches add error_message. Both validation errors use the event
                  // name PaySheetPhoneNumberError and differ only by that message.
                  if(event.equals(formShown)) {
                     analytics.getClass();
                     ParamsMapBuilder params = new ParamsMapBuilder();
                     params.putAll(analytics.firstRef.baseParams());
                     AnalyticsUtils.putInvoice(params, source, invoiceId);
                     params.put("purchaseId", purchaseId.getValue());
                     params.put("method_type", "mobile");
                     ParamsMapBuilder built = params.build();
                     analytics.secondRef.track("PaySheetPhoneNumberOpened", built);
                  } else if(event instanceof PhoneFormSubmitted) {
                     String operatorName = ((PhoneFormSubmitted)event).operatorName;
                     analytics.getClass();
                     ParamsMapBuilder params = new ParamsMapBuilder();
                     params.putAll(analytics.firstRef.baseParams());
                     params.put("operator", operatorName);
                     AnalyticsUtils.putInvoice(params, source, invoiceId);
                     params.put("purchaseId", purchaseId.getValue());
                     params.put("method_type", "mobile");
                     ParamsMapBuilder built = params.build();
                     analytics.secondRef.track("PaySheetPhoneNumberConfirmed", built);
                  } else if(event.equals(resendOtp)) {
                     analytics.getClass();
                     ParamsMapBuilder params = new ParamsMapBuilder();
                     params.putAll(analytics.firstRef.baseParams());
                     AnalyticsUtils.putInvoice(params, source, invoiceId);
                     params.put("purchaseId", purchaseId.getValue());
                     params.put("method_type", "mobile");
                     ParamsMapBuilder built = params.build();
                     analytics.secondRef.track("PaySheetPhoneNumberCodeAgain", built);
                  } else if(event.equals(phoneError)) {
                     analytics.getClass();
                     ParamsMapBuilder params = new ParamsMapBuilder();
                     params.putAll(analytics.firstRef.baseParams());
                     AnalyticsUtils.putInvoice(params, source, invoiceId);
                     params.put("purchaseId", purchaseId.getValue());
                     params.put("method_type", "mobile");
                     params.put("error_message", "Invalid phone number");
                     ParamsMapBuilder built = params.build();
                     analytics.secondRef.track("PaySheetPhoneNumberError", built);
                  } else if(event.equals(otpError)) {
                     analytics.getClass();
                     ParamsMapBuilder params = new ParamsMapBuilder();
                     params.putAll(analytics.firstRef.baseParams());
                     AnalyticsUtils.putInvoice(params, source, invoiceId);
                     params.put("purchaseId", purchaseId.getValue());
                     params.put("method_type", "mobile");
                     params.put("error_message", "Invalid confirmation code");
                     ParamsMapBuilder built = params.build();
                     analytics.secondRef.track("PaySheetPhoneNumberError", built);
                  } else {
                     // UNKNOWN events, including parse failures, track nothing.
                     event.equals(unknown);
                  }
               }
            }

            return UnitValue.INSTANCE;
         }
         case 4: {
            Throwable error = (Throwable)input;
            error.getClass();
            ((PaymentSheetViewModel)this.receiver).handleError(error);
            return UnitValue.INSTANCE;
         }
         case 5: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 6: {
            PaymentMethod method = (PaymentMethod)input;
            method.getClass();
            // Rebuilds the item list so that only items whose method equals the chosen one are
            // marked selected. It then tracks the choice, stores the method and replaces the
            // state.
            PaymentMethodSelector selector = (PaymentMethodSelector)this.receiver;
            selector.getClass();
            Object currentState = selector.state.value;
            PaymentMethodsState methodsState;
            // Any state other than PaymentMethodsState makes the selection a no-op that still
            // returns UnitValue.
            if(currentState instanceof PaymentMethodsState) {
               methodsState = (PaymentMethodsState)currentState;
            } else {
               methodsState = null;
            }

            if(methodsState != null) {
               Iterable items = methodsState.items;
               // The source size, or 10 when sizeOrDefault falls back to it, is only a capacity
               // hint for the new list.
               int capacity = CollectionUtils.sizeOrDefault(items, 10);
               ArrayList updatedItems = new ArrayList<>(capacity);
               for(PaymentMethodItem item : (Iterable<PaymentMethodItem>)items) {
                  // Example: items [header, A(selected), B] with method B become [header, A(not
                  // selected), B(selected)]. Header items are added as they are, and the original
                  // item order is kept.
                  if(item instanceof SelectablePaymentMethodItem) {
                     SelectablePaymentMethodItem selectable = (SelectablePaymentMethodItem)item;
                     boolean selected = selectable.method.equals(method);
                     PaymentMethod itemMethod = selectable.method;
                     item = new SelectablePaymentMethodItem(itemMethod, selected);
                  } else if(!(item instanceof PaymentMethodHeaderItem)) {
                     Assertions.fail();
                     return result;
                  }

                  updatedItems.add(item);
               }

               PaymentInfo paymentInfo = selector.paymentInfo;
               // The selection event needs paymentInfo. When paymentInfo is null, nothing is
               // tracked, but the method is still stored and the state still updated.
               if(paymentInfo != null) {
                  PaymentMethodAnalytics methodAnalytics = (PaymentMethodAnalytics)selector.dependencies.paymentMethodAnalytics.getValue();
                  methodAnalytics.getClass();
                  ParamsMapBuilder params = new ParamsMapBuilder();
                  params.putAll(methodAnalytics.paramsProvider.baseParams());
                  params.put("rustore_payment", paymentInfo.source.label);
                  params.put("invoiceId", paymentInfo.invoiceId.getValue());
                  params.put("purchaseId", paymentInfo.purchaseId.getValue());
                  params.put("method_type", PaymentMapper.methodType(method));
                  ParamsMapBuilder built = params.build();
                  methodAnalytics.tracker.track("PaySheetPaymentMethodSelect", built);
               }

               // Transient methods are not remembered. Other methods become lastMethod and are
               // also published through updates.
               if(!(method instanceof TransientPaymentMethod)) {
                  LastPaymentMethodStore store = (LastPaymentMethodStore)selector.dependencies.lastPaymentMethodStore.getValue();
                  store.lastMethod = method;
                  store.updates.publish(method);
               }

               MutableStateHolder state = selector.state;
               AmountLabel amountLabel = methodsState.amountLabel;
               PaymentSummary summary = methodsState.summary;
               // The new state keeps the old amount label and summary. Only the items and the
               // selected method change.
               state.setValue(new PaymentMethodsState(updatedItems, method, amountLabel, summary));
            }

            result = UnitValue.INSTANCE;
            return result;
         }
         case 7: {
            Throwable error = (Throwable)input;
            error.getClass();
            ((PaymentSheetViewModel)this.receiver).handleError(error);
            return UnitValue.INSTANCE;
         }
         case 8: {
            UnauthorizedProductType type = (UnauthorizedProductType)input;
            type.getClass();
            UnauthorizedFlowHandler.handleUnauthorized((UnauthorizedFlowHandler)this.receiver, type);
            return UnitValue.INSTANCE;
         }
         case 9: {
            PaymentMethod method = (PaymentMethod)input;
            method.getClass();
            ((PaymentSheetViewModel)this.receiver).selectMethod(method);
            return UnitValue.INSTANCE;
         }
         case 10: {
            // Expects JSON with string fields paymentBaseUrl and token and an optional boolean
            // sandboxEnabled.
            String json = (String)input;
            json.getClass();
            SessionSerializer serializer = (SessionSerializer)this.receiver;
            serializer.getClass();

            Object parsed;
            try {
               JSONObject object = new JSONObject(json);
               // getString throws when a key is missing, and the catch turns that into an
               // ErrorWrapper. The error is then reported and rethrown below.
               String paymentBaseUrl = object.getString("paymentBaseUrl");
               paymentBaseUrl.getClass();
               String token = object.getString("token");
               token.getClass();
               // sandboxEnabled defaults to false when absent
               int sandboxEnabled = object.has("sandboxEnabled") ? object.getBoolean("sandboxEnabled") ? 1 : 0 : index;
               parsed = new AuthorizedSession(paymentBaseUrl, token, sandboxEnabled != 0);
            } catch (Throwable error) {
               parsed = new ErrorWrapper(error);
            }

            Throwable error = NotificationUtils.exceptionOrNull(parsed);
            if(error == null) {
               // On success the wrapped value is the AuthorizedSession built above.
               return (AuthorizedSession)parsed;
            }

            // The message is this fixed prefix followed by "Message: " and the text of the parsing
            // error.
            String errorMessage = "Error deserialization of authorized session. ".concat("Message: " + error.getMessage());
            RuStorePaymentException.RuStorePaymentCommonException exception = new RuStorePaymentException.RuStorePaymentCommonException(errorMessage, null, 2, null);
            ModelState modelState = serializer.modelState;
            modelState.getClass();
            // The failure is sent to the crash reporter before the throw, so it reaches the
            // reporter even if a caller catches the exception.
            CrashReportHandler.report(modelState.crashReporter, exception);
            throw exception;
         }
         case 11: {
            Session session = (Session)input;
            session.getClass();
            ((AuthorizationStatusMapper)this.receiver).getClass();
            // Both authorized session classes give AUTHORIZED, and PaymentConfig gives
            // UNAUTHORIZED.
            if(session instanceof AuthorizedUserSession ? true : session instanceof AuthorizedSession) {
               result = UserAuthorizationStatus.AUTHORIZED;
            } else if(session instanceof PaymentConfig) {
               result = UserAuthorizationStatus.UNAUTHORIZED;
            } else {
               Assertions.fail();
            }

            return result;
         }
         case 12: {
            // Converts a payment-methods response into a PaymentMethodsResult holding the method
            // list, the selected method and an optional coupon state. An empty method list is
            // reported and thrown as IllegalStateException.
            PaymentMethodsResponse response = (PaymentMethodsResponse)input;
            response.getClass();
            PaymentMethodsMapper mapper = (PaymentMethodsMapper)this.receiver;
            mapper.getClass();
            Iterable methodDtos = response.availablePaymentMethods;
            PaymentMethodConverter methodConverter = mapper.methodConverter;
            int methodCount = CollectionUtils.sizeOrDefault(methodDtos, 10);
            ArrayList methods = new ArrayList<>(methodCount);
            for(PaymentMethodDto dto : (Iterable<PaymentMethodDto>)methodDtos) {
               methodConverter.getClass();
               methods.add(PaymentMethodConverter.convert(dto));
            }

            // Coupons and the selected method are only processed when at least one method was
            // converted.
            if(!methods.isEmpty()) {
               Iterable couponDtos = response.availableCoupons;
               CouponConverter couponConverter = mapper.couponConverter;
               int couponCount = CollectionUtils.sizeOrDefault(couponDtos, 10);
               ArrayList coupons = new ArrayList<>(couponCount);
               for(CouponDto dto : (Iterable<CouponDto>)couponDtos) {
                  coupons.add(couponConverter.convert(dto));
               }

               CouponsState couponsState;
               // With no coupons, couponsState stays null rather than holding an empty selection.
               if(!coupons.isEmpty()) {
                  SelectedCouponDto selectedCoupon = response.selectedCouponInfo;
                  int size = coupons.size();
                  Object candidate;
                  // Linear search for the coupon whose id equals selectedCouponInfo.couponId.
                  // Example: ids [a, b, c] with selected b stop after two steps, with candidate b.
                  // With no selected info, every comparison against null is false, and candidate
                  // ends as null.
                  do {
                     if(index >= size) {
                        candidate = null;
                        break;
                     }

                     candidate = coupons.get(index);
                     index++;
                  } while(!((Coupon)candidate).id.equals(selectedCoupon != null ? selectedCoupon.couponId : null));

                  Coupon matchedCoupon = (Coupon)candidate;
                  CouponSelection selection;
                  // Both a matched coupon and selected info are needed. A selected id that is not
                  // in the list falls back to NoCouponSelection over all coupons.
                  if(matchedCoupon != null && selectedCoupon != null) {
                     String couponId = matchedCoupon.id;
                     List selectedIds = CrashUtils.listOf(new SelectedCoupon(couponId));
                     selection = new SelectedCouponSelection(coupons, selectedIds);
                  } else {
                     selection = new NoCouponSelection(coupons);
                  }

                  CouponAmounts amounts;
                  // finalAmount fills both the third and fourth CouponAmounts slots. Example:
                  // original 1000, discount 100 and final 900 give (1000, 100, 900, 900). Without
                  // selected info all four values are 0.
                  if(selectedCoupon != null) {
                     long originalAmount = selectedCoupon.originalAmount;
                     long discountAmount = selectedCoupon.discountAmount;
                     long finalAmount;
                     long finalAmountCopy = finalAmount = selectedCoupon.finalAmount;
                     amounts = new CouponAmounts(originalAmount, discountAmount, finalAmountCopy, finalAmount);
                  } else {
                     amounts = new CouponAmounts(0L, 0L, 0L, 0L);
                  }

                  couponsState = new CouponsState(selection, amounts);
               } else {
                  couponsState = null;
               }

               // selectedMethod stays null when the response names no selected method.
               PaymentMethodDto selectedDto = response.selectedPaymentMethod;
               if(selectedDto != null) {
                  methodConverter.getClass();
                  selectedMethod = PaymentMethodConverter.convert(selectedDto);
                  result = selectedMethod;
               }

               return new PaymentMethodsResult(methods, selectedMethod, couponsState);
            }

            // Reported to the crash reporter first, then thrown out of invoke.
            IllegalStateException error = new IllegalStateException("Empty payment methods");
            ModelState modelState = mapper.modelState;
            modelState.getClass();
            CrashReportHandler.report(modelState.crashReporter, error);
            throw error;
         }
         case 13: {
            String deeplink = (String)input;
            deeplink.getClass();
            // A new DeeplinkHandler is built from the dependency bundle on every call, so no
            // handler-level state carries over between deeplinks. Case 18 does the same for the
            // redirect screen.
            PaymentWebViewModel viewModel = (PaymentWebViewModel)this.receiver;
            viewModel.getClass();
            DeeplinkHandlerDependencies deps = (DeeplinkHandlerDependencies)viewModel.dependencies.deeplinkHandlerDependencies.getValue();
            PaymentRouter router = deps.router;
            InvoiceRepository invoiceRepository = deps.invoiceRepository;
            PurchaseRepository purchaseRepository = deps.purchaseRepository;
            PaymentMethodRepository paymentMethodRepository = deps.paymentMethodRepository;
            SessionRepository sessionRepository = deps.sessionRepository;
            ResultNotifier resultNotifier = deps.resultNotifier;
            DispatcherProvider dispatchers = deps.dispatchers;
            PaymentAnalytics paymentAnalytics = deps.analytics;
            DeeplinkParser deeplinkParser = deps.deeplinkParser;
            UrlProvider urlProvider = deps.urlProvider;
            ModelState modelState = deps.modelState;
            (new DeeplinkHandler(router, invoiceRepository, purchaseRepository, paymentMethodRepository, sessionRepository, resultNotifier, dispatchers, paymentAnalytics, deeplinkParser, urlProvider, modelState)).handle(deeplink);
            return UnitValue.INSTANCE;
         }
         case 14: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 15: {
            // Works in two passes. The first drops APPLICATION products, and the second maps each
            // remaining product field by field into the billing-client model types.
            Iterable products = (List)input;
            products.getClass();
            ((ProductMapper)this.receiver).getClass();
            ArrayList filtered = new ArrayList<>();
            for(Object item : products) {
               // Products with a null type pass this filter and are mapped with a null type below.
               if(((Product)item).getProductType() != ProductType.APPLICATION) {
                  filtered.add(item);
               }
            }

            int capacity = CollectionUtils.sizeOrDefault(filtered, 10);
            ArrayList mapped = new ArrayList<>(capacity);
            // index is still 0 here, because nothing earlier in this case changed it. It walks the
            // filtered list, so the output keeps the input order of the products that were kept.
            int size = filtered.size();
            while(index < size) {
               Object item = filtered.get(index);
               index++;
               Product product = (Product)item;
               product.getClass();
               String productId = product.getProductId();
               ProductType productType = product.getProductType();
               ru.rustore.sdk.billingclient.model.product.ProductType type;
               if(productType != null) {
                  // APPLICATION cannot occur after the filter, but it would still map to a null
                  // type.
                  switch(productType) {
                  case NON_CONSUMABLE:
                     type = ru.rustore.sdk.billingclient.model.product.ProductType.NON_CONSUMABLE;
                     break;
                  case CONSUMABLE:
                     type = ru.rustore.sdk.billingclient.model.product.ProductType.CONSUMABLE;
                     break;
                  case SUBSCRIPTION:
                     type = ru.rustore.sdk.billingclient.model.product.ProductType.SUBSCRIPTION;
                     break;
                  case APPLICATION:
                     type = null;
                     break;
                  default:
                     Assertions.fail();
                     return result;
                  }
               } else {
                  type = null;
               }

               ProductStatus productStatus = product.getProductStatus();
               ru.rustore.sdk.billingclient.model.product.ProductStatus status;
               switch(productStatus) {
               case ACTIVE:
                  status = ru.rustore.sdk.billingclient.model.product.ProductStatus.ACTIVE;
                  break;
               case INACTIVE:
                  status = ru.rustore.sdk.billingclient.model.product.ProductStatus.INACTIVE;
                  break;
               default:
                  Assertions.fail();
                  return result;
               }

               String priceLabel = product.getPriceLabel();
               Integer price = product.getPrice();
               String currency = product.getCurrency();
               String language = product.getLanguage();
               String title = product.getTitle();
               String description = product.getDescription();
               Uri imageUrl = product.getImageUrl();
               Uri promoImageUrl = product.getPromoImageUrl();
               ProductSubscription subscription = product.getSubscription();
               ru.rustore.sdk.billingclient.model.product.ProductSubscription mappedSubscription;
               // Each of the four periods is copied as years, months and days when present and
               // left null otherwise. The two introductory price strings pass through unchanged.
               if(subscription != null) {
                  SubscriptionPeriod subscriptionPeriod = subscription.getSubscriptionPeriod();
                  ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod mappedSubscriptionPeriod;
                  if(subscriptionPeriod != null) {
                     int years = subscriptionPeriod.getYears();
                     int months = subscriptionPeriod.getMonths();
                     int days = subscriptionPeriod.getDays();
                     mappedSubscriptionPeriod = new ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod(years, months, days);
                  } else {
                     mappedSubscriptionPeriod = null;
                  }

                  SubscriptionPeriod freeTrialPeriod = subscription.getFreeTrialPeriod();
                  ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod mappedFreeTrialPeriod;
                  if(freeTrialPeriod != null) {
                     int years = freeTrialPeriod.getYears();
                     int months = freeTrialPeriod.getMonths();
                     int days = freeTrialPeriod.getDays();
                     mappedFreeTrialPeriod = new ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod(years, months, days);
                  } else {
                     mappedFreeTrialPeriod = null;
                  }

                  SubscriptionPeriod gracePeriod = subscription.getGracePeriod();
                  ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod mappedGracePeriod;
                  if(gracePeriod != null) {
                     int years = gracePeriod.getYears();
                     int months = gracePeriod.getMonths();
                     int days = gracePeriod.getDays();
                     mappedGracePeriod = new ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod(years, months, days);
                  } else {
                     mappedGracePeriod = null;
                  }

                  String introductoryPrice = subscription.getIntroductoryPrice();
                  String introductoryPriceAmount = subscription.getIntroductoryPriceAmount();
                  SubscriptionPeriod introductoryPricePeriod = subscription.getIntroductoryPricePeriod();
                  ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod mappedIntroductoryPricePeriod;
                  if(introductoryPricePeriod != null) {
                     int years = introductoryPricePeriod.getYears();
                     int months = introductoryPricePeriod.getMonths();
                     int days = introductoryPricePeriod.getDays();
                     mappedIntroductoryPricePeriod = new ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod(years, months, days);
                  } else {
                     mappedIntroductoryPricePeriod = null;
                  }

                  mappedSubscription = new ru.rustore.sdk.billingclient.model.product.ProductSubscription(mappedSubscriptionPeriod, mappedFreeTrialPeriod, mappedGracePeriod, introductoryPrice, introductoryPriceAmount, mappedIntroductoryPricePeriod);
               } else {
                  mappedSubscription = null;
               }

               mapped.add(new ru.rustore.sdk.billingclient.model.product.Product(productId, type, status, priceLabel, price, currency, language, title, description, imageUrl, promoImageUrl, mappedSubscription));
            }

            result = mapped;
            return result;
         }
         case 16: {
            ExternalPaymentResult paymentResult = (ExternalPaymentResult)input;
            paymentResult.getClass();
            // Success navigates only while the state is ExternalPaymentStarted, because that state
            // holds the purchase for the result screen. A rejection becomes a payment error, and
            // any other result is ignored.
            ExternalPaymentViewModel viewModel = (ExternalPaymentViewModel)this.receiver;
            if(paymentResult instanceof ExternalPaymentSuccess) {
               ExternalPaymentState state = (ExternalPaymentState)viewModel.state.value;
               if(state instanceof ExternalPaymentStarted) {
                  PurchaseInfo purchase = ((ExternalPaymentStarted)state).purchase;
                  PaymentResultScreen screen = new PaymentResultScreen(purchase);
                  Navigator navigator = (Navigator)viewModel.dependencies.navigator.getValue();
                  navigator.getClass();
                  navigator.router.navigate(screen, false);
               }
            } else {
               viewModel.getClass();
               if(paymentResult instanceof ExternalPaymentRejected) {
                  viewModel.handleError(new RuStorePaymentException.RuStorePaymentCommonException("External payment was rejected", null, 2, null));
               }
            }

            return UnitValue.INSTANCE;
         }
         case 17: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 18: {
            // Same handling as case 13, but with dependencies taken from PaymentRedirectViewModel.
            String deeplink = (String)input;
            deeplink.getClass();
            PaymentRedirectViewModel viewModel = (PaymentRedirectViewModel)this.receiver;
            viewModel.getClass();
            DeeplinkHandlerDependencies deps = (DeeplinkHandlerDependencies)viewModel.dependencies.deeplinkHandlerDependencies.getValue();
            PaymentRouter router = deps.router;
            InvoiceRepository invoiceRepository = deps.invoiceRepository;
            PurchaseRepository purchaseRepository = deps.purchaseRepository;
            PaymentMethodRepository paymentMethodRepository = deps.paymentMethodRepository;
            SessionRepository sessionRepository = deps.sessionRepository;
            ResultNotifier resultNotifier = deps.resultNotifier;
            DispatcherProvider dispatchers = deps.dispatchers;
            PaymentAnalytics paymentAnalytics = deps.analytics;
            DeeplinkParser deeplinkParser = deps.deeplinkParser;
            UrlProvider urlProvider = deps.urlProvider;
            ModelState modelState = deps.modelState;
            (new DeeplinkHandler(router, invoiceRepository, purchaseRepository, paymentMethodRepository, sessionRepository, resultNotifier, dispatchers, paymentAnalytics, deeplinkParser, urlProvider, modelState)).handle(deeplink);
            return UnitValue.INSTANCE;
         }
         case 19: {
            Throwable error = (Throwable)input;
            error.getClass();
            ((ExternalPaymentViewModel)this.receiver).handleError(error);
            return UnitValue.INSTANCE;
         }
         case 20: {
            // Cases 20, 23, 25 and 28 all pass the HTTP response to Handlers.handle with the bound
            // Handlers and return its result.
            HttpResponse response = (HttpResponse)input;
            response.getClass();
            return Handlers.handle((Handlers)this.receiver, response);
         }
         case 21: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 22: {
            // The coupon id is unwrapped before any other check, so a null input throws here.
            String couponId = ((CouponId)input).value;
            CouponSheetViewModel viewModel = (CouponSheetViewModel)this.receiver;
            viewModel.getClass();
            CouponPaymentInfo paymentInfo = viewModel.paymentInfo;
            CouponSheetState state = (CouponSheetState)viewModel.state.value;
            // Nothing happens unless the sheet is showing content and paymentInfo is set.
            if(state instanceof CouponSheetContent && paymentInfo != null) {
               CouponSheetContent content = (CouponSheetContent)state;
               ArrayList coupons = content.coupons;
               int size = coupons.size();
               int position = 0;
               Object candidate;
               // Finds the first item flagged as selected. Its id goes into result, which stays
               // null when no item is selected.
               do {
                  if(position >= size) {
                     candidate = null;
                     break;
                  }

                  candidate = coupons.get(position);
                  position++;
               } while(!((CouponItem)candidate).selected);

               CouponItem selectedItem = (CouponItem)candidate;
               if(selectedItem != null) {
                  result = selectedItem.id;
               }

               // Only react when a different coupon than the currently selected one was chosen
               if((result != null ? result.equals(couponId) ? 1 : 0 : index) == 0) {
                  // Example: if x is selected and x is tapped, nothing is tracked. If y is tapped,
                  // or nothing was selected, the select event is tracked, the sheet shows loading,
                  // and y is applied with the current summary and coupons.
                  CouponAnalytics couponAnalytics = (CouponAnalytics)viewModel.dependencies.couponAnalytics.getValue();
                  couponAnalytics.getClass();
                  ParamsMapBuilder params = new ParamsMapBuilder();
                  params.putAll(couponAnalytics.paramsProvider.baseParams());
                  params.put("id_coupon", couponId);
                  params.put("rustore_payment", paymentInfo.source.label);
                  params.put("invoiceId", paymentInfo.invoiceId.getValue());
                  ParamsMapBuilder built = params.build();
                  couponAnalytics.tracker.track("paySheetCouponSheet.select", built);
                  // Loading is set before applyCoupon is called, so the content state is replaced
                  // while the coupon is being applied.
                  viewModel.state.setValue(CouponSheetLoading.INSTANCE);
                  viewModel.applyCoupon(couponId, content.summary, content.coupons);
               }
            }

            return UnitValue.INSTANCE;
         }
         case 23: {
            HttpResponse response = (HttpResponse)input;
            response.getClass();
            return Handlers.handle((Handlers)this.receiver, response);
         }
         case 24: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 25: {
            HttpResponse response = (HttpResponse)input;
            response.getClass();
            return Handlers.handle((Handlers)this.receiver, response);
         }
         case 26: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         case 27: {
            MobilePaymentResponse response = (MobilePaymentResponse)input;
            response.getClass();
            // The ids are wrapped as given. A null or blank paymentUrl is reported and thrown as a
            // payment exception instead of producing MobilePaymentData.
            MobilePaymentMapper mapper = (MobilePaymentMapper)this.receiver;
            mapper.getClass();
            String purchaseIdValue = response.purchaseId;
            PurchaseId purchaseId = new PurchaseId(purchaseIdValue);
            String invoiceIdValue = response.invoiceId;
            InvoiceId invoiceId = new InvoiceId(invoiceIdValue);
            String paymentUrl = response.paymentUrl;
            if(paymentUrl != null && !StringSearch.isBlank(paymentUrl)) {
               Url url = new Url(paymentUrl);
               // The raw purchase type string is converted through the mapper's
               // purchaseTypeMapper.
               PurchaseType purchaseType = mapper.purchaseTypeMapper.map(response.purchaseType);
               return new MobilePaymentData(url, purchaseId, invoiceId, purchaseType);
            }

            RuStorePaymentException.RuStorePaymentCommonException error = new RuStorePaymentException.RuStorePaymentCommonException("The payment URL for mobile phone account is invalid", null, 2, null);
            ModelState modelState = mapper.modelState;
            modelState.getClass();
            CrashReportHandler.report(modelState.crashReporter, error);
            throw error;
         }
         case 28: {
            HttpResponse response = (HttpResponse)input;
            response.getClass();
            return Handlers.handle((Handlers)this.receiver, response);
         }
         // Handles any caseIndex without its own branch, including negative values and values
         // above 28.
         default: {
            StateEvent event = (StateEvent)input;
            event.getClass();
            return ((PreferenceState)this.receiver).reduce(event);
         }
         }
      } catch (Throwable thrown) {
         // The throw keyword satisfies Java's flow rules. sneakyThrow always throws first, so its
         // return value is never used.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSONException) without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original Throwable is rethrown unchanged,
      // whatever its type.
      throw (T)thrown;
   }
}
