package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

// A text link that opens its URL.
public final class LinkSpan extends ClickableSpan {
    public final String url;

    public LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        AgreementUtils.openUrl(widget.getContext(), url);
    }
}
