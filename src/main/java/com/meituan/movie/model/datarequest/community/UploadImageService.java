/*
 * Uploads community images and media files as multipart requests. uploadImage posts image bytes
 * with a target type and maps the reply to its image list. uploadPic and updateVideo post to a
 * media upload URL with a channel id header and query parameters for user id, timestamp, source
 * and an encrypted token. The token is a small JSON of user id and timestamp, RSA-encrypted with
 * the embedded public key through EncryptionUtils. The constructor loads the environment and
 * account services, which those two methods read.
 */
package com.meituan.movie.model.datarequest.community;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.MovieServiceBase;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.movie.model.datarequest.community.bean.UploadResultModelWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;

import java.io.File;
import java.util.List;

import rx.Observable;

public class UploadImageService extends MovieServiceBase<UploadImageService.UploadImageServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Base64 public key text passed to EncryptionUtils.rsaEncodeData to encrypt the upload token.
     */
    public static final String mediaPublicRsa = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEZ3dlJCh/ZHILdCxrVQ+rQL/ovNASMo9E0eHEoe/RRxhNfyxopGR7IQg9z+3FMmOHnzYuq9EVT/wNL6LGqhFO1seX6UD8dhfXGrfsmzJyZQTczoUUijdpXaDYXiK7JihTfcWELZwKW8ueyATb1n5GfG3Bw5HENjR64xB8WUKTmQIDAQAB";
    /**
     * Sent as the source query parameter on media uploads.
     */
    public static final String sourceKey = "mobile_android_movie";
    public AccountService accountService;
    public IEnvironment iEnvironment;

    interface UploadImageServiceApi {
        @POST("sns/v1/image.json")
        @Multipart
        Observable<UploadImageVo> uploadImage(@Part MultipartBody.Part targetType, @Part MultipartBody.Part file, @Header("needAuthorization") boolean needAuthorization);

        /**
         * The channelId header comes from IEnvironment, and the encrypted token's user id and
         * timestamp are also sent in plain text as user_id and timestamp.
         */
        @POST("https://media.cinema.example/media/open/photos/upload.json")
        @Multipart
        Observable<UploadResultModelWrap> uploadPicOrVideo(@Header("channelId") long channelId, @Part MultipartBody.Part part, @Query("encrypt_token") String encryptToken, @Query("source") String source, @Query("timestamp") String timestamp, @Query("user_id") String userId);
    }

    public static class UploadImageVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<CommunityImage> data;

        public UploadImageVo() {
        }
    }

    /**
     * When a patch takes the call, iEnvironment and accountService stay null, and uploadPic and
     * updateVideo depend on both.
     */
    public UploadImageService(Context context) {
        super(context, UploadImageServiceApi.class);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12023309)) {
            PatchProxy.accessDispatch(args, this, redirect, 12023309);
            return;
        }
        // Uses the application context rather than the given one to load the environment service.
        this.iEnvironment = ServiceLoaderFacade.load(MovieApplication.getAppContext(), IEnvironment.class);
        this.accountService = AccountService.getInstance();
    }

    public Observable<List<CommunityImage>> uploadImage(int targetType, byte[] imageData) {
        Object[] args = {Integer.valueOf(targetType), imageData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14763748)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 14763748);
        }
        // Sends targetType as a text part with no file name, and the bytes as part "file" named
        // filename.jpg with type image/jpg, whatever the actual image format is.
        return getApi(true).uploadImage(MultipartBody.Part.createFormData("targetType", null, RequestBodyBuilder.create(Integer.toString(targetType).getBytes(), "utf-8")), MultipartBody.Part.createFormData("file", "filename.jpg", RequestBodyBuilder.create(imageData, "image/jpg")), true).map(UploadImageService::toImageList);
    }

    /**
     * Unwraps the response; a reply without data yields null.
     */
    private static List<CommunityImage> toImageList(UploadImageVo uploadImageVo) {
        Object[] args = {uploadImageVo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14444673)) {
            return (List) PatchProxy.accessDispatch(args, null, redirect, 14444673);
        }
        return uploadImageVo.data;
    }

    /**
     * name is the form field name and fileName the file name sent for the part.
     */
    public Observable<UploadResultModelWrap> uploadPic(byte[] data, String name, String fileName) {
        Object[] args = {data, name, fileName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5285797)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 5285797);
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData(name, fileName, RequestBodyBuilder.create(data, "multipart/form-data"));
        long userId = this.accountService.getUserId();
        // Read once, so the encrypted token and the timestamp query value carry the same time.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        // For user id 42 and time 1000 this builds {"userId":"42","timestamp":"1000"}, with both
        // values quoted as strings.
        stringBuilder.append("{\"userId\":\"");
        stringBuilder.append(userId);
        stringBuilder.append("\",\"timestamp\":\"");
        stringBuilder.append(currentTimeMillis);
        stringBuilder.append("\"}");
        // rsaEncodeData returns null if encryption fails, and that null is passed as the
        // encrypt_token argument.
        return getApi(true).uploadPicOrVideo(this.iEnvironment.getChannelId(), part, EncryptionUtils.rsaEncodeData(stringBuilder.toString(), mediaPublicRsa), sourceKey, String.valueOf(currentTimeMillis), String.valueOf(userId));
    }

    public Observable<UploadResultModelWrap> updateVideo(Uri uri, RequestBodyBuilder.ProgressListener listener) {
        Object[] args = {uri, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10994276)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 10994276);
        }
        // Uses the URI's path when it has one; otherwise it falls back to the whole URI string
        // (TextUtils.isEmpty also covers a null path).
        String path = TextUtils.isEmpty(uri.getPath()) ? uri.toString() : uri.getPath();
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", file.getName(), RequestBodyBuilder.createFromFile(file, "video/*", listener));
        long userId = this.accountService.getUserId();
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"userId\":\"");
        stringBuilder.append(userId);
        stringBuilder.append("\",\"timestamp\":\"");
        stringBuilder.append(currentTimeMillis);
        stringBuilder.append("\"}");
        // Builds the same token and query values as uploadPic, so any change to the token format
        // must be made in both methods.
        return getApi(true).uploadPicOrVideo(this.iEnvironment.getChannelId(), part, EncryptionUtils.rsaEncodeData(stringBuilder.toString(), mediaPublicRsa), sourceKey, String.valueOf(currentTimeMillis), String.valueOf(userId));
    }
}
