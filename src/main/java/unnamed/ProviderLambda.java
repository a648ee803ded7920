/*
 * Zero-argument function whose index picks one of 22 behaviours, each casting the captured source
 * to the type that case needs. Most cases return a ViewModelStore, either from a wrapper's owner
 * or from a dialog reached through a nested ProviderLambda; others return the captured object
 * itself. Case 1 validates a product id, case 2 runs a callback, case 13 builds an anonymous token
 * request, and the default reads the app's version name. A source of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class ProviderLambda extends Lambda implements Function0 {
    /**
     * Any value above 20 selects the default version-name case.
     */
    public final int index;
    public final Object source;

    public ProviderLambda(Object source, int index) {
        super(0);
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Cases 0, 3, 4, 7, 14, 15, 18 and 19 return the owner's ViewModelStore; getClass
            // turns a null store into an immediate NullPointerException.
            case 0: {
                PaymentSheetLambda fragment = (PaymentSheetLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 1: {
                ProductRequest component = (ProductRequest) this.source;
                ProductHolder holder = component.productHolder;
                String productId;
                // The id is read while holding the holder's monitor, matching writers that
                // synchronize on the same holder.
                synchronized (holder) {
                    productId = holder.productId;
                }
                // Both null and blank ids throw InvalidRequestException, so a caller only ever
                // receives a non-blank id.
                if (productId == null || StringSearch.isBlank(productId)) {
                    throw new InvalidRequestException("Invalid product id");
                }
                return productId;
            }
            case 2: {
                // Runs the holder's callback and returns Unit.INSTANCE, which satisfies
                // Function0's result.
                CallbackHolder holder = (CallbackHolder) this.source;
                ((SimpleCallback) holder.callback).call();
                return Unit.INSTANCE;
            }
            case 3: {
                ProductScreenLambda fragment = (ProductScreenLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 4: {
                PurchaseScreenLambda fragment = (PurchaseScreenLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            // Cases 5, 8, 11 and 16 return the dialog itself. Cases 6, 9, 12 and 17 expect source
            // to be another ProviderLambda that wraps such a dialog.
            case 5: {
                PurchaseDialog dialog = (PurchaseDialog) this.source;
                return dialog;
            }
            case 6: {
                // For example, a source of new ProviderLambda(purchaseDialog, 5) makes this case
                // return purchaseDialog.getViewModelStore().
                PurchaseDialog dialog = (PurchaseDialog) ((ProviderLambda) this.source).source;
                ViewModelStore provider = dialog.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 7: {
                CardScreenLambda fragment = (CardScreenLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 8: {
                CardDialog dialog = (CardDialog) this.source;
                return dialog;
            }
            case 9: {
                CardDialog dialog = (CardDialog) ((ProviderLambda) this.source).source;
                ViewModelStore provider = dialog.getViewModelStore();
                provider.getClass();
                return provider;
            }
            // Returns the captured PaymentConfig, which lets ProfileFlowLambda index 4 turn an
            // already loaded config into an operation.
            case 10: {
                PaymentConfig fragment = (PaymentConfig) this.source;
                return fragment;
            }
            case 11: {
                MethodDialog dialog = (MethodDialog) this.source;
                return dialog;
            }
            case 12: {
                MethodDialog dialog = (MethodDialog) ((ProviderLambda) this.source).source;
                ViewModelStore provider = dialog.getViewModelStore();
                provider.getClass();
                return provider;
            }
            // The package name and the signature list from signatureProvider go into a JSON
            // object. Every backslash is removed from its string form, and the result becomes the
            // POST body for the anonymous token path. The returned pair holds the API base address
            // first and the request second.
            case 13: {
                ViewModelSource source = (ViewModelSource) this.source;
                String packageName = source.context.getPackageName();
                ArrayList signature = source.signatureProvider.getSignatures();
                Map bodyJsonMap = Maps.mapOf(new ValuePair[]{new ValuePair("packageName", packageName), new ValuePair("signature", signature)});
                String string = new JSONObject(bodyJsonMap).toString();
                string.getClass();
                String bodyAsString = BodyReader.replace(string, "\\", "");
                HttpMethod method = HttpMethod.POST;
                ApiRequest properties = new ApiRequest("v1/monetization/api/token/anonymous", method, bodyAsString);
                return new ValuePair("https://api.rustore.ru/", properties);
            }
            case 14: {
                MethodScreenLambda fragment = (MethodScreenLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 15: {
                ErrorScreenLambda fragment = (ErrorScreenLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 16: {
                ErrorDialog dialog = (ErrorDialog) this.source;
                return dialog;
            }
            case 17: {
                ErrorDialog dialog = (ErrorDialog) ((ProviderLambda) this.source).source;
                ViewModelStore provider = dialog.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 18: {
                LoadingScreenLambda fragment = (LoadingScreenLambda) this.source;
                ViewModelStore provider = fragment.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            case 19: {
                ResultScreenLambda dialog = (ResultScreenLambda) this.source;
                ViewModelStore provider = dialog.owner.getViewModelStore();
                provider.getClass();
                return provider;
            }
            // Case 20 returns the captured HttpResponse unchanged.
            case 20: {
                HttpResponse call = (HttpResponse) this.source;
                return call;
            }
            // Default case: read this app's PackageInfo and take its versionName. API 33 and later
            // use the flags-object overload with BundleExtras.packageInfoFlags, and earlier levels
            // pass flags 0.
            default: {
                AppInfo info = (AppInfo) this.source;
                Context context = info.context;
                Object versionName;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    packageManager.getClass();
                    String packageName = context.getPackageName();
                    packageName.getClass();
                    PackageInfo result;
                    if (Build.VERSION.SDK_INT >= 33) {
                        result = packageManager.getPackageInfo(packageName, BundleExtras.packageInfoFlags());
                        result.getClass();
                    } else {
                        result = packageManager.getPackageInfo(packageName, 0);
                        result.getClass();
                    }
                    versionName = result.versionName;
                } catch (Throwable throwable) {
                    // Any Throwable, for example a lookup failure, is wrapped so that the return
                    // below yields null instead of propagating the error.
                    versionName = new ErrorWrapper(throwable);
                }
                return (String) (versionName instanceof ErrorWrapper ? null : versionName);
            }
        }
    }
}
