package com.sankuai.meituan.retrofit2;

/**
 * Receives the outcome of Call.enqueue.
 */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
