/*
 * Keeps a size-capped local log of location fixes as JSON records in the app's files directory and
 * uploads it, gzipped, to a remote endpoint. A Context-built instance sets the shared log file and
 * its directory. Then d turns each Location into JSON through getContent, adding Wi-Fi and cell
 * data when the providers exist, and appends it with writeFile. uploadLog reads the whole file
 * with readLogFile, compresses and POSTs it, and deletes the file after a 200 reply. Because the
 * file and path are static, every instance and the static methods share one file.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.location.Location;

import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ReporterUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class OfflineLogUtils {

    public static final String TAG = "OfflineLogUtils ";
    public static OfflineLogUtils instance;
    public static File log;
    public static String path = "";
    /**
     * Cap of 51,200 bytes, checked only before a write, so the last accepted record may push the
     * file past it.
     */
    public static final int MAX_FILE_SIZE = 50 * 1024;
    public RadioInfoProvider radioInfoProvider;
    public WifiInfoProvider wifiInfoProvider;

    public static final String BASEURL = "https://api.example/locate/v2/sdk/error";
    /**
     * Lazy singleton: only the first call's context is used, and later contexts are ignored.
     */
    public static synchronized OfflineLogUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineLogUtils(context);
        }
        return instance;
    }

    /**
     * With a null context nothing is set up, and both providers stay null, so getContent then adds
     * no Wi-Fi or cell data.
     */
    public OfflineLogUtils(Context context) {
        if (context != null) {
            // Each construction overwrites the static path and file shared by all callers.
            path = context.getFilesDir().getPath();
            log = new File(path + "/offline.log");

            if (!log.exists()) {
                try {
                    log.createNewFile();
                    LogUtils.d(TAG + "create log file success");
                } catch (IOException e) {
                    LogUtils.d(TAG + "create log file exception: " + e.getMessage());
                }
            }

            this.radioInfoProvider = new RadioInfoProvider(context);
            this.wifiInfoProvider = WifiInfoProvider.getSingleton(context);
        }
    }

    /**
     * Recreates the file here because uploadLog may have deleted it since the constructor ran.
     */
    public void d(Location location) {
        if (log == null) {
            log = new File(path + "/offline.log");
        }

        if (!log.exists()) {
            try {
                log.createNewFile();
                LogUtils.d(TAG + "create offline log file success");
            } catch (IOException e) {
                LogUtils.d(TAG + "create Offline log failed");
            }
        }

        // For example, a 51,300-byte file drops every new record until an upload deletes it, while
        // a 51,000-byte file still takes one more.
        if (log.length() >= MAX_FILE_SIZE) {
            LogUtils.d(TAG + "offline log file is full");
            return;
        }

        JSONObject locationJson = getContent(location);

        // An empty file is opened without append, which gives the same result as appending to it.
        boolean append = log.length() == 0 ? false : true;

        try {
            // Records are written back to back with no separator. A failed write is only logged
            // inside writeFile, and its false result is not checked here.
            writeFile(log, LocationUtils.hex2ba(LocationUtils.ba2hex(locationJson.toString().getBytes("UTF-8"))), append);
        } catch (UnsupportedEncodingException e) {
            LogUtils.d(TAG + e.getMessage());
        }
    }

    /**
     * A null location throws at the first put, which is caught, so an empty object is returned.
     */
    public JSONObject getContent(Location location) {
        JSONObject result = new JSONObject();

        // Any exception stops filling. The fields already put are still
        // returned.
        try {
            result.put("lat", location.getLatitude());
            result.put("lon", location.getLongitude());
            result.put("accuracy", location.getAccuracy());
            result.put("time", location.getTime());
            result.put("address", location.getExtras() != null ? location.getExtras().getString("address", "") : "");
            JSONObject wifiInfo = new JSONObject();
            if (wifiInfoProvider != null) {
                // If the provider adds no "wifi_towers" key, getJSONArray throws, and the cell
                // towers are then skipped as well.
                wifiInfoProvider.addWifiInfoForLocate(wifiInfo);
                result.put("wifi_towers", wifiInfo.getJSONArray("wifi_towers"));
            }

            JSONObject celllInfo = new JSONObject();
            if (radioInfoProvider != null) {
                radioInfoProvider.addCellInfoForLocate(celllInfo);
                result.put("cell_towers", celllInfo.getJSONArray("cell_towers"));
            }
        } catch (Exception e) {
            LogUtils.d(TAG + "d exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Any failure, including a non-200 status, is only logged, and the file is left in place for
     * the next call.
     */
    public void uploadLog(HttpClient httpClient) {
        String logUrl = BASEURL;
        boolean uploaded = false;
        try {
            HttpPost httpPost = new HttpPost(logUrl);
            httpPost.addHeader("gzipped", "1");
            byte[] log = readLogFile();
            if (log != null && log.length != 0) {
                log = ReporterUtils.gz(log);
                HttpEntity httpEntity = new ByteArrayEntity(log);
                httpPost.setEntity(httpEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // Only the status decides deletion. The "success" check on the body affects
                // nothing but the debug message.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    uploaded = true;
                    HttpEntity resEntity = httpResponse.getEntity();
                    String res = EntityUtils.toString(resEntity, "UTF-8");
                    if (res.contains("success")) {
                        LogUtils.d(TAG + " uploadLog success");
                    }
                }

            } else {
                LogUtils.d(TAG + "log content is null");
            }

        } catch (Throwable t) {
            LogUtils.d(TAG + "uploadLog exception: " + t.getMessage());

        } finally {
            // The byte array named log is scoped to the try block, so log here is the static File.
            // It is deleted only after the server answered 200, so records not
            // accepted by the server are kept for a later try.
            if (uploaded) {
                log.delete();
                LogUtils.d(TAG + "uploadLog file is deleted");
            }
        }

    }

    /**
     * Shares the class lock with writeFile, so a read never interleaves with a write. It returns
     * null when the file is absent or empty, or when reading fails.
     */
    public synchronized static byte[] readLogFile() {
        byte[] eventContent = null;
        FileInputStream fis = null;
        BufferedInputStream buf_in = null;
        DataInputStream datain = null;
        try {
            if (log == null || !log.exists() || log.length() == 0) {
                LogUtils.d(TAG + "offline log file doesn't exist or length is 0");
                return null;
            }
            fis = new FileInputStream(log);
            buf_in = new BufferedInputStream(fis);
            datain = new DataInputStream(buf_in);
            // The length is cast to int and filled by one read call. Under the 50 KB cap the array
            // stays small, but an oversized file can still hit the OutOfMemoryError branch, which
            // returns null.
            eventContent = new byte[(int) log.length()];
            datain.read(eventContent);
            datain.close();
        } catch (OutOfMemoryError e) {
            // the whole file is read into memory at once
            System.gc();
            LogUtils.d("readLogFile OOM");
        } catch (Throwable e) {
            LogUtils.d("readLogFile exception: " + e.getMessage());
        } finally {
            try {
                if (datain != null) {
                    datain.close();
                }
            } catch (IOException e) {
                LogUtils.d("readLogFile exception: " + e.getMessage());
            }
            try {
                if (buf_in != null) {
                    buf_in.close();
                }
            } catch (IOException e) {
                LogUtils.d("readLogFile exception: " + e.getMessage());
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                LogUtils.d("readLogFile exception: " + e.getMessage());
            }
        }
        return eventContent;
    }

    /**
     * FileOutputStream creates the file if it is absent. The method returns false on any Throwable
     * and true otherwise.
     */
    public synchronized static boolean writeFile(File filePath, byte[] content, boolean append) {
        FileOutputStream fileOutputStream = null;
        DataOutputStream dos = null;
        try {
            fileOutputStream = new FileOutputStream(filePath, append);
            dos = new DataOutputStream(fileOutputStream);
            dos.write(content);
            // Closing here and again in finally is harmless, because a second close on these
            // streams has no effect.
            dos.close();
        } catch (Throwable e) {
            // Write errors are logged under the ReporterUtils class, not this one.
            LogUtils.log(ReporterUtils.class, e);
            return false;
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                LogUtils.log(ReporterUtils.class, e);
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                LogUtils.log(ReporterUtils.class, e);
            }
        }
        return true;
    }
}
