/*
 * Builds the consent screen from R.layout.consent. The public flags control which parts are shown,
 * so subclasses set them before createContent runs. Agreeing writes the ads choice and a consent
 * time. It then starts the radar activity, and finishes this screen only when that start returned
 * true and finishOnConsent is set.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.Galrarel.Map.R;

// The privacy consent screen: agreeing stores the consent and opens the map.
public abstract class ConsentActivityBase extends HostActivity {
    public boolean showToolbar = true;
    public boolean finishOnConsent = false;
    public boolean showAdsOption = true;
    public boolean showAnalyticsOption = true;
    public boolean showLanguageOption = true;
    public boolean showBackButton = true;

    public ConsentActivityBase() {
        mEnableWhatNews = false;
    }

    @Override
    public boolean createContent() {
        super.createContent();
        setContentView(R.layout.consent);
        setVisibility(R.id.toolbar, showToolbar);
        setVisibility(R.id.consentAds, showAdsOption);
        setVisibility(R.id.consentBack, showBackButton);
        setTextForView(R.id.consentTitle, getString(R.string.app_name));
        initAgreement((TextView) findViewById(R.id.consentText), getString(R.string.core_consent_text), true);
        findViewById(R.id.consentAgree).setOnClickListener(v -> agree());
        findViewById(R.id.consentBack).setOnClickListener(v -> finish());
        return true;
    }

    public void agree() {
        PreferencesStorage storage = PreferencesStorage.getInstance(this);
        // With the ads option hidden the choice counts as personalised; otherwise the checkbox
        // decides. The value stored is 2 when personalised and 0 when not.
        boolean personalised = !showAdsOption || ((CheckBox) findViewById(R.id.consentAds)).isChecked();
        storage.putLong("AdsPesronalised", personalised ? 2L : 0L);
        storage.putLong("ConsentTime", System.currentTimeMillis()); // the map shows its own consent until this is set
        Logger4.info(getBsvTag(), "agree personalised=" + personalised);
        if (startActivity(this, PreferencesStorage.radarActivityClass) && finishOnConsent)
            finish();
    }
}
