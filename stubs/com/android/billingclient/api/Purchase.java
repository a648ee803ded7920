// Stand-in for Google Play Billing Purchase (minified members: c = the purchase JSON, a() = product ids, b() = token).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON, unlike Play Billing's constructor, which also takes the signature.
     */
    public Purchase(String json) throws org.json.JSONException {
        c = new JSONObject(json);
    }

    public ArrayList a() {
        ArrayList list = new ArrayList();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null)
            for (int i = 0; i < ids.length(); i++)
                list.add(ids.optString(i));
        else if (c.has("productId"))
            list.add(c.optString("productId"));
        return list;
    }

    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}
