/*
 * Sends a form POST to the path a subclass gives and hands the outcome to a RequestCallback, read
 * as the subclass's type argument. execute copies the subclass's parameters, adds the account's
 * extra parameter, and posts them through a service from PayRetrofitFactory whose callback is a
 * Forward. Forward turns the JSON answer into the type found by resultType, or into a PayException
 * when the answer holds an error object. It passes start, failure and final through unchanged.
 */
package com.meituan.android.paycommon.lib.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A form request to the pay server at the path the subclass names, with the parameters it puts
 * into getParam() and the signed-in account. The answer is read as the subclass's type argument;
 * an answer that holds "error" ({code, message, level}) is a PayException with that code, message
 * and level.
 */
public abstract class BaseRequest<T> {
    /**
     * Filled by subclasses through getParam(); execute never writes into it.
     */
    private final Map<String, String> param = new HashMap<>();

    public abstract String createPath();

    public Map<String, String> getParam() {
        return param;
    }

    public void execute(RequestCallback callback, int requestCode) {
        // A copy, so extra_param never lands in the subclass's map and a second execute starts
        // from the same parameters; a parameter named extra_param is overwritten when the account
        // has one.
        Map<String, String> form = new HashMap<>(param);
        String extraParam = PayAccountManager.getInstance().getExtraParam();
        if (extraParam != null) {
            form.put("extra_param", extraParam);
        }
        // post sends at once: the factory's proxy enqueues the Call as soon as the service returns
        // it.
        PayRetrofitFactory.getInstance().create(Service.class, new Forward(callback), requestCode).post(createPath(), form);
    }

    /**
     * Walks up from the runtime class until it meets BaseRequest with its type argument: for B
     * extends A and A extends BaseRequest<Foo>, B's superclass A is a plain class, so the loop
     * moves to A's superclass BaseRequest<Foo> and returns Foo.
     */
    private Type resultType() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseRequest.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public interface Service {
        @POST
        @FormUrlEncoded
        Call<JsonElement> post(@Url String path, @FieldMap Map<String, String> form);
    }

    private final class Forward implements RequestCallback {
        private final RequestCallback callback;

        Forward(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestSuccess(int requestCode, Object data) {
            if (callback == null) {
                return;
            }
            JsonElement answer = (JsonElement) data;
            if (answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
                JsonObject error = answer.getAsJsonObject().getAsJsonObject("error");
                // A missing code or level reads as 0 and a missing message as null.
                int code = error.has("code") ? error.get("code").getAsInt() : 0;
                callback.onRequestException(requestCode, new PayException(code, error.has("message") ? error.get("message").getAsString() : null, String.valueOf(code),
                        error.has("level") ? error.get("level").getAsInt() : 0));
                return;
            }
            // Gson reads the tree again as the subclass's type argument, so the callback receives,
            // say, a Foo rather than JSON.
            callback.onRequestSuccess(requestCode, new Gson().fromJson(answer, resultType()));
        }

        @Override
        public void onRequestException(int requestCode, Exception exception) {
            if (callback != null) {
                callback.onRequestException(requestCode, exception);
            }
        }

        @Override
        public void onRequestFinal(int requestCode) {
            if (callback != null) {
                callback.onRequestFinal(requestCode);
            }
        }

        @Override
        public void onRequestStart(int requestCode) {
            if (callback != null) {
                callback.onRequestStart(requestCode);
            }
        }
    }
}
