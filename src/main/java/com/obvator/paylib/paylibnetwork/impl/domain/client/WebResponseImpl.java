/*
 * Wraps an HTTP response together with the request that produced it, and exposes the code,
 * message, headers and body text. The body is not read in the constructor. ContentLoader is
 * wrapped in a ValueProvider at construction, and getContentString reads the body through it. The
 * body is decoded into a string and its source is closed on both the success path and the error
 * path.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebRequest;
import com.obvator.paylib.paylibnetwork.api.domain.client.WebResponse;

import java.nio.charset.Charset;

import unnamed.ByteSource;
import unnamed.CharsetDefaults;
import unnamed.CharsetDetection;
import unnamed.ContentType;
import unnamed.Function0;
import unnamed.HttpResponse;
import unnamed.Lambda;
import unnamed.LazyValue;
import unnamed.OutputCodec;
import unnamed.ResponseBody;
import unnamed.ValueProvider;

public final class WebResponseImpl implements WebResponse {

    public final WebRequest request;

    public final HttpResponse response;

    public final LazyValue contentLazy;

    /**
     * Reads the whole body as one string, or returns null when the response has no body.
     */
    public final class ContentLoader extends Lambda implements Function0 {

        public ContentLoader() {
            super(0);
        }

        @Override
        public final String invoke() {
            try {
                ResponseBody it = response.body;
                if (it != null) {
                    ByteSource source = it.source();
                    String content = null;
                    try {
                        ContentType contentType = it.contentType();
                        // Takes the charset from the content type, with DEFAULT passed as its
                        // fallback; when there is no content type, or the result is null, DEFAULT
                        // is used instead.
                        Charset charset = contentType != null ? contentType.charset(CharsetDefaults.DEFAULT) : null;
                        if (charset == null) {
                            charset = CharsetDefaults.DEFAULT;
                        }

                        // The charset actually used for decoding comes from
                        // CharsetDetection.detect, which receives both the source and the charset
                        // chosen above.
                        content = source.readString(CharsetDetection.detect(source, charset));
                    } catch (Throwable error) {
                        try {
                            // On failure the source is closed through closeFinally with the error
                            // passed in, and then the error is rethrown, so the close below runs
                            // only on success.
                            throw error;
                        } finally {
                            OutputCodec.closeFinally(source, error);
                        }
                    }

                    // Runs only after a successful read, because the failure path has already
                    // closed the source.
                    source.close();

                    return content;
                }
                return null;
            } catch (Throwable thrown) {
                // Any throwable, checked ones included, leaves invoke unwrapped.
                throw sneakyThrow(thrown);
            }
        }
    }

    public WebResponseImpl(WebRequest request, HttpResponse response) {
        super();
        this.request = request;
        this.response = response;
        this.contentLazy = new ValueProvider(new ContentLoader());
    }

    @Override
    public int getCode() {
        return response.code;
    }

    @Override
    public WebRequest getRequest() {
        return request;
    }

    @Override
    public String getContentString() {
        return (String) contentLazy.getValue();
    }

    @Override
    public String getMessage() {
        return response.message;
    }

    @Override
    public String header(String name) {
        return HttpResponse.header(response, name);
    }

    /**
     * Static accessor that returns the wrapped HttpResponse of the given instance.
     */
    public static final HttpResponse responseOf(WebResponseImpl other) {
        return other.response;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
