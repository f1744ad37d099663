/*
 * An Android service that downloads an APK from the URL passed in its start intent and saves it to
 * the path passed there. When progress display is requested, it shows a download notification and
 * hands the finished file to AppUpdater.installApk. onStartCommand reads the extras and calls
 * startDownload, which runs the blocking downloadApk inside an Rx chain using
 * RxUtils.applySchedulers. For progress downloads, a network interceptor wraps the response in
 * ProgressResponseBody, whose source reports bytes read to a listener that updates the
 * notification. The shared downloading flag blocks overlapping downloads until the chain errors or
 * completes, and then the service stops itself.
 */
package com.sankuai.movie.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.utils.CacheDirs;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.net.SslSocketFactoryHelper;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 下载更新安装包，可在通知栏显示下载进度
 */
public class AppUpdateService extends Service {
    /**
     * apkUrl, apkPath and showProgress are overwritten on every start command that carries a
     * non-null intent.
     */
    public String apkUrl;
    public boolean showProgress;
    /**
     * Set just before the Rx chain subscribes and cleared in both its error and completion
     * callbacks; while true, startDownload returns without starting a second download.
     */
    public boolean downloading = false;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public String apkPath;
    public int notificationId;
    /**
     * One client is reused across downloads; downloadApk adds the TLS factory and progress
     * interceptor to it only when progress is shown.
     */
    public OkHttpClient client = new OkHttpClient();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);

        // A null intent reads no extras and starts nothing; the superclass result is still
        // returned.
        if (null != intent) {
            apkPath = intent.getStringExtra("apk_path");
            apkUrl = intent.getStringExtra("apk_url");
            showProgress = intent.getBooleanExtra("show_progress", false);
            startDownload();
        }

        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startDownload() {
        // Checks run in order: an empty URL quits silently, no network quits and shows a snackbar
        // only in progress mode, and a running download quits last.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }

        if (!MovieUtils.isNetworkAvailable()) {
            if (showProgress) {
                SnackbarUtils.show(this, "请检查是否有网络链接");
            }

            return ;
        }

        if (downloading) {
            return;
        }

        downloading = true;
        Observable.just(apkUrl).map(new Func1<String, File>() {
            @Override
            public File call(String url) {
                return downloadApk(url, showProgress);
            }
        }).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                // Installation happens only in progress mode and only for an existing file;
                // otherwise the item is dropped and only the completion callback runs.
                return file != null && file.exists() && showProgress;
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                AppUpdater.installApk(AppUpdateService.this, file);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error, reset the flag so a later start can download again, then stop the
                // service.
                downloading = false;
                stopSelf();
            }
        }, new Action0() {
            @Override
            public void call() {
                downloading = false;
                stopSelf();
            }
        });
    }

    /**
     * Returns the file at apkPath on success, or null for an empty URL, a non-success HTTP status,
     * a failed rename or any caught exception.
     */
    private File downloadApk(String url, final boolean showProgress) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        File apkFile = null;
        File tempApkFile = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            if (showProgress) {
                initNotification();
                ProgressListener listener = new ProgressListener() {
                    public long lastUpdate = 0L;
                    @Override
                    public void onProgress(long progress, long total, boolean done, long start) {
                        // An unknown length (negative contentLength) gives no percentage, so the
                        // notification is not updated.
                        if (total <= 0) {
                            return;
                        }

                        // 限制通知刷新频率
                        long now = System.currentTimeMillis();
                        // Updates are throttled to one per 800 ms; lastUpdate starts at 0, so the
                        // first call with a known total always passes.
                        if (now - lastUpdate < 800) {
                            return;
                        }
                        lastUpdate = now;

                        // For example, 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25; at 0
                        // percent the text is left unchanged.
                        int percent = (int) (progress * 1.0f / total * 100);
                        notificationBuilder.setProgress(100, percent, false);
                        if (percent != 0) {
                            notificationBuilder.setContentText((CharSequence) String.format("%d%%", percent));
                        }
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                };

                client.setSslSocketFactory(SslSocketFactoryHelper.createTlsSocketFactory());
                // Wrapping at the network layer makes every body read pass through the counting
                // source.
                client.networkInterceptors().add(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chainA) throws IOException {
                        Response originalResponse = chainA.proceed(chainA.request());
                        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), listener)).build();
                    }
                });
            }

            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // The parent directory of the target path is cleared before the new file is
                // written into it.
                apkFile = new File(apkPath);
                File apkDir = apkFile.getParentFile();
                CacheDirs.clearDirectory(apkDir, true);
                // 先写入临时文件，完成后再重命名为目标文件
                tempApkFile = new File(apkDir, "unknown");
                if (tempApkFile.exists()) {
                    tempApkFile.delete();
                }
                fos = new FileOutputStream(tempApkFile);
                byte[] buf = new byte[1024];
                int len;
                is = response.body().byteStream();
                // Each read of the wrapped stream drives the progress callback in 1024-byte
                // chunks.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();

                // A failed rename yields null, so the filter in startDownload skips installation.
                if (!tempApkFile.renameTo(apkFile)) {
                    apkFile = null;
                }
            } else {
                // The body is closed on a non-success status; apkFile stays null.
                response.body().close();
            }

        } catch (Exception e) {
            // An exception after the target path is set deletes it, so a partial file is never
            // returned.
            if (null != apkFile) {
                apkFile.delete();
                apkFile = null;
            }
        } finally {
            // The notification and its channel are removed whatever the outcome; the manager is
            // non-null only once initNotification has run.
            if (null != notificationManager) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.deleteNotificationChannel("movie_app_update");
                }
                notificationManager.cancel(notificationId);
            }

            // The streams are closed again here to cover exception paths, and close failures are
            // ignored.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    //pass
                }
            }

            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    //pass
                }
            }
        }

        return apkFile;
    }

    private void initNotification() {
        // Runs once per service instance; later downloads reuse the manager, the builder and the
        // fixed id.
        if (null != notificationManager) {
            return;
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created when missing, with sound and vibration off; since downloadApk
            // deletes it in finally, each progress download recreates it.
            if (notificationManager.getNotificationChannel("movie_app_update") == null) {
                NotificationChannel updateChannel = new NotificationChannel("movie_app_update", "movie_app_update", NotificationManager.IMPORTANCE_DEFAULT);
                updateChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                updateChannel.setSound(null, null);
                updateChannel.enableVibration(false);
                notificationManager.createNotificationChannel(updateChannel);
            }
            notificationBuilder.setChannelId("movie_app_update");
        }
        // The title is the last path segment, so "/a/b/movie.apk" becomes "movie.apk".
        notificationBuilder.setContentTitle((CharSequence) apkPath.substring(apkPath.lastIndexOf(File.separator) + 1))
            .setSmallIcon(android.R.drawable.stat_sys_download);
        notificationId = 1;
    }

    /**
     * Delegates type and length to the wrapped body and only changes how bytes are read.
     */
    static final class ProgressResponseBody extends ResponseBody {
        public ResponseBody responseBody;
        public ProgressListener listener;
        public BufferedSource source;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public final MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public final long contentLength() throws IOException {
            return responseBody.contentLength();
        }

        @Override
        public final BufferedSource source() throws IOException {
            // The source is built lazily and kept, so every read goes through one wrapper and the
            // byte count is never reset.
            if (source == null) {
                source = Okio.buffer(wrapSource(responseBody.source()));
            }
            return source;
        }

        // 包装数据源，每次读取后回调下载进度
        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                public long bytesRead = 0L;
                public long startTime = System.currentTimeMillis();
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesReadTimes = super.read(sink, byteCount);
                    // The end-of-stream result of -1 adds nothing, and that final call reports
                    // done as true.
                    bytesRead += bytesReadTimes != -1 ? bytesReadTimes : 0;
                    // Elapsed time is measured from the wrapper's creation, and the total is
                    // queried again on each read.
                    listener.onProgress(bytesRead, responseBody.contentLength(), bytesReadTimes == -1, System.currentTimeMillis() - startTime);
                    return bytesReadTimes;
                }
            };
        }
    }

    /**
     * The parameters are bytes read so far, total length, whether the stream has ended and elapsed
     * milliseconds.
     */
    interface ProgressListener {
        void onProgress(long progress, long total, boolean done, long time);
    }
}
