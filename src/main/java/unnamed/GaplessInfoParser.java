/*
 * Reads encoder delay and padding from gapless-playback comment metadata. setFromMetadata walks
 * the entries in order and hands each matching comment text to parseComment, stopping at the first
 * one that parses. Both fields start at -1 and are only overwritten by a successful parse.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {

    public static final Pattern GAPLESS_COMMENT_PATTERN;
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    static {
        // Needs a leading space and three 8-digit hex groups; only the second and third are
        // captured.
        GAPLESS_COMMENT_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    }

    public final boolean parseComment(String comment) {
        Matcher matcher = GAPLESS_COMMENT_PATTERN.matcher(comment);
        if (matcher.find()) {
            try {
                String delayText = matcher.group(1);
                int sdkInt = PlatformInfo.sdkInt;
                // Values above 7FFFFFFF throw NumberFormatException, which is caught so the method
                // returns false. Example: " 00000000 00000840 000001CC" sets delay 2112 and
                // padding 460.
                int delay = Integer.parseInt(delayText, 16);
                int padding = Integer.parseInt(matcher.group(2), 16);
                // A comment whose delay and padding are both zero is rejected and the fields are
                // left as they were.
                if (delay > 0 || padding > 0) {
                    this.encoderDelay = delay;
                    this.encoderPadding = padding;
                    return true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    public final void setFromMetadata(MetadataBundle metadata) {
        for (int i = 0; i < metadata.entries.length; i++) {
            MetadataEntry entry = metadata.entries[i];
            if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                if ("iTunSMPB".equals(commentFrame.description) && parseComment(commentFrame.text)) {
                    return;
                }
            } else if (entry instanceof DomainFrame) {
                DomainFrame domainFrame = (DomainFrame) entry;
                if ("com.apple.iTunes".equals(domainFrame.domain) && "iTunSMPB".equals(domainFrame.name) && parseComment(domainFrame.value)) {
                    return;
                }
            }
        }
    }
}
