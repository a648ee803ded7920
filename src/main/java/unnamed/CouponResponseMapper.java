/*
 * Turns an HTTP response into a price model, and kind chooses the shape of the result. Both
 * branches parse the response body as JSON, take its body object and turn its coupons array into a
 * list with CouponListParser.parse. Kind 0 also reads oldPrice, newPrice and discount into a
 * PriceDiscount, and any other kind reads originalPrice into a PriceWithCoupons.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CouponResponseMapper extends BaseLambda implements ActionCallback2 {
    public final int kind;
    public final CouponSources source;

    public CouponResponseMapper(CouponSources couponSources, int i) {
        super(1);
        this.kind = i;
        this.source = couponSources;
    }

    @Override // unnamed.ActionCallback2
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    HttpResponse response = (HttpResponse) obj;
                    CouponSources couponSources = this.source;
                    // Each parser's getClass call only throws NullPointerException when that
                    // parser is null; the coupon list is parsed by a static method, so the
                    // instance adds nothing else.
                    PriceCouponParser priceCouponParser = couponSources.priceCouponParser;
                    String responseBody = response.body;
                    priceCouponParser.getClass();
                    // JSONObject throws JSONException when the body is not JSON, or when body,
                    // coupons or a price key is missing or has the wrong type, and the catch below
                    // passes it on.
                    JSONObject jSONObject2 = new JSONObject(responseBody).getJSONObject("body");
                    JSONArray jSONArray = jSONObject2.getJSONArray("coupons");
                    long j = jSONObject2.getLong("oldPrice");
                    long j2 = jSONObject2.getLong("newPrice");
                    long j3 = jSONObject2.getLong("discount");
                    CouponListParser couponListParser = priceCouponParser.couponListParser;
                    couponListParser.getClass();
                    return new PriceDiscount(CouponListParser.parse(jSONArray), j, j2, j3);
                default:
                    HttpResponse response2 = (HttpResponse) obj;
                    CouponSources couponSources2 = this.source;
                    SingleCouponParser singleCouponParser = couponSources2.singleCouponParser;
                    String responseBody2 = response2.body;
                    singleCouponParser.getClass();
                    JSONObject jSONObject3 = new JSONObject(responseBody2).getJSONObject("body");
                    JSONArray jSONArray2 = jSONObject3.getJSONArray("coupons");
                    long j4 = jSONObject3.getLong("originalPrice");
                    CouponListParser couponListParser2 = singleCouponParser.couponListParser;
                    couponListParser2.getClass();
                    return new PriceWithCoupons(CouponListParser.parse(jSONArray2), j4);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type never returns a value and only lets the caller write throw.
        throw (T) thrown;
    }
}
