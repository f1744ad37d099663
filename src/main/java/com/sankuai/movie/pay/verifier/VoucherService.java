/*
 * Checks one voucher code per verify call by posting the given form fields to the mobile RPC
 * endpoint. The first element of the reply array decides the outcome: a "value" means verified,
 * anything else means failed. Request errors also count as failed. The single listener is read
 * only when a reply arrives, so it may be set or replaced while a request is pending.
 */
package com.sankuai.movie.pay.verifier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.common.net.PostRequest;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.net.StringResponseParser;

/**
 * Checks a voucher code with the "verifycode" call; the listener hears the voucher's value or the
 * server's message.
 */
public class VoucherService {

    /**
     * Hears the outcome of a check.
     */
    public interface Listener {
        void onVerified(double value);

        void onFailed(String message);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * params: the "json" form field that VoucherVerifier.buildVerifyParams builds.
     */
    public void verify(String[] params) {
        new PostRequest<String>().setUrl("http://api.example/api/mobilerpc").setParams(params)
                .setParser(new StringResponseParser()).setCallback(new RequestCallback<String>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void done(String body) {
                        JsonObject result = new JsonParser().parse(body).getAsJsonArray().get(0).getAsJsonObject();
                        if (listener == null) {
                            return;
                        }
                        // For example, {"value": 10.0} gives onVerified(10.0), {"msg": "expired"}
                        // gives onFailed("expired"), and an object with neither gives
                        // onFailed("").
                        if (result.has("value")) {
                            listener.onVerified(result.get("value").getAsDouble());
                        } else {
                            listener.onFailed(result.has("msg") ? result.get("msg").getAsString() : "");
                        }
                    }

                    @Override
                    public void error(Throwable ex, boolean isCallbackError) {
                        if (listener != null) {
                            // The message is the throwable's own, so it may be null when the
                            // throwable carries none.
                            listener.onFailed(ex.getMessage());
                        }
                    }
                }).execute();
    }
}
