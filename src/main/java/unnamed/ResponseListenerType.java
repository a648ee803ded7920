package unnamed;

import org.xmlpull.v1.XmlPullParser;

// Reads a server reply: the parser is set on the reply text
public interface ResponseListenerType {
    boolean parseFromXml(XmlPullParser parser, String xml);
}
