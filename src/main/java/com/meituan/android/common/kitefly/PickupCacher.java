/*
 * Copies log files from a folder under the app cache directory into "_tobe" copies and hands each
 * copy to an uploader class that is loaded by reflection. When an upload succeeds, its URL is sent
 * as a log record through the LogProcessor, and the copy is deleted once that record is accepted.
 * The three flush entry points differ only in which files they pick and which FlushConfig they
 * attach: every file, today's file, or the dates and network rule parsed from a JSON string.
 * deploy writes two numbers from another JSON string into static fields of LogProcessor, and every
 * public method prints and swallows its failures.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.fileuploader.PickupUploadCallback;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickupCacher {
    /**
     * Appended straight onto getCacheDir() by string concatenation, so the leading slash is what
     * separates the two parts.
     */
    public static final String PARENT_DIR = "/kitefly_pickup";
    public Context mContext;
    public LogProcessor mLogProcessor;

    public PickupCacher(Context context, LogProcessor processor) {
        this.mContext = context;
        this.mLogProcessor = processor;
    }

    public void flush() {
        //刷新所有缓存文件兜底
        try {
            File rootFile = new File(mContext.getCacheDir() + PARENT_DIR);
            if (!rootFile.exists()) {
                return;
            }
            File[] files = rootFile.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                String fileName = file.getName();
                // Skipping existing copies keeps a pending upload from being copied again as
                // "x_tobe_tobe.txt".
                if (fileName.endsWith("_tobe.txt")) {
                    continue;
                }
                // Example: "abc.txt" gives "abc" and then "abc_tobe.txt"; a name without ".txt"
                // makes indexOf return -1, substring throws, and the outer catch ends the loop, so
                // the remaining files are skipped.
                String name = fileName.substring(0, fileName.indexOf(".txt"));
                File flushFile = new File(rootFile, name + "_tobe.txt");
                // Only the copy is uploaded and later deleted; the original file stays in place.
                copyToFileOrThrow(file, flushFile);
                FlushConfig config = new FlushConfig();
                config.net = 1;
                config.id = 900;
                uploadFile(flushFile, config);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void flushToday() {
        flushInner(0);
    }

    private void flushInner(int offset) {
        //上传当天的兜底文件，offset 只影响上报的日期
        try {
            File rootFile = new File(mContext.getCacheDir() + PARENT_DIR);
            if (!rootFile.exists()) {
                return;
            }
            // Today's file is named "<yyyy_MM_dd>v2.txt", and its copy takes the "v2_tobe.txt"
            // suffix.
            SimpleDateFormat simple = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
            String currentDate = simple.format(new Date());
            Logw.i("FLY_DEBUG", "current time " + currentDate);
            File file = new File(rootFile, currentDate + "v2.txt");
            if (!file.exists()) {
                return;
            }
            File flushFile = new File(rootFile, currentDate + "v2_tobe.txt");
            copyToFileOrThrow(file, flushFile);

            FlushConfig config = new FlushConfig();
            config.net = 1;
            config.id = 902;
            Calendar c = Calendar.getInstance(Locale.CHINA);
            // flushToday passes 0, so the calendar is the current moment; an offset of -1 would
            // record yesterday while still uploading today's file.
            c.add(Calendar.DAY_OF_MONTH, offset);
            config.dates.add(c);
            uploadFile(flushFile, config);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"pick":{"net":n,"id":n,"pickup":bool,"dates":["yyyy_MM_dd",...]}}; keys missing
     * inside "pick" fall back to 0 or false through the opt getters.
     */
    public void flush(String flag) {
        FlushConfig flushConfig = null;
        try {
            if (TextUtils.isEmpty(flag)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(flag);
            JSONObject object = jsonObject.optJSONObject("pick");
            flushConfig = new FlushConfig();
            flushConfig.net = object.optInt("net");
            flushConfig.id = object.optInt("id");
            flushConfig.pickup = object.optBoolean("pickup");
            flushConfig.dates.clear();
            JSONArray array = object.optJSONArray("dates");
            if (array != null) {
                for (int i = 0, size = array.length(); i < size; i++) {
                    // A date that fails to parse throws out of this block, so the rest of the
                    // array is dropped but the dates already added are still uploaded below.
                    String dateString = array.getString(i);
                    SimpleDateFormat simple = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                    Calendar cal = Calendar.getInstance(Locale.CHINA);
                    cal.setTime(simple.parse(dateString));
                    flushConfig.dates.add(cal);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If parsing failed before a config was built, the failure here is caught the same way, so
        // nothing is uploaded.
        try {
            // A missing "pick" object, or pickup left false, ends the call here without uploading.
            if (!flushConfig.pickup) {
                return;
            }
            // net 0 means upload only on Wi-Fi; any other value uploads on any network.
            if (flushConfig.net == 0 && !CommonUtils.isWifiConnected(mContext)) {
                return;
            }
            // With no dates, only today's file is sent; a missing folder or file ends the call.
            if (flushConfig.dates.size() == 0) {
                File rootFile = new File(mContext.getCacheDir() + PARENT_DIR);
                if (!rootFile.exists()) {
                    return;
                }
                SimpleDateFormat simple = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                String currentDate = simple.format(new Date());
                Logw.i("FLY_DEBUG", "current time " + currentDate);
                File file = new File(rootFile, currentDate + "v2.txt");
                if (!file.exists()) {
                    return;
                }
                File flushFile = new File(rootFile, currentDate + "v2_tobe.txt");
                copyToFileOrThrow(file, flushFile);
                uploadFile(flushFile, flushConfig);
            } else {
                SimpleDateFormat simple = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                for (Calendar calendar : flushConfig.dates) {
                    Date time = calendar.getTime();
                    String currentDate;
                    if (time == null) {
                        currentDate = simple.format(new Date());
                    } else {
                        currentDate = simple.format(time);
                    }
                    File file = new File(mContext.getCacheDir() + PARENT_DIR, currentDate + "v2.txt");
                    // Here a missing file skips just that date, unlike the today branch, which
                    // returns.
                    if (!file.exists()) {
                        continue;
                    }
                    File flushFile = new File(mContext.getCacheDir() + PARENT_DIR, currentDate + "v2_tobe.txt");
                    copyToFileOrThrow(file, flushFile);
                    uploadFile(flushFile, flushConfig);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes any old target first, then copies in 4096-byte chunks; if the input cannot be
     * opened, the finally block still closes the output, leaving an empty target file.
     */
    private void copyToFileOrThrow(File inFile, File outFile) throws IOException {
        if (outFile.exists()) {
            outFile.delete();
        }
        FileOutputStream out = new FileOutputStream(outFile);

        try {
            byte[] buffer = new byte[4096];
            InputStream in = new FileInputStream(inFile);
            try {
                int bytesCopied;
                while ((bytesCopied = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesCopied);
                }
            } finally {
                in.close();
            }
        } finally {
            out.flush();

            try {
                // Forces the copy to disk before it is uploaded; a sync failure is ignored and the
                // stream is still closed.
                out.getFD().sync();
            } catch (IOException e) {
                // ignore
            }
            out.close();
        }
    }

    /**
     * Reads "report_threshold" and "report_gap" from a "direct" object into LogProcessor's static
     * settings; a missing key sets that setting to 0, and a missing "direct" object throws before
     * either is changed.
     */
    public void deploy(String deploy) {
        KiteflyConfig kiteflyConfig = null;
        try {
            if (TextUtils.isEmpty(deploy)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(deploy);
            JSONObject object = jsonObject.optJSONObject("direct");
            kiteflyConfig = new KiteflyConfig();
            kiteflyConfig.threshold = object.optInt("report_threshold");
            LogProcessor.REQUEST_THRESHOLD = kiteflyConfig.threshold;
            kiteflyConfig.gap = object.optInt("report_gap");
            LogProcessor.REQUEST_GAP = kiteflyConfig.gap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both methods are invoked with a null receiver, so init and fileUpload must be static; init
     * runs before every upload, and if the class is absent the upload is silently skipped.
     */
    private void uploadFile(File file, final FlushConfig config) {
        try {
            Class<?> pick = Class.forName("com.meituan.android.common.fileuploader.PickupUploader");
            Method init = pick.getMethod("init");
            init.invoke(null);
            Class<?> callback = Class.forName("com.meituan.android.common.fileuploader.PickupUploadCallback");
            Method upload = pick.getMethod("fileUpload", File.class, callback);
            upload.invoke(null, file, new CustomerPickupUploadCallback(file, mLogProcessor, config));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * On failure the error is cached as a local crash and the copy is kept, so a later flush
     * overwrites it with a fresh copy.
     */
    static class CustomerPickupUploadCallback implements PickupUploadCallback {
        public File mFile;
        public LogProcessor mLogProcessor;
        public FlushConfig mConfig;

        public CustomerPickupUploadCallback(File file, LogProcessor logProcessor, FlushConfig config) {
            mFile = file;
            mLogProcessor = logProcessor;
            mConfig = config;
        }

        @Override
        public void onSuccess(URL url) {
            try {
                this.reportFileUrl(mFile, url.toString());
            } catch (Throwable e) {
                mLogProcessor.justcachingInDB(LogUtils.reportLocalCrash(e));
            }
        }

        @Override
        public void onFailed(Throwable error) {
            mLogProcessor.justcachingInDB(LogUtils.reportLocalCrash(error));
        }

        /**
         * Runs on LogProcessor's shared executor; an empty URL does nothing, and the copy is
         * deleted only when process accepts the log, whose optional map carries the config's id
         * and net.
         */
        private void reportFileUrl(final File file, final String url) {
            LogProcessor.mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        Map<String, Object> optional = new HashMap<>();
                        optional.put("babelUploaderId", mConfig.id);
                        optional.put("net", mConfig.net);
                        Log log = new Log.Builder(url)
                                .status(0)
                                .tag("babelUploader")
                                .optional(optional)
                                .build();
                        if (mLogProcessor.process(log)) {
                            file.delete();
                        }
                    }
                }
            });
        }
    }

    /**
     * id is reported as babelUploaderId, and net serves both as the Wi-Fi rule and as a reported
     * field; dates starts empty.
     */
    static class FlushConfig {
        public int id;
        public List<Calendar> dates;
        public boolean pickup;
        public int net;

        private FlushConfig() {
            dates = new ArrayList<>();
        }
    }

    /**
     * deploy fills only threshold and gap.
     */
    static class KiteflyConfig {
        public boolean calculate_index;
        public int threshold;
        public int gap;
        public boolean calculate_loss;

        private KiteflyConfig() {}
    }
}
