/*
 * Wraps a compiled Pattern; the getClass calls throw NullPointerException on null arguments before
 * any matching.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexWrapper implements Serializable {

   public final Pattern pattern;

   public static RegexMatchResult findMatch(RegexWrapper regex, String input) {

      regex.getClass();
      input.getClass();
      Matcher matcher = regex.pattern.matcher(input);
      matcher.getClass();
      // The search starts at index 0 of input.
      return CornerKeys.findNext(matcher, 0, input);
   }

   public final boolean matches2( CharSequence input) {

      input.getClass();
      // Unlike findMatch, the whole input must match.
      return pattern.matcher(input).matches();
   }

   @Override
   public final String toString() {
      return this.pattern.toString();
   }

   public RegexWrapper(String regex) {
      regex.getClass();
      // An invalid regex throws PatternSyntaxException from the constructor.
      Pattern newPattern = Pattern.compile(regex);
      newPattern.getClass();
      this.pattern = newPattern;
   }
}
