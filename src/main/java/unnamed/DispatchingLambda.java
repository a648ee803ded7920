/*
 * Packs many unrelated one-argument callbacks into one class: each instance fixes an integer kind
 * and a target object when it is built, and invoke switches on kind, casting both its argument and
 * the target to the types that branch expects. The branches cover UI tree traversal during drag
 * and drop, configuration updates, JSON parsing of installation info, payment config and tokens,
 * conversion of product and purchase DTO lists into payment model objects, and updating a purchase
 * screen from its state. Most branches return the shared unit value og5.a, while the rest return a
 * parsed, mapped or rendered value. Any throwable raised inside invoke leaves through rethrow as
 * the same object, so checked exceptions escape without wrapping.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;
import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.ApplicationPurchase;
import ru.rustore.sdk.pay.model.ApplicationPurchaseStatus;
import ru.rustore.sdk.pay.model.Currency;
import ru.rustore.sdk.pay.model.Description;
import ru.rustore.sdk.pay.model.DeveloperPayload;
import ru.rustore.sdk.pay.model.GracePeriod;
import ru.rustore.sdk.pay.model.HoldPeriod;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.MainPeriod;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.PackageName;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PromoPeriod;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseStatus;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SubscriptionInfo;
import ru.rustore.sdk.pay.model.SubscriptionPurchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.pay.model.Title;
import ru.rustore.sdk.pay.model.TrialPeriod;
import ru.rustore.sdk.pay.model.Url;

// One-argument function whose behaviour is selected by kind.
public final class DispatchingLambda extends g73 implements ActionCallback2 {
    /**
     * Picks the branch that invoke runs: values 0 to 28 each have their own case, and every other
     * value, negative ones included, falls to the default branch that maps purchase DTOs.
     */
    public final int kind;
    /**
     * Context for the chosen branch, cast inside invoke to that branch's type, so a kind paired
     * with a target of the wrong type fails with ClassCastException only when invoke runs.
     */
    public final Object target;

    /**
     * Fixes kind 18, the branch that posts an outcome's success callback together with target;
     * target is the only argument that is kept.
     */
    public DispatchingLambda(PurchaseFuture purchaseFuture, Object target) {
        super(1);
        this.kind = 18;
        this.target = target;
    }

    /**
     * The argument t is cast per branch just like target, so the caller must pass the type that
     * the instance's kind expects.
     */
    @Override
    public final Object invoke(Object t) {
        try {
        switch (this.kind) {
        // Folds a ready snapshot's per-key counts into the accumulator at the snapshot's node,
        // then climbs ancestors and adds each one's own counts again; a snapshot that is not ready
        // changes nothing.
        case 0: {
            final ResultSnapshot snapshot = (ResultSnapshot)t;
            Accumulator accumulator = (Accumulator)this.target;
            if (snapshot.isReady()) {
               // A dirty state is refreshed first so that the counts read below are current.
               if (snapshot.getState().dirty) {
                  snapshot.refresh();
               }

               for (final Map.Entry entry : (Set<Map.Entry>) snapshot.getState().counts.entrySet()) {
                  Accumulator.add(accumulator, (Key)entry.getKey(), ((Number)entry.getValue()).intValue(), snapshot.getNode());
               }

               // The climb starts at the parent of the snapshot's node and stops at the first node
               // equal to the accumulator root's node, which is itself not re-added; it follows
               // parent on every step, so the snapshot's node must lie below that root.
               for (Node node = snapshot.getNode().parent; !node.equals(accumulator.root.getNode()); node = node.parent) {
                  for (final Key key : (Set<Key>) accumulator.countsOf(node).keySet()) {
                     Accumulator.add(accumulator, key, accumulator.countOf(node, key), node);
                  }
               }
            }

            return og5.a;
         }
         case 1: {
            // Stores the token on the holder, replacing any earlier one, and reports true.
            final Token token = (Token)t;
            TokenHolder holder = (TokenHolder)this.target;
            holder.token = token;
            return true;
         }
         case 2: {
            // Hands only the request's payload to the resolver and returns whatever the resolver
            // produces.
            final Request request = (Request)t;
            Resolver resolver = (Resolver)this.target;
            return resolver.resolve(request.payload);
         }
         case 3: {
                final Request it = (Request)t;
                return CoroutineContextUtils.fromRequest(it, (Resources)this.target);
         }
         case 4: {
                // A copy of the configuration is posted rather than the instance passed in, so
                // later changes the caller makes to that object do not reach observers of the live
                // data.
                final Configuration configuration = (Configuration)t;
                ((ConfigLiveData)this.target).setValue(new Configuration(configuration));
                return og5.a;
         }
         case 5: {
            // The event argument is not read; the result wraps only the target owner.
            Event event = (Event) t;
            Owner owner = (Owner)this.target;
            return new OwnerWrapper(owner);
         }
         case 6: {
               // entry2.getClass() makes a null entry throw NullPointerException before any work;
               // the result joins the target collection with the insets of the entry's view.
               final Map.Entry entry2 = (Map.Entry)t;
               final Collection items = (Collection)this.target;
               entry2.getClass();
               final View view = (View)entry2.getValue();
               final WeakHashMap states = ViewStateStore.states;
               return ListUtils.concat(items, ViewInsetsHelper.getInsets(view));
         }
         case 7: {
            // An inactive node skips its whole subtree, while an active one keeps the traversal
            // going and starts the drag session with its drop target cleared, logging a message
            // first if one was still set.
            DragEvent event = (DragEvent) t;
            TraversalResult result;
            if (!event.active) {
               result = TraversalResult.SkipSubtreeAndContinueTraversal;
            } else {
               if (event.dropTarget != null) {
                  Logger2.log("DragAndDropTarget self reference must be null at the start of a drag and drop session");
               }

               event.dropTarget = null;
               final DragState holder = (DragState) this.target;
               holder.state = holder.state;
               result = TraversalResult.ContinueTraversal;
            }

            return result;
         }
         case 8: {
            // The result starts as ContinueTraversal and changes only for an inactive parent,
            // whose subtree is then skipped.
            TraversalResult result = TraversalResult.ContinueTraversal;
            DragEvent event = (DragEvent) t;
            if (!event.parent.active) {
               result = TraversalResult.SkipSubtreeAndContinueTraversal;
            } else {
               // A drop target still set from earlier is probed with a fresh kind-8 instance, and
               // its subtree is traversed with that instance only when the probe returns
               // ContinueTraversal.
               DragEvent dropTarget = event.dropTarget;
               if (dropTarget != null) {
                  final LogHolder holder = (LogHolder) this.target;
                  DispatchingLambda traversalFun = new DispatchingLambda(holder, 8);
                  if (traversalFun.invoke(dropTarget) == result) {
                     ViewBindings.traverse(dropTarget, traversalFun);
                  }
               }

               // Whether or not a drop target was found, an active parent leaves this branch with
               // both drop target and owner cleared.
               event.dropTarget = null;
               event.owner = null;
            }

            return result;
         }
         case 9: {
         // compareAndSet lets only the call that flips loggingEnabled from false to true emit, so
         // across every instance the unit is emitted at most once until the flag is reset
         // elsewhere.
         final og5 unit = og5.a;
         if (FeatureFlags.loggingEnabled.compareAndSet(false, true)) {
            final EventEmitter emitter = (EventEmitter)this.target;
            emitter.emit(unit);
         }

         return unit;
      }
         case 10: {
            // Forwards the message to the target dispatcher unchanged and returns unit.
            final Message message = (Message)t;
            ((Dispatcher)this.target).dispatch(message);
            return og5.a;
         }
         case 11: {
            final Message message = (Message)t;
            final Reducer reducer = (Reducer)this.target;
            // The session snapshot is taken even when the reducer has no operation; when one is
            // present it runs with that snapshot and the session's dispatcher, and otherwise the
            // branch does nothing more.
            final SessionSnapshot snapshot = message.getSession().snapshot();
            FoldOperation operation = reducer.operation;
            if (operation != null) {
               operation.invoke(snapshot, (Dispatcher) message.getSession().dispatcher);
            }

            return og5.a;
         }
         case 12: {
            // Appends the signal to the observer list and reports true.
            final Signal signal = (Signal)t;
            final ObserverList observerList = (ObserverList)this.target;
            observerList.add(signal);
            return true;
         }
         case 13: {
            // Identity, not equals, decides the "(this)" case, so a target found inside its own
            // rendering prints as "(this)" instead of its own string form; null becomes "null"
            // through String.valueOf.
            if (t == (SelfReference)this.target) {
               return "(this)";
            }

            return String.valueOf(t);
         }
         case 14: {
            final String json = (String)t;
            // A null string throws NullPointerException here, outside the try below, so it escapes
            // instead of turning into a null result.
            json.getClass();
            final ConfigHolder holder = (ConfigHolder)this.target;
            final Config config = holder.config;
            Object result;
            try {
               // installationId, versionCode and installationDate are all required: org.json
               // throws for a missing key or malformed text, that throwable becomes an
               // ErrorWrapper, and the branch then returns null instead of failing.
               JSONObject jsonObject = new JSONObject(json);
               result = new InstallationInfo(Objects.requireNonNull(jsonObject.getString("installationId")), new VersionCode(jsonObject.getLong("versionCode")), jsonObject.getLong("installationDate"));
            } catch (Throwable e) {
               result = new ErrorWrapper(e);
            }

            return (InstallationInfo) (result instanceof ErrorWrapper ? null : result);
         }
         case 15: {
         final AlignmentModifier scope = (AlignmentModifier)t;
         // Places each item in list order through AlignmentModifier.placeInDirection with the
         // given scope; an empty list places nothing.
         final ArrayList placeables = (ArrayList)this.target;
         final int size = placeables.size();

         for (int index = 0; index < size; ++index) {
            final y14 item = (y14)placeables.get(index);
            AlignmentModifier.placeInDirection(scope, item);
         }
         return og5.a;
      }
         case 16: {
            // Same rendering rule as kind 13, with the identity check made against a
            // CompletionCallback target.
            CompletionCallback self = (CompletionCallback)this.target;
            if (t == self) {
               return "(this)";
            }

            return String.valueOf(t);
         }
         case 17: {
            final Throwable error = (Throwable)t;
            // An error, when present, is sent on as a Failure through the cache's executor holder;
            // a null error skips this step.
            if (error != null) {
               ExecutorHolder executorHolder = ((DiskCache)this.target).executorHolder;
               Failure failure = new Failure(error);
               executorHolder.getClass();
               executorHolder.dispatch(null, failure);
            }

            // The file's absolute path is removed from the shared files map on every call, errors
            // or not, and only while holding DiskCache.lock, so the map is not changed
            // concurrently with other code that locks the same object.
            Object lock = DiskCache.lock;
            DiskCache cache = (DiskCache)this.target;
            synchronized(lock) {
               DiskCache.files.remove(cache.getFile().getAbsolutePath());
            }
            return og5.a;
         }
         case 18: {
            final Outcome outcome = (Outcome)t;
            outcome.getClass();
            // Only an outcome that carries a success callback causes work: a CallbackTask bundling
            // that callback with target is posted through PurchaseFuture; otherwise the outcome is
            // ignored.
            final SuccessCallback callback = outcome.callback;
            if (callback != null) {
               PurchaseFuture.post(new CallbackTask(callback, this.target, 1));
            }
            return og5.a;
         }
         case 19: {
            // status.getClass() rejects a null status before the mapper is asked to convert it.
            PurchaseStatus status = (PurchaseStatus)t;
            status.getClass();
            StatusMapper mapper = (StatusMapper)this.target;
            return mapper.map(status);
         }
         case 20: {
               final HttpResponse response = (HttpResponse)t;
               response.getClass();
               final EventSink sink = ((ModelHolder)this.target).events;
               final String body = response.body;
               Object parsed;
               try {
                  // Expects an object under "body" holding url and jwe; sandboxEnabled is
                  // optional, and when it is absent or JSON null it counts as false, so
                  // {"body":{"url":"u","jwe":"j"}} gives sandbox off.
                  JSONObject jsonObject = new JSONObject(body).getJSONObject("body");
                  parsed = new PaymentConfig(Objects.requireNonNull(jsonObject.getString("url")), Objects.requireNonNull(jsonObject.getString("jwe")), (!jsonObject.has("sandboxEnabled") || jsonObject.isNull("sandboxEnabled")) ? false : jsonObject.getBoolean("sandboxEnabled"));
               } catch (Throwable e) {
                  parsed = new ErrorWrapper(e);
               }

            // A parse failure is reported to the crash reporter of the sink's model state and then
            // thrown as a payment exception whose message ends with the cause's message.
            final Throwable exception = NotificationUtils.exceptionOrNull(parsed);
               if (exception == null) {
                  return (PaymentConfig)parsed;
               } else {
                  final String errorMessage = "Error deserialization of anonymous session. ";
                  final String message = errorMessage + ("Message: " + exception.getMessage());
                  final RuStorePaymentException.RuStorePaymentCommonException error = new RuStorePaymentException.RuStorePaymentCommonException(message, null, 2, null);
                  final ModelState state = sink.state;
                  state.getClass();
                  CrashReportHandler.report(state.reporter, error);
                  throw error;
               }
            }
         case 21: {
         final Query query = (Query)t;
         query.getClass();
         // Passes the non-null query to the holder's data source and returns what it loads.
         return ((ProviderHolder)this.target).dataSource.load(query);
      }
         case 22: {
         final ResultCallback callback = (ResultCallback)t;
         callback.getClass();
         final Scope scope = (Scope)this.target;
         Object data;
         try {
            // Runs the scope's block on the shared dispatcher, capturing any throwable in an
            // ErrorWrapper instead of letting it leave.
            data = ViewBindings.runWith(DispatcherHolder.dispatcher, new ScopedBlock(
                  scope, null, 6));
         } catch (Throwable e) {
                data = new ErrorWrapper(e);
         }
         // A plain value goes to onSuccess, while a captured throwable goes to onFailure.
         if (!(data instanceof ErrorWrapper)) {
            callback.onSuccess(data);
         }
         final Throwable exception = NotificationUtils.exceptionOrNull(data);
         if (exception != null) {
            callback.onFailure(exception);
         }
         return og5.a;
      }
         case 23: {
         final List dtos = (List)t;
         dtos.getClass();
         final ProductMapper mapper = ((ProductMapperHolder)this.target).mapper;

         // The result list is pre-sized from the DTO list through CollectionCapacity, with 10 as
         // the fallback figure passed along.
         final List result = new ArrayList(CollectionCapacity.capacityFor(dtos, 10));

          for (ProductDto dto : (Iterable<ProductDto>) dtos) {
               dto.getClass();
               final ProductId productId = new ProductId(dto.id);
               final ProductTypeMapper typeMapper = mapper.typeMapper;
               final String typeText = dto.type;
               typeMapper.getClass();

               // The product type is mapped from the DTO's raw type text by the static
               // ProductTypeMapper.map; the instance held by the mapper only passes a null check.
               final ProductType productType = ProductTypeMapper.map(typeText);
               final AmountLabel label = new AmountLabel(dto.label);
               Number priceNumber = dto.price;
               Price price;
               // price, iconUrl and description are optional, so a null in the DTO gives a null
               // field in the Product instead of a wrapped value.
               if (priceNumber != null) {
                  int priceValue = priceNumber.intValue();
                  price = new Price(priceValue);
               } else {
                  price = null;
               }

               final Currency currency = new Currency(dto.currency);
               final Url purchaseLink = new Url(dto.url);
               String text = dto.iconUrl;
               Url imageUrl;
               if (text != null) {
                  imageUrl = new Url(text);
               } else {
                  imageUrl = null;
               }

               final Title title = new Title(dto.title);
               text = dto.description;
               Description description;
               if (text != null) {
                  description = new Description(text);
               } else {
                  description = null;
               }

               final SubscriptionDto subscriptionDto = dto.subscription;
               SubscriptionInfo subscription;
               // A product with no subscription DTO gets a null SubscriptionInfo; otherwise every
               // period DTO is converted in order.
               if (subscriptionDto != null) {
                  mapper.periodMapper.getClass();
                  final ArrayList periodDtos = subscriptionDto.periods;
                  final List periods = new ArrayList(CollectionCapacity.capacityFor(periodDtos, 10));
                  final int size = periodDtos.size();
                  int index = 0;

                  while (index < size) {
                     final PeriodDto periodDto = (PeriodDto)periodDtos.get(index);
                     index++;

                     final String periodType = periodDto.type;
                     final Integer periodPrice = periodDto.price;
                     final String periodCurrency = periodDto.currency;
                     final String duration = periodDto.duration;
                     Object period;

                     // HOLD and GRACE need only a duration, while START, PROMO and STANDARD also
                     // need both currency and price and build PromoPeriod, TrialPeriod and
                     // MainPeriod in that order.
                     switch (periodType) {
                     case "HOLD": {
                           period = new HoldPeriod(duration);
                           break;
                     }
                     case "GRACE": {
                           period = new GracePeriod(duration);
                           break;
                     }
                     case "START": {
                           // A missing currency or price calls Assertions.fail, and if that call
                           // returns, the whole branch returns null, so one bad period discards
                           // the entire product list rather than a single item.
                           if (periodCurrency == null) {
                              Assertions.fail("Currency is required for PROMO period");
                              return null;
                           } else if (periodPrice == null) {
                              Assertions.fail("Price is required for PROMO period");
                              return null;
                           }

                           period = new PromoPeriod(duration, periodCurrency, periodPrice);
                           break;
                     }
                     case "PROMO": {
                           if (periodCurrency == null) {
                              Assertions.fail("Currency is required for TRIAL period");
                              return null;
                           } else if (periodPrice == null) {
                              Assertions.fail("Price is required for TRIAL period");
                              return null;
                           }

                           period = new TrialPeriod(duration, periodCurrency, periodPrice);
                           break;
                     }
                     case "STANDARD": {
                           if (periodCurrency == null) {
                              Assertions.fail("Currency is required for MAIN period");
                              return null;
                           } else if (periodPrice == null) {
                              Assertions.fail("Price is required for MAIN period");
                              return null;
                           }

                           period = new MainPeriod(duration, periodCurrency, periodPrice);
                           break;
                     }
                     // An unrecognised period type is handled the same way: fail with the type in
                     // the message, then return null for the whole list.
                     default: {
                           String message = "Unknown period type: ";
                           message = message + periodDto.type;
                           Assertions.fail(message);
                           return null;
                        }
                     }

                    periods.add(period);
                  }

                  subscription = new SubscriptionInfo(periods);
               } else {
                  subscription = null;
               }

                // Products are added in the order of the incoming DTOs, one Product per DTO.
                result.add(new Product(productId, productType, label, price, currency, purchaseLink, imageUrl, title, description, subscription));
          }

         return result;
      }
        case 24: {
         Throwable error = (Throwable) t;
         error.getClass();
         // The error's localized message is logged, then the view model's product type falls back
         // to UNKNOWN.
         Log.e("AuthBottomSheetViewModel", error.getLocalizedMessage());
         AuthViewModel.setProductType((AuthViewModel) this.target, UnauthorizedProductType.UNKNOWN);
         return og5.a;
        }
        case 25: {
            Throwable error = (Throwable) t;
            // The error is not read; any error simply cancels the observer.
            StatefulObserver observer = (StatefulObserver) this.target;
            observer.cancel();
            return og5.a;
        }
        case 26: {
         final PurchaseState state = (PurchaseState) t;
         state.getClass();
         final PurchaseView purchaseView = (PurchaseView) this.target;
         // IDLE leaves every view as it is; only LoadedState and HIDDEN change anything, and any
         // other state is ignored too.
         if (!state.equals(StateConstants.IDLE)) {
             View view;
             if (state instanceof LoadedState) {
                 PriceInfo price = ((LoadedState) state).price;
                 // Visibility 8 is View.GONE and 0 is View.VISIBLE: a loaded state hides the
                 // content view and shows the progress view, the product list and the footer.
                 view = purchaseView.contentView;
                 if (view != null) {
                     view.setVisibility(8);
                 }

                 view = purchaseView.progressView;
                 if (view != null) {
                     view.setVisibility(0);
                 }

                 ProductListView productListView = purchaseView.productList;
                 if (productListView != null) {
                     List products = ((LoadedState) state).products;
                     products.getClass();
                     // The adapter receives the loaded products together with a null second
                     // argument.
                     productListView.adapter.submit(products, null);
                 }

                 view = purchaseView.footerView;
                 if (view != null) {
                     view.setVisibility(0);
                 }

                 view = purchaseView.discountView;
                 if (view != null) {
                     // The discount view shows only when the price is a DiscountPrice.
                     view.setVisibility(price instanceof DiscountPrice ? 0 : 8);
                 }

                 boolean statusActive = true;
                 // The button text is built from a string resource with the purchase label filled
                 // in, and the price text defaults to it.
                 String buttonLabel = purchaseView.getString(R.string.sdk_pay_purchase_button, ((LoadedState) state).purchaseLabel.getValue());
                 buttonLabel.getClass();
                 String priceLabel = buttonLabel;
                 // When a price is present, the price text is replaced by
                 // WorkStateCodec.formatPrice using the view's resources.
                 if (price != null) {
                     Resources resources = purchaseView.getResources();
                     resources.getClass();
                     priceLabel = WorkStateCodec.formatPrice(price, resources);
                 }

                 TextView textView = purchaseView.priceText;
                 if (textView != null) {
                     textView.setText(priceLabel);
                 }

                 textView = purchaseView.buttonText;
                 if (textView != null) {
                     textView.setText(buttonLabel);
                 }

                 textView = purchaseView.footerText;
                 if (textView != null) {
                     textView.setText(buttonLabel);
                 }

                 BillingStatus status = ((LoadedState) state).status;
                 // statusActive stays true only for a pending or active status; for any other
                 // status it becomes false.
                 if (!(status instanceof PendingStatus) && !(status instanceof ActiveStatus)) {
                     statusActive = false;
                 }

                 view = purchaseView.promoView;
                 if (view != null) {
                     // The promo view shows when the status is active or pending, or when it
                     // equals PromoMarker, and is hidden otherwise.
                     view.setVisibility(!statusActive && !Equality.areEqual(status, PromoMarker.INSTANCE) ? 8 : 0);
                 }

                 view = purchaseView.trialView;
                 if (view != null) {
                     // The trial and intro views each show only when the status equals their own
                     // marker.
                     view.setVisibility(Equality.areEqual(status, TrialMarker.INSTANCE) ? 0 : 8);
                 }

                 view = purchaseView.introView;
                 if (view != null) {
                     view.setVisibility(Equality.areEqual(status, IntroMarker.INSTANCE) ? 0 : 8);
                 }
             } else if (state.equals(StateConstants.HIDDEN)) {
                 view = purchaseView.progressView;
                 if (view != null) {
                     view.setVisibility(8);
                 }

                 view = purchaseView.footerView;
                 if (view != null) {
                     view.setVisibility(8);
                 }

                 view = purchaseView.promoView;
                 if (view != null) {
                     view.setVisibility(8);
                 }

                 view = purchaseView.trialView;
                 if (view != null) {
                     view.setVisibility(8);
                 }

                 view = purchaseView.introView;
                 if (view != null) {
                     view.setVisibility(8);
                 }

                 view = purchaseView.contentView;
                 if (view != null) {
                     view.setVisibility(0);
                 }
             }
         }

         return og5.a;
      }
        case 27: {
         ((og5) t).getClass();
         ErrorReporter errorReporter = (ErrorReporter) this.target;
         errorReporter.report("Error occurred during payment by mobile phone account");
         return og5.a;
        }
        case 28: {
            RawResponse raw = (RawResponse) t;
            raw.getClass();
            int code = raw.code;
            // Any status other than 200 throws HttpException naming the code and the URL, so a 404
            // throws "404 response with error from " followed by the URL.
            if (code != 200) {
                throw new HttpException(code + " response with error from " + raw.url);
            }
            JweParser jweParser = ((JweHolder) this.target).parser;
            // On 200 the jwe string is read from the "body" object of the response and wrapped in
            // a JweToken; a missing key throws a JSONException that invoke rethrows.
            JSONObject bodyObject = new JSONObject(raw.body).getJSONObject("body");
            String jwe = bodyObject.getString("jwe");

            jwe.getClass();
            return new JweToken(jwe);
        }
        default: {
         final List dtos = (List)t;
         dtos.getClass();
         final PurchaseMapper mapper = ((PurchaseMapperHolder)this.target).mapper;
         // Reached by every kind outside 0 to 28; maps each purchase DTO into a model purchase,
         // keeping input order.
         final List purchases = new ArrayList(CollectionCapacity.capacityFor(dtos, 10));
          for (PurchaseDto element : (Iterable<PurchaseDto>) dtos) {
                final PurchaseTypeMapper typeMapper = mapper.purchaseTypes;
                final DateParser dateParser = mapper.dates;
               final PeriodInfo period = element.period;
               final PurchaseFlags flags = element.flags;
               final String payloadText = element.payload;
               final String statusText = element.statusCode;
               final String currencyCode = element.currency;
               final String amountLabelText = element.labelText;
               final int priceValue = element.priceValue;
               final String dateText = element.date;
               final String purchaseTypeText = element.typeText;
               final String descriptionText = element.description;
               final String orderIdText = element.orderId;
               final String invoiceIdText = element.invoiceId;
               final String productIdText = element.productId;
               final String purchaseIdText = element.purchaseId;
                final String productType = element.productType;

                Object purchase;
                // The hash picks a candidate and equals confirms it, so a string that shares one
                // of these hashes but differs in text still ends in the unknown-type report.
                switch (productType.hashCode()) {
                case -1636482787: {
                    if (productType.equals("SUBSCRIPTION")) {
                        final PurchaseId subscriptionPurchaseId = new PurchaseId(purchaseIdText);
                        final ProductId subscriptionProductId = new ProductId(productIdText);
                        final InvoiceId subscriptionInvoiceId = new InvoiceId(invoiceIdText);
                        OrderId subscriptionOrderId;
                        if (orderIdText != null) {
                            subscriptionOrderId = new OrderId(orderIdText);
                        } else {
                            subscriptionOrderId = null;
                        }

                        final Description subscriptionDescription = new Description(descriptionText);
                        final PurchaseType subscriptionPurchaseType = typeMapper.map(purchaseTypeText);
                        dateParser.getClass();
                        final Date subscriptionPurchaseDate = DateParser.parse(dateText);
                        final Price subscriptionPrice = new Price(priceValue);
                        final AmountLabel subscriptionAmountLabel = new AmountLabel(amountLabelText);
                        final Currency subscriptionCurrency = new Currency(currencyCode);
                        final SubscriptionPurchaseStatus subscriptionStatus = mapper.subscriptionStatusMapper.map(statusText);
                        DeveloperPayload subscriptionDeveloperPayload;
                        if (payloadText != null) {
                            subscriptionDeveloperPayload = new DeveloperPayload(payloadText);
                        } else {
                            subscriptionDeveloperPayload = null;
                        }

                        final boolean subscriptionAutoRenew = flags.autoRenew;
                        final String periodType;
                        if (period != null) {
                            periodType = period.periodType;
                        } else {
                            periodType = null;
                        }

                        // The grace flag is true only when the period's type is exactly "GRACE"; a
                        // missing period gives false.
                        final boolean subscriptionIsGracePeriod = Equality.areEqual(periodType, "GRACE");
                        final String expiryDateString;
                        if (period != null) {
                            expiryDateString = period.expiryDate;
                        } else {
                            expiryDateString = null;
                        }

                        // A subscription needs a period with an expiry date: without one
                        // Assertions.fail is called and the whole branch returns null.
                        if (expiryDateString == null) {
                            Assertions.fail("Required value was null.");
                            return null;
                        }

                        final Date expiryDate = DateParser.parse(expiryDateString);

                        final SubscriptionPurchase subscriptionPurchase = new SubscriptionPurchase(
                                subscriptionPurchaseId,
                                subscriptionInvoiceId,
                                subscriptionOrderId,
                                subscriptionPurchaseType,
                                subscriptionStatus,
                                subscriptionDescription,
                                subscriptionPurchaseDate,
                                subscriptionPrice,
                                subscriptionAmountLabel,
                                subscriptionCurrency,
                                subscriptionDeveloperPayload,
                                subscriptionAutoRenew,
                                subscriptionProductId,
                                expiryDate,
                                subscriptionIsGracePeriod
                        );

                        purchase = subscriptionPurchase;
                    } else {
                        // An unknown type is reported to the mapper's crash reporter and then
                        // thrown, which stops the mapping of every remaining DTO.
                        String message = "Unknown product type: ";
                        message = message + element.productType;
                        IllegalArgumentException exception = new IllegalArgumentException(message);
                        final ModelState state = mapper.state;
                        state.getClass();
                        CrashReportHandler.report(state.reporter, exception);
                        throw exception;
                    }
                    break;
                }
                case -587753168: {
                    if (productType.equals("APPLICATION")) {
                        final PurchaseId applicationPurchaseId = new PurchaseId(purchaseIdText);
                        // For an application purchase the DTO's productId text is used as the
                        // package name, and no quantity or product type is recorded.
                        final PackageName applicationPackageName = new PackageName(productIdText);
                        final InvoiceId applicationInvoiceId = new InvoiceId(invoiceIdText);
                        OrderId purchaseOrderId;
                        if (orderIdText != null) {
                            purchaseOrderId = new OrderId(orderIdText);
                        } else {
                            purchaseOrderId = null;
                        }

                        final Description applicationDescription = new Description(descriptionText);
                        final PurchaseType applicationPurchaseType = typeMapper.map(purchaseTypeText);
                        dateParser.getClass();
                        final Date applicationPurchaseDate = DateParser.parse(dateText);
                        final Price applicationPrice = new Price(priceValue);
                        final AmountLabel applicationAmountLabel = new AmountLabel(amountLabelText);
                        final Currency applicationCurrency = new Currency(currencyCode);
                        mapper.applicationStatusMapper.getClass();
                        final ApplicationPurchaseStatus applicationStatus = ApplicationStatusMapper.map(statusText);
                        DeveloperPayload applicationDeveloperPayload;
                        if (payloadText != null) {
                            applicationDeveloperPayload = new DeveloperPayload(payloadText);
                        } else {
                            applicationDeveloperPayload = null;
                        }

                        final boolean applicationAutoRenew = flags.autoRenew;
                        final ApplicationPurchase applicationPurchase = new ApplicationPurchase(
                                applicationPurchaseId,
                                applicationInvoiceId,
                                purchaseOrderId,
                                applicationPurchaseType,
                                applicationStatus,
                                applicationDescription,
                                applicationPurchaseDate,
                                applicationPrice,
                                applicationAmountLabel,
                                applicationCurrency,
                                applicationDeveloperPayload,
                                applicationAutoRenew,
                                applicationPackageName
                        );

                        purchase = applicationPurchase;
                    } else {
                        String message = "Unknown product type: ";
                        message = message + element.productType;
                        IllegalArgumentException exception = new IllegalArgumentException(message);
                        final ModelState state = mapper.state;
                        state.getClass();
                        CrashReportHandler.report(state.reporter, exception);
                        throw exception;
                    }
                    break;
                }
                case 318720611: {
                    if (productType.equals("CONSUMABLE")) {
                        final PurchaseId consumablePurchaseId = new PurchaseId(purchaseIdText);
                        final ProductId consumableProductId = new ProductId(productIdText);
                        final InvoiceId consumableInvoiceId = new InvoiceId(invoiceIdText);
                        OrderId consumableOrderId;
                        if (orderIdText != null) {
                            consumableOrderId = new OrderId(orderIdText);
                        } else {
                            consumableOrderId = null;
                        }

                        // Consumable and non-consumable purchases both become a ProductPurchase,
                        // the only ones that carry quantity and a product type mapped from the
                        // type text.
                        final ProductTypeMapper productTypes = mapper.productTypes;
                        productTypes.getClass();
                        final ProductType consumableProductType = ProductTypeMapper.map(productType);
                        final Description consumableDescription = new Description(descriptionText);
                        final PurchaseType consumablePurchaseType = typeMapper.map(purchaseTypeText);
                        dateParser.getClass();
                        final Date consumablePurchaseDate = DateParser.parse(dateText);
                        final Price consumablePrice = new Price(priceValue);
                        final AmountLabel consumableAmountLabel = new AmountLabel(amountLabelText);
                        final Currency consumableCurrency = new Currency(currencyCode);
                        final Quantity consumableQuantity = new Quantity(element.quantity);
                        mapper.statusMapper.getClass();
                        final ProductPurchaseStatus consumableStatus = ProductStatusMapper.map(statusText);
                        DeveloperPayload consumableDeveloperPayload;
                        if (payloadText != null) {
                            consumableDeveloperPayload = new DeveloperPayload(payloadText);
                        } else {
                            consumableDeveloperPayload = null;
                        }

                        final boolean consumableAutoRenew = flags.autoRenew;
                        final ProductPurchase consumablePurchase = new ProductPurchase(
                                consumablePurchaseId,
                                consumableInvoiceId,
                                consumableOrderId,
                                consumablePurchaseType,
                                consumableStatus,
                                consumableDescription,
                                consumablePurchaseDate,
                                consumablePrice,
                                consumableAmountLabel,
                                consumableCurrency,
                                consumableDeveloperPayload,
                                consumableAutoRenew,
                                consumableProductId,
                                consumableQuantity,
                                consumableProductType
                        );

                        purchase = consumablePurchase;
                    } else {
                        String message = "Unknown product type: ";
                        message = message + element.productType;
                        IllegalArgumentException exception = new IllegalArgumentException(message);
                        final ModelState state = mapper.state;
                        state.getClass();
                        CrashReportHandler.report(state.reporter, exception);
                        throw exception;
                    }
                    break;
                }
                case 402682677: {
                    if (productType.equals("NON_CONSUMABLE")) {
                        final PurchaseId nonConsumablePurchaseId = new PurchaseId(purchaseIdText);
                        final ProductId nonConsumableProductId = new ProductId(productIdText);
                        final InvoiceId nonConsumableInvoiceId = new InvoiceId(invoiceIdText);
                        OrderId nonConsumableOrderId;
                        if (orderIdText != null) {
                            nonConsumableOrderId = new OrderId(orderIdText);
                        } else {
                            nonConsumableOrderId = null;
                        }

                        final ProductTypeMapper productTypes = mapper.productTypes;
                        productTypes.getClass();
                        final ProductType nonConsumableProductType = ProductTypeMapper.map(productType);
                        final Description nonConsumableDescription = new Description(descriptionText);
                        final PurchaseType nonConsumablePurchaseType = typeMapper.map(purchaseTypeText);
                        dateParser.getClass();
                        final Date nonConsumablePurchaseDate = DateParser.parse(dateText);
                        final Price nonConsumablePrice = new Price(priceValue);
                        final AmountLabel nonConsumableAmountLabel = new AmountLabel(amountLabelText);
                        final Currency nonConsumableCurrency = new Currency(currencyCode);
                        final Quantity nonConsumableQuantity = new Quantity(element.quantity);
                        mapper.statusMapper.getClass();
                        final ProductPurchaseStatus nonConsumableStatus = ProductStatusMapper.map(statusText);
                        DeveloperPayload nonConsumableDeveloperPayload;
                        if (payloadText != null) {
                            nonConsumableDeveloperPayload = new DeveloperPayload(payloadText);
                        } else {
                            nonConsumableDeveloperPayload = null;
                        }

                        final boolean nonConsumableAutoRenew = flags.autoRenew;
                        final ProductPurchase nonConsumablePurchase = new ProductPurchase(
                                nonConsumablePurchaseId,
                                nonConsumableInvoiceId,
                                nonConsumableOrderId,
                                nonConsumablePurchaseType,
                                nonConsumableStatus,
                                nonConsumableDescription,
                                nonConsumablePurchaseDate,
                                nonConsumablePrice,
                                nonConsumableAmountLabel,
                                nonConsumableCurrency,
                                nonConsumableDeveloperPayload,
                                nonConsumableAutoRenew,
                                nonConsumableProductId,
                                nonConsumableQuantity,
                                nonConsumableProductType
                        );

                        purchase = nonConsumablePurchase;
                    } else {
                        String message = "Unknown product type: ";
                        message = message + element.productType;
                        IllegalArgumentException exception = new IllegalArgumentException(message);
                        final ModelState state = mapper.state;
                        state.getClass();
                        CrashReportHandler.report(state.reporter, exception);
                        throw exception;
                    }
                    break;
                }
                // Any type text whose hash matches none of the four cases gets the same
                // report-and-throw handling.
                default: {
                    String message = "Unknown product type: ";
                    message = message + element.productType;
                    IllegalArgumentException exception = new IllegalArgumentException(message);
                    final ModelState state = mapper.state;
                    state.getClass();
                    CrashReportHandler.report(state.reporter, exception);
                    throw exception;
                }
            }

             // Each purchase is added only after its branch succeeded, so a throw or null return
             // leaves no partial list behind.
             purchases.add(purchase);
          }

         return purchases;
      }
      }
      } catch (Throwable e) {
         // rethrow declares RuntimeException as its return type only so this throw statement
         // compiles; the call itself throws the original throwable.
         throw rethrow(e);
      }
    }

    /**
     * Fixes kind 7, the drag-session start branch, with state as the target; the log holder and
     * event are not kept.
     */
    public DispatchingLambda(LogHolder logHolder, DragEvent event, DragState state) {
        super(1);
        this.kind = 7;
        this.target = state;
    }

    /**
     * General form: the caller must pair kind with a target of the type that the matching branch
     * casts to.
     */
    public DispatchingLambda(Object target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown as is.
        throw (T) thrown;
    }
}
