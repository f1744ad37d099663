/*
 * Uploads locally stored log files of three kinds (types 0, 1 and 2), each kept in its own
 * directory, to a remote endpoint. Either entry method lists that directory under
 * LocalLogRepo.currentLock and picks files that fall within the upload period. It skips the
 * still-growing newest file unless that file exceeds a size bound. Each picked file is then
 * encoded, wrapped, gzipped and posted, and is deleted only after its post succeeds. The
 * ALogStrategy is told of each success and each finished batch so it can track mobile-data use,
 * and posting goes through the RetrofitNetworkRequester when one is given, otherwise through the
 * OkHttpClient.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LogServerUploadBodyModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.repo.request.GearsRequestHeader;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//上报服务入口类
public class RemoteLogRepo {

    public static final String TAG = "Alog remote ";
    public static final String URL_HTTPCLIENT = "https://logs.example/locate/v2/sdk/error";
    public static final String URL_BLEINFO_UPLOAD = "https://api.example/mk/v2/sdk/error";
    public Context context;
    /**
     * Takes precedence over httpClient in doNetworkReport; httpClient is used only when this is
     * null.
     */
    public RetrofitNetworkRequester requester;
    public OkHttpClient httpClient;
    /**
     * Consulted for the mobile-data allowance before each file and notified after each uploaded
     * file and each batch.
     */
    public ALogStrategy mStrategy;

    public RemoteLogRepo(Context context, RetrofitNetworkRequester requester, OkHttpClient httpClient, ALogStrategy strategy) {
        this.context = context;
        this.requester = requester;
        this.mStrategy = strategy;
        this.httpClient = httpClient;
    }


    //找出私有目录下的所有log文件，并读取
    public void uploadFileCompulsory(int alogType) {
        // A size bound of 0 means the newest file is included too, as long as it is non-empty.
        doUploadFileBySize(context,0, alogType);
    }

    //上传达到单文件大小上限的日志文件
    public void uploadFileReachedLimited(int alogType) {
        // The newest file is included only once it exceeds the strategy's single-file maximum;
        // other files in the period are included regardless of size.
        doUploadFileBySize(context,ALogStrategy.singleFileMaxSize,alogType);
    }


    //根据文件大小进行上传，size范围用ALogStrategy的静态成员变量
    private void doUploadFileBySize(Context context, long size, int alogType) {
        LogUtils.d(TAG + "doUploadFileBySize:" + size);
        File path = null;
        // Types other than 0, 1 and 2 leave path null, so the method returns without notifying the
        // strategy.
        if (alogType == 0){
            path = LocalLogRepo.getStoreParentDirObj2Locate(context);
        } else if (alogType == 1){
            path = LocalLogRepo.getStoreParentDirObj2Ble(context);
        } else if (alogType == 2){
            path = LocalLogRepo.getStoreParentDirObj2AL(context);
        }

        if (path == null || !path.exists() || !path.isDirectory()) {
            return;
        }
        // Selection, upload and the optional deletion all run under the lock LocalLogRepo exposes,
        // so the directory is handled under one monitor.
        synchronized (LocalLogRepo.currentLock) {
            try {
                ArrayList<File> list = findFilesReachMaxLimited(path, size);
                if (list == null)
                    return;
                //判断是不是数据流量
                boolean isMobileData = LocationUtils.isMobileDataConnAndNoWifi(context);
                for (File file : list) {
                    // A failed file does not stop the loop; it stays on disk for a later batch.
                    processSingleFile(file, isMobileData, alogType);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }

            //是否在本次完成后删除全部日志
            if (Alog.isUploadWithConfig) {
                // When set, every file left in the directory is removed, including those that
                // failed or fell outside the period.
                FileUtils.deleteFile(path.listFiles());
            }
        }
        // Reached even when no file was uploaded, as long as the directory existed.
        mStrategy.onReportBatchFilesOK();
    }

    //上传一个完整日志,先编码压缩，再上传，最后删除
    private boolean processSingleFile(File file, boolean isMobileData, int alogType) {
        LogUtils.d(TAG + "processSingleFile. ismobile:" + isMobileData);
        if (file == null || !file.exists())
            return false;
        if (isMobileData) {//如果使用数据流量，则判断本日上报流量是否使用完毕
            // Once the daily allowance is used up, each remaining file returns false here and
            // stays on disk.
            if (!mStrategy.isMobileDataRemainsOK()) {
                return false;
            }
        }
        long uploadedBytes = 0;
        try {
            byte[] data = FileUtils.readFile(file);
            byte[] dataWrapped = processByteAndWrapShell(data, alogType);
            //上报
            boolean upload = doNetworkReport(dataWrapped,alogType);
            if (!upload) {
                LogUtils.d(TAG + "upload failed.response failed");
                return false;
            } else {
                LogUtils.d(TAG + "upload" + file.getName() + "ok");
            }
            //删除
            file.delete();
            LogUtils.d(TAG + "upload ok,del local file");

            // The compressed length, not the file length, is what the strategy counts against the
            // allowance.
            uploadedBytes = dataWrapped.length;
        } catch (Throwable throwable) {
            LogUtils.log(throwable);
            return false;
        }
        //上报成功后
        mStrategy.onReportOneFileSuccess(uploadedBytes, isMobileData);
        return true;

    }

    private boolean checkFileInPeriod(File file, long size) {
        // A value of -1 disables the age filter, so every file passes.
        if (Alog.alogUploadPeriod == -1)
            return true;
        return FileUtils.fileInPeriod(file, size);

    }

    //获取文件夹中所有满足上传条件的文件：不是最新文件，或是大小超过size的最新文件
    private ArrayList<File> findFilesReachMaxLimited(File directory, long size) {
        if (directory == null)
            return null;
        ArrayList<File> list = new ArrayList<File>();
        File[] files = directory.listFiles();
        if (files == null || files.length == 0)
            return null;
        // The returned name is used to tell the file that may still be written apart from finished
        // ones.
        String latestFileName = FileUtils.findLatestFileName(files);
        if (latestFileName == null) {
            return null;
        }
        //获取上传日志指定天数前的时间戳
        long calculateTime = System.currentTimeMillis() - Alog.alogUploadPeriod * 24 * 60 * 60 * 1000L;

        for (File file : files) {
            if (checkFileInPeriod(file, calculateTime)) {
                // Files in the period other than the newest are taken; the newest is taken only
                // when longer than size, e.g. with size 0 it is taken once it has at least one
                // byte.
                if (!latestFileName.equals(file.getName())) {
                    list.add(file);
                } else {
                    //如果最新日志的size大于size也提交
                    if (file.length() > size) {
                        list.add(file);
                    }
                }
            }
        }
        return list;

    }

    private boolean doNetworkReport(byte[] bytes, int alogType) {
        if (requester != null) {
            try {
                // Types 0 and 2 share one endpoint; any other type falls through to false.
                if (alogType == 0 || alogType == 2){
                    return requester.sendAlogRecord(bytes);
                }
                if (alogType == 1) {
                    return requester.sendBLEInfoRecord(bytes);
                }
            } catch (Exception e) {
                // Exceptions from the requester are logged and end as false, so the caller keeps
                // the file.
                LogUtils.d("Alog remote network report failed" + e.getMessage());
            }
        } else if (httpClient != null){
            return sendByHttpClient(bytes,alogType);
        }
        return false;
    }

    private byte[] processByteAndWrapShell(byte[] data, int alogType) {
        // Pipeline: base32 text, wrapped in the content model's JSON, wrapped again in the body
        // JSON tagged with alogType, then gzipped; an empty result at any stage returns null.
        String alStr = new String(FileUtils.encodeBase32(data));//先base32编码
        if (TextUtils.isEmpty(alStr)) {
            return null;
        }
        LogUploadContentModel contentModel = new LogUploadContentModel(alStr);
        String content = contentModel.getJson();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        LogServerUploadBodyModel bodyModel = new LogServerUploadBodyModel(content);
        String bodyJsonStr = bodyModel.getJson(alogType);
        if (TextUtils.isEmpty(bodyJsonStr)) {
            return null;
        }
        byte[] finalResult = FileUtils.compressForGzip(bodyJsonStr);

        if (finalResult == null) {
            return null;
        }
        LogUtils.d(TAG + "upload body raw byte length:" + content.getBytes().length);
        LogUtils.d(TAG + "upload body byte length:" + finalResult.length);
        return finalResult;
    }

    private boolean sendByHttpClient(byte[] data, int alogType) {
        if (httpClient == null) {
            LogUtils.d("httpclient is null return");
            return false;
        }
        Request.Builder build = buildBuild(data,alogType);
        if (build == null){
            LogUtils.d("builder is null return");
            return false;
        }
        // Adds the user info headers GearsRequestHeader supplies before the call is made.
        GearsRequestHeader.addUserInfoInRequestBuilder(build);

        try{
            // execute() runs synchronously on the calling thread, which holds the log lock when
            // reached from a batch upload.
            Response response = httpClient.newCall(build.build()).execute();
            String resJson = response.body().string();
            // A completed HTTP call is not enough; the body itself must report success.
            return isResponseOK(resJson);
        }catch (IOException e){
            LogUtils.log(RemoteLogRepo.class,e);
            return false;
        }
    }

    private Request.Builder buildBuild(byte[] data, int alogType) {
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // Each body is marked with the gzipped header to match the gzip compression applied before
        // sending.
        if (alogType == 0 || alogType == 2){
            return  new Request.Builder()
                    .url(URL_HTTPCLIENT)
                    .post(RequestBody.create(mediaType, data))
                    .addHeader("gzipped", "1");
        }
        if (alogType == 1){
            return new Request.Builder()
                    .url(URL_BLEINFO_UPLOAD)
                    .post(RequestBody.create(mediaType, data))
                    .addHeader("gzipped", "1");
        }
        // Unknown types yield null, which sendByHttpClient treats as a failure.
        return null;
    }

    /**
     * A variant without a type that always posts to the type 0/2 endpoint.
     */
    private boolean sendByHttpClient(byte[] data) {
        if (httpClient == null) {
            return false;
        }
        MediaType mediaType = MediaType.parse("application/octet-stream");
        Request.Builder build = new Request.Builder()
                .url(URL_HTTPCLIENT)
                .post(RequestBody.create(mediaType, data))
                .addHeader("gzipped", "1");
        GearsRequestHeader.addUserInfoInRequestBuilder(build);

        try{
            Response response = httpClient.newCall(build.build()).execute();
            String resJson = response.body().string();
            return isResponseOK(resJson);
        }catch (IOException e){
            LogUtils.log(RemoteLogRepo.class,e);
            return false;
        }
    }

    private static boolean isResponseOK(String resJson) {
        try {
            JSONObject jsonObject = new JSONObject(resJson);
            // For example, {"success":true} gives true, while {} or a non-JSON body gives false.
            return jsonObject.optBoolean("success", false);
        } catch (JSONException e) {
            return false;
        }
    }
}
