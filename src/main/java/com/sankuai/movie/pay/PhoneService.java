package com.sankuai.movie.pay;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.common.net.PostRequest;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.net.StringResponseParser;
import com.sankuai.movie.account.service.AccountService;

/**
 * Binds a mobile to the signed-in user: "verifymobile" has a code sent to the number (the server
 * may first ask to confirm a number bound elsewhere), "bindmobile" binds it with that code. The
 * listener hears each answer.
 */
public class PhoneService {

    /**
     * Hears the answers of the server.
     */
    public interface Listener {
        void onCodeSent();

        void onConfirmNeeded(String message);

        void onBound();

        void onFailed(String message);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * params: the "json" form field of a "verifymobile" call.
     */
    public void sendCode(String[] params) {
        post(params, false);
    }

    /**
     * params: the "json" form field of a "bindmobile" call.
     */
    public void bind(String[] params) {
        post(params, true);
    }

    private void post(String[] params, final boolean binding) {
        new PostRequest<String>().setUrl("http://api.example/api/mobilerpc?token=" + AccountService.getInstance().getToken2())
                .setParams(params).setParser(new StringResponseParser()).setCallback(new RequestCallback<String>() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void done(String body) {
                        JsonObject result = new JsonParser().parse(body).getAsJsonArray().get(0).getAsJsonObject();
                        String msg = result.has("msg") ? result.get("msg").getAsString() : "";
                        if (listener == null) {
                            return;
                        }
                        if (result.has("confirm") && result.get("confirm").getAsBoolean()) {
                            listener.onConfirmNeeded(msg);
                        } else if (!result.has("ok") || !result.get("ok").getAsBoolean()) {
                            listener.onFailed(msg);
                        } else if (binding) {
                            listener.onBound();
                        } else {
                            listener.onCodeSent();
                        }
                    }

                    @Override
                    public void error(Throwable ex, boolean isCallbackError) {
                        if (listener != null) {
                            listener.onFailed(ex.getMessage());
                        }
                    }
                }).execute();
    }
}
