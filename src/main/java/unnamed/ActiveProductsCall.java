/*
 * Builds, when invoked, a POST request for the active products among the given product ids of the
 * configured console application. The path embeds the application id, and the body is a JSON
 * object holding one productIds array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class ActiveProductsCall extends Lambda implements Function0 {

  public final PaymentConfig appId;
  public final ArrayList productIds;

  public ActiveProductsCall(PaymentConfig config, ArrayList ids) {
    super(0);
    this.appId = config;
    this.productIds = ids;
  }

  @Override
  public final Object invoke() {
    PaymentConfig config = this.appId;
    // Without an application id no path can be built, so the call fails before any request exists.
    if (config.applicationId == null) {
      throw new RuStorePaymentException.RuStorePayInvalidConsoleAppId(null, null, 3, null);
    }
    String path = ("public/v1/apps/" + config.applicationId.getValue() + "/").concat("products/searches/active-products");
    ArrayList ids = this.productIds;
    ArrayList values = new ArrayList<>(Iterables.collectionSizeOrDefault(ids, 10));
    int size = ids.size();
    int index = 0;
    while (index < size) {
      Object item = ids.get(index);
      index++;
      values.add(((ProductId) item).getValue());
    }
    // For two ids with values a and b the JSON becomes {"productIds":["a","b"]}, because
    // JSONObject turns the list into an array.
    Map map = Collections.singletonMap("productIds", values);
    map.getClass();
    String json = new JSONObject(map).toString();
    json.getClass();
    String body = BodyReader.replace(json, "\\", "");
    return new ApiRequest(path, HttpMethod.POST, body);
  }
}
