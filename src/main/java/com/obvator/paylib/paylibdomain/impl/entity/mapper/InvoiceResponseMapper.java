/*
 * Turns a GetInvoiceResponse from the invoice network API into domain values: an Invoice with its
 * cards and payment ways, a PaymentStatusPayload, or a typed PayLibServiceFailure.
 * mapInvoiceOrThrow decides from the invoice status and error code whether to throw and which
 * failure to throw. Otherwise it hands the response to mapInvoice, which calls mapCards,
 * mapPaymentWays, toPaymentInstrument and loyaltyState. Every method is static, and the only
 * shared state is the mask pattern and the WhenMappings ordinal tables, both set once when the
 * class loads. Mask characters in card numbers become bullets, both in card titles and in the
 * status payload.
 */
package com.obvator.paylib.paylibdomain.impl.entity.mapper;

import com.obvator.paylib.paylibdomain.api.entity.PaymentStatus;
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatusPayload;
import com.obvator.paylib.paylibpayment.api.domain.entity.CardWithLoyalty;
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice;
import com.obvator.paylib.paylibpayment.api.domain.entity.Loyalty;
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentInstrument;
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentWay;
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibServiceFailure;
import com.obvator.paylib.paylibpayment.api.network.entity.ErrorModel;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.AvailablePaymentMethod;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.AvailablePaymentMethodType;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceBankInfo;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceCard;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceCardPaymentWay;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceLoyalty;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceModel;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceOrder;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoicePaymentInfo;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoicePaymentParams;
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceStatus;
import com.obvator.paylib.paylibpayment.api.network.response.RequestMeta;
import com.obvator.paylib.paylibpayment.api.network.response.invoice.GetInvoiceResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ListUtils;
import unnamed.ListSizes;
import unnamed.Assertions;
import unnamed.MaskRegex;
import unnamed.Sets;

/**
 * Holds only static members, and because it is abstract it cannot be instantiated.
 */
public abstract class InvoiceResponseMapper {
    // Matches the mask characters of card numbers, which are shown as bullets.
    public static final MaskRegex maskRegex = new MaskRegex("[*X}]");

    /**
     * Only the order amount is required. The other fields fall back: orderId, image, purpose and
     * visual amount to "", currency and payment instrument to null, subscription to false, and
     * canSaveBindings to true when there is no invoice model. When the amount is missing, the
     * method reaches Assertions.fail and then returns null.
     */
    public static final Invoice mapInvoice(GetInvoiceResponse getInvoiceResponse, String invoiceId) {
        Long amount;
        String orderId;
        InvoiceOrder invoiceOrder;
        InvoiceModel invoice = getInvoiceResponse.getInvoice();
        String visualAmount = "";
        // The assignments inside the condition short-circuit, so orderId is kept only when the
        // invoice, its order and the id are all present, and any null along the chain gives "".
        if (invoice == null || (invoiceOrder = invoice.getOrder()) == null || (orderId = invoiceOrder.getOrderId()) == null) {
            orderId = "";
        }
        String image = getInvoiceResponse.getImage();
        if (image == null) {
            image = "";
        }
        InvoiceModel invoice2 = getInvoiceResponse.getInvoice();
        PaymentInstrument paymentInstrument = null;
        // Takes the purpose, or the description when the purpose is null, or "" when there is no
        // order at all.
        String purpose = purposeOrDescription(invoice2 != null ? invoice2.getOrder() : null);
        InvoiceModel invoice3 = getInvoiceResponse.getInvoice();
        if (!(invoice3 == null || (invoiceOrder = invoice3.getOrder()) == null)) {
            amount = invoiceOrder.getAmount();
        } else {
            amount = null;
        }
        // All further mapping happens inside this branch, so a missing amount skips it entirely.
        if (amount != null) {
            long longValue = amount.longValue();
            InvoiceModel invoice4 = getInvoiceResponse.getInvoice();
            if (!(invoice4 == null || (invoiceOrder = invoice4.getOrder()) == null)) {
                String orderVisualAmount = invoiceOrder.getVisualAmount();
                if (orderVisualAmount != null) {
                    visualAmount = orderVisualAmount;
                }
            }
            InvoiceModel invoice5 = getInvoiceResponse.getInvoice();
            String currency = null;
            if (!(invoice5 == null || (invoiceOrder = invoice5.getOrder()) == null)) {
                currency = invoiceOrder.getCurrency();
            }
            // Both lists from the response are iterated without a null check, so the response must
            // carry non-null cards and methods lists.
            List cards = mapCards(getInvoiceResponse.getCards());
            List paymentWays = mapPaymentWays(getInvoiceResponse.getMethods());
            InvoicePaymentInfo paymentInfo = getInvoiceResponse.getPaymentInfo();
            InvoicePaymentParams paymentParams;
            if (!(paymentInfo == null || (paymentParams = paymentInfo.getPaymentParams()) == null)) {
                paymentInstrument = toPaymentInstrument(paymentParams);
            }
            // Reads the raw network cards instead of the mapped ones, using their loyalty object
            // and availability flag.
            Invoice.LoyaltyInfoState loyaltyState = loyaltyState(getInvoiceResponse.getCards());
            InvoiceModel invoice6 = getInvoiceResponse.getInvoice();
            boolean isSubscription = false;
            if (invoice6 != null) {
                isSubscription = invoice6.isSubscription();
            }
            InvoiceModel invoice7 = getInvoiceResponse.getInvoice();
            Boolean canSaveBindings = true;
            if (invoice7 != null) {
                canSaveBindings = invoice7.getCanSaveBindings();
            }
            return new Invoice(invoiceId, orderId, image, purpose, longValue, visualAmount, currency, cards, paymentWays, paymentInstrument, loyaltyState, isSubscription, canSaveBindings);
        }
        // Reached only when the amount is null; mapInvoiceOrThrow treats the resulting null as an
        // InvoiceError.
        Assertions.fail("Required value was null.");
        return null;
    }

    /**
     * Keeps the input order and drops any method whose type is null or is SBOLPAY_DEEPLINK (table
     * value 7), since those have no PaymentWay.Type. For example, [CARD, SBOLPAY_DEEPLINK, SBP]
     * becomes [CARD, SBP]. The result is passed through ListUtils.toList.
     */
    public static final List mapPaymentWays(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            PaymentWay paymentWay = null;
            PaymentWay.Type type = null;
            if (!it.hasNext()) {
                return ListUtils.toList(arrayList);
            }
            AvailablePaymentMethod availablePaymentMethod = (AvailablePaymentMethod) it.next();
            AvailablePaymentMethodType method = availablePaymentMethod.getMethod();
            // A null method becomes -1 so it shares the skip branch. The case numbers are
            // WhenMappings table values, not raw ordinals.
            switch (method == null ? -1
                    : WhenMappings.$SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$AvailablePaymentMethodType[method.ordinal()]) {
                case -1:
                case 7:
                    break;
                case 1:
                    type = PaymentWay.Type.CARD;
                    break;
                case 2:
                    type = PaymentWay.Type.MOBILE;
                    break;
                case 3:
                    type = PaymentWay.Type.NEW;
                    break;
                case 4:
                    type = PaymentWay.Type.TPAY;
                    break;
                case 5:
                    type = PaymentWay.Type.SBOLPAY;
                    break;
                case 6:
                    type = PaymentWay.Type.SBP;
                    break;
                // A table value of 0 means a constant with no table entry, and it makes the whole
                // method return null instead of a partial list.
                default:
                    Assertions.noWhenBranchMatched();
                    return null;
            }
            // type and paymentWay are reset to null on every pass, so a skipped method never
            // reuses the previous method's way.
            if (type != null) {
                paymentWay = new PaymentWay(type, availablePaymentMethod.getAction(), availablePaymentMethod.getDisclaimer());
            }
            if (paymentWay != null) {
                arrayList.add(paymentWay);
            }
        }
    }

    /**
     * Produces one CardWithLoyalty per input card, in the same order, with none skipped. The id is
     * String.valueOf of the network id, and findCardWithMaxId later parses it back with
     * Integer.parseInt.
     */
    public static final List mapCards(List list) {
        ArrayList arrayList = new ArrayList(ListSizes.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            InvoiceCard invoiceCard = (InvoiceCard) it.next();
            String id = String.valueOf(invoiceCard.getId());
            String title = cardTitle(invoiceCard);
            String image = invoiceCard.getImage();
            if (image == null) {
                image = "";
            }
            InvoiceBankInfo bankInfo = invoiceCard.getBankInfo();
            String name;
            if (bankInfo == null || (name = bankInfo.getName()) == null) {
                name = "";
            }
            boolean loyaltyAvailability = invoiceCard.getLoyaltyAvailability();
            InvoiceLoyalty loyalty = invoiceCard.getLoyalty();
            Loyalty loyalty2 = null;
            // The loyalty object is copied field by field only when present. loyaltyAvailability
            // is kept separately, because loyaltyState tells "loyalty loaded" apart from "loyalty
            // can be loaded".
            if (loyalty != null) {
                loyalty2 = new Loyalty(loyalty.getServiceCode(), loyalty.getMinAmount(), loyalty.getMaxAmount(), loyalty.getVisualAmount(), loyalty.getLabel(), loyalty.getVisualLabel());
            }
            InvoiceCardPaymentWay paymentWay = invoiceCard.getPaymentWay();
            CardWithLoyalty.PaymentWay paymentWay2 = null;
            // A null network payment way stays null; only an explicit UNDEFINED becomes
            // CardWithLoyalty.PaymentWay.UNDEFINED.
            if (paymentWay != null) {
                switch (WhenMappings.$SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$InvoiceCardPaymentWay[paymentWay.ordinal()]) {
                    case 1:
                        paymentWay2 = CardWithLoyalty.PaymentWay.CARD;
                        break;
                    case 2:
                        paymentWay2 = CardWithLoyalty.PaymentWay.MOBILE;
                        break;
                    case 3:
                        paymentWay2 = CardWithLoyalty.PaymentWay.SBOLPAY;
                        break;
                    case 4:
                        paymentWay2 = CardWithLoyalty.PaymentWay.SBP;
                        break;
                    case 5:
                        paymentWay2 = CardWithLoyalty.PaymentWay.TBANK;
                        break;
                    case 6:
                        paymentWay2 = CardWithLoyalty.PaymentWay.WEB;
                        break;
                    case 7:
                        paymentWay2 = CardWithLoyalty.PaymentWay.UNDEFINED;
                        break;
                    // An ordinal with no table entry makes the whole method return null, so the
                    // cards already mapped are lost.
                    default:
                        Assertions.noWhenBranchMatched();
                        return null;
                }
            }
            arrayList.add(new CardWithLoyalty(id, title, image, name, loyaltyAvailability, loyalty2, paymentWay2));
        }
        return arrayList;
    }

    /**
     * Each failure factory copies the user message, the boxed code, the description and the trace
     * id. A null errorModel or requestMeta gives null fields instead of throwing: an error with
     * code 2 and no meta yields code 2 and traceId null.
     */
    public static final PayLibServiceFailure.PaymentFailure.InsufficientFundsError insufficientFundsError(ErrorModel errorModel, RequestMeta requestMeta) {
        return new PayLibServiceFailure.PaymentFailure.InsufficientFundsError(errorModel == null ? null : errorModel.getUserMessage(), errorModel == null ? null : Integer.valueOf(errorModel.getCode()), errorModel == null ? null : errorModel.getDescription(), requestMeta == null ? null : requestMeta.getTraceId());
    }

    /**
     * mapInvoiceOrThrow throws this when the error model's code is exactly 2.
     */
    public static final PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError invoiceIsInProgressError(ErrorModel errorModel, RequestMeta requestMeta) {
        return new PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError(errorModel == null ? null : errorModel.getUserMessage(), errorModel == null ? null : Integer.valueOf(errorModel.getCode()), errorModel == null ? null : errorModel.getDescription(), requestMeta == null ? null : requestMeta.getTraceId());
    }

    /**
     * mapInvoiceOrThrow throws this for any status isInactiveStatus accepts, REFUNDED and WAIT
     * included.
     */
    public static final PayLibServiceFailure.PaymentFailure.PaymentCancelledError paymentCancelledError(ErrorModel errorModel, RequestMeta requestMeta) {
        return new PayLibServiceFailure.PaymentFailure.PaymentCancelledError(errorModel == null ? null : errorModel.getUserMessage(), errorModel == null ? null : Integer.valueOf(errorModel.getCode()), errorModel == null ? null : errorModel.getDescription(), requestMeta == null ? null : requestMeta.getTraceId());
    }

    public static final PayLibServiceFailure.PaymentFailure.PaymentError paymentError(ErrorModel errorModel, RequestMeta requestMeta) {
        return new PayLibServiceFailure.PaymentFailure.PaymentError(errorModel == null ? null : errorModel.getUserMessage(), errorModel == null ? null : Integer.valueOf(errorModel.getCode()), errorModel == null ? null : errorModel.getDescription(), requestMeta == null ? null : requestMeta.getTraceId());
    }

    /**
     * These status checks compare with ==, so a null status simply gives false.
     */
    public static final boolean isPaidOrConfirmed(InvoiceStatus invoiceStatus) {
        return invoiceStatus == InvoiceStatus.PAID || invoiceStatus == InvoiceStatus.CONFIRMED;
    }

    public static final boolean isCreated(InvoiceStatus invoiceStatus) {
        return invoiceStatus == InvoiceStatus.CREATED;
    }

    public static final boolean isExecuted(InvoiceStatus invoiceStatus) {
        return invoiceStatus == InvoiceStatus.EXECUTED;
    }

    /**
     * Outcomes in order: a missing invoice model throws InvoiceError; EXECUTED without
     * allowExecuted throws InvoiceError; PAID or CONFIRMED goes through mapPaidInvoice; inactive
     * statuses throw PaymentCancelledError. CREATED is mapped only when the error model has code
     * 0, and EXECUTED only when allowExecuted is true. Among the remaining cases, error code 2
     * throws InvoiceIsInProgressError and anything else throws InvoiceError.
     */
    public static final Invoice mapInvoiceOrThrow(GetInvoiceResponse getInvoiceResponse, String invoiceId, boolean allowExecuted, boolean allowPaid)
            throws PayLibServiceFailure.InvoiceError, PayLibServiceFailure.PaymentFailure.AlreadyPayedError,
            PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError,
            PayLibServiceFailure.PaymentFailure.PaymentCancelledError {
        if (getInvoiceResponse.getInvoice() != null) {
            if (isExecuted(getInvoiceResponse.getInvoiceStatus()) && !allowExecuted) {
                throw invoiceError(getInvoiceResponse.getError(), getInvoiceResponse.getMeta());
            }
            Invoice invoice;
            // The paid check comes first and tolerates null, but a null status then reaches
            // isInactiveStatus, whose switch throws NullPointerException.
            if (isPaidOrConfirmed(getInvoiceResponse.getInvoiceStatus())) {
                invoice = mapPaidInvoice(getInvoiceResponse, invoiceId, allowPaid);
            } else {
                if (isInactiveStatus(getInvoiceResponse.getInvoiceStatus())) {
                    throw paymentCancelledError(getInvoiceResponse.getError(), getInvoiceResponse.getMeta());
                }
                // Traces: CREATED with error code 0 is mapped. CREATED with no error model fails
                // isCodeZero and throws InvoiceError. EXECUTED with allowExecuted true is mapped.
                // CANCELLED never gets here.
                if ((!isExecuted(getInvoiceResponse.getInvoiceStatus()) || !allowExecuted)
                        && (!isCreated(getInvoiceResponse.getInvoiceStatus()) || !isCodeZero(getInvoiceResponse.getError()))) {
                    ErrorModel error = getInvoiceResponse.getError();
                    // Code 2 is tested before the generic case so that an in-progress invoice gets
                    // its own failure type.
                    if (error != null && error.getCode() == 2) {
                        throw invoiceIsInProgressError(getInvoiceResponse.getError(), getInvoiceResponse.getMeta());
                    }
                    throw invoiceError(getInvoiceResponse.getError(), getInvoiceResponse.getMeta());
                }
                invoice = mapInvoice(getInvoiceResponse, invoiceId);
            }
            // mapInvoice returns null when the amount is missing, which falls through to the
            // InvoiceError below.
            if (invoice != null) {
                return invoice;
            }
        }
        throw invoiceError(getInvoiceResponse.getError(), getInvoiceResponse.getMeta());
    }

    /**
     * Throws AlreadyPayedError unless the caller allows paid invoices, and otherwise maps exactly
     * as for an unpaid invoice.
     */
    public static final Invoice mapPaidInvoice(GetInvoiceResponse getInvoiceResponse, String invoiceId, boolean allowPaid)
            throws PayLibServiceFailure.PaymentFailure.AlreadyPayedError {
        if (!allowPaid) {
            throw alreadyPayedError(getInvoiceResponse.getError(), getInvoiceResponse.getMeta());
        }
        return mapInvoice(getInvoiceResponse, invoiceId);
    }

    /**
     * Requires an error model to be present, so code 0 means an error object whose code is 0, not
     * the absence of an error.
     */
    public static final boolean isCodeZero(ErrorModel errorModel) {
        return errorModel != null && errorModel.getCode() == 0;
    }

    /**
     * WAIT and REFUNDED count as inactive here, although toPaymentStatusPayload reports them as
     * TIMEOUT and SUCCESS. A null status throws NullPointerException from the enum switch.
     */
    public static final boolean isInactiveStatus(InvoiceStatus invoiceStatus) {
        switch (invoiceStatus) {
            case REFUNDED:
            case CANCELLED:
            case REVERSED:
            case WAIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Used by mapPaidInvoice when the caller does not allow paid invoices.
     */
    public static final PayLibServiceFailure.PaymentFailure.AlreadyPayedError alreadyPayedError(ErrorModel errorModel, RequestMeta requestMeta) {
        return new PayLibServiceFailure.PaymentFailure.AlreadyPayedError(errorModel == null ? null : errorModel.getUserMessage(), errorModel == null ? null : Integer.valueOf(errorModel.getCode()), errorModel == null ? null : errorModel.getDescription(), requestMeta == null ? null : requestMeta.getTraceId());
    }

    /**
     * The generic failure for mapInvoiceOrThrow, raised for a missing invoice model, an unmapped
     * invoice and any unmatched status or code.
     */
    public static final PayLibServiceFailure.InvoiceError invoiceError(ErrorModel errorModel, RequestMeta requestMeta) {
        return new PayLibServiceFailure.InvoiceError(errorModel == null ? null : errorModel.getUserMessage(), errorModel == null ? null : Integer.valueOf(errorModel.getCode()), errorModel == null ? null : errorModel.getDescription(), requestMeta == null ? null : requestMeta.getTraceId());
    }

    /**
     * Unlike mapInvoiceOrThrow, this method never throws for a status. It turns each status into a
     * PaymentStatus and adds the error flag, user message, trace id, subscription flag and
     * bullet-masked card number. A null status throws NullPointerException from the switch.
     */
    public static final PaymentStatusPayload toPaymentStatusPayload(GetInvoiceResponse getInvoiceResponse) {
        InvoiceStatus invoiceStatus = getInvoiceResponse.getInvoiceStatus();
        String maskedCardNumber = null;
        PaymentStatus status;
        // Examples: REFUNDED gives SUCCESS, CREATED gives ERROR, and WAIT gives TIMEOUT.
        switch (invoiceStatus) {
            case CONFIRMED:
            case REFUNDED:
            case PAID:
                status = PaymentStatus.SUCCESS;
                break;
            case CANCELLED:
                status = PaymentStatus.CANCELLED;
                break;
            case CREATED:
            case REVERSED:
                status = PaymentStatus.ERROR;
                break;
            case EXECUTED:
            case WAIT:
                status = PaymentStatus.TIMEOUT;
                break;
            // A status constant not covered by the cases makes the method return null instead of a
            // payload.
            default:
                Assertions.noWhenBranchMatched();
                return null;
        }
        ErrorModel error = getInvoiceResponse.getError();
        // The flag is true only when an error model is present with code exactly 10, so a missing
        // error gives false.
        boolean hasCode10 = error != null && error.getCode() == 10;
        ErrorModel error2 = getInvoiceResponse.getError();
        String userMessage = error2 != null ? error2.getUserMessage() : null;
        RequestMeta meta = getInvoiceResponse.getMeta();
        String traceId = meta != null ? meta.getTraceId() : null;
        InvoiceModel invoice = getInvoiceResponse.getInvoice();
        // With no invoice model the flag is null, not false as it would be in mapInvoice.
        Boolean isSubscription = invoice != null ? Boolean.valueOf(invoice.isSubscription()) : null;
        InvoicePaymentInfo paymentInfo = getInvoiceResponse.getPaymentInfo();
        if (paymentInfo != null) {
            String maskedPan = paymentInfo.getMaskedPan();
            if (maskedPan != null) {
                // For example, "2200****1234" becomes "2200••••1234", one bullet per mask
                // character.
                maskedCardNumber = maskRegex.nativePattern.matcher(maskedPan).replaceAll("\u2022");
            }
        }
        return new PaymentStatusPayload(status, hasCode10, userMessage, traceId, isSubscription, maskedCardNumber);
    }

    /**
     * Only a null purpose falls back, so an empty purpose string is returned as is. A null purpose
     * with description "Order" gives "Order", and a null order gives "".
     */
    public static final String purposeOrDescription(InvoiceOrder invoiceOrder) {
        if (invoiceOrder != null) {
            String purpose = invoiceOrder.getPurpose();
            if (purpose != null) {
                return purpose;
            }
        }
        String description;
        if (invoiceOrder != null) {
            description = invoiceOrder.getDescription();
        } else {
            description = null;
        }
        return description == null ? "" : description;
    }

    /**
     * Built from the payment system name and the bullet-masked number, joined with one space. For
     * example, "MIR" with "2200 XXXX 1234" gives "MIR 2200 •••• 1234".
     */
    public static final String cardTitle(InvoiceCard invoiceCard) {
        String paymentSystem = invoiceCard.getPaymentSystem();
        String maskedNumber = invoiceCard.getMaskedNumber();
        String maskedCardNumber;
        if (maskedNumber != null) {
            maskedCardNumber = maskRegex.nativePattern.matcher(maskedNumber).replaceAll("\u2022");
        } else {
            maskedCardNumber = null;
        }
        return ListUtils.joinToString(Sets.filterNotNull(new String[]{paymentSystem, maskedCardNumber}), " ", null, null, null, 62);
    }

    /**
     * Only two cases yield an instrument: NEW (table value 3) with a payment URL gives Web, and
     * SBOLPAY_DEEPLINK (table value 7) with a deeplink gives SbolPay. Other types, a null type, or
     * a missing URL or deeplink return null, which mapInvoice stores as no instrument.
     */
    public static final PaymentInstrument toPaymentInstrument(InvoicePaymentParams invoicePaymentParams) {
        AvailablePaymentMethodType paymentType = invoicePaymentParams.getPaymentType();
        switch (paymentType == null ? -1
                : WhenMappings.$SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$AvailablePaymentMethodType[paymentType.ordinal()]) {
            case -1:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                break;
            case 3: {
                String paymentUrl = invoicePaymentParams.getPaymentUrl();
                if (paymentUrl != null) {
                    return new PaymentInstrument.Web(paymentUrl);
                }
                break;
            }
            case 7: {
                String deeplink = invoicePaymentParams.getDeeplink();
                if (deeplink != null) {
                    return new PaymentInstrument.SbolPay(deeplink);
                }
                break;
            }
            // A type with no table entry also returns null, the same result as having no
            // instrument.
            default:
                Assertions.noWhenBranchMatched();
                return null;
        }
        return null;
    }

    /**
     * Compares ids numerically in one pass, so "12" beats "9". The strict comparison keeps the
     * first card on a tie: for ids "9", "12", "12" the first "12" card wins. An empty card list
     * returns null, and a non-numeric id throws NumberFormatException.
     */
    public static final CardWithLoyalty findCardWithMaxId(Invoice invoice) {
        Iterator<CardWithLoyalty> iterator = invoice.getCards().iterator();
        CardWithLoyalty maxCard;
        if (!iterator.hasNext()) {
            maxCard = null;
        } else {
            maxCard = iterator.next();
            // A single-card list returns that card without parsing, so its id need not be numeric.
            if (iterator.hasNext()) {
                int maxId = Integer.parseInt(maxCard.getId());
                do {
                    CardWithLoyalty card = iterator.next();
                    int id = Integer.parseInt(card.getId());
                    if (maxId < id) {
                        maxCard = card;
                        maxId = id;
                    }
                } while (iterator.hasNext());
            }
        }
        return maxCard;
    }

    /**
     * Priority is LOADED over READY_TO_LOAD over NONE, and the loyalty objects are scanned across
     * all cards before any availability flag is checked. Cards [availability only, loyalty
     * present] give LOADED, and an empty list gives NONE.
     */
    public static final Invoice.LoyaltyInfoState loyaltyState(List list) {
        // A non-null List is always a Collection, so for lists this test only skips the loops when
        // the list is empty.
        boolean isCollection = list instanceof Collection;
        if (!isCollection || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (((InvoiceCard) iterator.next()).getLoyalty() != null) {
                    return Invoice.LoyaltyInfoState.LOADED;
                }
            }
        }
        if (!isCollection || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (((InvoiceCard) iterator.next()).getLoyaltyAvailability()) {
                    return Invoice.LoyaltyInfoState.READY_TO_LOAD;
                }
            }
        }
        return Invoice.LoyaltyInfoState.NONE;
    }

    /**
     * Translates enum ordinals into fixed case numbers 1..n, so the switches above do not depend
     * on the order in which constants are declared. A constant without an entry keeps the value 0
     * and lands in the default branches.
     */
    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$InvoiceStatus;
        public static final int[] $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$InvoiceCardPaymentWay;
        public static final int[] $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$AvailablePaymentMethodType;

        static {
            // Sized from values() when the class loads, so every ordinal of the current enum is a
            // valid index.
            int[] statuses = new int[InvoiceStatus.values().length];
            // If a listed constant is absent at run time, NoSuchFieldError is caught, that entry
            // stays 0, and initialization goes on.
            try {
                statuses[InvoiceStatus.CONFIRMED.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.REFUNDED.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.PAID.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.CANCELLED.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.CREATED.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.REVERSED.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.EXECUTED.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                statuses[InvoiceStatus.WAIT.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$InvoiceStatus = statuses;
            int[] cardPaymentWays = new int[InvoiceCardPaymentWay.values().length];
            try {
                cardPaymentWays[InvoiceCardPaymentWay.CARD.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                cardPaymentWays[InvoiceCardPaymentWay.MOBILE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                cardPaymentWays[InvoiceCardPaymentWay.SBOLPAY.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                cardPaymentWays[InvoiceCardPaymentWay.SBP.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                cardPaymentWays[InvoiceCardPaymentWay.TBANK.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                cardPaymentWays[InvoiceCardPaymentWay.WEB.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                // UNDEFINED gets value 7, which mapCards turns into
                // CardWithLoyalty.PaymentWay.UNDEFINED.
                cardPaymentWays[InvoiceCardPaymentWay.UNDEFINED.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$InvoiceCardPaymentWay = cardPaymentWays;
            int[] methodTypes = new int[AvailablePaymentMethodType.values().length];
            try {
                methodTypes[AvailablePaymentMethodType.CARD.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                methodTypes[AvailablePaymentMethodType.MOBILE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                methodTypes[AvailablePaymentMethodType.NEW.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                methodTypes[AvailablePaymentMethodType.TPAY.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                methodTypes[AvailablePaymentMethodType.SBOLPAY.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                methodTypes[AvailablePaymentMethodType.SBP.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                // SBOLPAY_DEEPLINK gets value 7, which mapPaymentWays drops and
                // toPaymentInstrument turns into an SbolPay instrument.
                methodTypes[AvailablePaymentMethodType.SBOLPAY_DEEPLINK.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$invoice$AvailablePaymentMethodType = methodTypes;
        }
    }
}
