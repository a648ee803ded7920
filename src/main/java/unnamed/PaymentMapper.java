/*
 * Performs one of three mappings for the payment flow, chosen by kind and using collaborators
 * taken from the owner. Kind 0 receives a Throwable and returns it unchanged, unless it is a
 * RuStore network exception with code "4030005". That case becomes a SignInRequiredException
 * carrying a sign-in URL read from the message. Kind 1 converts a PurchaseDto into a
 * MappedPurchase, building SubscriptionDetails with a validated tariff list for subscription
 * products and ProductDetails for any other type. Any other kind stores the given MappedPurchase
 * in the owner's purchaseStore and returns og5.a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import ru.rustore.sdk.pay.model.Title;
import ru.rustore.sdk.pay.model.Url;

public final class PaymentMapper extends g73 implements ActionCallback2 {
    /**
     * 0 maps an error, 1 maps a purchase DTO, and anything else stores a mapped purchase.
     */
    public final int kind;

    /**
     * Supplies the error mapper, purchase mapper and purchase store that the three kinds use.
     */
    public final PaymentMappers owner;

    public PaymentMapper(PaymentMappers owner, int kind) {
        super(1);
        this.kind = kind;

        this.owner = owner;
    }
    @Override
    public final Object invoke(Object it) {
        int kind = this.kind;
        PaymentMappers owner = this.owner;

        switch (kind) {
            case 0:
                Throwable error = (Throwable) it;
                // getClass serves only as a null check, so a null argument throws here; the same
                // pattern recurs below.
                error.getClass();
                PaymentErrorMapper errorMapper = owner.errorMapper;
                errorMapper.getClass();
                if (error instanceof RuStorePaymentException.RuStorePaymentNetworkException) {
                    RuStorePaymentException.RuStorePaymentNetworkException exception = (RuStorePaymentException.RuStorePaymentNetworkException) error;
                    if (Equality.areEqual(exception.getCode(), "4030005")) {
                        String message = exception.getMessage();
                        // The URL is taken from the exception message at the "Sign in url: "
                        // marker, with the whole message passed as the third argument.
                        String signInUrl = StringSearch.textAfter(message, "Sign in url: ", message);
                        errorMapper.urlPolicy.getClass();
                        if (!BodyReader.hasPrefix(signInUrl, "https://rustore.ru", false)) {
                            signInUrl = "";
                        }
                        // Replaces the original exception, while errors with other codes or types
                        // fall through unchanged.
                        error = new SignInRequiredException(new Url(signInUrl));
                    }
                }
                return error;
            case 1:
                PurchaseDto purchaseDto = (PurchaseDto) it;
                purchaseDto.getClass();
                PurchaseMapper purchaseMapper = owner.purchaseMapper;
                purchaseMapper.getClass();
                ProductTypeMapper productTypeMapper = purchaseMapper.productTypeMapper;
                String productTypeName = purchaseDto.productType;
                productTypeMapper.getClass();
                ProductType productType = ProductTypeMapper.parse(productTypeName);
                String orderIdValue = purchaseDto.orderId;
                // The order id is optional and stays null when the DTO has none.
                OrderId orderId = orderIdValue != null ? new OrderId(orderIdValue) : null;
                ProductDto product = purchaseDto.product;
                ProductId productId = new ProductId(product.id);
                PurchaseId purchaseId = new PurchaseId(purchaseDto.purchaseId);
                InvoiceId invoiceId = new InvoiceId(purchaseDto.invoiceId);
                PurchaseType purchaseType = purchaseMapper.purchaseTypeMapper.map(purchaseDto.purchaseType);
                String imageUrl = product.imageUrl;
                String productTitle = product.title;
                int amount = purchaseDto.price;
                String userPaymentLabel = purchaseDto.amountLabel;
                String status = purchaseDto.status;
                PurchaseDetails details = null;
                // Subscription products need a tariff list, and this branch either sets details or
                // throws.
                if (productType == ProductType.SUBSCRIPTION) {
                    SubscriptionPurchaseMapper subscriptionMapper = purchaseMapper.subscriptionMapper;
                    subscriptionMapper.getClass();
                    Url url = new Url(imageUrl);
                    Title title = new Title(productTitle);
                    // The same amount fills both Price arguments of the details.
                    Price price = new Price(amount);
                    Price price2 = new Price(amount);
                    AmountLabel amountLabel = new AmountLabel(userPaymentLabel);
                    SubscriptionPurchaseStatus subscriptionStatus = subscriptionMapper.statusMapper.map(status);
                    Quantity quantity = new Quantity(purchaseDto.quantity);
                    Iterable tariffs = product.tariffs;
                    List list = null;
                    if (tariffs != null) {
                        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(tariffs, 10));
                        for (TariffDto tariffDto : (Iterable<TariffDto>) tariffs) {
                            subscriptionMapper.tariffMapper.getClass();
                            tariffDto.getClass();
                            String periodUnit = tariffDto.periodUnit;
                            int periodCount = tariffDto.periodCount;
                            // Matches the unit by hash code first and confirms with equals, since
                            // different strings can share a hash. For example, "MONTH" with count
                            // 3 gives MonthPeriod(3), and any other unit leaves period null.
                            int hashCode = periodUnit.hashCode();
                            Tariff tariff = null;
                            TariffPeriod period = null;
                            if (hashCode != 67452) {
                                if (hashCode != 2719805) {
                                    if (hashCode == 73542240 && periodUnit.equals("MONTH")) {
                                        period = new MonthPeriod(periodCount);
                                    }
                                } else if (periodUnit.equals("YEAR")) {
                                    period = new YearPeriod(periodCount);
                                }
                            } else if (periodUnit.equals("DAY")) {
                                period = new DayPeriod(periodCount);
                            }
                            // The tariff type is examined only when the period is known, with the
                            // same hash-then-equals matching against "STANDARD", "START" and
                            // "PROMO".
                            if (period != null) {
                                Price tariffPrice = new Price(tariffDto.price);
                                String tariffType = tariffDto.tariffType;
                                int hashCode2 = tariffType.hashCode();
                                if (hashCode2 != 76402927) {
                                    if (hashCode2 != 79219778) {
                                        if (hashCode2 == 2095255229 && tariffType.equals("STANDARD")) {
                                            tariff = new StandardTariff(tariffPrice, period);
                                        }
                                    } else if (tariffType.equals("START")) {
                                        tariff = new StartTariff(tariffPrice, period);
                                    }
                                } else if (tariffType.equals("PROMO")) {
                                    tariff = new PromoTariff(tariffPrice, period);
                                }
                            }
                            // An unknown unit or type is recorded as UnknownTariff.INSTANCE rather
                            // than skipped, so the check below can reject the list.
                            arrayList.add(tariff != null ? tariff : UnknownTariff.INSTANCE);
                        }
                        // Accepts the list only if it is non-empty and holds no UnknownTariff; for
                        // example, one MONTH/STANDARD tariff next to one with unit "WEEK" makes
                        // the whole list null.
                        if (!arrayList.isEmpty()) {
                            final int size = arrayList.size();
                            int index = 0;
                            while (true) {
                                if (index < size) {
                                    if (((Tariff) arrayList.get(index)) instanceof UnknownTariff) {
                                        list = null;
                                        break;
                                    }
                                    index++;
                                } else {
                                    list = arrayList;
                                    break;
                                }
                            }
                        } else {
                            list = null;
                        }
                    }
                    // A null, empty or partly unknown tariff list is logged through the error
                    // tracker's sink and then thrown, so the whole purchase fails to map.
                    if (list == null) {
                        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Subscription tariffs is null or empty or unknown");
                        ErrorTracker errorTracker = subscriptionMapper.errorTracker;
                        errorTracker.getClass();
                        ExceptionLogging.log(errorTracker.sink, illegalArgumentException);
                        throw illegalArgumentException;
                    }
                    details = new SubscriptionDetails(url, title, amountLabel, subscriptionStatus, quantity, price, price2, list);
                }
                // Details are still null here only for non-subscription products, which get
                // ProductDetails built from the same DTO fields.
                if (details == null) {
                    ProductPurchaseMapper productMapper = purchaseMapper.productMapper;
                    productMapper.getClass();
                    productMapper.statusMapper.getClass();
                    details = new ProductDetails(new Url(imageUrl), new Title(productTitle), new AmountLabel(userPaymentLabel), ProductStatusParser.parse(status), new Quantity(purchaseDto.quantity), new Price(amount), new Price(amount));
                }
                // Passes the DTO's extras value into the result.
                return new MappedPurchase(orderId, productId, purchaseId, invoiceId, purchaseType, productType, details, purchaseDto.extras.value);
            default:
                MappedPurchase purchase = (MappedPurchase) it;
                purchase.getClass();
                PurchaseStore purchaseStore = owner.purchaseStore;
                purchaseStore.getClass();
                // Replaces whatever purchase the store held before.
                purchaseStore.purchase = purchase;
                return og5.a;
        }
    }
}
