/*
 * Downloads a collector archive for the current process and stores it as collectReport.jar under
 * the app's files directory. fetchCollectorFile uses the Retrofit path when MtRetrofitFactory
 * reports it valid and the HttpClient path otherwise. Both paths send the app package name, short
 * SDK version and app version, treat a JSON Content-Type as "nothing configured", and stream the
 * body into the same file through writeResponseDataToFile. Only a written, non-empty file is
 * passed on to MegrezNativeLibManager. needUpdateJar decides whether a fetch is due from two
 * config timestamps and the current file size.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.locate.megrez.MegrezNativeLibManager;
import com.meituan.android.common.locate.provider.LocateSdkVersionProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.remote.IJarDownloadApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class CollectorJarDownloader {
    public static final String TAG = "CollectorJarDownloader ";
    public static final String COLLECT_JAR_NAME = "collectReport";
    public static final String COLLECT_JAR_SUFFIX_NAME = ".jar";

    /**
     * Created on the first Retrofit download and reused by later calls; it stays null if the
     * factory has no Retrofit instance, so the next call tries again.
     */
    public static IJarDownloadApi retrofitJarDownloadApi;


    public static boolean needUpdateJar(Context context){
        SharedPreferences configSharePreference = ConfigCenter.getConfigSharePreference(context);
        long updateTime = configSharePreference.getLong("update_time", 0L);
        long lastUpdateTime = configSharePreference.getLong("last_update_time", 0L);

        File collectJar = getCollectJarFile(context);
        // File.length() is 0 for a missing file too, so a missing or empty file forces a download;
        // otherwise update_time 200 with last_update_time 100 returns true, and equal values
        // return false.
        if(collectJar.length()==0 || lastUpdateTime < updateTime){//本地流量上报模块内容为空或配置已更新，需要进行下载
            LogUtils.d(TAG + getCollectJarFile(context).length() + " lastJarUpdateTime: " + lastUpdateTime + " updateTime: " + updateTime);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when a download path reported success and the file on disk is non-empty;
     * any Throwable from either path is logged and counts as failure.
     */
    public static boolean fetchCollectorFile(Context context) {
        if (context == null) {
            return false;
        }
        LogUtils.d(TAG + "start fetchCollectorFile");
        boolean result = false;
        try {
            if(MtRetrofitFactory.isValid()){
                result = downloadNewJarByRetrofit(context);
            } else {
                result = downloadNewJarByClient(context);
            }
        } catch (Throwable e){
            LogUtils.log(e);
        }
        //文件校验
        if(result == false){
            return false;
        }
        // Re-checked because an empty response body still writes a zero-length file, which must
        // not be handed to the native library manager.
        File file = getCollectJarFile(context);
        if (!file.exists() || file.length() == 0) {
            return false;
        }
        MegrezNativeLibManager.onNewZipDownloaded(context,file);
        return result;
    }

    private static boolean downloadNewJarByRetrofit(Context context){
        if(retrofitJarDownloadApi == null){
            Retrofit mtHttpsRetrofit = MtRetrofitFactory.getMtHttpsRetrofit();
            if(mtHttpsRetrofit == null){
                return false;
            }
            retrofitJarDownloadApi = mtHttpsRetrofit.create(IJarDownloadApi.class);
        }
        if(retrofitJarDownloadApi == null){
            return false;
        }

        LocateSdkVersionProvider locateSdkVersionProvider = LocateSdkVersionProvider.getInstance();

        LogUtils.d(TAG + "downloadNewJarByRetrofit");
        // Builds the request from the same three values that createDownloadUrl appends as query
        // parameters on the HttpClient path.
        Call<ResponseBody> call = retrofitJarDownloadApi.downloadMegrezJar(locateSdkVersionProvider.getAppPackageName(),
                locateSdkVersionProvider.getShortSdkVersion(), locateSdkVersionProvider.getAppVersion());
        Response<ResponseBody> responseBodyResponse = null;
        try {
            // A network failure leaves the response null, which is reported as failure below.
            responseBodyResponse = call.execute();
        } catch (Throwable e){
            LogUtils.log(e);
        }

        if(responseBodyResponse == null){
            return false;
        }

        if (responseBodyResponse.isSuccessful()) {
            // isSuccessful also accepts other 2xx codes such as 204; only exactly 200 continues.
            if(responseBodyResponse.code()!=200){
                return false;
            }
            // A JSON Content-Type means the server answered with a JSON body instead of the
            // archive, so nothing is written and the current file is kept.
            if(isCollectJarNotConfiged(responseBodyResponse)){
                LogUtils.d(TAG+"not configed,download failed");
                return false;
            }
        }

        try {
            // Write errors arrive as RuntimeException from writeResponseDataToFile and are caught
            // here, making the result false.
            writeResponseDataToFile(context, responseBodyResponse.body().source());
            LogUtils.d(TAG + "retrofit download ok");
            return true;
        } catch (Throwable e){
            LogUtils.log(e);
        }
        return false;
    }

    /**
     * Returns true if any Content-Type header contains application/json, for example
     * "application/json;charset=UTF-8"; headers with empty values are skipped.
     */
    private static boolean isCollectJarNotConfiged(HttpResponse httpResponse){
        for(Header header : httpResponse.getHeaders("Content-Type")){
            if(header!=null && "Content-Type".equalsIgnoreCase(header.getName())){
                String value = header.getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                if(value.contains("application/json")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as the HttpResponse overload, but it walks every header and filters on the name
     * case-insensitively.
     */
    private static boolean isCollectJarNotConfiged(Response<ResponseBody> responseBodyResponse){
        for(com.sankuai.meituan.retrofit2.Header header : responseBodyResponse.headers()){
            if(header!=null && "Content-Type".equalsIgnoreCase(header.getName())){
                String value = header.getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                if(value.contains("application/json")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 下载新的Jar包存起来
     */
    private static boolean downloadNewJarByClient(Context context) {
        HttpClient httpClient = LocationInfoReporter.getThreadSafeClient();
        if (httpClient == null) {
            LogUtils.d("httpclient null");
            return false;
        }
        try {
            // createDownloadUrl returns null for a malformed URL; the toString call then throws,
            // and the catch below turns that into false.
            URL url = createDownloadUrl(context);
            LogUtils.d(TAG + "fetch new Jar from " + url.toString());
            HttpGet httpGet = new HttpGet(url.toString());
            httpGet.addHeader("parse","false");
            HttpResponse httpResponse = httpClient.execute(httpGet);
            StatusLine statusLine = httpResponse.getStatusLine();
            // Any status other than 200 is only logged and leads to false without touching the
            // stored file.
            if (statusLine.getStatusCode() == 200) {
                if(isCollectJarNotConfiged(httpResponse)){
                    return false;
                }
                writeResponseDataToFile(context,httpResponse.getEntity().getContent());
                return true;
            } else {
                LogUtils.d(TAG + "HttpClient return status code is: " + statusLine.getStatusCode());
            }
        } catch (Throwable e) {
            LogUtils.log(CollectorJarDownloader.class,e);
        }
        return false;
    }

    private static URL createDownloadUrl(Context context) {
        // The base address comes from the config preferences; the three query parameters are
        // appended to whatever query it already has.
        String collectJarUrl = ConfigCenter.getConfigSharePreference(context).getString("repo_url_new", "");
        Uri.Builder builder = Uri.parse(collectJarUrl).buildUpon();
        LocateSdkVersionProvider locateSdkVersionProvider = LocateSdkVersionProvider.getInstance();

        builder.appendQueryParameter("appPackageName", locateSdkVersionProvider.getAppPackageName());
        builder.appendQueryParameter("locationSDKVersion", locateSdkVersionProvider.getShortSdkVersion());
        builder.appendQueryParameter("appVersion", locateSdkVersionProvider.getAppVersion());

        URL url = null;
        try {
            // A MalformedURLException is logged and the method returns null.
            url = new URL(builder.build().toString());
        } catch (Exception e) {
            LogUtils.d("Create download URL error");
        }
        return url;
    }

    /**
     * 下载到的代码写到本地的文件里面
     */

    private static void writeResponseDataToFile(Context context, InputStream inputStream) {
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the existing file, so a new download replaces the old
            // content rather than appending to it.
            fos = new FileOutputStream(getCollectJarFile(context));
            byte[] tmp = new byte[4096];
            int count = 0;
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            while ((count = inputStream.read(tmp, 0, tmp.length)) != -1) {
                fos.write(tmp, 0, count);
            }
            fos.close();
            inputStream.close();
        } catch (Exception e) {
            LogUtils.d("Write Jar to file error");
            // On failure the partial file is deleted so needUpdateJar sees length 0 and asks for a
            // new download; the exception is rethrown so callers report failure.
            closeQuietly(fos);
            getCollectJarFile(context).delete();
            throw new RuntimeException(e);
        } finally {
            // Closing again after a successful close is harmless because closeQuietly swallows any
            // exception.
            closeQuietly(fos);
            closeQuietly(inputStream);
        }
    }

    /**
     * Null-tolerant close that discards exceptions, used in cleanup paths where the original
     * result or exception matters more.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static File getCollectJarFile(Context context) {
        return getFileObj(context, COLLECT_JAR_NAME, COLLECT_JAR_SUFFIX_NAME);
    }

    /**
     * Creates the output directory as a side effect, so callers can open the returned file for
     * writing straight away.
     */
    public static File getFileObj(Context context, String fileName, String suffix) {
        File saveDir = new File(getOutputDirPath(context));
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        File inputFile = new File(saveDir, fileName + suffix);

        return inputFile;
    }

    public static String getOutputDirPath(Context context){
        // Yields "<filesDir>/repo/report/<dirSafeProcessName>/", so each process keeps its own
        // copy of the downloaded file.
        return context.getFilesDir() + "/repo/report/" + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/";
    }

    public static String getOutputDirInfo(Context context){
        File saveDir = new File(getOutputDirPath(context));
        if (!saveDir.exists()) {
            return "no dir exist";
        }
        File[] files = saveDir.listFiles();
        StringBuilder stringBuilder = new StringBuilder();
        for(File file : files){
            stringBuilder.append("name:").append(file.getName()).append(":").append(file.length()/1024).append(" ");
        }
        return stringBuilder.toString();
    }

}
