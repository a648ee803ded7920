/*
 * Exception created from a message string, handed to BaseException's constructor.
 */
package unnamed;

public class MessageException extends BaseException {

    public MessageException(String str) {
        super(str);
    }
}
