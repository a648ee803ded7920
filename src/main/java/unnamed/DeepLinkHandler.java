/*
 * Reopens the payment screen when an incoming intent's link starts with the configured deep link
 * scheme. The current payment type is read from the shared store first, and a missing type stops
 * everything. Only a pending or resumed payment goes on: the theme is stored in the session's
 * theme holder, then the pay activity is started from the stored context with the payment type and
 * theme as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.rustore.sdk.pay.internal.presentation.ui.PayActivity;
import ru.rustore.sdk.pay.model.SdkTheme;

public final class DeepLinkHandler {
   public final PaymentDependencies paymentDeps;

   public DeepLinkHandler(final PaymentDependencies paymentDeps) {
      this.paymentDeps = paymentDeps;
   }

   public final void handleDeepLink(final Intent intent, final SdkTheme theme) {
      PaymentDependencies deps = this.paymentDeps;
      deps.getClass();
      PaymentType paymentType = (PaymentType) deps.paymentTypeStore.state.value;
      if (paymentType != null) {
         // A null intent or an intent without data leaves the match flag false, so nothing is
         // launched.
         Uri specifiedUri = intent != null ? intent.getData() : null;
         boolean isSpecifiedUri = false;
         if (specifiedUri != null) {
            String scheme = deps.deepLinkConfig.getScheme().getValue();
            isSpecifiedUri = StringSearch.startsWith(specifiedUri.toString(), scheme, false);
         }

         // Any other payment type is ignored even when the link matches the scheme.
         if (isSpecifiedUri && (paymentType instanceof PendingPaymentType || paymentType instanceof ResumedPaymentType)) {
            PaySession session = deps.session;
            session.getClass();
            ThemeHolder sessionHolder = session.themeHolder;
            sessionHolder.getClass();
            // The theme goes into the session before the activity starts, and it is also passed as
            // an extra.
            sessionHolder.theme.set(theme);
            ContextProvider contextHolder = deps.contextProvider;
            contextHolder.getClass();
            Context context = contextHolder.context;
            Intent payActivityIntent = new Intent(context, PayActivity.class);
            payActivityIntent.setFlags(268435456);
            payActivityIntent.putExtra("PAYMENT_TYPE_TAG", paymentType);
            payActivityIntent.putExtra("SDK_THEME_TAG", theme);
            context.startActivity(payActivityIntent);
         }
      }
   }
}
