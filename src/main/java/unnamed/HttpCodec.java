/*
 * Declares the steps of one HTTP exchange: writing a request and building its body sink, flushing
 * and finishing it, then reading response headers, body, length and trailers, plus cancellation.
 */
package unnamed;

import java.io.IOException;

public interface HttpCodec {
    void cancel();

    RequestBodySink createRequestBody(HttpRequest request, long contentLength);

    void finishRequest();

    void flushRequest();

    HttpHeaders getTrailers();

    ResponseBodySource openResponseBody(HttpResponse response);

    long reportedContentLength(HttpResponse response);

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    void writeRequest(HttpRequest request) throws IOException;
}
