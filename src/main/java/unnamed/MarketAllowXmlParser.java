/*
 * Reads an XML response for a MarketAllow element and saves its "0" or "1" text as the integer
 * ActivationServer preference. The scan walks pull-parser events toward the end of the document
 * and stops at the first matching value. The boolean result reports whether parsing finished
 * without error, not which value was found.
 */
package unnamed;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

public final class MarketAllowXmlParser implements ResponseListenerType {

    public final BaseInterpolator logger;
    public MarketAllowXmlParser(BaseInterpolator logger) {
        this.logger = logger;
    }

    @Override
    public final boolean parseServerActivation(XmlPullParser parser, String xmlResponse) {
        try {
            // A null parser is logged and reported as failure without touching preferences.
            if (parser == null) {
                Logger4.error(Logger4.withTag(this.logger, "RuStoreBilling.ServerActivation"), "parse empty xml", null);
                return false;
            }

            boolean isMarketAllow = false;

            // Event codes follow XmlPullParser: 1 is END_DOCUMENT and ends the loop, 2 is
            // START_TAG, 3 is END_TAG and 4 is TEXT.
            for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                if (eventType == 2) {
                    // Every start tag resets the flag, so text is taken only when it sits directly
                    // inside MarketAllow, not inside a nested child element.
                    isMarketAllow = TextUtils.equals("MarketAllow", parser.getName());
                } else if (eventType == 3) {
                    isMarketAllow = false;
                } else if (eventType == 4 && isMarketAllow) {
                    String text = parser.getText();

                    // The text must equal "1" or "0" exactly. Surrounding whitespace or any other
                    // value is skipped and the scan continues.
                    if (TextUtils.equals("1", text)) {
                        PreferencesStorage preferences = PreferencesStorage.getInstance(null);
                        // Writes only when the cached field differs, so a repeated response with
                        // the same value does not rewrite storage.
                        if (preferences.activationServer != 1) {
                            preferences.activationServer = 1;
                            preferences.saveInt("ActivationServer", 1);
                        }
                        Logger4.info(Logger4.withTag(this.logger, "RuStoreBilling.ServerActivation"), "parse setActivationServer true");
                        return true;
                    }

                    if (TextUtils.equals("0", text)) {
                        PreferencesStorage preferences = PreferencesStorage.getInstance(null);
                        if (preferences.activationServer != 0) {
                            preferences.activationServer = 0;
                            preferences.saveInt("ActivationServer", 0);
                        }
                        Logger4.info(Logger4.withTag(this.logger, "RuStoreBilling.ServerActivation"), "parse setActivationServer false");
                        return true;
                    }
                }
            }

            // Finding no usable MarketAllow value still counts as success and leaves the stored
            // preference unchanged.
            Logger4.info(Logger4.withTag(this.logger, "RuStoreBilling.ServerActivation"), "parse not setPurchased");
            return true;
        } catch (Throwable t) {
            // Any exception, from the parser or from storage, is logged together with the response
            // text passed through Logger4.truncate(15000, ...), and the method returns false.
            Logger4.error(Logger4.withTag(this.logger, "RuStoreBilling.ServerActivation"), "parse failed: " + Logger4.truncate(15000, xmlResponse), t);
            return false;
        }
    }

}
