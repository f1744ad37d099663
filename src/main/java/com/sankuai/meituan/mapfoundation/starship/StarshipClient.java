package com.sankuai.meituan.mapfoundation.starship;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Map;

/**
 * A client interface for Starship HTTP requests.
 */
public interface StarshipClient {
    StarshipConfig.Options getOptions();

    /**
     * Executes the <code>request</code>.
     * <p>
     * This method is a synchronous invocation of the executed client.
     *
     * @param url         request url
     * @param headerMap   request header Map
     * @param paramMap    request query parameters map
     * @param body        the content body
     * @param resultClass class of the result data
     * @return the result data
     * @throws IOException     a failure occurred talking to the server
     */
    <T> T execute(String url,
                  Map<String, Object> headerMap,
                  Map<String, Object> paramMap,
                  StarshipRequest.Body body,
                  Class<T> resultClass) throws IOException;

    <T> T execute(String url,
                  Map<String, Object> headerMap,
                  Map<String, Object> paramMap,
                  Class<T> resultClass) throws IOException;

    /**
     * Sets a callback for event handling.
     */
    void setCallback(final Callback2 callback);

    /**
     * Executes the <code>request</code>.
     * <p>
     * This method is an asynchronous invocation of the executed client and therefore
     * returns immediately. The response is dispatched to the given {@link Callback2}.
     *
     * @param url         request url
     * @param headerMap   request header Map
     * @param paramMap    request query parameters map
     * @param body        the content body
     * @param callback    the callback that receives the response.
     */
    <T> void enqueue(String url,
                     Map<String, Object> headerMap,
                     Map<String, Object> paramMap,
                     StarshipRequest.Body body,
                     Callback2<T> callback);

    <T> void enqueue(String url,
                     Map<String, Object> headerMap,
                     Map<String, Object> paramMap,
                     Callback2<T> callback);

    /**
     * Executes the <code>request</code>.
     * <p>
     * This method is a synchronous invocation of the executed client.
     *
     * @param url         request url
     * @param headerMap   request header Map
     * @param paramMap    request query parameters map
     * @param body        the content body
     * @param resultClass class of the result data
     * @return a {@link Result2} wrapper class which holds the result data and query parameters
     * @throws IOException     a failure occurred talking to the server
     */
    <T> Result2<T> submit(String url,
                          Map<String, Object> headerMap,
                          Map<String, Object> paramMap,
                          StarshipRequest.Body body,
                          Class<T> resultClass) throws IOException;

    /**
     * RequestSpecBuilder
     *
     * <p>
     * Building a <code>RequestSpec</code> instance easily.
     */
    final class RequestSpecBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean streaming;
        public boolean compressed;
        public RequestSpec.Body body;

        public RequestSpecBuilder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = RequestSpecBuilder.changeQuickRedirect;
            // When a patch is registered, the patch runs instead and the assignments below are
            // skipped; the fields then keep Java defaults unless the patch sets them.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1489698)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1489698);
                return;
            }
            // These values equal the Java defaults and only make the starting state explicit.
            streaming = false;
            compressed = false;
            body = null;
        }

        /**
         * Copies the three fields into a new RequestSpec. The body reference is shared, not
         * copied, so later changes to that object show through the spec.
         */
        public final RequestSpec build() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = RequestSpecBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 439285)) {
                return (RequestSpec) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 439285);
            }
            RequestSpec request = new RequestSpec();
            request.streaming = streaming;
            request.compressed = compressed;
            request.body = body;
            return request;
        }
    }

    /**
     * Indicate the request info
     */
    final class RequestSpec {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean streaming;
        public boolean compressed;
        public Body body;

        public RequestSpec() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = RequestSpec.changeQuickRedirect;
            // As in the builder, a registered patch replaces this constructor and the assignments
            // below are skipped.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11162247)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11162247);
                return;
            }
            this.streaming = false;
            this.compressed = false;
            this.body = null;
        }

        /**
         * Marker type with no methods; any implementation can be set as a spec body.
         */
        public interface Body {
        }
    }

    /**
     * Result Wrapper for holding query parameter and result data
     */
    final class Result2<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int statusCode;
        public Map<String, Object> params;
        public T data;

        /**
         * params keeps the given query map reference, so later edits to that map show through
         * getParams. statusCode has no getter and is read as a field.
         */
        public Result2(final int statusCode,
                       final Map<String, Object> queryMap,
                       final T data) {
            Object[] args = {statusCode, queryMap, data};
            ChangeQuickRedirect changeQuickRedirect = Result2.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6871940)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6871940);
                return;
            }
            this.statusCode = statusCode;
            this.params = queryMap;
            this.data = data;
        }

        public final Map<String, Object> getParams() {
            return params;
        }

        public final T getData() {
            return data;
        }
    }

    /**
     * Receives the outcome of enqueue: onResponse carries the status code, query parameters and
     * converted result, and onFailure carries the exception.
     */
    interface Callback2<T> {
        /**
         * Called when an unexpected error occurs.
         */
        void onFailure(Exception exception);

        /**
         * Called when the request succeeds.
         */
        void onResponse(final int statusCode,
                        final Map<String, Object> params,
                        final T data);
    }
}
