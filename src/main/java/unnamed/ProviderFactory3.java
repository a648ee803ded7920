/*
 * Produces an object on demand from the stored source, chosen by kind. Kind 0 calls the
 * DivStorageModule factory with a histogram reporter; any other kind calls the SpannedTextBuilder
 * factory with a TextView.
 */
package unnamed;

import android.widget.TextView;

import com.yandex.div.core.dagger.DivStorageModule;
import com.yandex.div.core.view2.spannable.SpannedTextBuilder;
import com.yandex.div.histogram.DivParsingHistogramReporter;

import javax.inject.Provider;

public final class ProviderFactory3 implements Provider {
    public final int kind;
    public final Object source;

    public ProviderFactory3(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object get() {
        // source must have the type the kind expects, or the cast throws ClassCastException; every
        // get call runs the factory again.
        switch (this.kind) {
            case 0:
                return DivStorageModule.a((DivParsingHistogramReporter) this.source);
            default:
                return SpannedTextBuilder.b((TextView) this.source);
        }
    }
}
