/*
 * Uploads a local file in two steps on a shared background executor: it asks a server endpoint,
 * keyed by an app token, for a pair of signed URLs, then hands the put URL and the file path to
 * Util.reportFile and, on success, gives the caller the get URL. The compressing overload zips the
 * file on the calling thread first and deletes the zip when the background task ends; the other
 * path sends the original file. The token comes from the static TOKEN, filled by
 * PickupUploader.init(token) or lazily from the application's manifest meta-data. Results and
 * errors reach the caller only through PickupUploadCallback.
 */
package com.meituan.android.common.fileuploader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.threadpool.ExecutorProvider;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class UploadClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    /**
     * Static, so every UploadClient instance queues its uploads on this one executor.
     */
    public static final Executor mExecutor = ExecutorProvider.newExecutor("fileuploader-UploadClient");
    /**
     * Cached token shared by all instances; while empty, it is looked up again from the manifest
     * on the next upload.
     */
    public static String TOKEN;


    public UploadClient(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ceb268f96fd9b8c6a992159551300253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ceb268f96fd9b8c6a992159551300253");
            return;
        }
        // Only stores the Context; it is read later inside the background task, where a null value
        // leads to onFailed.
        mContext = context;
    }

    public void uploadFile(final File file, final String prefix, final PickupUploadCallback callback){
        if (PatchProxy.isSupport(new Object[]{file, prefix, callback}, this, changeQuickRedirect, false, "b1b3545a164661c980737cc60707ff4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, prefix, callback}, this, changeQuickRedirect, false, "b1b3545a164661c980737cc60707ff4d");
            return;
        }
        try{
            // The checks up to the zip's existence run on the calling thread, so those failures
            // reach the callback synchronously there; a null callback makes them throw, which the
            // outer catch only prints.
            if (file == null){
                callback.onFailed(new IllegalArgumentException("file is null"));
                return;
            }
            if (!file.exists()){
                callback.onFailed(new IllegalArgumentException(file.getAbsolutePath() + " is not exists."));
                return;
            }
            final String originFilePath = file.getAbsolutePath();
            // The archive sits next to the source; for example /data/x/app.log becomes
            // /data/x/app.log.zip.
            final String zipFilePath = originFilePath + ".zip";
            if (!Util.compress(originFilePath, zipFilePath)){
                callback.onFailed(new RuntimeException("failed to compress the file :" + originFilePath));
                return;
            }
            final File zipFile = new File(zipFilePath);
            if (!zipFile.exists()){
                callback.onFailed(new IllegalArgumentException(zipFilePath + " is not exists."));
                return;
            }

            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b8efd2ca117fd18c76df345550481be", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b8efd2ca117fd18c76df345550481be");
                        return;
                    }
                    try {
                        // From here on the callback runs on the executor thread, not the caller's.
                        final Context context = mContext;
                        if (context == null){
                            callback.onFailed(new IllegalArgumentException("context is null."));
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("contentType", "application/zip");
                        // The prefix is sent only when non-empty, so the two-argument uploadFile,
                        // which passes an empty prefix, omits fileNamePrefix.
                        if (!TextUtils.isEmpty(prefix)){
                            params.put("fileNamePrefix", prefix);
                        }
                        params.put("uuid", GetUUID.getInstance().getUUID(context));
                        String token = obtainToken(context);
                        // An empty token ends the upload before any request, with the zip still
                        // removed by the finally block.
                        if (TextUtils.isEmpty(token)){
                            callback.onFailed(new IllegalArgumentException("token is null."));
                            return;
                        }
                        // The token is a path segment of the signed-url request.
                        String url = "https://files.example/" + token + "/file-upload/signed-url";
                        String response = Util.request(url, params);
                        if(!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject result = new JSONObject(response);
                                // optInt yields 0 when code is absent, so such a response is
                                // handled like a success and then depends on data being present.
                                int code = result.optInt("code");
                                String msg = result.optString("message");
                                if(code == 0){
                                    // getJSONObject throws when data is missing, and new URL
                                    // throws for an empty or malformed getFile; both land in the
                                    // catch below and become onFailed with the exception message.
                                    JSONObject data = result.getJSONObject("data");
                                    String putFile = data.optString("putFile");
                                    String getFile = data.optString("getFile");
                                    if(!TextUtils.isEmpty(putFile)){
                                        boolean isSuccess = Util.reportFile(putFile, zipFilePath);
                                        if(isSuccess){
                                            // An exception thrown by onSuccess itself is also
                                            // caught below, so the callback can then receive
                                            // onFailed after onSuccess.
                                            callback.onSuccess(new URL(getFile));
                                        }else{
                                            callback.onFailed(new RuntimeException("report file error."));
                                        }
                                    }else{
                                        callback.onFailed(new RuntimeException("putFile is empty."));
                                    }
                                } else {
                                    callback.onFailed(new RuntimeException(msg));
                                }
                            } catch (Throwable e) {
                                callback.onFailed(new RuntimeException(e.getMessage()));
                            }
                        }else{
                            callback.onFailed(new RuntimeException(url + "request error"));
                        }
                    }catch(Throwable e){
                        // Exceptions outside the JSON handling, such as from the UUID lookup or
                        // the request, are only printed and the callback hears nothing.
                        e.printStackTrace();
                    }finally {
                        // Runs on every exit of the task, so the zip is removed after success,
                        // failure or an early return; the original file is untouched.
                        if(zipFile.exists()){
                            zipFile.delete();
                        }
                    }
                }
            });
        }catch (Throwable e){
            // Failures while queuing, for example an Executor rejecting the task, are only printed
            // and the callback is not called.
            e.printStackTrace();
        }
    }


    public void uploadFile(boolean needCompress, final File file, final String prefix, final PickupUploadCallback callback){
        if (PatchProxy.isSupport(new Object[]{new Byte(needCompress ? (byte) 1 : (byte) 0), file, prefix, callback}, this, changeQuickRedirect, false, "19eb64cfd86ad41e00df2e148b77947f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needCompress ? (byte) 1 : (byte) 0), file, prefix, callback}, this, changeQuickRedirect, false, "19eb64cfd86ad41e00df2e148b77947f");
            return;
        }
        // needCompress true hands off to the zipping overload; the rest of this method sends the
        // original file.
        if(needCompress){
            uploadFile(file, prefix, callback);
            return;
        }
        try{
            if (file == null){
                callback.onFailed(new IllegalArgumentException("file is null"));
                return;
            }
            if (!file.exists()){
                callback.onFailed(new IllegalArgumentException(file.getAbsolutePath() + " is not exists."));
                return;
            }
            // No temporary file is made on this path, so there is nothing to delete when the task
            // ends.
            final String originFilePath = file.getAbsolutePath();
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e9fc53ef0c4c9cf50c31459f231f9d6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e9fc53ef0c4c9cf50c31459f231f9d6");
                        return;
                    }
                    try {
                        final Context context = mContext;
                        if (context == null){
                            callback.onFailed(new IllegalArgumentException("context is null."));
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        // The request fields match the compressing path, contentType included,
                        // even though the file is sent uncompressed.
                        params.put("contentType", "application/zip");
                        if (!TextUtils.isEmpty(prefix)){
                            params.put("fileNamePrefix", prefix);
                        }
                        params.put("uuid", GetUUID.getInstance().getUUID(context));
                        String token = obtainToken(context);
                        if (TextUtils.isEmpty(token)){
                            callback.onFailed(new IllegalArgumentException("token is null."));
                            return;
                        }
                        String url = "https://files.example/" + token + "/file-upload/signed-url";
                        String response = Util.request(url, params);
                        if(!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject result = new JSONObject(response);
                                int code = result.optInt("code");
                                String msg = result.optString("message");
                                if(code == 0){
                                    JSONObject data = result.getJSONObject("data");
                                    String putFile = data.optString("putFile");
                                    String getFile = data.optString("getFile");
                                    if(!TextUtils.isEmpty(putFile)){
                                        // The original path is uploaded in place of a zip; the
                                        // response handling that follows matches the compressing
                                        // overload.
                                        boolean isSuccess = Util.reportFile(putFile, originFilePath);
                                        if(isSuccess){
                                            callback.onSuccess(new URL(getFile));
                                        }else{
                                            callback.onFailed(new RuntimeException("report file error."));
                                        }
                                    }else{
                                        callback.onFailed(new RuntimeException("putFile is empty."));
                                    }
                                } else {
                                    callback.onFailed(new RuntimeException(msg));
                                }
                            } catch (Throwable e) {
                                callback.onFailed(new RuntimeException(e.getMessage()));
                            }
                        }else{
                            callback.onFailed(new RuntimeException(url + "request error"));
                        }
                    }catch(Throwable e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    public void uploadFile(final File file, final PickupUploadCallback callback){
        if (PatchProxy.isSupport(new Object[]{file, callback}, this, changeQuickRedirect, false, "c362d733937187b2a7637142ef8ae75c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, this, changeQuickRedirect, false, "c362d733937187b2a7637142ef8ae75c");
            return;
        }
        // Empty prefix, so no fileNamePrefix is sent, and the file is zipped first.
        uploadFile(file, "", callback);
    }


    private static String obtainToken(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "5f0aa4b1f87004a60aac6ee24823625d");

        }
        // Only a non-empty result is kept, so while the manifest has no token the lookup repeats
        // on each upload.
        if (TextUtils.isEmpty(TOKEN)) {
            TOKEN = obtainTokenInner(context);
        }
        return TOKEN;
    }

    // Reads the token from the manifest's application meta-data.
    private static  String obtainTokenInner(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "df7bf391f479c00080d2b54b58d10168", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "df7bf391f479c00080d2b54b58d10168");

        }
        // Without a Context there is nothing to query, so the empty string signals no token.
        if(context == null) {
            return "";
        }
        try{
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // A missing key makes getString return null, which the callers treat like an empty
            // token; an app with no meta-data at all gives a null bundle, whose
            // NullPointerException is swallowed below and turns into the empty string.
            return bundle.getString("kitefly_token");
        }catch (Throwable e){
        }
        return "";
    }
}
