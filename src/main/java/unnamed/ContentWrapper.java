/*
 * A BaseTransition that only holds the ContentNode it is given.
 */
package unnamed;

public final class ContentWrapper extends BaseTransition {
    public final ContentNode delegate;

    public ContentWrapper(ContentNode delegate) {
        this.delegate = delegate;
    }
}
