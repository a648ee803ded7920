/*
 * Turns a JSON array of coupon objects into a frozen CouponList, with one Coupon per element in
 * array order.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CouponListParser {

    public static CouponList parse(JSONArray couponsArray) throws JSONException {
        CouponList couponList = CornerShape.newList();

        int length = couponsArray.length();

        for (int i = 0; i < length; i++) {
            // Each element must be an object holding a couponInterval object; a missing or wrongly
            // typed required key makes org.json throw JSONException, which aborts the whole parse.
            JSONObject couponObject = couponsArray.getJSONObject(i);
            JSONObject couponIntervalObject = couponObject.getJSONObject("couponInterval");
            String id = Objects.requireNonNull(couponObject.getString("id"));
            long nominal = couponObject.getLong("nominal");
            String shortDescription = Objects.requireNonNull(couponObject.getString("shortDescription"));
            CouponInterval couponInterval = new CouponInterval(
                    Objects.requireNonNull(couponIntervalObject.getString("startDate")),
                    Objects.requireNonNull(couponIntervalObject.getString("endDate"))
            );
            String status = Objects.requireNonNull(couponObject.getString("status"));
            // resolution is the only optional field and is read through the helper rather than
            // getString.
            String resolution = Assertions2.getOptionalString("resolution", couponObject);
            String segment = Objects.requireNonNull(couponObject.getString("segment"));
            Coupon coupon = new Coupon(id, nominal, shortDescription, couponInterval, status, resolution, segment);
            couponList.add(coupon);
        }

        // An empty array gives an empty frozen list.
        return CornerShape.freeze(couponList);
    }
}
