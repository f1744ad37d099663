/*
 * Decides whether the page shown in the bridge's WebView passes an authentication check, and
 * reports the answer to the page. onExecute first reads the host of the WebView's current URL, and
 * a host accepted by ValidDomainSet is answered at once with result true. Otherwise the command's
 * JSON is parsed into CheckAuthentcationInput and its url is replaced by the WebView's URL.
 * doCheck then moves the work to MTNB.ThreadPool, which sends nonce, timestamp, url and signature
 * to the server through CheckAuthorityAdapter. Answers reach the page through toNotify, carrying
 * either the server's flag or a status-1 failure built by onFailed.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.MTNB;
import com.meituan.android.mtnb.basicBusiness.core.service.CheckAuthorityAdapter;
import com.meituan.android.mtnb.checkauth.ValidDomainSet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers in one of two ways: the domain branch notifies before returning null, while the server
 * branch returns "checking..." at once and notifies later from another thread.
 */
public class CheckAuthenticationCommand extends JsAbstractWebviewCodeCommand {
    /**
     * Every method first asks PatchProxy about this field; when support is reported, the call goes
     * to accessDispatch, and methods that return then skip the rest of their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckAuthenticationCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "002753933ae106c92f7cc6435d20c523", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "002753933ae106c92f7cc6435d20c523", new Class[0], void.class);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "ee4877c2dec73b2c542a9375d8e4aff0", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "ee4877c2dec73b2c542a9375d8e4aff0", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // With a null bridge or WebView the domain shortcut is skipped, and the code falls through
        // to the server check.
        JsNativeBridge bridge = getJsBridge();
        if (bridge != null) {
            WebView webView = bridge.getWebView();
            if (webView != null) {
                String url = webView.getUrl();
                Uri u = null;
                // A parse exception is swallowed and leaves u null, so a URL that cannot be parsed
                // also falls through to the server check.
                try {
                    u = Uri.parse(url);
                } catch (Exception e) {
                }
                if (u != null) {
                    String host = u.getHost();
                    if (!TextUtils.isEmpty(host)) {
                        // Only hosts in ValidDomainSet skip the network: the page gets result true
                        // with status 0 and message OK, and onExecute returns null rather than the
                        // pending marker.
                        if (ValidDomainSet.isValidDomain(host)) {
                            // Status 10 is set on every result that carries a final answer (here,
                            // in the catch below and on both results built in doCheck); 12 marks
                            // only the pending return.
                            message.setStatus(10);
                            CheckAuthenticationResponse response = new CheckAuthenticationResponse();
                            CheckAuthenticationData data = new CheckAuthenticationData();

                            data.setResult(true);
                            response.setStatus(0);
                            response.setMessage("OK");
                            response.setData(data);
                            toNotify(message, response);
                            return null;
                        }
                    }
                }
            }
        }

        CheckAuthentcationInput input = null;
        try {
            // Reads the command's message field, not the parameter of the same name. Any exception
            // from parsing or scheduling is answered as a failure at once, instead of status 12 and
            // "checking...".
            input = (new Gson()).fromJson(this.message.getData(), CheckAuthentcationInput.class);
            // The server checks the signature against the page that is really shown, not the url
            // the page claims.
            if (input != null && bridge != null && bridge.getWebView() != null) input.url = bridge.getWebView().getUrl();
            // Gson returns null for a null or empty string, so input can be null here; doCheck
            // then reports "data null" from the worker thread rather than through this catch.
            doCheck(input);
        } catch (Exception e) {
            message.setStatus(10);
            onFailed(message, e.getMessage());
            return null;
        }

        // Status 12 marks this return as provisional; the final answer arrives separately through
        // toNotify on a result with status 10.
        message.setStatus(12);
        return "checking...";// 仅仅通过返回结果告知接口调用成功
    }

    /**
     * Failures found inside are reported on a new JsNativeCommandResult, not on the message
     * onExecute received.
     */
    private void doCheck(final CheckAuthentcationInput input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false, "417d19867d812358a446085c0e06703b", new Class[]{CheckAuthentcationInput.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, false, "417d19867d812358a446085c0e06703b", new Class[]{CheckAuthentcationInput.class}, void.class);
            return;
        }
        MTNB.ThreadPool.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bf5b78646d51dd5fd94eb068b3fb33e", new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bf5b78646d51dd5fd94eb068b3fb33e", new Class[0], void.class);
                    return;
                }
                // A null input gets its own result object with status 10 and the message "data
                // null".
                if (input == null) {
                    JsNativeCommandResult failed = new JsNativeCommandResult();
                    failed.setStatus(10);
                    onFailed(failed, "data null");
                    return;
                }
                // A single result object, already at status 10, is captured by both callbacks, so
                // whichever one fires reports on it.
                final JsNativeCommandResult result;
                result = new JsNativeCommandResult();
                result.setStatus(10);
                CheckAuthorityAdapter adapter = new CheckAuthorityAdapter();

                // Request keys differ from the JSON keys: nonceStr is sent as noncestr, and ts is
                // sent as decimal text, e.g. ts 1500 becomes "1500". The url is the WebView's URL
                // whenever onExecute could read it.
                Map<String, String> params = new HashMap<String, String>();
                params.put("noncestr", input.getNonceStr());
                params.put("ts", String.valueOf(input.getTs()));
                params.put("url", input.getUrl());
                params.put("sign", input.getSign());
                Call<Result> call = adapter.getCheckAuthority(params);
                call.enqueue(new Callback<Result>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "58d999bd044759b0d803bd48db5e8bf3", new Class[]{Call.class, Response.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "58d999bd044759b0d803bd48db5e8bf3", new Class[]{Call.class, Response.class}, void.class);
                            return;
                        }
                        // A missing response, a non-2xx code and an empty body all produce the
                        // same "data null" failure, so the page cannot tell them apart.
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            onFailed(result, "data null");
                            return;
                        }
                        Result r = response.body();
                        // Status 0 here means the server answered, not that the page passed:
                        // data.result false still yields status 0 with result false.
                        if (r != null && r.data != null) {
                            CheckAuthenticationResponse authResp = new CheckAuthenticationResponse();
                            CheckAuthenticationData data = new CheckAuthenticationData();

                            data.setResult(r.data.result);
                            authResp.setStatus(0);
                            authResp.setMessage("OK");
                            authResp.setData(data);
                            toNotify(result, authResp);
                        } else {
                            onFailed(result, "data null");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "6349514e24443df3dce147a3aa442a98", new Class[]{Call.class, Throwable.class}, void.class)) {
                            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "6349514e24443df3dce147a3aa442a98", new Class[]{Call.class, Throwable.class}, void.class);
                            return;
                        }
                        // A throwable without a message yields the text "http execute error:
                        // null", because string concatenation turns null into "null".
                        onFailed(result, t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Sends status 1 with no data object, so a failure can be told from an answer by status alone;
     * e.g. msg "data null" becomes the message "http execute error: data null". The status already
     * set on result is left as it was.
     */
    private void onFailed(JsNativeCommandResult result, String msg) {
        if (PatchProxy.isSupport(new Object[]{result, msg}, this, changeQuickRedirect, false, "26d21196c54154cf3e3e95542fe02ef6", new Class[]{JsNativeCommandResult.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result, msg}, this, changeQuickRedirect, false, "26d21196c54154cf3e3e95542fe02ef6", new Class[]{JsNativeCommandResult.class, String.class}, void.class);
            return;
        }
        CheckAuthenticationResponse response = new CheckAuthenticationResponse();
        response.setStatus(1);
        response.setMessage("http execute error: " + msg);
        toNotify(result, response);
    }

    // --------------------------------------model---------------------------------------------//
    public static class CheckAuthenticationData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This type goes both ways: the page receives it inside CheckAuthenticationResponse, and
         * the server body is read into it through Result.data.
         */
        public boolean result;// true:合法；false:不合法

        public CheckAuthenticationData() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2c89caaf240b2b0c28449a7b90e6b1e6", new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c89caaf240b2b0c28449a7b90e6b1e6", new Class[0], void.class);
            }
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

    }

    /**
     * Sent to the page by toNotify: status 0 with data filled on an answer, status 1 with only a
     * message on failure, where data stays null.
     */
    public static class CheckAuthenticationResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;
        public String message;
        public CheckAuthenticationData data;

        public CheckAuthenticationResponse() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "4d4b21ceffe67b52ad12da6117c87c1e", new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d4b21ceffe67b52ad12da6117c87c1e", new Class[0], void.class);
            }
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public CheckAuthenticationData getData() {
            return data;
        }

        public void setData(CheckAuthenticationData data) {
            this.data = data;
        }

    }

    /**
     * Filled by a default Gson from the command's data, matched by field name, so the page must
     * send the keys nonceStr, ts, url and sign; static fields such as changeQuickRedirect are
     * skipped by Gson, and a missing ts stays 0.
     */
    public static class CheckAuthentcationInput {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String nonceStr;// 随机数
        public long ts;
        /**
         * Replaced in onExecute by the WebView's URL whenever bridge and WebView exist; the page's
         * own value is sent only otherwise.
         */
        public String url;
        public String sign;

        public CheckAuthentcationInput() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "63e07a8743c2bc5810ce3ff937495d00", new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63e07a8743c2bc5810ce3ff937495d00", new Class[0], void.class);
            }
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public long getTs() {
            return ts;
        }

        public String getUrl() {
            return url;
        }

        public String getSign() {
            return sign;
        }

    }

    /**
     * Only the nested data object of the server body is read; a body without it is reported as
     * "data null".
     */
    public static class Result {
        public CheckAuthenticationData data;
    }
}
