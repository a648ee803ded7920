/*
 * Template holding one regex value fixed at construction.
 */
package unnamed;

public final class RegexTemplate2 extends BaseTemplate {
    public final RegexValue value;

    public RegexTemplate2(RegexValue regexValue) {
        this.value = regexValue;
    }
}
