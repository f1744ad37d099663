/*
 * Downloads per-user offline location data for one cell type over Wi-Fi and stores it as
 * files/offline/user.<cellType>.bin in the app's private storage. downloadOfflineData checks a
 * 24-hour gap, Wi-Fi and a cumulative traffic counter, all kept in the "offline"
 * SharedPreferences, then runs post on the shared thread pool. post builds the query URL and
 * fetches it; only when both the HTTP code and the X-StatusCode header are 200 does writeBinToFile
 * copy the body to disk and validate its head and tail markers. The static preferences field is
 * assigned by the constructor, so getInstance must first run with a non-null context.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.LocateSdkVersionProvider;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class OfflineUserDataDownloader {
    /**
     * Integer expected in the first four bytes of a downloaded file; checkFileComplete rejects any
     * file whose head decodes to another value.
     */
    public static final int CHECK_HEAD_RESULT = 10440;
    /**
     * Compared against the "DownloadedData" counter, which the shown code only ever increases, so
     * once 2,097,152 bytes are counted no further download starts.
     */
    public static final long DOWNLOAD_DATA_LIMIT = 2 * 1024 * 1024; // 最大请求的流量 2M
    /**
     * Cap on the combined size of every file under files/offline, checked before a new body is
     * written.
     */
    public static final long STORAGE_DATA_LIMIT = 10 * 1024 * 1024; // 最大存储 10M
    public static final String TAG = "OfflineUserDataDownloader ";
    /**
     * 86,400,000 ms, measured from "lastUserDownTime", which post stores after any request that
     * got a response, whether or not it succeeded.
     */
    public static final long MIN_DOWNLOAD_GAP = 24 * 3600 * 1000; //下载文件时间间隔, 24小时
    /**
     * Static, so it is shared by all instances; every gate and counter reads it.
     */
    public static SharedPreferences preferences;

    public static OfflineUserDataDownloader instance;
    public Context context;
    /**
     * Base query; each parameter that post appends begins with "&".
     */
    public String Url = "https://api.example/locate/v2/sdk/station?";

    /**
     * With a null context the constructor returns early and assigns neither context nor
     * preferences.
     */
    public OfflineUserDataDownloader(Context androidContext) {
        if (androidContext == null) {
            LogUtils.d("OfflineUserDataDownloader context is null");
            return;
        }

        this.context = androidContext;

        preferences = androidContext.getSharedPreferences("offline", Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton guarded by the class lock, so concurrent first calls create one instance; a
     * context passed on later calls is ignored.
     */
    public synchronized static OfflineUserDataDownloader getInstance(Context androidContext) {
        if (instance == null) {
            instance = new OfflineUserDataDownloader(androidContext);
        }
        return instance;
    }

    /**
     * Takes the same instance lock as post, so this check waits while a running download is
     * updating the counter.
     */
    private synchronized boolean reachDownloadMax() {
        long downloadSize = preferences.getLong("DownloadedData", 0);
        return downloadSize >= DOWNLOAD_DATA_LIMIT;
    }

    /**
     * The three gates run in order and each returns quietly; only when all pass is post queued, so
     * the caller never blocks on the network. Example: a download 23 hours ago returns at the
     * first check.
     */
    public void downloadOfflineData(final String userid, final String cellType) {
        LogUtils.d("OfflineUserDataDownloader downloadOfflineData");

        long lastUserDownTime = preferences.getLong("lastUserDownTime", 0);
        if ((System.currentTimeMillis() - lastUserDownTime) < MIN_DOWNLOAD_GAP){
            LogUtils.d("OfflineUserDataDownloader download gap is too short");
            return;
        }

        if (!LocationUtils.isWifiConnected(context)){
            LogUtils.d("OfflineUserDataDownloader wifi unconnected");
            return;
        }

        if (reachDownloadMax()) {
            LogUtils.d("OfflineUserDataDownloader reachDownloadMax");
            return;
        }

        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                post(userid, cellType);
            }
        });
    }

    /**
     * Synchronized so queued tasks run one at a time, keeping writes to the same bin file and
     * counter updates from interleaving.
     */
    private synchronized void post(String userId, String cellType) {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(Url);

            // gsm maps to 1, cdma to 2 and wifi to 3; any other non-empty value adds no type but
            // still names the local file user.<cellType>.bin.
            if (!TextUtils.isEmpty(cellType)) {
                if ("gsm".equals(cellType)) {
                    stringBuffer.append("&type=1");
                } else if ("cdma".equals(cellType)) {
                    stringBuffer.append("&type=2");
                } else if ("wifi".equals(cellType)) {
                    stringBuffer.append("&type=3");
                }
            }

            // traintime is sent only when a local file for this type exists; its value is whatever
            // OfflineSeek.getTrainTime returns for that path.
            if (isFileExist(cellType)) {
                stringBuffer.append("&traintime=");
                stringBuffer.append(OfflineSeek.getTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/user." + cellType + ".bin"));
            }
            stringBuffer.append("&location=40.009460,116.471557");
            stringBuffer.append("&userid=");
            stringBuffer.append(userId);
            stringBuffer.append("&enableuserid=true");

            LocateSdkVersionProvider sdkVersionProvider = LocateSdkVersionProvider.getInstance();
            stringBuffer.append("&client_source=");
            // Package name and app version are joined with no separator.
            stringBuffer.append(sdkVersionProvider.getAppPackageName()+sdkVersionProvider.getAppVersion());

            LogUtils.d("OfflineUserDataDownloader url: " + stringBuffer.toString());
            final URL url = new URL(stringBuffer.toString());
            // 由流量统计包装连接
            final HttpURLConnection urlConnection = (HttpURLConnection) TrafficUrlConnections.wrap(url.openConnection());

            // Request headers must be set before connect(); HttpURLConnection throws
            // IllegalStateException for properties set once connected.
            urlConnection.setRequestProperty("X-Stream-Response", "1");
            urlConnection.setRequestProperty("parse", "false");

            try {
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                // HTTP 200 alone is not enough; the X-StatusCode header must also read "200"
                // before the body reaches disk.
                if (responseCode == 200) {
                    String statusCode = urlConnection.getHeaderField("X-StatusCode"); //后端返回的X-StatusCode放在头中来做判断
                    if ("200".equals(statusCode)) {
                        LogUtils.d(TAG + "download user offline data success " + cellType);
                        writeBinToFile(urlConnection.getInputStream(), cellType);
                    } else {
                        LogUtils.d(TAG + "download user offline data failed " + cellType + " " + statusCode);
                    }
                } else {
                    //HTTP中包含错误码，当前网络请求有问题
                    LogUtils.d(TAG + "request offline data service failed,code " + responseCode);
                }

                // Returns -1 when the length is unknown, which Math.max below counts as 0; the
                // counter uses this declared length, not bytes actually read, and also counts
                // failed-status responses.
                long contentLength = urlConnection.getContentLength();

                //记录下载请求时间
                preferences.edit().putLong("lastUserDownTime", System.currentTimeMillis()).apply();
                //记录下载总数
                long downloadedData = preferences.getLong("DownloadedData", 0);
                // Example: a stored 1,500,000 plus a length of 700,000 gives 2,200,000, which
                // reaches the 2 MB cap and stops later downloads.
                downloadedData = downloadedData + Math.max(contentLength, 0);
                preferences.edit().putLong("DownloadedData", downloadedData).apply();

            } catch (IOException e) {
                LogUtils.d(TAG + "download exception: " + e.getMessage());
            } finally {
                // Releases the connection on both the success and IOException paths.
                urlConnection.disconnect();
            }
        } catch (Throwable e) {
            // Catches failures while building the URL or opening the connection, such as
            // MalformedURLException, plus runtime errors; all are only logged.
            LogUtils.d(TAG + "post exception: " + e.getMessage());
        }
    }

    private void writeBinToFile(InputStream inputStream, String cellType) {

        File binFileFilePath = new File(context.getFilesDir(), "offline");
        if (binFileFilePath.exists()) {
            //检查现有bin文件
            long currentSize = getTotalSizeOfFilesInDir(binFileFilePath);
            // The size includes the file about to be replaced, so at 10 MB even an update is
            // refused; below that a non-empty old file is deleted, while an empty one is reused by
            // getBinFile.
            if (currentSize >= STORAGE_DATA_LIMIT) {
                LogUtils.d(TAG + "offline data has reached max");
                return;
            } else {
                File oldFile = new File(binFileFilePath.getAbsolutePath() + "/user." + cellType + ".bin");
                if ((oldFile.exists()) && (0 != oldFile.length())) {
                    oldFile.delete();
                    LogUtils.d(TAG + oldFile.getAbsolutePath() + " has been deleted");
                }
            }
        }

        FileOutputStream outputStream = null;
        try {
            // getBinFile creates the directory and file when absent; FileOutputStream then
            // truncates it.
            outputStream = new FileOutputStream(getBinFile(cellType));

            byte[] bytes = new byte[4096];//缓冲数组4kB
            int read = 0;
            while ((read = inputStream.read(bytes, 0, bytes.length)) != -1) {
                //写入到要保存的文件中
                outputStream.write(bytes, 0, read);
            }

            // Closing here flushes before the completeness check; closeQuietly in finally repeats
            // it harmlessly and covers the exception path.
            outputStream.close();
            inputStream.close();
            LogUtils.d("OfflineUserDataDownloader write bin to file success ");

        } catch (Exception e) {
            LogUtils.d("write bin to file error ");
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }

        //文件完整性检查
        if (!checkFileComplete(cellType)) {
            LogUtils.d("OfflineUserDataDownloader checkFileComplete failed ");
            getBinFile(cellType).delete();
        } else{
            LogUtils.d("OfflineUserDataDownloader checkFileComplete success");
        }
    }

    /**
     * Swallows IOException so cleanup in a finally block never replaces the earlier outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Recursive sum of file lengths; listFiles returns null on an I/O error, which contributes 0.
     */
    private long getTotalSizeOfFilesInDir(final File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] subFiles = file.listFiles();
        if (subFiles != null) {
            for (File subFile : subFiles) {
                size += getTotalSizeOfFilesInDir(subFile);
            }
        }
        return size;
    }

    private boolean isFileExist(String cellType) {
        // Same path as getBinFile builds; both must stay in step.
        String filename = context.getFilesDir().getAbsolutePath() + "/offline/user." + cellType + ".bin";
        File file = new File(filename);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Has side effects, creating the directory and an empty file, so isFileExist is the probe to
     * use; a createNewFile failure only prints a stack trace and the returned File may not exist.
     */
    private File getBinFile(String cellType) {
        File binFileFilePath = new File(context.getFilesDir(), "offline");
        if (!binFileFilePath.exists()) {
            binFileFilePath.mkdir();
        }

        File binFile = new File(binFileFilePath, "user." + cellType + ".bin");
        if (!binFile.exists()) {
            try {
                binFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return binFile;
    }

    /**
     * A file is complete only when its first four bytes decode to CHECK_HEAD_RESULT and its last
     * four decode to Integer.MAX_VALUE, both through LocationUtils.getIntFrom4Ba.
     */
    private boolean checkFileComplete(String cellType) {
        File file = getBinFile(cellType);
        if (file == null || !file.exists()) {
            return false;
        }

        byte[] buffer_4bytes = new byte[4];
        byte[] buffer_4bytes_tail = new byte[4];
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "r");
            accessFile.read(buffer_4bytes, 0, 4);

            // A file shorter than four bytes, such as the empty one getBinFile creates, gives a
            // negative offset or a short tail read; either throws IOException, caught below as
            // false.
            accessFile.seek(file.length() - 4);
            accessFile.readFully(buffer_4bytes_tail);

            int headResult = LocationUtils.getIntFrom4Ba(buffer_4bytes);
            int tail = LocationUtils.getIntFrom4Ba(buffer_4bytes_tail);
            boolean checkHead = (headResult == CHECK_HEAD_RESULT);
            boolean checkTail = (Integer.MAX_VALUE == tail);

            if (!checkHead || !checkTail) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            LogUtils.d(TAG + "checkFileComplete exception: " + e.getMessage() + "file name: " + file.getName());
            return false;
        } finally {
            closeQuietly(accessFile);
        }
    }
}
