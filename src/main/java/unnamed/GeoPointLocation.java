/*
 * Reads a geographic point from XML attributes and writes extra attributes back, extending
 * GeoPoint with a wiki link, a flag link and a geo id. Parsing sets the coordinates, then merges
 * the optional attributes so that missing ones keep their earlier values. It also builds fullName
 * from up to three name parts.
 */
package unnamed;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

public final class GeoPointLocation extends GeoPoint {
    public String wikiUrl;
    public String flagUrl;
    public String geoId;

    /**
     * Valid only when the key is non-empty and the superclass accepts the location.
     */
    @Override
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.key) && hasValidLocation();
    }

    public GeoPointLocation(String str) {
        super(str);
    }

    @Override
    public final boolean readAttributes(XmlPullParser xmlPullParser) {
        if (xmlPullParser == null) {
            return false;
        }
        // A null parser is rejected. Otherwise the result is true when the superclass reports
        // success or, failing that, when this object already holds a valid key and location.
        return super.readAttributes(xmlPullParser) || isValid();
    }

    @Override
    public final boolean parseSubclassXml(XmlPullParser xmlPullParser) {
        // Lon and Lat are passed on every call, present or not; how a missing value is handled
        // rests with parseDouble and the setters.
        setValidLongitude(AgreementUtils.parseDouble(xmlPullParser.getAttributeValue(null, "Lon")));
        setValidLatitude(AgreementUtils.parseDouble(xmlPullParser.getAttributeValue(null, "Lat")));
        String attributeValue = xmlPullParser.getAttributeValue(null, "W");
        // An empty or missing W keeps the previous wikiUrl; F and gID below follow the same rule.
        String str = this.wikiUrl;
        if (!TextUtils.isEmpty(attributeValue)) {
            str = attributeValue;
        }
        this.wikiUrl = str;
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "F");
        String str2 = this.flagUrl;
        if (!TextUtils.isEmpty(attributeValue2)) {
            str2 = attributeValue2;
        }
        this.flagUrl = str2;
        String attributeValue3 = xmlPullParser.getAttributeValue(null, "gID");
        String str3 = this.geoId;
        if (!TextUtils.isEmpty(attributeValue3)) {
            str3 = attributeValue3;
        }
        this.geoId = str3;
        String attributeValue4 = xmlPullParser.getAttributeValue(null, "N");
        String attributeValue5 = xmlPullParser.getAttributeValue(null, "C");
        String attributeValue6 = xmlPullParser.getAttributeValue(null, "S");
        // fullName changes only when at least one of N, C or S is non-empty; the parts are joined
        // in the order N, C, S with ", " between them.
        if (!TextUtils.isEmpty(attributeValue4) || !TextUtils.isEmpty(attributeValue5) || !TextUtils.isEmpty(attributeValue6)) {
            this.fullName = Utils.concat(Utils.concat(attributeValue4, attributeValue5, ", ", false), attributeValue6, ", ", false);
        }
        return true;
    }

    @Override
    public final void appendExtraXml(StringBuilder sb) {
        // Only non-empty values are written, matching parseSubclassXml, which ignores empty
        // attributes on the way in.
        if (!TextUtils.isEmpty(this.wikiUrl)) {
            sb.append(" W=\"" + TextUtils.htmlEncode(this.wikiUrl) + "\"");
        }
        if (!TextUtils.isEmpty(this.flagUrl)) {
            sb.append(" F=\"" + TextUtils.htmlEncode(this.flagUrl) + "\"");
        }
        if (!TextUtils.isEmpty(this.geoId)) {
            sb.append(" gID=\"" + TextUtils.htmlEncode(this.geoId) + "\"");
        }
    }

    @Override
    public final String getTag() {
        return Logger4.tagFor(this, "BsvGeoPointCity");
    }
}
