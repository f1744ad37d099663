/*
 * load builds the target with fullUrl, encodes the params with encodeParams, and sends them as a
 * body for POST or in the query for any other method from getMethod. It then hands a 2xx body to
 * the parser. execute wraps load in an AsyncTask: start runs before the background work, and the
 * result or a Failure comes back to onPostExecute on the main thread. Subclasses change the method
 * or override load, and parsers share readString.
 */
package com.sankuai.common.net;

import android.net.Uri;
import android.os.AsyncTask;

import com.drarevel.utils.MovieIntents;
import com.sankuai.common.utils.ServerHostMapping;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the API: the params (key, value, key, value, ...) go as a form body, the parser
 * reads the reply off the main thread and the callback hears the run on the main thread. A url
 * that starts with "/" is a path on the app's API host.
 */
public class HttpRequest<T> {
    protected String url;
    protected String[] params;
    protected ResponseParser<T> parser;
    protected RequestCallback<T> callback;
    /**
     * Set by execute; before that, cancel returns false.
     */
    private AsyncTask<Void, Void, Object> task;

    public HttpRequest<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest<T> setParams(String[] params) {
        this.params = params;
        return this;
    }

    public HttpRequest<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public HttpRequest<T> setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    protected String getMethod() {
        return "POST";
    }

    protected String encodeParams() {
        Uri.Builder builder = new Uri.Builder();
        if (params != null) {
            // Params are read as key/value pairs, and an odd last element is skipped; for example
            // {"a","1","b"} encodes as a=1.
            for (int i = 0; i + 1 < params.length; i += 2) {
                builder.appendQueryParameter(params[i], params[i + 1]);
            }
        }
        String query = builder.build().getEncodedQuery();
        // getEncodedQuery is null when no pair was added; the empty string keeps callers from
        // appending the text null.
        return query == null ? "" : query;
    }

    protected String fullUrl() {
        // Paths starting with "/" go through MovieIntents.buildUrl first; either way the result
        // passes through ServerHostMapping.mapUrl.
        String full = url.startsWith("/") ? MovieIntents.buildUrl(url) : url;
        return new ServerHostMapping().mapUrl(full);
    }

    protected T load() throws Exception {
        String body = encodeParams();
        boolean post = "POST".equals(getMethod());
        String target = fullUrl();
        // For methods other than POST the params join the query, after & if the url already has
        // one; for example .../a?x=1 with b=2 becomes .../a?x=1&b=2.
        if (!post && body.length() > 0) {
            target += (target.contains("?") ? "&" : "?") + body;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod(getMethod());
            if (post) {
                // setDoOutput must be set before getOutputStream for the body to be sent.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Statuses outside 200–299 throw before the parser sees any body.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                // The stream is closed whether parse returns or throws, and disconnect follows in
                // the outer finally.
                return parser.parse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public void execute() {
        task = new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return load();
                } catch (Exception e) {
                    // Exceptions cannot cross threads here, so they are wrapped in Failure, which
                    // onPostExecute can tell apart from any result, a null one included.
                    return new Failure(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object result) {
                // The callback is read when the result arrives, not when execute was called.
                if (callback == null) {
                    return;
                }
                if (result instanceof Failure) {
                    callback.error(((Failure) result).cause, false);
                    return;
                }
                try {
                    // A throw from done comes back as error with isCallbackError true, which
                    // separates a fault in done from a failed request.
                    callback.done((T) result);
                } catch (Exception e) {
                    callback.error(e, true);
                }
            }
        };
        task.execute();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // False when execute never ran or when AsyncTask cannot cancel the task, for example
        // because it has already finished.
        return task != null && task.cancel(mayInterruptIfRunning);
    }

    private static final class Failure {
        final Exception cause;

        Failure(Exception cause) {
            this.cause = cause;
        }
    }

    /**
     * The whole body as UTF-8 text.
     */
    public static String readString(InputStream inputStream) throws IOException {
        // Reads to end of stream in 4 KB chunks and decodes once at the end, so a UTF-8 character
        // split across two chunks stays whole.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
