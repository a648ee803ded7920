/*
 * Dispatches a single-argument call to one of twenty-six numbered branches, or to a default
 * branch, chosen by the tag fixed at construction. Each branch casts the stored receiver and the
 * argument to the types it expects. The branches parse JSON response bodies into item lists or
 * DTOs, push payment state into Android views, or run side effects such as analytics tracking,
 * event queueing, preference writes and building background-scheduled sources. Some branches feed
 * each other: tag 1 maps its source through a new handler with tag 22, and the BankAppItem list
 * built by tag 10 carries the four fields the default branch reads. Any Throwable raised in a
 * branch leaves invoke unchanged through sneakyThrow, and a receiver of the wrong type for the tag
 * fails only when invoke runs, as a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;
import com.google.android.material.textfield.TextInputLayout;
import com.obvator.paylib.paylibpayment.api.network.entity.products.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;
import ru.rustore.sdk.pay.model.AppUserEmail;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PackageName;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.Url;

// Функция одного аргумента, действие которой выбирается по тегу
public final class PaymentActionHandler extends BaseFunction
        implements UnaryFunction {

    /**
     * The pairing of tag and receiver type is not checked here. A handler built with a mismatched
     * pair is created without error and fails later, when invoke casts the receiver.
     */
    public PaymentActionHandler(Object feature, int tag) {
        super(1);

        this.tag = tag;
        this.receiver = feature;
    }
    /**
     * Selects the branch of invoke. Values 0 to 25 have their own case, and every other value,
     * negative ones included, runs the default branch that maps bank app items.
     */
    public final int tag;
    /**
     * Owner object read by the branch; its expected type differs per tag, for example a
     * ProductsSource for tag 0 and a ReceiptSendingFragment for tag 2.
     */
    public final Object receiver;

    // Фильтрация способов оплаты и обновление выбранного способа
    private final Object updateSelection(Object value) {
        // Runs for tag 25. The receiver must be a PaymentMethodsOwner and the value a
        // PaymentMethodsState, and the result is a new state built from the filtered method list
        // rather than the input state.
        PaymentMethodsOwner owner = (PaymentMethodsOwner) this.receiver;
        PaymentMethodsState state = (PaymentMethodsState) value;
        state.getClass();
        PaymentEvent event = state.event;
        // A pending event in the state is forwarded to the shared queue before the list is
        // filtered, so it is queued even when the selection later becomes null.
        if (event != null) {
            ResultHolder holder = owner.resultHolder;
            holder.getClass();
            QueueHolder queueHolder = holder.queueHolder;
            queueHolder.getClass();
            queueHolder.queue.push(event);
        }
        List methods = state.methods;
        InstalledAppsChecker appChecker = owner.appChecker;
        PackageName name = new PackageName("ru.sberbankmobile");
        appChecker.getClass();
        // Looks up whether the app with this package name is installed; the result decides only
        // whether SberPayMethod.INSTANCE stays in the list.
        boolean installed = appChecker.packages.query(name).installed;
        SberPayMethod sberPay = SberPayMethod.INSTANCE;
        // Removal happens only when the method is listed and the app is missing. Example: methods
        // [A, SberPayMethod.INSTANCE] with the app absent become [A], while with the app present
        // the list is kept as given.
        if (methods.contains(sberPay) && !installed) {
            methods = CollectionOps.minus((List) methods, sberPay);
        }
        AvailableMethodsHolder availableMethods = owner.availableMethods;
        availableMethods.getClass();
        // The filtered list, not the raw one, is stored on the owner, so later readers see the
        // same methods that the returned state carries.
        availableMethods.methods = methods;
        PaymentMethod selectedMethod = state.selectedMethod;
        // A selection that the filter removed, or one that was never in the list, is reset to
        // null. Continuing the example, a selected SberPayMethod.INSTANCE with the app absent
        // becomes null.
        if (!CollectionOps.contains(methods, selectedMethod)) {
            selectedMethod = null;
        }
        SelectionHolder selection = owner.selection;
        // The plain field and the observable state are both set to the same value, so both kinds
        // of reader agree on the current selection.
        selection.selected = selectedMethod;
        selection.state.update(selectedMethod);
        // Builds the new state from the filtered list and the checked selection; the event is
        // carried over unchanged.
        return new PaymentMethodsState(methods, selectedMethod, event);
    }

    @Override
    public final Object invoke(Object value) {
        // One try covers every branch. Checked exceptions such as JSONException from org.json, and
        // ClassCastException from a mismatched receiver or argument, leave invoke as they are
        // instead of being wrapped.
        try {
            switch (tag) {
                // Tag 0 turns a response body of the form {"body": [ ... ]} into a list of
                // ProductItem objects, one per array element, in array order.
                case 0: {
                    ApiResponse response = (ApiResponse) value;
                    response.getClass();
                    ProductsSink sink = ((ProductsSource) this.receiver).sink;
                    String json = response.body;

                    sink.getClass();
                    CouponList couponList = CrashUtils.newBuilder();
                    // A body that is not a JSON object, or one without a "body" array, throws
                    // JSONException here, so no partial list is returned.
                    JSONArray products = new JSONObject(json).getJSONArray("body");
                    int count = products.length();
                    int i2 = 0;
                    while (i2 < count) {
                        JSONObject product = products.getJSONObject(i2);
                        // productId, type, amountLabel, currency, imageUrl and title are read with
                        // getString, which throws JSONException when the key is absent; one bad
                        // product fails the whole response.
                        String productId = product.getString("productId");
                        productId.getClass();
                        String productType = product.getString("type");
                        productType.getClass();
                        String amountLabel = product.getString("amountLabel");
                        amountLabel.getClass();
                        // price is left null when the key is absent, so a product without a price
                        // still parses; when the key is present, its value must be readable as an
                        // int.
                        Integer price = product.has("price") ? Integer.valueOf(product.getInt("price")) : null;
                        String currency = product.getString("currency");
                        currency.getClass();
                        String imageUrl = product.getString("imageUrl");
                        imageUrl.getClass();
                        // promoImageUrl and description are read through JsonFields.optString
                        // instead of getString, so these two fields are handled apart from the
                        // required ones.
                        String promoImageUrl = JsonFields.optString("promoImageUrl", product);
                        String title = product.getString("title");
                        title.getClass();
                        String description = JsonFields.optString("description", product);
                        // Subscription data is parsed only when the key exists and is not JSON
                        // null. Otherwise subscriptionPeriods stays null, which marks a product
                        // without periods.
                        JSONObject subscriptionInfo = (product.has("subscriptionInfo") && !product.isNull("subscriptionInfo")) ? product.getJSONObject("subscriptionInfo") : null;
                        SubscriptionPeriods subscriptionPeriods = null;
                        if (subscriptionInfo != null) {
                            JSONArray periods = subscriptionInfo.getJSONArray("periods");
                            ArrayList periodList = new ArrayList();
                            int periodCount = periods.length();
                            int i3 = 0;
                            // Each period needs period and duration strings, while currency and
                            // price are optional. Example: two period objects yield a
                            // SubscriptionPeriods of two entries, the first taken from index 0.
                            while (i3 < periodCount) {
                                JSONObject period = periods.getJSONObject(i3);
                                String periodName = period.getString("period");
                                periodName.getClass();
                                String duration = period.getString("duration");
                                duration.getClass();
                                String currency2 = JsonFields.optString("currency", period);
                                Integer price2 = period.has("price") ? Integer.valueOf(period.getInt("price")) : null;
                                periodList.add(new SubscriptionPeriod(periodName, duration, currency2, price2));
                                i3++;
                            }
                            subscriptionPeriods = new SubscriptionPeriods(periodList);
                        }
                        couponList.add(new ProductItem(productId, productType, amountLabel, price, currency, imageUrl, promoImageUrl, title, description, subscriptionPeriods));
                        i2++;
                    }
                    // The builder is turned into the list returned to the caller; an empty "body"
                    // array leaves the builder with no items.
                    return CrashUtils.toList(couponList);
                }

                // Tag 1 builds a source that requests one product by id on the background
                // scheduler. It maps the answer through a new handler with tag 22, which reduces
                // the product list to an UnauthorizedProductType.
                case 1: {
                    String value5 = (String) value;
                    value5.getClass();
                    ProductSourceHolder productSourceHolder = (ProductSourceHolder) this.receiver;

                    ProductSource productSource = productSourceHolder.source;
                    productSource.getClass();
                    ProductRepository repository = productSource.repository;
                    // The single id is wrapped in a list because ProductRequest takes a list of
                    // product ids.
                    List productIds = CrashUtils.listOf(value5);
                    repository.getClass();
                    LambdaSource lambdaSource = new LambdaSource(new DispatchingLambda(new ProductRequest(repository, productIds, null), 22), 0);
                    DefaultWorkScheduler defaultScheduler = SchedulerProvider.DEFAULT;
                    WorkScheduler scheduler = SchedulerProvider.background();
                    scheduler.getClass();
                    // The handler with tag 22 needs the same ProductSource as its receiver, since
                    // that branch reads its mapper field.
                    return new Mapper(new ScheduledSource(lambdaSource, scheduler, 1), new PaymentActionHandler(productSource, 22));
                }

                // Tag 2 renders the receipt-sending fragment for three event types; any other
                // event type changes no view and still returns EmptyResult.INSTANCE.
                case 2: {
                    EmailContentContract event1 = (EmailContentContract) value;
                    event1.getClass();
                    ReceiptSendingFragment receiptSendingFragment = (ReceiptSendingFragment) this.receiver;

                    // Email content shows the input form. The email text is set and a validation
                    // error, if any, is shown on the field. Progress and error blocks are then
                    // hidden before the input, field and send button are made visible.
                    if (event1 instanceof EmailContent) {
                        EmailContent emailContent = (EmailContent) event1;
                        TextView emailInput = receiptSendingFragment.emailInput;
                        if (emailInput != null) {
                            AppUserEmail appUserEmail = emailContent.email;
                            // A null email clears the input text by passing null to setText.
                            emailInput.setText(appUserEmail != null ? appUserEmail.getValue() : null);
                        }
                        ValidationError validationError = emailContent.validationError;
                        if (validationError != null) {
                            // Maps the validation error to a message resource, with -1 as a marker
                            // for neither. Example: WRONG_EMAIL gives sdk_pay_wrong_email_text,
                            // while an error equal to neither constant calls
                            // BranchErrors.noBranchMatched and returns null before the helper text
                            // or colors are set.
                            int i2 = validationError.equals(JsonBodyFactory.EMPTY_FIELD) ? R.string.sdk_pay_empty_field_text : validationError.equals(EmailValidationErrors.WRONG_EMAIL) ? R.string.sdk_pay_wrong_email_text : -1;
                            if (i2 == -1) {
                                BranchErrors.noBranchMatched();
                                return null;
                            }

                            TextInputLayout textInputLayout = receiptSendingFragment.emailField;
                            if (textInputLayout != null) {
                                textInputLayout.setHelperText(receiptSendingFragment.getString(i2));
                            }

                            // The value is passed to requireContext().getColor below, so it is
                            // used as a color resource id rather than as a color.
                            int i3 = ThemeColors.resolveAttrColor(receiptSendingFragment,
                                    R.attr.sdk_pay_stroke_negative,
                                    R.color.sdk_pay_stroke_negative_light
                            );
                            TextInputLayout textInputLayout2 = receiptSendingFragment.emailField;
                            if (textInputLayout2 != null) {
                                textInputLayout2.setBoxStrokeColor(receiptSendingFragment.requireContext().getColor(i3));
                            }

                            AppCompatEditText appCompatEditText = receiptSendingFragment.emailInput;
                            // The cursor is placed at the end of the current text; a missing view
                            // or null text leaves length at 0, which puts it at the start.
                            int length = 0;
                            if (appCompatEditText != null) {
                                CharSequence text = appCompatEditText.getText();
                                if (text != null) {
                                    length = text.length();
                                }
                            }
                            EditText editText = receiptSendingFragment.emailInput;
                            if (editText != null) {
                                editText.setSelection(length);
                            }
                            // Focus moves to the layout after the cursor is placed, so the error
                            // is shown with the field active.
                            View view = receiptSendingFragment.emailField;
                            if (view != null) {
                                view.requestFocus();
                            }
                        }

                        // These visibility changes run whether or not there was a validation
                        // error, so email content always leaves the form in its editable layout.
                        View progressIndicator = receiptSendingFragment.progressIndicator;
                        if (progressIndicator != null) {
                            progressIndicator.setVisibility(View.GONE);
                        }

                        View errorMessageContent = receiptSendingFragment.errorMessageContent;
                        if (errorMessageContent != null) {
                            errorMessageContent.setVisibility(View.GONE);
                        }
                        View errorButtonsContent = receiptSendingFragment.errorButtonsContent;
                        if (errorButtonsContent != null) {
                            errorButtonsContent.setVisibility(View.GONE);
                        }

                        View emailInputContent = receiptSendingFragment.emailInputContent;
                        if (emailInputContent != null) {
                            emailInputContent.setVisibility(View.VISIBLE);
                        }

                        View emailField = receiptSendingFragment.emailField;
                        if (emailField != null) {
                            emailField.setVisibility(View.VISIBLE);
                        }
                        View sendReceiptButton = receiptSendingFragment.sendReceiptButton;
                        if (sendReceiptButton != null) {
                            sendReceiptButton.setVisibility(View.VISIBLE);
                        }


                    } else if (event1 instanceof KeyboardHideEvent) {

                        // A keyboard-hide event moves the screen to a waiting layout. The soft
                        // keyboard is closed, the field, button and error blocks are hidden, and
                        // the input container and progress indicator are shown.
                        Context requireContext = receiptSendingFragment.requireContext();
                        // This string is the value of Context.INPUT_METHOD_SERVICE. The instanceof
                        // check turns any other returned object into null, so the hide step is
                        // skipped.
                        String serviceName = "input_method";
                        Object systemService = requireContext.getSystemService(serviceName);
                        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                        if (inputMethodManager != null) {
                            View emailInput2 = receiptSendingFragment.emailInput;
                            // With no email input view, the window token passed is null.
                            inputMethodManager.hideSoftInputFromWindow(emailInput2 != null ? emailInput2.getWindowToken() : null, 0);
                        }

                        View emailField2 = receiptSendingFragment.emailField;
                        if (emailField2 != null) {
                            emailField2.setVisibility(View.GONE);
                        }
                        View sendReceiptButton2 = receiptSendingFragment.sendReceiptButton;
                        if (sendReceiptButton2 != null) {
                            sendReceiptButton2.setVisibility(View.GONE);
                        }
                        View errorMessageContent2 = receiptSendingFragment.errorMessageContent;
                        if (errorMessageContent2 != null) {
                            errorMessageContent2.setVisibility(View.GONE);
                        }
                        View errorButtonsContent2 = receiptSendingFragment.errorButtonsContent;
                        if (errorButtonsContent2 != null) {
                            errorButtonsContent2.setVisibility(View.GONE);
                        }

                        View emailInputContent2 = receiptSendingFragment.emailInputContent;
                        if (emailInputContent2 != null) {
                            emailInputContent2.setVisibility(View.VISIBLE);
                        }

                        View progressIndicator2 = receiptSendingFragment.progressIndicator;
                        if (progressIndicator2 != null) {
                            progressIndicator2.setVisibility(View.VISIBLE);
                        }

                    } else if (event1 instanceof ErrorEvent) {

                        // An error event hides the input container, send button and progress, and
                        // shows the error message and its buttons.
                        View emailInputContent3 = receiptSendingFragment.emailInputContent;
                        if (emailInputContent3 != null) {
                            emailInputContent3.setVisibility(View.GONE);
                        }
                        View sendReceiptButton3 = receiptSendingFragment.sendReceiptButton;
                        if (sendReceiptButton3 != null) {
                            sendReceiptButton3.setVisibility(View.GONE);
                        }

                        View progressIndicator3 = receiptSendingFragment.progressIndicator;
                        if (progressIndicator3 != null) {
                            progressIndicator3.setVisibility(View.GONE);
                        }

                        View errorMessageContent3 = receiptSendingFragment.errorMessageContent;
                        if (errorMessageContent3 != null) {
                            errorMessageContent3.setVisibility(View.VISIBLE);
                        }
                        View errorButtonsContent3 = receiptSendingFragment.errorButtonsContent;
                        if (errorButtonsContent3 != null) {
                            errorButtonsContent3.setVisibility(View.VISIBLE);
                        }
                    }

                    return EmptyResult.INSTANCE;
                }

                // Tag 3 turns a {"body": [ ... ]} response into a list of PurchaseItem objects,
                // one per element, in array order.
                case 3: {
                    ApiResponse response2 = (ApiResponse) value;
                    response2.getClass();
                    PurchasesSink purchasesSink = ((PurchasesSource) this.receiver).sink;
                    String json2 = response2.body;

                    purchasesSink.getClass();
                    CouponList couponList2 = CrashUtils.newBuilder();
                    JSONArray purchases = new JSONObject(json2).getJSONArray("body");
                    int count2 = purchases.length();
                    int i3 = 0;
                    while (i3 < count2) {
                        JSONObject purchase = purchases.getJSONObject(i3);
                        // meta must be present, since its sandbox flag is read with getBoolean.
                        // subscription is read with optJSONObject, which yields null when the key
                        // is missing or does not hold an object.
                        JSONObject meta = purchase.getJSONObject("meta");
                        JSONObject subscription = purchase.optJSONObject("subscription");
                        // The identifiers, types, amounts, status and time are required; getString
                        // and getInt throw JSONException when a key is missing, which fails the
                        // whole list.
                        String purchaseId = purchase.getString("purchaseId");
                        String productId2 = purchase.getString("productId");
                        String invoiceId = purchase.getString("invoiceId");
                        // orderId and developerPayload go through JsonFields.optString, so they
                        // are handled apart from the required strings.
                        String orderId = JsonFields.optString("orderId", purchase);
                        String purchaseType = purchase.getString("purchaseType");
                        String productType2 = purchase.getString("productType");
                        String description2 = purchase.getString("description");
                        String amountLabel2 = purchase.getString("amountLabel");
                        int amount = purchase.getInt("amount");
                        String currency3 = purchase.getString("currency");
                        int quantity = purchase.getInt("quantity");
                        String purchaseStatus = purchase.getString("purchaseStatus");
                        String purchaseTime = purchase.getString("purchaseTime");
                        String developerPayload = JsonFields.optString("developerPayload", purchase);
                        // SubscriptionDetails is built only when a subscription object exists, and
                        // then both expirationDate and period are required.
                        SubscriptionDetails subscriptionDetails = subscription == null ? null : new SubscriptionDetails(subscription.getString("expirationDate"), subscription.getString("period"));
                        boolean sandboxEnabled = meta.getBoolean("sandbox");
                        couponList2.add(new PurchaseItem(purchaseId, productId2, invoiceId, orderId, purchaseType, productType2, description2, amountLabel2, amount, currency3, quantity, purchaseStatus, purchaseTime, developerPayload, new SandboxInfo(sandboxEnabled), subscriptionDetails));
                        i3++;
                    }
                    return CrashUtils.toList(couponList2);
                }

                case 4: {
                    // Placeholder drawable shared by both success branches; it is unboxed where an
                    // int is needed.
                    Integer valueOf = R.drawable.sdk_pay_ic_product_image_placeholder;
                    PaymentResultState state = (PaymentResultState) value;
                    state.getClass();
                    ResultSheet resultSheet = (ResultSheet) this.receiver;

                    // Tag 4 renders the result sheet by state type. Only the first matching
                    // instanceof branch runs, and a state matching none leaves the sheet
                    // unchanged.
                    if (state instanceof SuccessEvent) {
                        SuccessEvent successState = (SuccessEvent) state;
                        AppProductDetails productDetails = successState.product.details;

                        // The main container follows the event's visible flag, while the
                        // secondary, buttons and footer containers are always hidden for this
                        // state.
                        View containerView = resultSheet.container;
                        if (containerView != null) {
                            containerView.setVisibility(successState.visible ? View.VISIBLE : View.GONE);
                        }
                        View secondaryContainerView = resultSheet.secondaryContainer;
                        if (secondaryContainerView != null) {
                            secondaryContainerView.setVisibility(View.GONE);
                        }
                        View buttonsContainerView = resultSheet.buttonsContainer;
                        if (buttonsContainerView != null) {
                            buttonsContainerView.setVisibility(View.GONE);
                        }
                        View footerContainerView = resultSheet.footerContainer;
                        if (footerContainerView != null) {
                            footerContainerView.setVisibility(View.GONE);
                        }

                        ImageView imageView = resultSheet.imageView;
                        if (imageView != null) {
                            // Loads the product image with the placeholder and with the corner
                            // radius read from the dimension resource.
                            ImageBinder.load(imageView, productDetails.imageUrl.getValue(), valueOf, resultSheet.getResources().getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius));
                        }
                        TextView titleView = resultSheet.titleView;
                        if (titleView != null) {
                            titleView.setText(productDetails.title.getValue());
                        }
                        TextView subtitleView = resultSheet.subtitleView;
                        if (subtitleView != null) {
                            subtitleView.setText(resultSheet.getString(R.string.sdk_pay_application_purchase_subtitle));
                        }
                        View progressView = resultSheet.progressView;
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        ImageView iconView2 = resultSheet.iconView;
                        if (iconView2 != null) {
                            iconView2.setImageResource(R.drawable.sdk_pay_illustration_success_result);
                        }
                        TextView messageView2 = resultSheet.messageView;
                        if (messageView2 != null) {
                            messageView2.setText(R.string.payment_result_success_message);
                        }
                        View doneButtonContainerView = resultSheet.doneButtonContainer;
                        if (doneButtonContainerView != null) {
                            doneButtonContainerView.setVisibility(View.VISIBLE);
                        }

                    } else if (state instanceof ProductSuccessEvent) {
                        // Same layout as the previous branch, but here the secondary container and
                        // footer depend on the event, the subtitle depends on the product model
                        // type, and the user is passed to showUser at the end.
                        ProductSuccessEvent successEvent = (ProductSuccessEvent) state;
                        BankUser user = successEvent.user;
                        boolean visible = successEvent.visible;
                        ProductModel product = successEvent.product.model;

                        View container2 = resultSheet.container;
                        if (container2 != null) {
                            container2.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                        View secondaryContainer2 = resultSheet.secondaryContainer;
                        if (secondaryContainer2 != null) {
                            // The secondary container is shown only when a user exists and the
                            // event is visible. Example: visible true with a null user hides it.
                            secondaryContainer2.setVisibility(user != null && visible ? View.VISIBLE : View.GONE);
                        }
                        View buttons2 = resultSheet.buttonsContainer;
                        if (buttons2 != null) {
                            buttons2.setVisibility(View.GONE);
                        }

                        ImageView imageView2 = resultSheet.imageView;
                        if (imageView2 != null) {
                            int placeholder2 = valueOf;
                            ImageBinder.load(imageView2, product.getIcon().getValue(), placeholder2, resultSheet.getResources().getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius));
                        }
                        TextView titleView2 = resultSheet.titleView;
                        if (titleView2 != null) {
                            titleView2.setText(product.getTitle().getValue());
                        }
                        TextView subtitleView2 = resultSheet.subtitleView;
                        if (subtitleView2 != null) {
                            String string3;
                            // A product model that is neither ProductItemModel nor
                            // SubscriptionItemModel calls BranchErrors.noBranchMatched and returns
                            // null, leaving the views set above in place.
                            if (product instanceof ProductItemModel) {
                                string3 = resultSheet.getString(R.string.sdk_pay_product_purchase_subtitle);
                            } else if (product instanceof SubscriptionItemModel) {
                                string3 = resultSheet.getString(R.string.sdk_pay_subscription_purchase_subtitle);
                            } else {
                                BranchErrors.noBranchMatched();
                                return null;
                            }
                            subtitleView2.setText(string3);
                        }
                        View progressView2 = resultSheet.progressView;
                        if (progressView2 != null) {
                            progressView2.setVisibility(View.VISIBLE);
                        }
                        ImageView iconView3 = resultSheet.iconView;
                        if (iconView3 != null) {
                            iconView3.setImageResource(R.drawable.sdk_pay_illustration_success_result);
                        }
                        TextView messageView3 = resultSheet.messageView;
                        if (messageView3 != null) {
                            messageView3.setText(R.string.payment_result_success_message);
                        }
                        View doneButtonContainerView2 = resultSheet.doneButtonContainer;
                        if (doneButtonContainerView2 != null) {
                            doneButtonContainerView2.setVisibility(View.VISIBLE);
                        }
                        View footerContainerView2 = resultSheet.footerContainer;
                        if (footerContainerView2 != null) {
                            // Unlike the app-purchase branch, the footer here follows
                            // footerVisible.
                            footerContainerView2.setVisibility(successEvent.footerVisible ? View.VISIBLE : View.GONE);
                        }

                        // Runs after all views above are set; showUser receives the event's user,
                        // which may be null.
                        resultSheet.showUser(user, false);

                    } else if (state instanceof ErrorState) {
                        ErrorState errorState = (ErrorState) state;
                        // Error and retryable-error states both go to showDetails. The error state
                        // passes true, a null callback and false last, while the retryable state
                        // passes its own retry flag and callback with true last.
                        resultSheet.showDetails(errorState.message, errorState.product.purchaseDetails, true, null, false);

                    } else if (state instanceof RetryableErrorEvent) {
                        RetryableErrorEvent retryableErrorEvent = (RetryableErrorEvent) state;
                        resultSheet.showDetails(retryableErrorEvent.visible, retryableErrorEvent.product.paymentDetails, retryableErrorEvent.retry, retryableErrorEvent.retryCallback, true);

                    } else if (state instanceof CancelledEvent) {
                        CancelledEvent cancelledEvent = (CancelledEvent) state;
                        // Cancellation and bank-app errors both go to showError and differ in the
                        // last argument: false for cancellation, true for the bank-app error.
                        resultSheet.showError(cancelledEvent.message, cancelledEvent.user, null, false);

                    } else if (state instanceof ProductBankAppError) {
                        ProductBankAppError productBankAppError = (ProductBankAppError) state;
                        resultSheet.showError(productBankAppError.sandboxEnabled, productBankAppError.bankName, productBankAppError.user, true);
                    }


                    // Every state, matched or not, returns the same marker; the only exception is
                    // the subtitle failure path above.
                    return EmptyResult.INSTANCE;
                }

                // Tag 5 builds a background-scheduled source and maps it with a MultiActionLambda
                // that holds the bank apps source and the string argument.
                case 5: {
                    String value10 = (String) value;

                    // The string argument must be non-null; it is not read before being handed to
                    // the lambda.
                    value10.getClass();
                    BankAppsSource bankAppsSource = (BankAppsSource) this.receiver;

                    bankAppsSource.getClass();
                    LambdaSource lambdaSource = new LambdaSource(CornerDefaults.INSTANCE, 1);
                    DefaultWorkScheduler defaultScheduler = SchedulerProvider.DEFAULT;
                    WorkScheduler scheduler = SchedulerProvider.background();
                    scheduler.getClass();
                    return new Mapper(new ScheduledSource(lambdaSource, scheduler, 1), new MultiActionLambda(26, bankAppsSource, value10), 0);
                }

                // Tag 6 sets the deferred text on the owner's text view and does nothing if the
                // view is absent.
                case 6: {
                    DeferredTextState deferredTextState = (DeferredTextState) value;
                    deferredTextState.getClass();
                    TextView textView = ((TextOwner) this.receiver).textView;

                    if (textView != null) {
                        textView.setText(deferredTextState.text);
                    }

                    return EmptyResult.INSTANCE;
                }

                // Tag 7 unpacks the pair, hands its code and entry to the source's resolve, and
                // returns whatever that call returns.
                case 7: {
                    TwoValues pair = (TwoValues) value;
                    pair.getClass();
                    String code = (String) pair.code;
                    Entry product2 = (Entry) pair.entry;
                    ViewModelSource viewModelSource = (ViewModelSource) this.receiver;

                    return viewModelSource.source.resolve(code, product2);
                }

                case 8: {
                    // Проверка и сохранение списка параметров

                    List parameters = (List) value;
                    // Tag 8 validates every key before any write. A blank key anywhere stops the
                    // branch with Checks.fail and returns null before a single preference is
                    // written.
                    parameters.getClass();
                    ParamsOwner paramsOwner = (ParamsOwner) this.receiver;

                    // The check field must be non-null whenever the list has at least one element,
                    // since it is dereferenced on each iteration.
                    EntityNameCheck check = paramsOwner.check;
                    // The value only sets the initial capacity of the list, which still grows past
                    // it, so it does not cap the number of parameters.
                    int limit = CollectionLimits.limit(parameters, 10);
                    ArrayList mapped = new ArrayList(limit);
                    Iterator it = parameters.iterator();
                    while (it.hasNext()) {
                        check.getClass();

                        it.getClass();
                        KeyValue param = ((KeyValue) it.next());
                        String key = param.key;
                        // Example: with keys "a" and then one that StringSearch.isBlank reports
                        // blank, Checks.fail runs on the second and nothing is saved, even though
                        // "a" was valid.
                        if (StringSearch.isBlank(key)) {
                            Checks.fail("Check failed.");
                            return null;
                        }
                        String paramValue = param.value;

                        mapped.add(new KeyValuePair(key, paramValue));
                    }

                    PreferencesHolder preferencesHolder = paramsOwner.holder;
                    Iterator pairIt = mapped.iterator();
                    while (pairIt.hasNext()) {
                        pairIt.getClass();
                        KeyValuePair providerKeyPair = (KeyValuePair) pairIt.next();
                        preferencesHolder.getClass();

                        providerKeyPair.getClass();
                        // Each pair gets its own editor and commit, so entries are written one at
                        // a time in list order; a later pair with the same key as an earlier one
                        // overwrites it.
                        SharedPreferences.Editor editor = preferencesHolder.prefs.edit();

                        editor.putString(providerKeyPair.key, providerKeyPair.value);
                        // commit writes synchronously on the calling thread, so this branch blocks
                        // until each write ends.
                        editor.commit();
                    }
                    // Returns the mapped pairs, not the input list. Example: [("a","1"),("b","2")]
                    // gives two KeyValuePair objects after two commits.
                    return mapped;
                }

                case 9: {
                    ApiResponse response3 = (ApiResponse) value;
                    response3.getClass();
                    // Tag 9 picks the next source from the response status code. Codes of 400 and
                    // above take the client-error path, and every lower code takes the scheduled
                    // retry path. Example: 404 goes to ClientErrorAction, while 200 and 302 go to
                    // the retry chain.
                    int responseCode = ((ApiResponse) value).code;
                    RetryOwner retryOwner = (RetryOwner) this.receiver;

                    AsyncSource source;
                    if (responseCode >= 400) {
                        // Unlike the other branch, the client-error source is not wrapped in a
                        // ScheduledSource.
                        source = new LambdaSource(new ClientErrorAction(retryOwner, response3), 1);
                    } else {
                        RetrySource retrySource = retryOwner.retrySource;
                        retrySource.getClass();
                        // The retry chain first runs a PairActionLambda on the retry source and
                        // response, then maps its result with a MultiActionLambda on the same
                        // pair, all on the background scheduler.
                        LambdaSource retryCall = new LambdaSource(new PairActionLambda(20, retrySource, response3), 1);
                        Mapper retryResult = new Mapper(retryCall, new MultiActionLambda(15, retrySource, response3), 0);
                        DefaultWorkScheduler defaultScheduler = SchedulerProvider.DEFAULT;
                        WorkScheduler scheduler = SchedulerProvider.background();
                        scheduler.getClass();
                        source = new ScheduledSource(retryResult, scheduler, 1);
                    }
                    return source;
                }

                case 10: {
                    // Конвертер ответа

                    ApiResponse response4 = (ApiResponse) value;
                    response4.getClass();
                    // Tag 10 turns the {"body": [ ... ]} list into BankAppItem objects. name,
                    // logoUrl, packageName and schema are all required, so one missing key throws
                    // JSONException for the whole list.
                    BankListSink bankListSink = ((BankListSource) this.receiver).sink;
                    String json4 = response4.body;

                    CouponList couponList3 = CrashUtils.newBuilder();
                    JSONArray bankApps = new JSONObject(json4).getJSONArray("body");
                    int bankCount = bankApps.length();
                    int i4 = 0;
                    while (i4 < bankCount) {
                        JSONObject bankApp = bankApps.getJSONObject(i4);
                        String bankName = bankApp.getString("name");
                        bankName.getClass();
                        String logoUrl = bankApp.getString("logoUrl");
                        logoUrl.getClass();
                        String packageName = bankApp.getString("packageName");
                        packageName.getClass();
                        String schema = bankApp.getString("schema");
                        schema.getClass();
                        // These four fields are the ones the default branch reads to build
                        // BankAppModel objects.
                        couponList3.add(new BankAppItem(bankName, logoUrl, packageName, schema));
                        i4++;
                    }
                    return CrashUtils.toList(couponList3);
                }

                case 11: {
                    ApiResponse response5 = (ApiResponse) value;
                    response5.getClass();
                    ObjectSink termsSink = ((TermsOwner) this.receiver).sink;
                    String json5 = response5.body;

                    CouponList couponList4 = CrashUtils.newBuilder();
                    // Tag 11 reads "body" as an object, not an array, and turns each of its key
                    // and value pairs into a KeyValue.
                    JSONObject termsBody = new JSONObject(json5).getJSONObject("body");
                    // Pairs are added in the order that keys() iterates them; a missing "body"
                    // object throws before any pair is read.
                    Iterator<String> keys = termsBody.keys();
                    while (keys.hasNext()) {
                        String key2 = keys.next();
                        key2.getClass();
                        String value4 = termsBody.getString(key2);
                        value4.getClass();
                        couponList4.add(new KeyValue(key2, value4));
                    }

                    return CrashUtils.toList(couponList4);
                }

                case 12: {
                    // Получение данных о покупке

                    ApiResponse response6 = (ApiResponse) value;
                    response6.getClass();
                    PurchaseSink purchaseSink2 = ((PurchaseOwner) this.receiver).sink;
                    String json6 = response6.body;

                    purchaseSink2.getClass();
                    // Tag 12 parses one purchase. The body object and its product and meta objects
                    // are required, and so are the ids, status, time, types, amountLabel and
                    // quantity.
                    JSONObject purchaseBody = new JSONObject(json6).getJSONObject("body");
                    JSONObject productObj = purchaseBody.getJSONObject("product");
                    JSONObject metaObj = purchaseBody.getJSONObject("meta");
                    String purchaseId2 = purchaseBody.getString("purchaseId");
                    String invoiceId2 = purchaseBody.getString("invoiceId");
                    // orderId and developerPayload are null when the key is absent, since has is
                    // checked before getString.
                    String orderId2 = purchaseBody.has("orderId") ? purchaseBody.getString("orderId") : null;
                    // amount falls back to 0 when it is missing or not numeric, so a purchase
                    // without it parses with amount 0 rather than failing.
                    int amount2 = purchaseBody.optInt("amount", 0);
                    String amountLabel3 = purchaseBody.getString("amountLabel");
                    String purchaseStatus2 = purchaseBody.getString("purchaseStatus");
                    String purchaseTime2 = purchaseBody.getString("purchaseTime");
                    String productType3 = purchaseBody.getString("productType");
                    String purchaseType2 = purchaseBody.getString("purchaseType");
                    String developerPayload2 = purchaseBody.has("developerPayload") ? purchaseBody.getString("developerPayload") : null;
                    int quantity2 = purchaseBody.getInt("quantity");
                    String prodId = productObj.getString("id");
                    prodId.getClass();
                    String prodTitle = productObj.getString("title");
                    prodTitle.getClass();
                    String prodImageUrl = productObj.getString("imageUrl");
                    prodImageUrl.getClass();
                    CouponList subscriptionTariffs = null;
                    // Tariffs are parsed only when present and not JSON null, and each tariff
                    // needs price, periodType, duration and tariffType. A missing list leaves
                    // subscriptionTariffs null.
                    if (productObj.has("subscriptionTariffs") && !productObj.isNull("subscriptionTariffs")) {
                        JSONArray tariffArray = productObj.getJSONArray("subscriptionTariffs");
                        CouponList tariffsList = CrashUtils.newBuilder();
                        int tariffCount = tariffArray.length();
                        int i5 = 0;
                        while (i5 < tariffCount) {
                            JSONObject tariffObj = tariffArray.getJSONObject(i5);
                            int tariffPrice = tariffObj.getInt("price");
                            String tariffPeriodType = tariffObj.getString("periodType");
                            tariffPeriodType.getClass();
                            int tariffDuration = tariffObj.getInt("duration");
                            String tariffType = tariffObj.getString("tariffType");
                            tariffType.getClass();
                            tariffsList.add(new TariffItem(tariffPrice, tariffDuration, tariffPeriodType, tariffType));
                            i5++;
                        }
                        subscriptionTariffs = CrashUtils.toList(tariffsList);
                    }
                    ProductInfo productInfo = new ProductInfo(prodId, prodTitle, prodImageUrl, subscriptionTariffs);
                    boolean sandbox = metaObj.getBoolean("sandbox");
                    SandboxInfo sandboxInfo = new SandboxInfo(sandbox);
                    // These strings were read with getString above; the calls here make a null in
                    // any of them throw before the DTO is built.
                    purchaseId2.getClass();
                    invoiceId2.getClass();
                    amountLabel3.getClass();
                    purchaseStatus2.getClass();
                    purchaseTime2.getClass();
                    productType3.getClass();
                    purchaseType2.getClass();
                    return new ProductPurchaseDto(purchaseId2, invoiceId2, orderId2, amountLabel3, amount2, purchaseStatus2, purchaseTime2, productType3, purchaseType2, developerPayload2, quantity2, productInfo, sandboxInfo);
                }

                case 13: {
                    ReceiptState state2 = (ReceiptState) value;
                    state2.getClass();
                    // Tag 13 renders only a loaded receipt state; a loading state or any other
                    // state changes nothing and returns EmptyResult.INSTANCE.
                    if (!(state2 instanceof LoadingState) && state2 instanceof LoadedState) {
                        ReceiptViewOwner receiptViewOwner = (ReceiptViewOwner) this.receiver;
                        LoadedState loaded = (LoadedState) state2;
                        ProductModel productModel = loaded.details.model;
                        BankUser bankUser = loaded.user;

                        ImageView iconView4 = receiptViewOwner.iconView;
                        if (iconView4 != null) {
                            ImageBinder.load(iconView4, productModel.getIcon().getValue(), R.drawable.sdk_pay_ic_product_image_placeholder, receiptViewOwner.getResources().getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius));
                        }
                        TextView titleView3 = receiptViewOwner.titleView;
                        if (titleView3 != null) {
                            titleView3.setText(productModel.getTitle().getValue());
                        }
                        TextView subtitleView3 = receiptViewOwner.subtitleView;
                        if (subtitleView3 != null) {
                            String subtitle;
                            // The subtitle follows the model type. As in tag 4, an unknown type
                            // ends the branch with null after the icon and title are already set.
                            if (productModel instanceof ProductItemModel) {
                                subtitle = receiptViewOwner.getString(R.string.sdk_pay_product_purchase_subtitle);
                            } else if (productModel instanceof SubscriptionItemModel) {
                                subtitle = receiptViewOwner.getString(R.string.sdk_pay_subscription_purchase_subtitle);
                            } else {
                                BranchErrors.noBranchMatched();
                                return null;
                            }
                            subtitleView3.setText(subtitle);
                        }

                        // The user block is shown only for a non-null user. Its name is set, and
                        // the avatar, when present, is loaded as a circle with its own
                        // placeholder.
                        if (bankUser != null) {
                            TextView userNameView = receiptViewOwner.userNameView;
                            if (userNameView != null) {
                                userNameView.setText(bankUser.name);
                            }
                            Url avatar = bankUser.avatar;
                            // A user without an avatar keeps whatever image the avatar view
                            // already shows.
                            if (avatar != null) {
                                ImageView userAvatarView = receiptViewOwner.userAvatarView;
                                if (userAvatarView != null) {
                                    ImageBinder.loadCircle(userAvatarView, avatar.getValue(), R.drawable.sdk_pay_no_user_avatar, 4);
                                }
                            }
                            View userContainerView = receiptViewOwner.userContainer;
                            if (userContainerView != null) {
                                userContainerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            View userContainerView2 = receiptViewOwner.userContainer;
                            if (userContainerView2 != null) {
                                userContainerView2.setVisibility(View.GONE);
                            }
                        }
                    }

                    return EmptyResult.INSTANCE;
                }

                case 14: {
                    // Tag 14 uses the argument only for its cast and writes a fixed message
                    // through the owner's ErrorLogger.
                    EmptyResult ok = (EmptyResult) value;

                    ((ErrorLogger) this.receiver).log("Error occurred during payment by card");
                    return EmptyResult.INSTANCE;
                }

                case 15: {
                    EmptyResult ok2 = (EmptyResult) value;
                    PaymentSheetOwner paymentSheetOwner = (PaymentSheetOwner) this.receiver;

                    // Tag 15 closes the payment dialog if one is held. dismissAllowingStateLoss
                    // lets this happen even after the host state has been saved, where a plain
                    // dismiss would throw.
                    DialogHolder dialogHolder = paymentSheetOwner.sheetHolder.dialogHolder;

                    PaymentDialog dialog = dialogHolder.dialog;
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    return EmptyResult.INSTANCE;
                }

                case 16: {
                    BankSelectionOwner bankSelectionOwner = (BankSelectionOwner) this.receiver;
                    BankSelectionState bankState2 = (BankSelectionState) value;

                    bankState2.getClass();
                    // Tag 16 shows exactly one of the loading, error and content containers.
                    // LOADING and ERROR are compared with equals, content is matched by type, and
                    // any other state changes nothing.
                    if (bankState2.equals(BankStates.LOADING)) {
                        View errorContainerView = bankSelectionOwner.errorContainer;
                        if (errorContainerView != null) {
                            errorContainerView.setVisibility(View.GONE);
                        }
                        View contentContainerView = bankSelectionOwner.contentContainer;
                        if (contentContainerView != null) {
                            contentContainerView.setVisibility(View.GONE);
                        }
                        View loadingViewView = bankSelectionOwner.loadingView;
                        if (loadingViewView != null) {
                            loadingViewView.setVisibility(View.VISIBLE);
                        }
                    } else if (bankState2.equals(BankStates.ERROR)) {
                        View contentContainerView2 = bankSelectionOwner.contentContainer;
                        if (contentContainerView2 != null) {
                            contentContainerView2.setVisibility(View.GONE);
                        }
                        View loadingViewView2 = bankSelectionOwner.loadingView;
                        if (loadingViewView2 != null) {
                            loadingViewView2.setVisibility(View.GONE);
                        }
                        View errorContainerView2 = bankSelectionOwner.errorContainer;
                        if (errorContainerView2 != null) {
                            errorContainerView2.setVisibility(View.VISIBLE);
                        }
                    } else if (bankState2 instanceof BankAppsContent) {
                        // For content, a new adapter is built on each such state from the bank
                        // list, with a callback bound to the view model's selectBank.
                        ArrayList apps = ((BankAppsContent) bankState2).bankApps;
                        View errorContainerView3 = bankSelectionOwner.errorContainer;
                        if (errorContainerView3 != null) {
                            errorContainerView3.setVisibility(View.GONE);
                        }
                        View loadingViewView3 = bankSelectionOwner.loadingView;
                        if (loadingViewView3 != null) {
                            loadingViewView3.setVisibility(View.GONE);
                        }
                        RecyclerView recyclerView = bankSelectionOwner.recyclerView;
                        if (recyclerView != null) {
                            // The view model is fetched from the owner's provider only when the
                            // recycler view exists.
                            BankViewModel viewModel = (BankViewModel) bankSelectionOwner.viewModelProvider.getValue();
                            recyclerView.setAdapter(new BankAdapter(apps, new PaymentFlowFunction(1, viewModel, BankViewModel.class, "selectBank", "selectBank(Lru/rustore/sdk/pay/internal/bank/domain/BankApp;)V", 0, 13), 0));
                        }
                        View contentContainerView3 = bankSelectionOwner.contentContainer;
                        if (contentContainerView3 != null) {
                            contentContainerView3.setVisibility(View.VISIBLE);
                        }
                    }


                    return EmptyResult.INSTANCE;
                }

                case 17: {
                    // Tag 17 logs each purchase lifecycle event under its own name, with purchase
                    // and invoice ids; an event of any other type logs nothing.
                    RuStorePurchaseItem ruStorePurchaseItem = (RuStorePurchaseItem) ((ObservableHolder) this.receiver).target;

                    PurchaseEvent event5 = (PurchaseEvent) value;
                    event5.getClass();
                    if (event5 instanceof PurchaseCreatedEvent) {
                        PurchaseCreatedEvent createdEvent = (PurchaseCreatedEvent) event5;
                        RuStorePurchaseItem.logPurchase(ruStorePurchaseItem, "onPurchaseCreated", createdEvent.purchaseId, createdEvent.invoiceId);
                    } else if (event5 instanceof PaymentStartedEvent) {
                        PaymentStartedEvent startedEvent = (PaymentStartedEvent) event5;
                        RuStorePurchaseItem.logPurchase(ruStorePurchaseItem, "onPaymentStarted", startedEvent.purchaseId, startedEvent.invoiceId);
                    } else if (event5 instanceof PaymentCompletedEvent) {
                        PaymentCompletedEvent completedEvent = (PaymentCompletedEvent) event5;
                        RuStorePurchaseItem.logPurchase(ruStorePurchaseItem, "onPaymentCompleted", completedEvent.purchaseId, completedEvent.invoiceId);
                    } else if (event5 instanceof PaymentFailedEvent) {
                        PaymentFailedEvent failedEvent = (PaymentFailedEvent) event5;
                        RuStorePurchaseItem.logPurchase(ruStorePurchaseItem, "onPaymentFailed", failedEvent.purchaseId, failedEvent.invoiceId);
                    } else if (event5 instanceof PurchaseCancelledEvent) {
                        PurchaseCancelledEvent cancelledEvent2 = (PurchaseCancelledEvent) event5;
                        // A cancelled purchase is logged with a null invoice id.
                        RuStorePurchaseItem.logPurchase(ruStorePurchaseItem, "onPurchaseCancelled", cancelledEvent2.purchaseId, null);
                    }
                    return EmptyResult.INSTANCE;
                }

                case 18: {
                    PaymentEvent event6 = (PaymentEvent) value;
                    event6.getClass();
                    ResultHolder holder = ((ResultOwner) this.receiver).resultHolder;

                    holder.getClass();
                    QueueHolder queueHolder = holder.queueHolder;

                    queueHolder.getClass();
                    // Tags 18 and 23 do the same work on different owner types: they push the
                    // event onto the shared queue behind the result holder.
                    queueHolder.queue.push(event6);
                    return EmptyResult.INSTANCE;
                }

                case 19: {
                    ProductTypeResolver typeResolver = (ProductTypeResolver) this.receiver;

                    ProductTypeEvent typeEvent = (ProductTypeEvent) value;
                    typeEvent.getClass();
                    String payload3 = typeEvent.payload;
                    String typeName2 = typeEvent.typeName;
                    // Tag 19 picks a resolver from the type name. Each hash case is confirmed with
                    // equals, so a name whose hash collides still falls through to the error
                    // below.
                    switch (typeName2.hashCode()) {
                        case -1636482787:
                            if (typeName2.equals("SUBSCRIPTION")) {
                                // SUBSCRIPTION uses the resolver held by the owner, unlike the
                                // static parsers used for the other types.
                                return typeResolver.subscriptionResolver.parse(payload3);
                            }
                            break;
                        case -587753168:
                            if (typeName2.equals("APPLICATION")) {
                                return ApplicationResolver.parse(payload3);
                            }
                            break;
                        case 318720611:
                            if (typeName2.equals("CONSUMABLE")) {
                                return ConsumableResolver.parse(payload3);
                            }
                            break;
                        case 402682677:
                            if (typeName2.equals("NON_CONSUMABLE")) {
                                // NON_CONSUMABLE uses the same parser as CONSUMABLE.
                                return ConsumableResolver.parse(payload3);
                            }
                            break;
                    }

                    // Any other name, for example "TRIAL", builds an exception carrying the name.
                    // It is reported through the owner's handler and then thrown, so invoke never
                    // returns for an unknown type.
                    IllegalStateException exception = new IllegalStateException("Unknown product type: " + typeName2);

                    ErrorLogHolder errorLogHolder = typeResolver.errorLogHolder;
                    errorLogHolder.getClass();
                    CrashReportHandler.report(errorLogHolder.handler, exception);

                    throw exception;
                }

                case 20: {
                    PaymentRequest request = (PaymentRequest) value;
                    PaymentOwner paymentOwner = (PaymentOwner) this.receiver;

                    // Tag 20 tracks a "paySheetCancel" event. The base analytics params are copied
                    // first, and request fields are added on top of them.
                    AnalyticsParams analyticsParams = ((AnalyticsParams) paymentOwner.screen.analyticsState.getValue());

                    // The request may be null; then no product type, invoice id or purchase id is
                    // added, and only the base params are sent.
                    ProductType productType4 = request != null ? request.productType : null;
                    ProductTypeCode productTypeCode = null;
                    if (productType4 != null) {
                        productTypeCode = ProductTypeMapper.toCode(productType4);
                    }
                    InvoiceId invoiceId3 = request != null ? request.invoiceId : null;
                    PurchaseId purchaseId3 = request != null ? request.purchaseId : null;

                    analyticsParams.getClass();
                    AnalyticsMap analyticsMap = new AnalyticsMap();

                    analyticsMap.putAll(analyticsParams.params.asMap());
                    // Each extra key is added only when its value exists. Example: a request with
                    // an invoice id but no purchase id adds "invoiceId" alone.
                    if (productTypeCode != null) {
                        analyticsMap.put("rustore_payment", productTypeCode.code);
                    }
                    if (invoiceId3 != null) {
                        String value3 = invoiceId3.getValue();
                        if (value3 != null) {
                            analyticsMap.put("invoiceId", value3);
                        }
                    }
                    if (purchaseId3 != null) {
                        String value4 = purchaseId3.getValue();
                        if (value4 != null) {
                            analyticsMap.put("purchaseId", value4);
                        }
                    }

                    AnalyticsMap built = analyticsMap.build();
                    analyticsParams.analytics.track("paySheetCancel", built);
                    return EmptyResult.INSTANCE;
                }

                case 21: {
                    ApiResponse response7 = (ApiResponse) value;
                    response7.getClass();
                    PaymentMethodsSource paymentSource = ((PaymentSource) this.receiver).source;
                    String json7 = response7.body;

                    paymentSource.getClass();
                    PaymentMethodParser paymentParser = paymentSource.parser;
                    // Tag 21 parses payment extras. availablePaymentMethods and availableCoupons
                    // are required arrays, and each method object goes through
                    // PaymentMethodParser.parse in array order.
                    JSONObject paymentJson = new JSONObject(json7).getJSONObject("body");
                    JSONArray paymentMethods = paymentJson.getJSONArray("availablePaymentMethods");
                    JSONArray availableCoupons = paymentJson.getJSONArray("availableCoupons");
                    CouponList methodsList = CrashUtils.newBuilder();
                    int methodCount = paymentMethods.length();
                    int i6 = 0;
                    while (i6 < methodCount) {
                        JSONObject methodObj = paymentMethods.getJSONObject(i6);
                        methodObj.getClass();
                        paymentParser.getClass();
                        methodsList.add(PaymentMethodParser.parse(methodObj));
                        i6++;
                    }
                    CouponList availablePaymentMethods = CrashUtils.toList(methodsList);
                    CouponListParser couponListParser = paymentSource.couponParser;
                    availableCoupons.getClass();
                    couponListParser.getClass();
                    CouponList availableCouponsList = CouponListParser.parse(availableCoupons);
                    Object couponResult;
                    // The selected coupon is optional. Any failure while reading it, such as a
                    // missing key or a non-numeric price, is caught and turned into an
                    // ErrorWrapper.
                    try {
                        JSONObject couponObj = paymentJson.getJSONObject("selectedCoupon");
                        String couponId = couponObj.getString("couponId");
                        couponId.getClass();
                        long couponOldPrice = couponObj.getLong("oldPrice");
                        long couponNewPrice = couponObj.getLong("newPrice");
                        long couponDiscount = couponObj.getLong("discount");
                        couponResult = new SelectedCoupon(couponOldPrice, couponNewPrice, couponDiscount, couponId);
                    } catch (Throwable couponError) {
                        couponResult = new ErrorWrapper(couponError);
                    }
                    // An ErrorWrapper becomes null, so a response without a selected coupon still
                    // parses. Example: with no "selectedCoupon" key, selectedCoupon is null and
                    // the method and coupon lists stay intact.
                    SelectedCoupon selectedCoupon = (SelectedCoupon) (couponResult instanceof ErrorWrapper ? null : couponResult);
                    Object methodResult;
                    // The selected payment method follows the same pattern: any Throwable while
                    // reading or parsing it ends as null.
                    try {
                        JSONObject selectedMethodObj = paymentJson.getJSONObject("selectedPaymentMethod");
                        selectedMethodObj.getClass();
                        paymentParser.getClass();
                        methodResult = PaymentMethodParser.parse(selectedMethodObj);
                    } catch (Throwable methodError) {
                        methodResult = new ErrorWrapper(methodError);
                    }
                    SelectedPaymentMethod selectedPaymentMethod = (SelectedPaymentMethod) (methodResult instanceof ErrorWrapper ? null : methodResult);
                    return new PaymentExtrasDto(availablePaymentMethods, availableCouponsList, selectedCoupon, selectedPaymentMethod);
                }

                case 22: {
                    List paymentDetails = (List) value;
                    paymentDetails.getClass();
                    UnauthorizedTypeMapper typeMapper = ((ProductSource) this.receiver).mapper;

                    // Tag 22 looks only at the first product of the list and maps its product type
                    // to an UnauthorizedProductType.
                    Product firstProduct = (Product) CollectionOps.first(paymentDetails);
                    typeMapper.getClass();
                    firstProduct.getClass();
                    com.obvator.paylib.paylibpayment.api.network.entity.products.ProductType productType5 = firstProduct.getProductType();
                    int typeIndex;
                    // A null product type is given the index -1, which maps to UNKNOWN.
                    if (productType5 == null) {
                        typeIndex = -1;
                    } else {
                        // Translates the enum constant to a small index through a lookup table
                        // indexed by ordinal.
                        typeIndex = ProductTypeSwitchMap.$SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$products$ProductType[productType5.ordinal()];
                    }
                    UnauthorizedProductType unauthorizedProductType = null;
                    switch (typeIndex) {
                        case -1: unauthorizedProductType = UnauthorizedProductType.UNKNOWN; break;
                        case 1: unauthorizedProductType = UnauthorizedProductType.NON_CONSUMABLE; break;
                        case 2: unauthorizedProductType = UnauthorizedProductType.CONSUMABLE; break;
                        case 3: unauthorizedProductType = UnauthorizedProductType.SUBSCRIPTION; break;
                        case 4: unauthorizedProductType = UnauthorizedProductType.APPLICATION; break;
                        // An index other than -1 or 1 to 4 calls BranchErrors.noBranchMatched and
                        // leaves the result null.
                        default:
                            BranchErrors.noBranchMatched();
                            unauthorizedProductType = null;
                    }
                    return unauthorizedProductType;
                }

                case 23: {
                    PaymentEvent event8 = (PaymentEvent) value;
                    event8.getClass();
                    ResultHolder resultHolder4 = ((PaymentEventOwner) this.receiver).resultHolder;

                    resultHolder4.getClass();
                    QueueHolder queueHolder4 = resultHolder4.queueHolder;

                    queueHolder4.getClass();
                    // Same push as tag 18, reached through a PaymentEventOwner.
                    queueHolder4.queue.push(event8);
                    return EmptyResult.INSTANCE;
                }

                case 24: {
                    EmptyResult success = (EmptyResult) value;
                    PaymentFlowOwner flowOwner = (PaymentFlowOwner) this.receiver;

                    PayAuthInfo authInfo = flowOwner.authInfo;
                    AnalyticsSink analyticsSink = authInfo.analytics;
                    AnalyticsMap payAuthSuccessParams = new AnalyticsMap();

                    payAuthSuccessParams.putAll(authInfo.params.asMap());
                    // Tag 24 tracks "payAuthSuccess" with the auth params plus a fixed
                    // "rustore_payment" value, then registers a fresh ResultCollector on the
                    // component state.
                    payAuthSuccessParams.put("rustore_payment", "3");
                    analyticsSink.track("payAuthSuccess", payAuthSuccessParams.build());

                    ComponentState componentState4 = flowOwner.component.state;
                    componentState4.getClass();
                    ResultCollector collector = new ResultCollector();
                    CollectorCallback resultCallback = new CollectorCallback(collector, 2);

                    // The collector and its callback are created on every call, so each invocation
                    // registers a new pair.
                    componentState4.register(collector, resultCallback);
                    return EmptyResult.INSTANCE;
                }

                case 25:
                    // Tag 25 runs the selection update defined above.
                    return updateSelection(value);

                default: {
                    // Маппинг ответа списка банков

                    List value7 = (List) value;
                    value7.getClass();
                    BankAppMapperOwner bankAppMapperOwner = (BankAppMapperOwner) this.receiver;

                    BankAppMapper bankAppMapper = bankAppMapperOwner.mapper;
                    // The default branch, reached for any tag above 25 or below 0, wraps the four
                    // strings of each BankAppItem in typed values; the limit only sizes the list.
                    int limit2 = CollectionLimits.limit(value7, 10);
                    ArrayList mappedBankApps = new ArrayList(limit2);
                    Iterator bankIt = value7.iterator();
                    while (bankIt.hasNext()) {

                        bankIt.getClass();
                        BankAppItem bankAppItem = ((BankAppItem) bankIt.next());
                        // Example: an item with name N and packageName P yields a BankAppModel
                        // holding BankName(N) and PackageName(P), plus the wrapped logo URL and
                        // schema.
                        BankName bankName2 = new BankName(bankAppItem.name);
                        Url url2 = new Url(bankAppItem.logoUrl);
                        PackageName packageName2 = new PackageName(bankAppItem.packageName);
                        BankSchema bankSchema = new BankSchema(bankAppItem.schema);

                        mappedBankApps.add(new BankAppModel(bankName2, url2, packageName2, bankSchema));
                    }
                    return mappedBankApps;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is never reached; it only tells the
            // compiler that the catch block ends abruptly.
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает проверяемые исключения (например, JSONException) без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // with its own type and stack trace. The RuntimeException return type exists only so
        // callers can write throw in front of the call.
        throw (T) thrown;
    }

}
