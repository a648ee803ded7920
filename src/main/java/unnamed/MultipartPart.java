/*
 * Builds the header block of one multipart/form-data part at construction. The block holds a
 * Content-Disposition line with the quoted name and optional quoted filename, plus a Content-Type
 * line only when a type is given.
 */
package unnamed;

public final class MultipartPart {
    public final BinaryPart callback;
    public final String headers;

    public MultipartPart(String name, String filename, String contentType, BinaryPart binaryPart) {
        this.callback = binaryPart;
        StringBuilder sb = new StringBuilder();
        sb.append("Content-Disposition: form-data; name=");
        HeaderValueQuoter.appendQuoted(sb, name);
        if (filename != null) {
            sb.append("; filename=");
            HeaderValueQuoter.appendQuoted(sb, filename);
        }
        // Each header line ends with CRLF, as the multipart format requires.
        sb.append("\r\n");
        if (contentType != null) {
            sb.append("Content-Type: ");
            sb.append(contentType);
            sb.append("\r\n");
        }
        this.headers = sb.toString();
    }
}
