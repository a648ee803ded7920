/*
 * Sends string requests through one Volley queue shared by all instances and turns their results
 * into parsed XML or readable error text. sendRequest first calls buildRequestUrl, which stamps
 * the timing fields, clears currentRequest, fills the params placeholder and maps the custom
 * scheme onto defaultHost or, on iteration 1, alternateHost. sendRequest then builds the request
 * with a success listener and a RequestErrorListener, stores it in currentRequest and queues it.
 * On success getXmlObject logs the response and hands the body to the request's listener for
 * parsing. getErrorMessage builds the error text from the error's class, HTTP status,
 * certificate-path details and exception message, and isRefreshNeeded reads the state and timing
 * fields to decide whether a new request should start.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.Galrarel.Map.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class BsvRequestSender {

    /**
     * Host put into custom-scheme URLs by buildRequestUrl on every iteration except 1, and on
     * iteration 1 too when alternateHost is empty.
     */
    public static String defaultHost = "galrarel.net";
    /**
     * Used instead of defaultHost only when the iteration is 1 and this value is not empty.
     */
    public static String alternateHost = "eweatherhd.com";
    public static String fallbackHost = "galrarel.net";
    /**
     * Static, so every instance adds to the same queue; it is created lazily from the first
     * context passed to sendRequest and then reused.
     */
    public static RequestQueue requestQueue;
    /**
     * buildRequestUrl sets this to null, and sendRequest sets it again before queueing; the
     * success listener and getXmlObject read it at callback time, so they see the request built
     * last.
     */
    public VolleyStringRequest currentRequest;
    /**
     * sendRequest sets 3 just before queueing and the success listener sets 4; isRefreshNeeded
     * holds off a new request while the value is 3.
     */
    public int requestState = 1;
    public int initialState = 2;
    /**
     * Raw map of header names to values, created by the first addHeader call that passes its empty
     * checks; buildRequestUrl lists its entries in the request log.
     */
    public HashMap requestHeaders = null;
    /**
     * Wall-clock millis stamped by buildRequestUrl; 0 means no request was built yet, which
     * isRefreshNeeded treats as due.
     */
    public long requestStartTime = 0;
    /**
     * Also stamped in buildRequestUrl; both log methods report duration as the current time minus
     * this value.
     */
    public long requestSentTime = 0;
    public String requestUrl;
    /**
     * List of Volley Header objects that formatHeaders turns into text for the response logs.
     */
    public List responseHeaders;
    /**
     * When true, isRefreshNeeded lets a new request start even while one is marked as in flight.
     */
    public boolean allowRetry = false;
    public boolean cancelled = false;

    /**
     * Builds multi-line log text for a list of Volley Header objects, one line per header, or a
     * single fixed line for a null or empty list. A null entry prints null for both name and
     * value, and names and values each go through Logger4.truncate with a 15000 limit.
     */
    public static String formatHeaders(final List headers) {
        if (headers == null)
            return "Respond".concat(" headers is null");
        if (headers.size() == 0)
            return "Respond".concat(" headers is empty");
        String result = "Respond".concat(" headers:");
        int c = headers.size();
        Header header;
        String key;
        String value;
        for (int i = 0; i < c; i++) {
            header = (Header) headers.get(i);
            key = Logger4.truncate(15000, header == null ? "null" : header.getName());
            value = Logger4.truncate(15000, header == null ? "null" : header.getValue());
            // Both tests ignore case, because the name is upper-cased for TOKEN and lower-cased
            // for authorization. The rewrite upper-cases first so any casing of token is caught,
            // then lower-cases the whole name. For example, X-Auth-Token becomes x-auth-to**n and
            // Authorization becomes aut****ation, and each value is logged as ****.
            if ((key.toUpperCase().contains("TOKEN")) || (key.toLowerCase().contains("authorization"))) {
                key = key.toUpperCase().replace("TOKEN", "TO**N").toLowerCase().replace("authorization", "aut****ation");
                value = "****";
            }
            result = MathUtils.join(new StringBuilder().append(result).append("\n").append("Respond").append(": ").append(key).toString(), ": ", value);
        }
        return result;
    }

    /**
     * Walks the cause chain to find the first CertPathValidatorException and describes where
     * certificate path validation failed. level counts the depth and stops the walk past 10, which
     * also bounds a cause chain that loops back on itself. Returns null when no such exception is
     * found or when anything inside throws, for example when the exception carries no cert path.
     */
    public static String getCertificateErrorDetails(Throwable exception, int level) {
        if (level > 10) return null;
        if (exception == null) return null;
        try {
            if (exception instanceof CertPathValidatorException) {
                CertPathValidatorException certExp = (CertPathValidatorException) exception;
                // getIndex returns -1 when the exception names no failing certificate; the range
                // check below then skips the certificate details and only the index and count are
                // reported.
                final int index = certExp.getIndex();
                java.security.cert.CertPath path = certExp.getCertPath();
                List<? extends Certificate> certs = path.getCertificates();
                // For example, a failure at index 1 in a chain of three certificates gives Failed
                // at cert index: 1. Total certs sent by server: 3, followed by the subject and
                // issuer of that certificate.
                String result = "Failed at cert index: " + index + ". Total certs sent by server: " + certs.size();
                if ((index >= 0) && (index < certs.size())) {
                    java.security.cert.Certificate problemCert = certs.get(index);
                    if (problemCert instanceof X509Certificate) {
                        X509Certificate x509 = (X509Certificate) problemCert;
                        result += ". Problem Subject: " + Logger4.toText(x509.getSubjectDN());
                        result += ". Problem Issuer: " + Logger4.toText(x509.getIssuerDN());
                    } else {
                        result += ". Cert is not X509Certificate";
                    }
                }
                return result;
            }
            // Recurses on the cause. When the validator exception sits three causes below the
            // Volley error, as under an SSL handshake exception and a certificate exception, it is
            // found at level 3.
            return getCertificateErrorDetails(exception.getCause(), level + 1);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Stores a header in requestHeaders. A call with an empty key or an empty value is ignored,
     * and a repeated key overwrites its earlier value.
     */
    public final void addHeader(final String key, final String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        if (requestHeaders == null) requestHeaders = new HashMap();
        requestHeaders.put(key, value);
    }

    /**
     * Turns a Volley error into one line of user-facing text and logs that text. It joins a
     * localized phrase for the error class with any certificate details, appends the HTTP status
     * and its reason phrase when a response arrived, then adds the tail of the exception message
     * in parentheses. context may be null, and English fallbacks are used in that case.
     */
    public final String getErrorMessage(final Context context, final VolleyError error) {
        // -2 means there is no error object and -3 means the error has no network response; both
        // are below 1, so the status block further down is skipped for them.
        final int errorCode = (error == null) ? -2 : ((error.networkResponse == null) ? -3 : error.networkResponse.statusCode);
        String certDetails = getCertificateErrorDetails(error, 0);
        String result;
        if (!TextUtils.isEmpty(null)) {
            result = AgreementUtils.joinMessages(null, certDetails);
        } else {
            String errorText = null;
            if (error != null) {
                // The first matching class wins, and each branch needs a context; any other error
                // class leaves errorText null.
                if ((error instanceof ServerError) && (context != null))
                    errorText = context.getString(R.string.error_http_server);
                else if ((error instanceof AuthFailureError) && (context != null))
                    errorText = context.getString(R.string.error_http_auth);
                else if ((error instanceof ParseError) && (context != null))
                    errorText = context.getString(R.string.error_http_parse);
                else if ((error instanceof TimeoutError) && (context != null))
                    errorText = context.getString(R.string.error_http_TimeOut);
                else if ((error instanceof NetworkError) && (context != null))
                    errorText = context.getString(R.string.error_http_connection);
            }

            String errLocal = AgreementUtils.joinMessages(errorText, certDetails);
            result = "";
            // Example: a 404 with an English locale and no context gives text ending in HTTP
            // error: 404 (Not Found). With a context, the word error comes from the string
            // resource, lower-cased.
            if (errorCode > 0) {
                errLocal = StringUtils.newBuilder(errLocal == null ? "" : errLocal.concat(" "), "HTTP ").append(context == null ? "error" : context.getString(R.string.error).toLowerCase()).append(": ").append(errorCode).toString();
                String s = null;
                // The language of the reason phrase follows AgreementUtils.isRussianLocale. The
                // two tables differ slightly: the Russian one has 306 but lacks 418, 419 and 421,
                // and those codes fall to the class fallback there.
                if (!AgreementUtils.isRussianLocale()) {
                    if (errorCode == 100) {
                        s = "Continue";
                    } else if (errorCode == 101) {
                        s = "Switching Protocols";
                    } else if (errorCode == 102) {
                        s = "Processing";
                    } else if (errorCode == 103) {
                        s = "Early Hints";
                    } else if (errorCode == 200) {
                        s = "OK";
                    } else if (errorCode == 201) {
                        s = "Created";
                    } else if (errorCode == 202) {
                        s = "Accepted";
                    } else if (errorCode == 203) {
                        s = "Non-Authoritative Information";
                    } else if (errorCode == 204) {
                        s = "No Content";
                    } else if (errorCode == 205) {
                        s = "Reset Content";
                    } else if (errorCode == 206) {
                        s = "Partial Content";
                    } else if (errorCode == 207) {
                        s = "Multi-Status";
                    } else if (errorCode == 208) {
                        s = "Already Reported";
                    } else if (errorCode == 226) {
                        s = "IM Used";
                    } else if (errorCode == 300) {
                        s = "Multiple Choices";
                    } else if (errorCode == 301) {
                        s = "Moved Permanently";
                    } else if (errorCode == 302) {
                        s = "Moved Temporarily";
                    } else if (errorCode == 303) {
                        s = "See Other";
                    } else if (errorCode == 304) {
                        s = "Not Modified";
                    } else if (errorCode == 305) {
                        s = "Use Proxy";
                    } else if (errorCode == 307) {
                        s = "Temporary Redirect";
                    } else if (errorCode == 308) {
                        s = "Permanent Redirect";
                    } else if (errorCode == 400) {
                        s = "Bad Request";
                    } else if (errorCode == 401) {
                        s = "Unauthorized";
                    } else if (errorCode == 402) {
                        s = "Payment Required";
                    } else if (errorCode == 403) {
                        s = "Forbidden";
                    } else if (errorCode == 404) {
                        s = "Not Found";
                    } else if (errorCode == 405) {
                        s = "Method Not Allowed";
                    } else if (errorCode == 406) {
                        s = "Not Acceptable";
                    } else if (errorCode == 407) {
                        s = "Proxy Authentication Required";
                    } else if (errorCode == 408) {
                        s = "Request Timeout";
                    } else if (errorCode == 409) {
                        s = "Conflict";
                    } else if (errorCode == 410) {
                        s = "Gone";
                    } else if (errorCode == 411) {
                        s = "Length Required";
                    } else if (errorCode == 412) {
                        s = "Precondition Failed";
                    } else if (errorCode == 413) {
                        s = "Payload Too Large";
                    } else if (errorCode == 414) {
                        s = "URI Too Long";
                    } else if (errorCode == 415) {
                        s = "Unsupported Media Type";
                    } else if (errorCode == 416) {
                        s = "Range Not Satisfiable";
                    } else if (errorCode == 417) {
                        s = "Expectation Failed";
                    } else if (errorCode == 418) {
                        s = "I’m a teapot";
                    } else if (errorCode == 419) {
                        s = "Authentication Timeout";
                    } else if (errorCode == 421) {
                        s = "Misdirected Request [10];";
                    } else if (errorCode == 422) {
                        s = "Unprocessable Entity";
                    } else if (errorCode == 423) {
                        s = "Locked";
                    } else if (errorCode == 424) {
                        s = "Failed Dependency";
                    } else if (errorCode == 425) {
                        s = "Too Early";
                    } else if (errorCode == 426) {
                        s = "Upgrade Required";
                    } else if (errorCode == 428) {
                        s = "Precondition Required";
                    } else if (errorCode == 429) {
                        s = "Too Many Requests";
                    } else if (errorCode == 431) {
                        s = "Request Header Fields Too Large";
                    } else if (errorCode == 449) {
                        s = "Retry With";
                    } else if (errorCode == 451) {
                        s = "Unavailable For Legal Reasons";
                    } else if (errorCode == 499) {
                        s = "Client Closed Request";
                    } else if (errorCode == 500) {
                        s = "Internal Server Error";
                    } else if (errorCode == 501) {
                        s = "Not Implemented";
                    } else if (errorCode == 502) {
                        s = "Bad Gateway";
                    } else if (errorCode == 503) {
                        s = "Service Unavailable";
                    } else if (errorCode == 504) {
                        s = "Gateway Timeout";
                    } else if (errorCode == 505) {
                        s = "HTTP Version Not Supported";
                    } else if (errorCode == 506) {
                        s = "Variant Also Negotiates";
                    } else if (errorCode == 507) {
                        s = "Insufficient Storage";
                    } else if (errorCode == 508) {
                        s = "Loop Detected";
                    } else if (errorCode == 509) {
                        s = "Bandwidth Limit Exceeded";
                    } else if (errorCode == 510) {
                        s = "Not Extended";
                    } else if (errorCode == 511) {
                        s = "Network Authentication Required";
                    } else if (errorCode == 520) {
                        s = "Unknown Error";
                    } else if (errorCode == 521) {
                        s = "Web Server Is Down";
                    } else if (errorCode == 522) {
                        s = "Connection Timed Out";
                    } else if (errorCode == 523) {
                        s = "Origin Is Unreachable";
                    } else if (errorCode == 524) {
                        s = "A Timeout Occurred";
                    } else if (errorCode == 525) {
                        s = "SSL Handshake Failed";
                    } else if (errorCode == 526) {
                        s = "Invalid SSL Certificate";
                    } else {
                        // A code not in the table gets a phrase from its hundreds digit, so 432
                        // reads Client Error. A code below 100, or 600 and up, matches no case and
                        // leaves s null, so nothing is appended.
                        switch (errorCode / 100) {
                            case 1:
                                s = "Informational";
                                break;
                            case 2:
                                s = "Success";
                                break;
                            case 3:
                                s = "Redirection";
                                break;
                            case 4:
                                s = "Client Error";
                                break;
                            case 5:
                                s = "Server Error";
                                break;
                        }
                    }
                } else if (errorCode == 100) {
                    // Russian descriptions
                    s = "продолжай";
                } else if (errorCode == 101) {
                    s = "переключение протоколов";
                } else if (errorCode == 102) {
                    s = "идёт обработка";
                } else if (errorCode == 103) {
                    s = "ранняя метаинформация";
                } else if (errorCode == 200) {
                    s = "хорошо";
                } else if (errorCode == 201) {
                    s = "создано";
                } else if (errorCode == 202) {
                    s = "принято";
                } else if (errorCode == 203) {
                    s = "информация не авторитетна";
                } else if (errorCode == 204) {
                    s = "нет содержимого";
                } else if (errorCode == 205) {
                    s = "сбросить содержимое";
                } else if (errorCode == 206) {
                    s = "частичное содержимое";
                } else if (errorCode == 207) {
                    s = "многостатусный";
                } else if (errorCode == 208) {
                    s = "уже сообщалось";
                } else if (errorCode == 226) {
                    s = "использовано IM";
                } else if (errorCode == 300) {
                    s = "множество выборов";
                } else if (errorCode == 301) {
                    s = "перемещено навсегда";
                } else if (errorCode == 302) {
                    s = "перемещено временно";
                } else if (errorCode == 303) {
                    s = "смотреть другое";
                } else if (errorCode == 304) {
                    s = "не изменялось";
                } else if (errorCode == 305) {
                    s = "использовать прокси";
                } else if (errorCode == 306) {
                    s = "код использовался только в ранних спецификациях";
                } else if (errorCode == 307) {
                    s = "временное перенаправление";
                } else if (errorCode == 308) {
                    s = "постоянное перенаправление";
                } else if (errorCode == 400) {
                    s = "неправильный, некорректный запрос";
                } else if (errorCode == 401) {
                    s = "Ошибка авторизации. Неправильное имя пользователя или пароль.";
                } else if (errorCode == 402) {
                    s = "необходима оплата";
                } else if (errorCode == 403) {
                    s = "запрещено";
                } else if (errorCode == 404) {
                    s = "не найдено";
                } else if (errorCode == 405) {
                    s = "метод не поддерживается";
                } else if (errorCode == 406) {
                    s = "неприемлемо";
                } else if (errorCode == 407) {
                    s = "необходима аутентификация прокси";
                } else if (errorCode == 408) {
                    s = "истекло время ожидания";
                } else if (errorCode == 409) {
                    s = "конфликт";
                } else if (errorCode == 410) {
                    s = "удалён";
                } else if (errorCode == 411) {
                    s = "необходима длина";
                } else if (errorCode == 412) {
                    s = "условие ложно";
                } else if (errorCode == 413) {
                    s = "полезная нагрузка слишком велика";
                } else if (errorCode == 414) {
                    s = "URI слишком длинный";
                } else if (errorCode == 415) {
                    s = "неподдерживаемый тип данных";
                } else if (errorCode == 416) {
                    s = "диапазон не достижим";
                } else if (errorCode == 417) {
                    s = "ожидание не удалось";
                } else if (errorCode == 422) {
                    s = "необрабатываемый экземпляр";
                } else if (errorCode == 423) {
                    s = "заблокировано";
                } else if (errorCode == 424) {
                    s = "невыполненная зависимость";
                } else if (errorCode == 425) {
                    s = "слишком рано";
                } else if (errorCode == 426) {
                    s = "необходимо обновление";
                } else if (errorCode == 428) {
                    s = "необходимо предусловие";
                } else if (errorCode == 429) {
                    s = "слишком много запросов";
                } else if (errorCode == 431) {
                    s = "поля заголовка запроса слишком большие";
                } else if (errorCode == 449) {
                    s = "повторить с";
                } else if (errorCode == 451) {
                    s = "недоступно по юридическим причинам";
                } else if (errorCode == 499) {
                    s = "клиент закрыл соединение";
                } else if (errorCode == 500) {
                    s = "внутренняя ошибка сервера";
                } else if (errorCode == 501) {
                    s = "не реализовано";
                } else if (errorCode == 502) {
                    s = "плохой, ошибочный шлюз";
                } else if (errorCode == 503) {
                    s = "сервис недоступен";
                } else if (errorCode == 504) {
                    s = "шлюз не отвечает";
                } else if (errorCode == 505) {
                    s = "версия HTTP не поддерживается";
                } else if (errorCode == 506) {
                    s = "вариант тоже проводит согласование";
                } else if (errorCode == 507) {
                    s = "переполнение хранилища";
                } else if (errorCode == 508) {
                    s = "обнаружено бесконечное перенаправление";
                } else if (errorCode == 509) {
                    s = "исчерпана пропускная ширина канала";
                } else if (errorCode == 510) {
                    s = "не расширено";
                } else if (errorCode == 511) {
                    s = "требуется сетевая аутентификация";
                } else if (errorCode == 520) {
                    s = "неизвестная ошибка";
                } else if (errorCode == 521) {
                    s = "веб-сервер не работает";
                } else if (errorCode == 522) {
                    s = "соединение не отвечает";
                } else if (errorCode == 523) {
                    s = "источник недоступен";
                } else if (errorCode == 524) {
                    s = "время ожидания истекло";
                } else if (errorCode == 525) {
                    s = "квитирование SSL не удалось";
                } else if (errorCode == 526) {
                    s = "недействительный сертификат SSL";
                } else {
                    switch (errorCode / 100) {
                        case 1:
                            s = "информационные";
                            break;
                        case 2:
                            s = "успешно";
                            break;
                        case 3:
                            s = "перенаправление";
                            break;
                        case 4:
                            s = "ошибка клиента";
                            break;
                        case 5:
                            s = "ошибка сервера";
                            break;
                    }
                }

                // The phrase is appended only when the text does not already contain it, ignoring
                // case, so a matching phrase is not printed twice.
                if ((!TextUtils.isEmpty(s)) && (!errLocal.toLowerCase().contains(s.toLowerCase())))
                    errLocal += " (" + s + ")";
            }
            // Exception messages often chain class names, as in java.io.IOException:
            // javax.net.ssl.SSLException: Read error. The marker matches the end of Exception:, so
            // only the text after a marker is kept.
            String message = ((error == null) ? null : error.getLocalizedMessage());
            if (!TextUtils.isEmpty(message)) {
                String st = "xception:";
                int pos = message.indexOf(st);
                // When the first marker is not at the start and more than 10 characters follow it,
                // a second marker is used instead, as long as it is not in the last 2 characters.
                // With the sample above this leaves Read error with a leading space; at most two
                // levels are peeled.
                if ((pos > 0) && (pos < message.length() - 10)) {
                    int pos2 = message.indexOf(st, pos + 1);
                    if ((pos2 > 0) && (pos2 < message.length() - 2)) {
                        pos = pos2;
                    }
                }
                // With no marker the whole message is used. A marker at index 0 is cut off
                // directly, without looking for a second one.
                if (pos < 0) {
                    if (!TextUtils.isEmpty(message)) {
                        result = message;
                    }
                } else {
                    result = message.substring(pos + st.length());
                }
            }
            // With both parts present, the result is the local text followed by the exception text
            // in parentheses. With only exception text, that text stays. Otherwise the result is
            // the local text, which may be empty.
            if (!TextUtils.isEmpty(errLocal) || TextUtils.isEmpty(result)) {
                if (!TextUtils.isEmpty(errLocal) && !TextUtils.isEmpty(result)) {
                    result = errLocal + " (" + result + ")";
                } else {
                    result = errLocal;
                }
            }

            // Used only when no step produced any text. The 99 in the fallback string, or in the
            // localized resource, is replaced with 95.
            if (TextUtils.isEmpty(result)) {
                result = ((context == null) ? ("unknown error: 99") : context.getString(R.string.error_unknown)).replace("99", "95");
            }
        }
        // Every path through the method logs the final text before returning it.
        Logger4.logError("BsvRequest", "onResponse: " + Logger4.truncate(15000, result), null);
        return result;
    }

    /**
     * Builds and queues one string request for postData, which buildRequestUrl treats as the URL
     * or command template. Returns false for empty postData, a null context, or any exception
     * while building or queueing, and true once the request is added. Results arrive later through
     * the two listeners.
     */
    public final boolean sendRequest(ResponseListenerType successListener, Context context, String postData, ErrorListenerType errorListener, int iteration) {

        if (TextUtils.isEmpty(postData) || (context == null)) {
            Logger4.logError("BsvRequest", "getString wrong params", null);
            return false;
        }

        try {
            // Must run before the request is built: it sets currentRequest to null and stamps the
            // timing fields.
            final String url = buildRequestUrl(context, iteration, postData);

            VolleyStringRequest request = new VolleyStringRequest(this, successListener,
                    url, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            // On success the state moves to 4 and the body is parsed. If parsing
                            // returns at all, even with false, onChanged(null, true) is called on
                            // the error listener, unless the request was cancelled.
                            requestState = 4;
                            boolean parsed = false;
                            try {
                                getXmlObject();
                                parsed = true;
                                if (!currentRequest.isCanceled()) errorListener.onChanged(null, true);
                            } catch (Throwable th) {
                                Logger4.logError("BsvRequest", "onResponse OK getXmlObject exception", th);
                                // A parse failure is sent through deliverError as a ParseError, so
                                // it reaches the RequestErrorListener like a network error. The
                                // parsed flag keeps an exception thrown by onChanged itself from
                                // being reported as a parse failure.
                                if (!parsed && !currentRequest.isCanceled()) currentRequest.deliverError(new ParseError(th));
                            }
                        }
                    }, new RequestErrorListener(this, context, iteration, successListener, postData, errorListener));
            currentRequest = request;
            request.charset = "UTF-8";
            // Volley retry policy: a 5000 ms timeout on iteration 0 and 20000 ms otherwise, one
            // retry, and a backoff multiplier of 1, so the retry keeps the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(iteration == 0 ? 5000 : 20000, 1, 1.0F));

            // Marked as in flight before queueing, so isRefreshNeeded waits for this request.
            requestState = 3;
            try {
                // A failure to create the queue is only logged here, and the add below then runs
                // with whatever the shared field holds.
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
            } catch (Throwable err) {
                Logger4.logError("BsvRequest", "getRequestQueue", err);
            }
            requestQueue.add(currentRequest);

        } catch (Throwable err) {
            Logger4.logError("BsvRequest", "getXmlObject " + postData + " iteration=" + iteration, err);
            return false;
        }
        return true;
    }

    /**
     * Logs the success, then parses currentRequest.response with a parser from AgreementUtils and
     * returns the listener's boolean result. It requires currentRequest to hold a finished
     * response. Anything thrown reaches the caller, and sendRequest's success listener turns it
     * into a ParseError.
     */
    public final boolean getXmlObject() {
        logSuccessResponse();
        String xml = currentRequest.response;
        return currentRequest.listener.parseFromXml(AgreementUtils.createParser(xml), xml);
    }

    /**
     * Decides whether a new request should start, given a minimum interval in milliseconds. With
     * 60000, a request started 30000 ms ago gives false and one started 90000 ms ago gives true.
     * An interval of 0 or less, or no request built yet, gives true, unless a request is in flight
     * and retries are not allowed.
     */
    public final boolean isRefreshNeeded(long refreshIntervalMms) {
        if ((requestState == 3) && (!allowRetry))
            return false; //wait
        if (refreshIntervalMms <= 0) return true;
        long fromLastRequest = -1;
        if (requestStartTime != 0) fromLastRequest = System.currentTimeMillis() - requestStartTime;
        // Waits when the elapsed time equals the interval. A negative elapsed time, as after the
        // clock moves back, fails this test and gives true.
        if ((fromLastRequest >= 0) && (refreshIntervalMms >= fromLastRequest))
            return false; //wait
        return true;
    }


    /**
     * Turns a command into the final URL, records it in requestUrl and stamps both timing fields,
     * then logs the URL, any iteration above 0 and the request headers. Returns the same URL.
     */
    public final String buildRequestUrl(final Context context, final int iteration, final String command) {
        String url = command;
        requestStartTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(null)) addHeader("Cookie", null);

        // Set to null so callbacks see no request until sendRequest stores the new one.
        currentRequest = null;
        // The placeholder is replaced with a query string formatted with Locale.US, so numbers
        // stay in ASCII digits. It carries the app id, two stored ints with the defaults shown, a
        // purchase flag of 1 or 0, the language, and the whole number of days since the stored
        // create time, so 3.5 days gives 3.
        if (command.contains("_galrarel_params_"))
            url = command.replace("_galrarel_params_", String.format(Locale.US, "ap=%1$s&sh=%2$d&pe=%3$d&la=%4$s&co=%5$d&dscrt=%6$d", PreferencesStorage.getInstance(context).getAppId(), PreferencesStorage.getInstance(context).getInt("ShopID", 50), PreferencesStorage.getInstance(context).isPurchasedWith(true, true, true) ? 1 : 0, AgreementUtils.getLanguage(), PreferencesStorage.getInstance(context).getInt("ShopCode", 13657), (System.currentTimeMillis() - PreferencesStorage.getInstance(context).getCreateTime()) / (1000 * 60 * 60 * 24)));

        // Custom-scheme URLs become https URLs on the chosen host, with the rest of the URL kept
        // as the path, so scheme plus api/x becomes https, the host, then /api/x. All other URLs
        // pass through unchanged.
        if (url.startsWith("galrarel://")) {
            String domain = (iteration == 1) && (!TextUtils.isEmpty(alternateHost)) ? alternateHost : defaultHost;
            String prefix = "https://" + domain + "/";
            url = prefix + url.substring("galrarel://".length());
        }

        requestUrl = url;

        requestSentTime = System.currentTimeMillis();

        // The header text lists each requestHeaders entry on its own line, or is one line saying
        // the map is null or empty.
        String headersText;
        if (requestHeaders == null) {
            headersText = "Request".concat(" headers is null");
        } else if (requestHeaders.size() == 0) {
            headersText = "Request".concat(" headers is empty");
        } else {
            headersText = "Request".concat(" headers:");
            for (String key : (Set<String>) requestHeaders.keySet()) {
                headersText = StringUtils.newBuilder(headersText, "\nRequest: ").append(Logger4.truncate(15000, key)).append(": ")
                        .append(Logger4.truncate(15000, (String) requestHeaders.get(key))).toString();
            }
        }

        Logger4.log("BsvRequest", Logger4.truncate(15000, "getXmlObject") + " RequestMethod=0 url=" + ((requestUrl == null) ? "null" : requestUrl) + ((iteration > 0) ? StringUtils.concatIntAndString(iteration, " iteration=") : "") + ((!TextUtils.isEmpty(null)) ? MathUtils.concat(" params=", "null") : "") + " " + headersText);
        return url;
    }

    /**
     * Logs a failed response with its error text, the time since requestSentTime, the URL and the
     * response headers as formatted by formatHeaders, with token and authorization values masked.
     */
    public final void logErrorResponse(final String errLocal) {
        if (!TextUtils.isEmpty(errLocal)) {
            Date date = new Date();
            date.toString();
            Logger4.truncate(100000, "getXmlObject");
            Logger4.truncate(100000, errLocal);
            System.currentTimeMillis();
            Logger4.truncate(100000, requestUrl);
            formatHeaders(responseHeaders);
        }
        Logger4.logError("BsvRequest", Logger4.truncate(15000, "getXmlObject") + " respond error " + Logger4.truncate(15000, errLocal) + " duration=" + (System.currentTimeMillis() - requestSentTime) + " url=" + Logger4.truncate(15000, requestUrl) + " " + formatHeaders(responseHeaders), null);
    }

    /**
     * Logs a success in the same form as logErrorResponse. getXmlObject calls this before parsing,
     * so the duration runs up to delivery of the response and leaves out parse time.
     */
    public final void logSuccessResponse() {
        Logger4.log("BsvRequest", Logger4.truncate(15000, "getXmlObject") + " respond OK null duration=" + (System.currentTimeMillis() - requestSentTime) + " url=" + Logger4.truncate(15000, requestUrl) + " " + formatHeaders(responseHeaders));
    }
}
