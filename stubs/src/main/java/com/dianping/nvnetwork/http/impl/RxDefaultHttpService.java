// Stand-in for the network SDK's plain HTTP channel: runs a request over HttpURLConnection when
// subscribed and emits its response (status, headers, body); a failed connection gives an error response.
package com.dianping.nvnetwork.http.impl;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.event.EventBus;
import com.dianping.nvnetwork.http.HttpService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RxDefaultHttpService implements HttpService {

    @Override
    public Observable<Response> exec(final Request request) {
        return Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call(Subscriber<? super Response> subscriber) {
                Response response = execSync(request);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            }
        });
    }

    public Response execSync(Request request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url()).openConnection();
            String method = request.method() != null ? request.method() : "GET";
            connection.setRequestMethod(method);
            if (request.timeout() > 0) {
                connection.setConnectTimeout(request.timeout());
                connection.setReadTimeout(request.timeout());
            }
            if (request.headers() != null) {
                for (Map.Entry<String, String> header : request.headers().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            InputStream body = request.input();
            if (body != null && !"GET".equals(method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    upload(request.reqId(), body, out);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    copy(stream, result);
                }
            }
            HashMap<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new Response.Builder().statusCode(code).headers(headers).result(result.toByteArray())
                    .originalUrl(request.url()).build();
        } catch (IOException | RuntimeException e) {
            return new Response.Builder().statusCode(-100).error(e).originalUrl(request.url()).build();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Writes a request body, posting its progress on the event bus after each chunk. */
    private static void upload(String requestId, InputStream in, OutputStream out) throws IOException {
        int total = in.available();
        int current = 0;
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            EventBus.getInstance().post(new ProgressInfo(requestId, Math.max(total, current), current));
        }
    }

    /** A request body's upload progress: bytes written of the total, under the request's id. */
    public static final class ProgressInfo {
        private final String requestId;
        private final int total;
        private final int current;

        public ProgressInfo(String requestId, int total, int current) {
            this.requestId = requestId;
            this.total = total;
            this.current = current;
        }

        public String getRequestId() {
            return requestId;
        }

        public int getTotal() {
            return total;
        }

        public int getCurrent() {
            return current;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
