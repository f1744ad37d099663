package com.dianping.titans.js;

import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A bridge handler whose work the app's performer does: the page's arguments are read into the
 * request model A, and the performer answers through this handler with a result model R, sent back
 * to the page as the result's fields.
 */
public abstract class DelegatedJsHandler<A, R> extends BaseJsHandler implements IJSHandlerDelegate<R> {
    private static final Gson GSON = new Gson();
    private OnActivityResultListener onActivityResultListener;

    public abstract boolean isApiSupported();

    public int jsHandlerType() {
        return 0;
    }

    /**
     * The page's arguments as the request model named by the subclass.
     */
    public A args() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)
                || ((ParameterizedType) type).getRawType() != DelegatedJsHandler.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        JsBean bean = jsBean();
        return GSON.fromJson(bean == null ? "{}" : bean.args, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @Override
    public Context getContext() {
        return jsHost() == null ? null : jsHost().getContext();
    }

    @Override
    public void successCallback(R result) {
        jsCallback(toJson(result));
    }

    @Override
    public void failCallback(R result) {
        JSONObject json = toJson(result);
        jsCallbackError(json.optInt("errorCode", -1), json.optString("errorMsg"));
    }

    @Override
    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.onActivityResultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static JSONObject toJson(Object result) {
        try {
            return result == null ? new JSONObject() : new JSONObject(GSON.toJson(result));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
