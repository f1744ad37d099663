/*
 * Base for JSON requests that fetch over HTTP and unwrap a response envelope. net() refuses to run
 * without a network, marks the request and executes it with this object as the response handler.
 * convert() reads an optional side element, then returns the converted data element, or turns an
 * error element into a ServerLogicException. When neither is present, the call fails with an
 * IOException.
 */
package com.meituan.movie.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.net.SocketException;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class DrareVelRequestBase<T> extends RequestBase<T> {

    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds, which is 30 minutes.
     */
    public static final long VALIDITY = 30 * 60 * 1000;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public T net() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d54590db8893c850b816feb203c88efb", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, redirect, false, "d54590db8893c850b816feb203c88efb");
        }
        // Fails early with a SocketException before any request is built when the configured
        // status provider reports no network.
        if (!MovieRequestConfig.netWorkStatusProvider.netWorkAvailable()) {
            SocketException socketException = new SocketException("net work not available!");
            throw socketException;
        }
        HttpUriRequest request = getHttpUriRequest();
        request.addHeader("IgnoreFingerPrint", "true");
        // The client receives this request object as the handler, so it can parse the response
        // through convert().
        return NVApacheClient.getDefaultInstance().execute(request, this);
    }

    /**
     * Paging totals are not kept here: the setter ignores its argument and the getter always
     * reports 0.
     */
    public void setTotal(int total) {
    }

    public int getTotal() {
        return 0;
    }

    @Override
    public T convert(JsonElement element) throws IOException {
        Object[] objArr = {element};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0402efdc3c1fc26a1c6d860e27824f74", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, redirect, false, "0402efdc3c1fc26a1c6d860e27824f74");
        } else if (element.isJsonObject()) {
            JsonObject root = element.getAsJsonObject();
            String otherName = otherElementName();
            if (otherName != null && root.has(otherName)) {
                convertOtherElement(root.get(otherName));
            }
            String dataName = dataElementName();
            if (root.has(dataName)) {
                return convertDataElement(root.get(dataName));
            }
            // Example: {"error":{"code":401,"message":"x"}} throws ServerLogicException(401, "x").
            // If "error" is not an object, for example a plain string, nothing is thrown there and
            // the IOException below is thrown instead.
            if (root.has("error")) {
                myConvertErrorElement(root.get("error"));
            }
            IOException iOException = new IOException("Fail to get data");
            throw iOException;
        } else {
            // A JSON array or primitive at the root is rejected outright.
            JsonParseException jsonParseException = new JsonParseException("Root is not JsonObject");
            throw jsonParseException;
        }
    }

    /**
     * Returns normally when the error element is not a JSON object, which leaves it to the caller
     * to fail.
     */
    public void myConvertErrorElement(JsonElement errorElement) throws ServerLogicException {
        Object[] objArr = {errorElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1cae599d5a50aad6ebc687a7633add5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1cae599d5a50aad6ebc687a7633add5f");
        } else if (errorElement.isJsonObject()) {
            JsonObject err = errorElement.getAsJsonObject();
            // A missing "code" defaults to 400 and a missing "message" defaults to an empty
            // string.
            int code = err.has("code") ? err.get("code").getAsInt() : 400;
            String message = err.has("message") ? err.get("message").getAsString() : "";
            ServerLogicException serverLogicException = new ServerLogicException(code, message);
            throw serverLogicException;
        }
    }

    /**
     * Returns null; subclasses that build their request from the URL have to supply their own.
     */
    @Override
    protected String getUrl() {
        return null;
    }
}
