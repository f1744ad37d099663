/*
 * Sends a picture file as a PNG body, with the user id and type as query parameters, to the upload
 * endpoint through the live API's service factory. The answer is read to a string, or left null
 * after a failed read, a failed call or an empty body. It then goes through deliver, which hops to
 * the main looper before calling the params' callback.
 */
package com.belvevex.live.base.common;

import android.os.Handler;
import android.os.Looper;

import com.belvevex.live.base.upload.UploadParams;
import com.belvevex.live.core.net.LiveApi;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.File;
import java.io.IOException;

/**
 * Uploads a user's picture to the live server. The server answers in its upload form,
 * {"retcode": 0, "result": {the picture's addresses}}, which reaches the params' callback as it
 * came, on the main thread (null when no answer came).
 */
public final class ProfileUploader {

    interface UploadService {
        @POST("live/user/upload.json")
        Call<ResponseBody> upload(@Query("userId") long userId, @Query("type") String type, @Body RequestBody picture);
    }

    private ProfileUploader() {
    }

    public static void upload(final UploadParams params) {
        RequestBody picture = RequestBodyBuilder.createFromFile(new File(params.filePath), "image/png");
        LiveApi.create(UploadService.class).upload(params.userId, params.type, picture).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result = null;
                try {
                    if (response.body() != null) {
                        result = response.body().string();
                    }
                } catch (IOException e) {
                    // A body that can't be read counts as no answer, so the callback still runs
                    // once, with null.
                    result = null;
                }
                deliver(params, result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deliver(params, null);
            }
        });
    }

    private static void deliver(final UploadParams params, final String result) {
        // Without a callback there is nothing to deliver, so no main-thread post is made.
        if (params.callback == null) {
            return;
        }
        // Posting to the main looper makes the callback run on the main thread, whatever thread
        // the network answer arrived on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                params.callback.onResult(result);
            }
        });
    }
}
