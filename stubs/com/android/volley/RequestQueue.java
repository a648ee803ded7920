// Stand-in for Volley RequestQueue (Volley not served here): sends each request with HttpURLConnection on a worker thread and delivers on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    /**
     * Work starts as soon as a request is added; Volley's RequestQueue does nothing until start()
     * is called, and has a cache stage this stub lacks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "Volley");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> current = new HashSet<>();

    public <T> Request<T> add(Request<T> request) {
        synchronized (current) {
            current.add(request);
        }
        executor.execute(() -> process(request));
        return request;
    }

    /**
     * A null tag cancels the requests whose tag is null here; Volley throws
     * IllegalArgumentException instead.
     */
    public void cancelAll(Object tag) {
        synchronized (current) {
            for (Request<?> request : current) {
                if (request.getTag() == tag)
                    request.cancel();
            }
        }
    }

    /**
     * A request canceled before it runs is still sent here, and only delivery is skipped; Volley's
     * network dispatcher skips it.
     */
    private <T> void process(Request<T> request) {
        Response<T> response;
        try {
            NetworkResponse networkResponse = perform(request);
            response = request.parseNetworkResponse(networkResponse);
        } catch (VolleyError error) {
            response = Response.error(request.parseNetworkError(error));
        } catch (RuntimeException e) {
            response = Response.error(new VolleyError(e));
        }
        Response<T> result = response;
        mainHandler.post(() -> {
            synchronized (current) {
                current.remove(request);
            }
            if (request.isCanceled())
                return;
            if (result.isSuccess())
                request.deliverResponse(result.result);
            else
                request.deliverError(result.error);
        });
    }

    private NetworkResponse perform(Request<?> request) throws VolleyError {
        while (true) {
            long start = System.currentTimeMillis();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                int timeout = request.getRetryPolicy().getCurrentTimeout();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setUseCaches(false);
                connection.setRequestMethod(METHODS[request.getMethod()]);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = connection.getResponseCode();
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null) {
                        for (String value : field.getValue())
                            headers.add(new Header(field.getKey(), value));
                    }
                }
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                NetworkResponse response = new NetworkResponse(status, data, status == HttpURLConnection.HTTP_NOT_MODIFIED,
                        System.currentTimeMillis() - start, headers);
                if (status >= 200 && status <= 299)
                    return response;
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    request.getRetryPolicy().retry(new AuthFailureError(response));
                    continue;
                }
                // Every other status, including 304 and 4xx, becomes ServerError here; Volley's
                // BasicNetwork returns 304 as a response and gives ClientError for 4xx.
                throw new ServerError(response);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (UnknownHostException | ConnectException e) {
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NetworkError(e);
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
