/*
 * submit chains two requests: it uploads the JPEG bytes as a file part, then posts the uploaded
 * image's address with the account token to the verify endpoint. A failed upload and an upload
 * answer without an address both become ImageUploadException, so a subscriber can tell a failed
 * upload from a failed verification.
 */
package com.sankuai.movie.usercenter.repo;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.UploadImageService;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.usercenter.model.StudentVerificationResult;

import rx.Observable;

/**
 * Student verification: uploads the captured page and asks the server to verify the student
 * from it.
 */
public class StudentVerificationRepository {
    // The captured page could not be uploaded.
    public static class ImageUploadException extends RuntimeException {
        public ImageUploadException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Built for each submit through INetService with network-only, zero-time cache settings.
     */
    interface Api {
        @FormUrlEncoded
        @POST("sns/user/student/verify.json")
        Observable<StudentVerificationResult> verify(@Field("token") String token, @Field("imageUrl") String imageUrl);
    }

    public final Context context;

    public StudentVerificationRepository(Context context) {
        // Keeps the application context, so the repository can outlive the screen that creates it.
        this.context = context.getApplicationContext();
    }

    public Observable<StudentVerificationResult> submit(byte[] image) {
        // onErrorResumeNext comes before flatMap, so it wraps only upload failures; errors of the
        // verify request reach the subscriber unchanged.
        return new UploadImageService(this.context).uploadPic(image, "file", "image.jpg")
                .onErrorResumeNext(error -> Observable.error(new ImageUploadException("upload failed", error)))
                .flatMap(wrap -> {
                    if (wrap == null || wrap.data == null || wrap.data.url == null) {
                        // A null wrap gets a fixed message; otherwise the server's own message is
                        // used, which may itself be null.
                        return Observable.error(new ImageUploadException(wrap == null ? "upload failed" : wrap.message, null));
                    }
                    INetService netService = ServiceLoaderFacade.load(this.context, INetService.class);
                    return netService.create(Api.class, "force_network", NetCacheTime.ZERO).verify(AccountService.getInstance().getToken2(), wrap.data.url);
                });
    }
}
