package unnamed;

import com.galrarel.bsvrustorepay.PayButtonView;

// A click on a RuStore pay button.
public interface OnPayClickListener {
    void onPayClick(PayButtonView button);
}
