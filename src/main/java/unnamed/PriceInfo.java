package unnamed;

import org.json.JSONObject;

/**
 * Модель цены
 */
public final class PriceInfo {

    /** Интервал рекуррентного платежа */
    public final String billingPeriod;

    /** Код валюты */
    public final String priceCurrencyCode;

    /** Цена для отображения пользователю */
    public final String formattedPrice;

    /** Цена в микроединицах валюты */
    public final long priceAmountMicros;

    /** Режим рекуррентного платежа */
    public final int recurrenceMode;

    /** Количество итераций рекуррентного платежа */
    public final int billingCycleCount;

    public PriceInfo(JSONObject json) {
        this.billingPeriod = json.optString("billingPeriod");
        this.priceCurrencyCode = json.optString("priceCurrencyCode");
        this.formattedPrice = json.optString("formattedPrice");
        this.priceAmountMicros = json.optLong("priceAmountMicros");
        this.recurrenceMode = json.optInt("recurrenceMode");
        this.billingCycleCount = json.optInt("billingCycleCount");
    }
}
