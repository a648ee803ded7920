/*
 * A TextFrame that only carries a TextPayload and adds no behavior.
 */
package unnamed;

public final class TextFrameWrapper extends TextFrame {
    public final TextPayload payload;

    public TextFrameWrapper(TextPayload textPayload) {
        this.payload = textPayload;
    }
}
