/*
 * One Binder callback object that can serve as any of six remote callback interfaces. Each
 * constructor fixes the role by storing a kind number and its handler, and by attaching the
 * matching interface descriptor. onTransact switches on kind and casts the stored handler back to
 * its type. It then checks the descriptor on user transactions, answers interface queries with the
 * descriptor, and decodes transaction 1 as success and 2 as error before handing results to the
 * handler's callbacks. Any other code is passed to Binder's default handling.
 */
package unnamed;

import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AidlCallbackStub extends Binder implements IInterface {
    /**
     * Holds whichever handler the constructor received. onTransact casts it according to kind, so
     * kind and handler type must always be set together, as every constructor does.
     */
    public final ServiceConnection callback;
    /**
     * Selects the onTransact branch: 0 analytics, 1 install identifier, 2 user profile, 3 payment
     * info, 4 pay token, 5 the payment-info provider with a deferred, and any other value (6 here)
     * version info.
     */
    public final int kind;

    /**
     * Kind 1. attachInterface registers this object as the local implementation for the
     * descriptor, so a lookup by that descriptor in the same process returns this instance.
     */
    public AidlCallbackStub(InstallIdentifierServiceConnection installIdentifierServiceConnection) {
        super();
        this.kind = 1;
        this.callback = installIdentifierServiceConnection;
        attachInterface(this, "ru.vk.store.sdk.install.identifier.InstallIdentifierCallback");
    }

    @Override
    public final IBinder asBinder() {
        int i = this.kind;
        return this;
    }

    /**
     * Returns true when the transaction was handled. In every branch, enforceInterface consumes
     * the interface token the caller wrote first. It must run before any payload read so that the
     * later readInt and readString calls line up with the sent arguments.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        int kind = this.kind;
        Object obj = callback;
        // 1..16777215 are user transaction codes; 1598968902 is IBinder.INTERFACE_TRANSACTION.
        switch (kind) {
            case 0:
                AnalyticsProviderHandler analyticsProviderHandler = (AnalyticsProviderHandler) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.provider.analytics.AnalyticsProviderCallback");
                }
                // Interface query: the reply carries only the descriptor string and nothing is
                // read from data.
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.provider.analytics.AnalyticsProviderCallback");
                } else if (code == 1) {
                    // Success carries no payload for this interface, so nothing is read from data
                    // before replying.
                    analyticsProviderHandler.resultCallback.invoke();
                    reply.writeNoException();
                } else if (code != 2) {
                    handled = super.onTransact(code, data, reply, flags);
                } else {
                    // The leading int is read and discarded only to advance the parcel to the
                    // message string. A null message becomes empty text.
                    data.readInt();
                    String analyticsMessage = data.readString();
                    analyticsProviderHandler.errorCallback.invoke(new BannedException(analyticsMessage != null ? analyticsMessage : ""));
                    reply.writeNoException();
                }
                return handled;
            case 1:
                InstallIdentifierServiceConnection installIdentifierServiceConnection = (InstallIdentifierServiceConnection) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.sdk.install.identifier.InstallIdentifierCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.sdk.install.identifier.InstallIdentifierCallback");
                } else if (code == 1) {
                    // Passed to the callback as read, which may be null.
                    String installId = data.readString();
                    installIdentifierServiceConnection.resultCallback.invoke(installId);
                    reply.writeNoException();
                } else if (code != 2) {
                    handled = super.onTransact(code, data, reply, flags);
                } else {
                    int installErrorCode = data.readInt();
                    ResultCallback4 resultCallback4 = installIdentifierServiceConnection.errorCallback;
                    // Maps error codes: 1001 becomes UserCancelledError, 1004 ServerError and 1005
                    // AppBannedException. Any other code becomes BannedException with a message
                    // built by StringUtils.withPrefix from the code and the text 'Error code is '.
                    resultCallback4.invoke(installErrorCode != 1001 ? installErrorCode != 1004 ? installErrorCode != 1005 ? new BannedException(StringUtils.withPrefix(installErrorCode, "Error code is ")) : new AppBannedException() : new ServerError() : new UserCancelledError());
                    reply.writeNoException();
                }
                return handled;
            case 2:
                UserProfileHandler userProfileHandler = (UserProfileHandler) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.provider.user.UserProfileProviderCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.provider.user.UserProfileProviderCallback");
                } else if (code == 1) {
                    Parcelable.Creator creator = Bundle.CREATOR;
                    // The Bundle is sent as nullable. An int flag of 0 means null, and anything
                    // else means the Bundle follows and is rebuilt through Bundle.CREATOR.
                    // BundleResult receives null in the first case.
                    Bundle bundle = (Bundle) (data.readInt() != 0 ? creator.createFromParcel(data) : null);
                    userProfileHandler.resultCallback.invoke(new BundleResult(bundle));
                    reply.writeNoException();
                } else if (code != 2) {
                    handled = super.onTransact(code, data, reply, flags);
                } else {
                    int profileErrorCode = data.readInt();
                    String profileMessage = data.readString();
                    ResultSink2 resultSink2 = userProfileHandler.errorCallback;
                    // Only 1001 gets its own type here. Every other code, including 1004 and 1005,
                    // becomes BannedException with the sent message, or empty text if that is
                    // null.
                    resultSink2.invoke(profileErrorCode == 1001 ? new UserCancelledError() : new BannedException(profileMessage != null ? profileMessage : ""));
                    reply.writeNoException();
                }
                return handled;
            case 3:
                PaymentProviderHandler paymentProviderHandler = (PaymentProviderHandler) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.sdk.payment.info.aidl.PaymentInfoProviderCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.sdk.payment.info.aidl.PaymentInfoProviderCallback");
                } else if (code == 1) {
                    String paymentJson = data.readString();
                    // The handler's callbacks are cast to ResultCallback4. The same handler type
                    // is also bound as kind 4, where the success payload is a bare string instead
                    // of JSON.
                    ResultCallback4 paymentInfoCallback = (ResultCallback4) paymentProviderHandler.resultCallback;
                    PaymentInfo paymentInfo;
                    try {
                        // Requires PAY_TOKEN_KEY and BASE_URL_KEY as strings and
                        // SANDBOX_ENABLED_KEY as a boolean. Malformed text, a missing key or a
                        // wrong type throws JSONException.
                        JSONObject paymentObject = new JSONObject(paymentJson);
                        String payToken = paymentObject.getString("PAY_TOKEN_KEY");
                        String baseUrl = paymentObject.getString("BASE_URL_KEY");
                        boolean sandboxEnabled = paymentObject.getBoolean("SANDBOX_ENABLED_KEY");
                        paymentInfo = new PaymentInfo(payToken, baseUrl, sandboxEnabled);
                    } catch (JSONException e2) {
                        // If failWrapped returns, the transaction reports false without invoking
                        // the result callback or writing a reply.
                        Assertions.failWrapped(e2);
                        return false;
                    }
                    paymentInfoCallback.invoke(paymentInfo);
                    reply.writeNoException();
                } else if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // Same code mapping as kind 1, except that the fallback BannedException takes
                    // the sent message unchanged, so it may be null.
                    int paymentErrorCode = data.readInt();
                    String paymentErrorMessage = data.readString();
                    ((ResultCallback4) paymentProviderHandler.errorCallback).invoke(paymentErrorCode != 1001 ? paymentErrorCode != 1004 ? paymentErrorCode != 1005 ? new BannedException(paymentErrorMessage) : new AppBannedException() : new ServerError() : new UserCancelledError());
                    reply.writeNoException();
                }
                // Unknown codes already returned through the super call, so every path reaching
                // here was handled.
                return true;
            case 4:
                PaymentProviderHandler payTokenHandler = (PaymentProviderHandler) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.provider.paytoken.PayTokenProviderCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.provider.paytoken.PayTokenProviderCallback");
                } else if (code == 1) {
                    // The success payload is a single string, handed to the result callback
                    // unchanged.
                    String payTokenValue = data.readString();
                    ((ResultCallback4) payTokenHandler.resultCallback).invoke(payTokenValue);
                    reply.writeNoException();
                } else if (code != 2) {
                    handled = super.onTransact(code, data, reply, flags);
                } else {
                    // Error mapping matches kind 3, with the sent message used for the fallback
                    // case.
                    int payTokenErrorCode = data.readInt();
                    String payTokenErrorMessage = data.readString();
                    ((ResultCallback4) payTokenHandler.errorCallback).invoke(payTokenErrorCode != 1001 ? payTokenErrorCode != 1004 ? payTokenErrorCode != 1005 ? new BannedException(payTokenErrorMessage) : new AppBannedException() : new ServerError() : new UserCancelledError());
                    reply.writeNoException();
                }
                return handled;
            case 5:
                RuStorePaymentHandler ruStorePaymentHandler = (RuStorePaymentHandler) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.provider.RuStorePaymentInfoProviderCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.provider.RuStorePaymentInfoProviderCallback");
                } else if (code == 1) {
                    String ruStoreResult = data.readString();
                    // In this branch, success completes a deferred held by the callback object and
                    // errors fail it, instead of invoking a function.
                    ruStorePaymentHandler.resultCallback.deferred.complete(ruStoreResult);
                    reply.writeNoException();
                } else if (code != 2) {
                    handled = super.onTransact(code, data, reply, flags);
                } else {
                    int ruStoreErrorCode = data.readInt();
                    String ruStoreErrorMessage = data.readString();
                    ResultSink2 errorSink = ruStorePaymentHandler.errorCallback;
                    BannedException error;
                    if (ruStoreErrorCode == 1001) {
                        error = new UserCancelledError();
                    } else if (ruStoreErrorCode == 1004) {
                        error = new ServerError();
                    } else if (ruStoreErrorCode != 1005) {
                        // For codes other than 1001, 1004 and 1005, the message comes from a JSON
                        // error body. A blank body keeps 'Unknown error', and a body without a
                        // message key also yields it through optString. For example,
                        // {"message":"Limit"} gives BannedException("Limit").
                        String message = "Unknown error";
                        if (!StringChecks.isBlank(ruStoreErrorMessage)) {
                            Object parsed;
                            try {
                                parsed = new JSONObject(ruStoreErrorMessage).optString("message", "Unknown error");
                            } catch (Throwable th) {
                                // Any Throwable from parsing is caught and wrapped instead of
                                // thrown, so a bad body only leaves the default message.
                                parsed = new ErrorWrapper(th);
                            }
                            // The wrapper marks a failed parse, so only a successfully read string
                            // replaces the default.
                            if (!(parsed instanceof ErrorWrapper)) {
                                message = (String) parsed;
                            }
                        }
                        error = new BannedException(message);
                    } else {
                        error = new AppBannedException();
                    }
                    // Fails the deferred for every error kind, including the three mapped codes.
                    errorSink.deferred.fail(error);
                    reply.writeNoException();
                }
                return handled;
            default:
                // Reached for kind 6 and for any kind not listed above.
                VersionInfoHandler versionInfoHandler = (VersionInfoHandler) obj;
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("ru.vk.store.sdk.storeversion.aidl.GetVersionInfoCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("ru.vk.store.sdk.storeversion.aidl.GetVersionInfoCallback");
                } else if (code == 1) {
                    String versionJson = data.readString();
                    VersionInfoCallback versionInfoCallback = versionInfoHandler.resultCallback;
                    VersionInfo versionInfo;
                    try {
                        // Requires NAME_KEY as a string and CODE_KEY as a long, which is boxed
                        // into Long. Parse failures take the same failWrapped-then-false path as
                        // kind 3.
                        JSONObject versionObject = new JSONObject(versionJson);
                        String versionName = versionObject.getString("NAME_KEY");
                        Long versionCode = versionObject.getLong("CODE_KEY");
                        versionInfo = new VersionInfo(versionName, versionCode);
                    } catch (JSONException e) {
                        Assertions.failWrapped(e);
                        return false;
                    }
                    versionInfoCallback.invoke(versionInfo);
                    reply.writeNoException();
                } else if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // Discards the leading int and passes the message, possibly null, to the error
                    // callback wrapped in PayloadResult.
                    data.readInt();
                    String versionError = data.readString();
                    versionInfoHandler.errorCallback.invoke(new PayloadResult(versionError));
                    reply.writeNoException();
                }
                return true;
        }
    }

    /**
     * Kind 3, payment info, with JSON success payloads parsed into PaymentInfo.
     */
    public AidlCallbackStub(PaymentProviderHandler paymentProviderHandler) {
        super();
        this.kind = 3;
        this.callback = paymentProviderHandler;
        attachInterface(this, "ru.vk.store.sdk.payment.info.aidl.PaymentInfoProviderCallback");
    }

    /**
     * Kind 4, pay token. The extra byte argument only selects this overload over the kind 3 one,
     * and its value is never read.
     */
    public AidlCallbackStub(PaymentProviderHandler paymentProviderHandler, byte b) {
        super();
        this.kind = 4;
        this.callback = paymentProviderHandler;
        attachInterface(this, "ru.vk.store.provider.paytoken.PayTokenProviderCallback");
    }

    /**
     * Kind 5. The handler's callbacks expose deferreds that onTransact completes or fails.
     */
    public AidlCallbackStub(RuStorePaymentHandler ruStorePaymentHandler) {
        super();
        this.kind = 5;
        this.callback = ruStorePaymentHandler;
        attachInterface(this, "ru.vk.store.provider.RuStorePaymentInfoProviderCallback");
    }

    /**
     * Kind 6 has no case label of its own, so the default branch of onTransact serves it.
     */
    public AidlCallbackStub(VersionInfoHandler versionInfoHandler) {
        super();
        this.kind = 6;
        this.callback = versionInfoHandler;
        attachInterface(this, "ru.vk.store.sdk.storeversion.aidl.GetVersionInfoCallback");
    }

    /**
     * Kind 0, analytics, whose success transaction carries no data.
     */
    public AidlCallbackStub(AnalyticsProviderHandler analyticsProviderHandler) {
        super();
        this.kind = 0;
        this.callback = analyticsProviderHandler;
        attachInterface(this, "ru.vk.store.provider.analytics.AnalyticsProviderCallback");
    }

    /**
     * Kind 2, user profile, whose success transaction carries a nullable Bundle.
     */
    public AidlCallbackStub(UserProfileHandler userProfileHandler) {
        super();
        this.kind = 2;
        this.callback = userProfileHandler;
        attachInterface(this, "ru.vk.store.provider.user.UserProfileProviderCallback");
    }
}
