/*
 * Wraps a Matcher together with the input it ran on and builds a group list for them on request.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchResult implements MatchSequenceBase {

    public final Matcher matcher;

    public final CharSequence input;
    public MatchGroupList groups;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    // Lazily creates the group list on first access.
    public final List getGroups() {
        // The first call stores the list, and later calls return that same MatchGroupList, which
        // is built from this object.
        if (this.groups == null) {
            this.groups = new MatchGroupList(this);
        }
        MatchGroupList matchGroupList = this.groups;
        return matchGroupList;
    }
}
