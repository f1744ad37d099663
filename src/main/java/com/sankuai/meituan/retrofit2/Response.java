/*
 * Holds the outcome of one HTTP call: URL, status code, reason text, headers, either a converted
 * body or a raw error body, and a RequestContext. The success and error factories check the raw
 * response's code with HttpStatus.isSuccessful. success leaves errorBody null and error leaves
 * body null. Every field is public and mutable, so the accessors return whatever was last
 * assigned.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ext.RequestContext;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

public final class Response<T> {
  /**
   * Shared by the methods below: when PatchProxy.isSupport returns true for a call's arguments and
   * numeric id, accessDispatch handles the call and its result is used instead of the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public String url;

  public int code;

  public String reason;

  public T body;

  public ResponseBody errorBody;

  public List<Header> headers;

  public RequestContext responseExt;

  public Response(String url, int code, String reason, List<Header> headers,
      T body, ResponseBody errorBody) {
    // Delegates with a null RequestContext, so getResponseExt returns null for responses built
    // this way; the dispatch check here runs only after the fields are already assigned.
    this(url, code, reason, headers, body, errorBody, null);
    Object[] objArr = {url, Integer.valueOf(code), reason, headers, body, errorBody};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6447278)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6447278);
    }
  }

  public Response(String url, int code, String reason, List<Header> headers,
      T body, ResponseBody errorBody, RequestContext requestContext) {
    Object[] objArr = {url, Integer.valueOf(code), reason, headers, body, errorBody, requestContext};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3707496)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3707496);
      // Returning here skips every assignment below, leaving all fields at their defaults (null or
      // zero).
      return;
    }
    this.url = url;
    this.code = code;
    this.reason = reason;
    this.body = body;
    this.errorBody = errorBody;
    this.headers = headers;
    this.responseExt = requestContext;
  }

  public final String url() {
    return url;
  }

  public final int code() {
    return code;
  }

  public final String message() {
    return reason;
  }

  public final List<Header> headers() {
    return headers;
  }

  public final T body() {
    return body;
  }

  public final boolean isSuccessful() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2077248)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2077248)).booleanValue();
    }
    // Decided only from the stored code field, so reassigning that public field changes this
    // result.
    return HttpStatus.isSuccessful(code);
  }

  public final ResponseBody errorBody() {
    return this.errorBody;
  }

  public final RequestContext getResponseExt() {
    return this.responseExt;
  }

  public static <T> Response<T> success(T body, RawResponse resp) {
    Object[] objArr = {body, resp};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 6579958)) {
      return (Response) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 6579958);
    } else if (resp == null) {
      // resp is checked before its code is read, so a null raw response fails here rather than on
      // resp.code().
      throw new NullPointerException("rawResponse == null");
    } else if (HttpStatus.isSuccessful(resp.code())) {
      // The context stored is whatever RequestContext.current() returns at the moment of
      // construction.
      return new Response(resp.url(), resp.code(),
          resp.reason(), resp.headers(), body, (ResponseBody) null, RequestContext.current());
    } else {
      throw new IllegalArgumentException("rawResponse must be successful response");
    }
  }

  public static <T> Response<T> error(ResponseBody body, RawResponse resp) {
    Object[] objArr = {body, resp};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 3221060)) {
      return (Response) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 3221060);
    } else if (body == null) {
      // body is checked before resp, so when both are null the exception names body.
      throw new NullPointerException("body == null");
    } else if (resp == null) {
      throw new NullPointerException("rawResponse == null");
    } else if (!HttpStatus.isSuccessful(resp.code())) {
      // body stays null here and the supplied error body is kept as errorBody.
      return new Response(resp.url(), resp.code(),
          resp.reason(), resp.headers(), (T) null, body, RequestContext.current());
    } else {
      throw new IllegalArgumentException("rawResponse should not be successful response");
    }
  }
}
