/*
 * Copies a retrofit Request into plain strings and maps so interceptors can read and edit it
 * through StarshipRequest. Headers and URL query parameters are gathered into HashMaps, and the
 * getters return those maps themselves, so edits to them are what RealChain later merges back. The
 * body is a thin wrapper around the source request. The nested ByteArrayBody builds a request body
 * from raw bytes through RequestBodyBuilder.
 */
package com.sankuai.meituan.mapfoundation.starship;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Header;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Snapshot of a transient request from client which is based on retrofit client. Using RequestSnapshot can detach the
 * client implementation from depending the retrofit implement.
 */
public final class RequestSnapshot implements StarshipRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String method;
    public Map<String, String> headers;
    public Map<String, String> queryParams;
    public Body body;

    public RequestSnapshot(final Request request) {
        Object[] args = {request};
        ChangeQuickRedirect changeQuickRedirect = RequestSnapshot.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6988522)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6988522);
            return;
        }
        // The URL is kept whole, query string included, even though its parameters are also split
        // into queryParams below.
        this.url = request.url();
        this.method = request.method();
        headers = new HashMap<>();
        if (request.headers() != null) {
            // Header names are map keys, so for a repeated name only the last value survives; for
            // example, two Accept headers collapse into one entry.
            for (Header pair : request.headers()) {
                headers.put(pair.getName(), pair.getValue());
            }
        }

        queryParams = new HashMap<>();
        Uri uri = Uri.parse(request.url());
        Set<String> names = uri.getQueryParameterNames();
        if (names != null && !names.isEmpty()) {
            for (String name : names) {
                // Uri.getQueryParameter decodes the value and returns only the first value for a
                // repeated name, so for ?id=1&id=2 the map holds id=1.
                queryParams.put(name, uri.getQueryParameter(name));
            }
        }

        // form fields are added to the query parameters
        if (request.body() instanceof FormBody) {
            // Form fields are added after the URL parameters, so a form field with the same name
            // as a query parameter overwrites that value in the map.
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); ++i) {
                queryParams.put(formBody.name(i), formBody.value(i));
            }
        }

        if (request.body() != null) {
            // Each wrapper method calls request.body() again, so it reflects the live Request
            // rather than a copy; a request without a body leaves body null.
            body = new Body() {

                @Override
                public String contentType() {
                    return request.body().contentType();
                }

                @Override
                public long contentLength() {
                    return request.body().contentLength();
                }

                @Override
                public void writeTo(OutputStream outputStream) throws IOException {
                    request.body().writeTo(outputStream);
                }
            };
        }
    }


    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map, not a copy; RealChain reads the edits made to it.
        return headers;
    }

    @Override
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    @Override
    public Body getBody() {
        return body;
    }

    /**
     * A StarshipRequest.Body implementation using byte array.
     */
    static final class ByteArrayBody implements StarshipRequest.Body {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RequestBody requestBody;

        public ByteArrayBody(String mediaType, byte[] bytes) {
            Object[] args = {mediaType, bytes};
            ChangeQuickRedirect changeQuickRedirect = ByteArrayBody.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7389312)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7389312);
                return;
            }
            // The bytes and media type go to RequestBodyBuilder once. The three Body methods then
            // delegate to the resulting RequestBody, and getRequestBody exposes it to callers that
            // need the retrofit type.
            this.requestBody = RequestBodyBuilder.build(bytes, mediaType);
        }

        public final RequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        public String contentType() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ByteArrayBody.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5004864)) {
                return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5004864);
            }
            return requestBody.contentType();
        }

        @Override
        public long contentLength() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ByteArrayBody.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13588073)) {
                return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13588073);
            }
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(OutputStream outputStream) throws IOException {
            Object[] args = {outputStream};
            ChangeQuickRedirect changeQuickRedirect = ByteArrayBody.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11440978)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11440978);
                return;
            }
            requestBody.writeTo(outputStream);
        }
    }
}
