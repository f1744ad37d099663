/*
 * Watches MRN responses for an unauthorized code and, when one appears, calls a token-fail handler
 * obtained through ServiceLoaderFacade. Every response is passed on unchanged.
 */
package com.drarevel.android.mrn.bridge;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.functions.Func1;

/**
 * Detects unauthorized MRN responses and notifies the token fail handler.
 */
public final class TokenFailTransformer implements Observable.Transformer<String, String> {
    private static final int TOKEN_FAIL_CODE = 401;

    /**
     * Null when the constructor received no context or the loader found no handler. In either case
     * call returns the stream as it is.
     */
    private IMRNTokenFailHandler tokenFailHandler;

    public TokenFailTransformer(Context context) {
        if (context == null) {
            tokenFailHandler = null;
            return;
        }

        tokenFailHandler = ServiceLoaderFacade.load(
                context.getApplicationContext(),
                IMRNTokenFailHandler.class
        );
    }

    @Override
    public Observable<String> call(Observable<String> observable) {
        if (tokenFailHandler == null) {
            return observable;
        }

        return observable.flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String response) {
                if (parseTokenFailResponse(response)) {
                    // The handler is only notified. The response still goes downstream, so callers
                    // see the same body.
                    tokenFailHandler.onTokenFail();
                }
                return Observable.just(response);
            }
        });
    }

    private boolean parseTokenFailResponse(String response) {
        try {
            Object value = new JSONTokener(response).nextValue();
            if (!(value instanceof JSONObject)) {
                return false;
            }

            JSONObject jsonObject = (JSONObject) value;
            // For example, {"code":401} matches here. {"error":{"code":401}} reaches the nested
            // check below. A top-level code with any other value still falls through to that
            // check.
            if (jsonObject.has("code") && jsonObject.optInt("code", 0) == TOKEN_FAIL_CODE) {
                return true;
            }

            if (jsonObject.has("error")) {
                JSONObject error = jsonObject.optJSONObject("error");
                // If error is present but is not an object, the result is false.
                return error != null && error.optInt("code", 0) == TOKEN_FAIL_CODE;
            }
        } catch (JSONException ignored) {
            // Unparseable responses are not treated as token failures.
        }

        return false;
    }
}
