/*
 * Tries several matchers at the same position and keeps the one that consumes the most text. It
 * restores the shared MatchState between attempts and finally reapplies the saved state of the
 * best attempt. A null entry separates required alternatives from optional ones. A non-negative
 * result is the end position; a negative result is the bitwise complement of the farthest position
 * at which a match failed.
 */
package unnamed;

public final class AlternativesMatcher
  implements Matcher
{
  public final Matcher[] matchers;
  public final int maxLength;
  
  public AlternativesMatcher(Matcher[] matchers)
  {
    this.matchers = matchers;
    int i = 0;
    // maxLength is the largest estimate among the non-null matchers, or 0 if there are none.
    for (int j = this.matchers.length; --j >= 0;)
    {
      Matcher matcher = this.matchers[j];
      if (matcher != null)
      {
        int k = matcher.estimateLength();
        if (k > i) {
          i = k;
        }
      }
    }
    this.maxLength = i;
  }
  
  @Override
  public int estimateLength()
  {
    return this.maxLength;
  }
  
  @Override
  public int match(MatchState state, CharSequence text, int position) {
    Matcher[] matchers = this.matchers;
    int count = matchers.length;
    if (state.savedCursor == null) {
      state.savedCursor = new MatchCursor(state);
    }
    // Every attempt is rolled back to originalCursor, so each alternative starts from the same
    // state.
    MatchCursor originalCursor = state.savedCursor;
    
    boolean reachedOptional = false;
    MatchCursor bestCursor = null;
    int bestPosition = position;
    int bestInvalidPosition = bestPosition;
    for (int m = 0; m < count; m++)
    {
      Matcher matcher = matchers[m];
      if (matcher == null)
      {
        // A null entry makes the remaining alternatives optional
        if (bestPosition <= position) {
          return position;
        }
        reachedOptional = true;
        break;
      }
      int n = matcher.match(state, text, position);
      if (n >= position)
      {
        // A match that does not move past the current best, including one that consumes nothing,
        // is not recorded.
        if (n > bestPosition)
        {
          // An attempt that reaches the end of the text, or that is the last required alternative,
          // is returned at once and its state changes are kept.
          if (n >= text.length())
          {
            return n;
          }
          if (m + 1 >= count || matchers[m + 1] == null)
          {
            return n;
          }
          if (state.savedCursor == null) {
            state.savedCursor = new MatchCursor(state);
          }
          bestCursor = state.savedCursor;
          bestPosition = n;
        }
      } else if (n < 0) {
        // n = -8 means a failure at 7, since ~(-8) is 7; the farthest such position is returned if
        // nothing matches.
        int failedPosition = ~n;
        if (failedPosition > bestInvalidPosition) {
          bestInvalidPosition = failedPosition;
        }
      }
      state.restore(originalCursor);
    }
    // Returns the complemented failure position unless some alternative advanced past position.
    if (bestPosition <= position && (bestPosition != position || !reachedOptional)) {
      return ~bestInvalidPosition;
    }
    if (bestCursor != null) {
      state.restore(bestCursor);
    }
    return bestPosition;
  }
}
