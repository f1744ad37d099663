package com.sankuai.meituan.switchtestenv;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;

/**
 * Runs a service call in the background: the creator makes the call, the callback hears its
 * outcome on the network thread.
 */
final class RetrofitRequest {

    private RetrofitRequest() {
    }

    static <T> void enqueue(CallCreator<T> creator, Callback<T> callback) {
        Call<T> call = creator.createCall();
        if (call != null) {
            call.enqueue(callback);
        }
    }

    interface CallCreator<T> {
        Call<T> createCall();
    }
}
