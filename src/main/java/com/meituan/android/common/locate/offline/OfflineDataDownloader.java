/*
 * Decides when to fetch offline cell and wifi station data for areas the device keeps returning
 * to, and caches the binary responses under the app's files/offline folder. Each location fix is
 * turned into geohashes: 6 characters for the passed cell type and 7 for wifi. Their sighting
 * counts are kept in cellMap and wifiMap, and a repeated geohash leads to downloadByClient. That
 * method applies the five-minute gap, the wifi requirement and the download byte limit, all
 * tracked in the "offline" SharedPreferences, then requests the cell and its adjacent cells on
 * LocateThreadPool through post. post builds the query, adds the bytes received to the tally and
 * hands successful bodies to writeBinToFile, which caps the folder size and keeps a file only if
 * its head and tail markers check out.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.LocateSdkVersionProvider;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class OfflineDataDownloader {

    public static final String TAG = "OfflineDataDownloader ";
    /**
     * 1 << 21 is 2,097,152 bytes; reachDownloadMax compares the stored "DownloadedData" tally
     * against it.
     */
    public static final long DOWNLOAD_DATA_LIMIT = 1 << 21;// 下载流量上限 2M
    /**
     * 10 << 20 is 10,485,760 bytes, the total size of files/offline above which writeBinToFile
     * stops saving new data.
     */
    public static final long STORAGE_DATA_LIMIT = 10 << 20;// 缓存文件大小上限 10M
    /**
     * A finished file's first four bytes, read by LocationUtils.getIntFrom4Ba, must equal this
     * value.
     */
    public static final int CHECK_HEAD_RESULT = 10440;
    /**
     * 300,000 ms, compared with the "lastDownTime" preference in downloadByClient.
     */
    public static final long MIN_DOWNLOAD_GAP = 60 * 5 * 1000; //两次下载之间最少间隔 5分钟
    public String Url = "https://apimobile.example/locate/v2/sdk/station?";
    /**
     * Sighting count for each 6-character geohash from onLocationGot.
     */
    public HashMap<String,Integer> cellMap = new HashMap<String,Integer>();
    /**
     * Sighting count for each 7-character geohash, used for wifi data.
     */
    public HashMap<String,Integer> wifiMap = new HashMap<String, Integer>();
    public Context context;
    public HttpClient httpClient;
    public static OfflineDataDownloader instance = null;
    /**
     * Static, so every instance reads and writes the same "offline" preferences file; it is set by
     * whichever constructor call last received a non-null context.
     */
    public static SharedPreferences preferences;

    public OfflineDataDownloader(Context context, HttpClient httpClient){
        // With a null context the early return leaves context and httpClient null and does not set
        // preferences.
        if(context == null) {
            LogUtils.d(TAG + "context is null");
            return;
        }
        this.context = context;
        this.httpClient = httpClient;
        preferences = context.getSharedPreferences("offline",Context.MODE_PRIVATE);

    }
    /**
     * Only the first call builds the instance; context and client passed on later calls are
     * ignored.
     */
    public static synchronized OfflineDataDownloader getInstance(Context context, HttpClient httpClient) {
        if (instance == null) {
            instance = new OfflineDataDownloader(context, httpClient);
        }
        return instance;
    }
    /**
     * 获取到定位结果时调用
     * @param mockLocation
     * @param lastLocationType
     */
    public void onLocationGot(Location mockLocation, String lastLocationType){

        // No Location means no geohash to count, so nothing is tracked or downloaded.
        if(mockLocation == null) {
            return;
        }
        LogUtils.d(TAG+"onLocationGot");
        // 解析出gpsLat和gpsLng
        Bundle extras = mockLocation.getExtras();
        // The GPS coordinates come from the "gpslat" and "gpslng" extras rather than from the
        // Location's own latitude and longitude; a missing key yields 0.
        double gpsLat = extras.getDouble("gpslat",0);
        double gpsLng = extras.getDouble("gpslng", 0);

        String geoHash = Geohash.from(gpsLat, gpsLng, 6).toBase32String(); // 计算6位和7位的geohash字符串
        LogUtils.d(TAG+"gpsLat: "+gpsLat+" gpsLng: "+gpsLng);

        // lastLocationType is used unchanged as the data type, so a value other than "gsm", "cdma"
        // or "wifi" leads to a request without a type parameter in post.
        downloadOfflineData(lastLocationType, geoHash, cellMap);

        // Wifi data is keyed on a 7-character geohash, a finer cell than the 6-character one used
        // for cell data.
        String geoHashOfWifi = Geohash.from(gpsLat, gpsLng, 7).toBase32String();
        downloadOfflineData("wifi", geoHashOfWifi,wifiMap);

    }


    /**
     * 策略：每次从上一次定位中获取到的gps值计算geohash，并将每个geohash作为key存入HashMap中，值是使用的次数,
     * 同一个geohash再次出现时，按使用次数排序，前三位中使用次数大于0时便去下载离线数据
     * @param lastLocationType
     * @param geoHash
     */
    private void downloadOfflineData(String lastLocationType, String geoHash, HashMap<String,Integer> likelyMap) {
        LogUtils.d(TAG+"downloadOfflineData");
        // The first sighting of a geohash only stores a count of 1 and downloads nothing; a
        // download can start only from the second sighting on.
        if (likelyMap.containsKey(geoHash)) { // key值已存在，则使用次数加一
            LogUtils.d(TAG + "containsKey: " + geoHash);
            int useTimes = likelyMap.get(geoHash);
            useTimes++; // 使用次数加一
            likelyMap.put(geoHash,useTimes);
            LogUtils.d(TAG + "geohash: " + geoHash + " hit times: " + useTimes);
            // Sorting in descending order by count puts the most frequently seen geohashes first.
            LinkedHashMap<String,Integer> sortedMap = sortMapByValue(likelyMap); // 对map进行排序
            int place = 0;
            Iterator<String> it = sortedMap.keySet().iterator();
            // Every stored count is at least 1, so up to three iterations each call
            // downloadByClient with the current geoHash. For example, with counts {a=5, b=2, c=1,
            // d=1} and geoHash b, three calls for b are made. The first call stores lastDownTime,
            // so the later ones return at the gap check.
            while (it.hasNext() && place < 3) { // 只取前三位
                String geoKey = it.next();
                useTimes = sortedMap.get(geoKey);
                place++;
                LogUtils.d(TAG + "rank " + place + " geoHash " + geoKey + " useTimes " + useTimes);
                if (useTimes>0) {
                    downloadByClient(httpClient,lastLocationType,geoHash);
                }
            }
        } else { // 使用次数第一次存入到map中
            likelyMap.put(geoHash,1);
            LogUtils.d(TAG + "hit " + geoHash + " times 1");

        }
    }

    /**
     * @return 是否已达上限
     */
    private synchronized boolean reachDownloadMax(){

        // The tally is in bytes and is reset to 0 by downloadByClient when the last download was
        // not on the same day.
        long download = preferences.getLong("DownloadedData",0);
        if (download >= DOWNLOAD_DATA_LIMIT){
            return true;
        }
        return false;
    }

    private void downloadByClient(final HttpClient client, final String type, final String geoHashCode) {

        if (client == null) {
            LogUtils.d(TAG+"client is null");
            return;
        }

        // A default of 0 means that on first use isSameDay is false, the tally is reset, and the
        // gap check passes.
        long lastDownTime = preferences.getLong("lastDownTime", 0);
        boolean isSameDay = LocationUtils.isSameDay(lastDownTime, System.currentTimeMillis());
        if(!isSameDay){
            preferences.edit().putLong("DownloadedData",0).apply();
        }
        // This check runs after the day reset, so a new day clears the tally even when the gap
        // then stops the download.
        if(System.currentTimeMillis() - lastDownTime < MIN_DOWNLOAD_GAP) {
            LogUtils.d(TAG+"gap is too short");
            return;
        }

        if (!LocationUtils.isWifiConnected(context)) {
            LogUtils.d(TAG + "wifi unconnected");
            return;
        }

        if (reachDownloadMax()){
            LogUtils.d(TAG+"reachDownloadMax");
            return;
        }
        // lastDownTime is saved before the async work starts, so any further call within five
        // minutes is refused even if these requests later fail.
        preferences.edit().putLong("lastDownTime", System.currentTimeMillis()).apply();
        // 找出相邻点
        final Geohash geoHash = Geohash.from(geoHashCode);
        // Slot 0 holds the centre cell and the adjacent cells fill the slots after it; the fixed
        // size of 9 assumes getAdjacent returns eight cells.
        final Geohash[] geoArray = new Geohash[9];
        geoArray[0] = geoHash;
        Geohash[] adjacentGeoHashArr = geoHash.getAdjacent();
        // 把自己本身和相邻点连续添加到数组
        for(int i = 0 ; i < adjacentGeoHashArr.length ; i++){
            geoArray[i+1] = adjacentGeoHashArr[i];
        }

        // 异步下载离线数据
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Each post call is synchronized on this object, so the requests for these cells
                // run one after another.
                for (int i = 0; i < geoArray.length; i++) { // 传入geoHash，length都是9
                    Geohash gh = geoArray[i];
                    if (!TextUtils.isEmpty(type)) { // gsm/cdma/wifi
                        post(client, gh.toBase32String(), type);
                    }
                }
            }
        });
    }

    /**
     * Builds a GET URL from the cell centre, the data type, an optional train time and the client
     * source, sends it, and saves the body only when both the HTTP status and the X-StatusCode
     * header are 200. Any Throwable is caught and logged.
     */
    private synchronized void post(HttpClient client, String geoHashString, String type) {
        try {
            // 组装url
            final StringBuffer mUrl = new StringBuffer();
            mUrl.append(Url);
            Geohash geoHash = Geohash.from(geoHashString);
            Coordinate coordinate = geoHash.getCenter();
            String lat = "" + coordinate.getLatitude();
            String lng = "" + coordinate.getLongitude();
            // Latitude and longitude are cut, not rounded, to at most six decimal places: for
            // example, 116.40739965 becomes "116.407399", while 39.5 stays "39.5".
            String[] latArray = lat.split("\\.");
            String[] lngArray = lng.split("\\.");
            if (latArray.length > 1) {
                lat = latArray[0] + ".";
                if (latArray[1].length() > 6) {
                    lat += latArray[1].substring(0, 6);
                } else {
                    lat += latArray[1];
                }
            }
            if (lngArray.length > 1) {
                lng = lngArray[0] + ".";
                if (lngArray[1].length() > 6) {
                    lng += lngArray[1].substring(0, 6);
                } else {
                    lng += lngArray[1];
                }
            }
            mUrl.append("location=");
            mUrl.append(lat);
            mUrl.append(",");
            mUrl.append(lng);
            if (!TextUtils.isEmpty(type)) {
                // Type mapping: gsm → 1, cdma → 2, wifi → 3; any other non-empty type adds no type
                // parameter.
                if ("gsm".equals(type)) {
                    mUrl.append("&type=1");
                } else if ("cdma".equals(type)) {
                    mUrl.append("&type=2");
                } else if ("wifi".equals(type)) {
                    mUrl.append("&type=3");
                }
            }

            // When a cached file for this cell and type is present, its train time from
            // OfflineSeek is sent as traintime.
            if (isFileExist(geoHashString, type)) {
                mUrl.append("&traintime=");
                String filePath = context.getFilesDir().getAbsolutePath() + "/offline/" + geoHashString
                        + "." + type + ".bin";
                String gpsTrainTime = OfflineSeek.getTrainTime(filePath);
                mUrl.append(gpsTrainTime);
            }
            final LocateSdkVersionProvider provider = LocateSdkVersionProvider.getInstance();
            mUrl.append("&client_source=");
            mUrl.append(provider.getAppPackageName()+provider.getAppVersion());
            LogUtils.d(TAG + "url: "+mUrl.toString());
            final HttpGet request = new HttpGet(mUrl.toString());
            request.addHeader("X-Stream-Response", "1");
            request.addHeader("parse","false");

            // 执行get方法
            HttpResponse httpResponse;

            try{
                httpResponse = client.execute(request);
                // Both checks must pass before anything is written: the HTTP status line must be
                // 200 and the X-StatusCode header must equal "200". A missing header leaves
                // statusCode null and counts as a failure.
                if(httpResponse.getStatusLine().getStatusCode() == 200){
                    Header[] headers = httpResponse.getAllHeaders();
                    String statusCode = null;
                    for(Header header:headers) {
                        LogUtils.d(TAG+" header name :" + header.getName() + "header value: " + header.getValue());
                        if ("X-StatusCode".equals(header.getName())){
                            statusCode = header.getValue();
                        }
                    }
                    if ("200".equals(statusCode)) {
                        LogUtils.d(TAG + "download offline data success " + geoHashString + " " + type);
                        // 写入文件
                        writeBinToFile(httpResponse.getEntity().getContent(), geoHashString, type);

                    } else {
                        LogUtils.d(TAG + "download offline data failed " + geoHashString + " " + type + " " + statusCode);
                    }
                } else{
                    LogUtils.d(TAG+"request offline data service failed");
                }

            // Bytes are counted for every response that arrived, including failures; an unknown
            // length of -1 adds 0 through Math.max. If execute throws, nothing is counted.
            long fileSizeLength = httpResponse.getEntity().getContentLength();
            long totalData = preferences.getLong("DownloadedData",0);
            totalData += Math.max(fileSizeLength, 0);
            preferences.edit().putLong("DownloadedData",totalData).apply();

            } catch (IOException e){
                LogUtils.d(TAG+"download exception: "+e.getMessage());

            }
        } catch (Throwable e) {
            LogUtils.d(TAG + "post exception: "+e.getMessage());
        }
    }

    private void writeBinToFile(InputStream inputStream, String geoHashCode, String type) {

        // The size cap and the deletion of an old file apply only when the folder already exists;
        // otherwise getBinFile creates it below.
        File dir = new File(context.getFilesDir(), "offline");
        if (dir.exists()) {
            long size = getTotalSizeOfFilesInDir(dir);
            // Reaching the cap closes the response stream and returns, so the existing cached file
            // for this cell is kept.
            if (size >= STORAGE_DATA_LIMIT) {
                LogUtils.d(TAG + "offline data has reached max");
                closeQuietly(inputStream);
                return;
            }
            String path = dir.getAbsolutePath() + "/" + geoHashCode
                    + "." + type + ".bin";
            File fileHasExist = new File(path);

            // 文件已存在且大小不为0时先删除
            if(fileHasExist.exists() && fileHasExist.length() != 0){
                // A non-empty old file is removed first; getBinFile then creates a new empty file,
                // which the FileOutputStream overwrites.
                fileHasExist.delete();
                LogUtils.d(TAG+fileHasExist.getAbsolutePath()+" has been deleted");
            }
        }

        // 写入文件
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(getBinFile(geoHashCode, type));
            int ch = 0;
            byte[] bt = new byte[1024 * 4];
            while ((ch = inputStream.read(bt, 0, bt.length)) != -1) {
                outputStream.write(bt, 0, ch);
            }
            // Explicit closes flush the file before checkFileComplete reads it; the closeQuietly
            // calls in finally cover the error path, and a second close is harmless.
            outputStream.close();
            inputStream.close();
            LogUtils.d(TAG + "write bin to file success " + geoHashCode);
        } catch (Exception e) {
            LogUtils.d("write bin to file error "+ geoHashCode);
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }

        // A file that fails the marker check is deleted, so a truncated or error body is not left
        // in the cache, and neither is the empty file left by a failed write.
        if (!checkFileComplete(geoHashCode, type)) {
            LogUtils.d(TAG + "checkFileComplete failed " + geoHashCode);
            getBinFile(geoHashCode, type).delete();
        } else {
            LogUtils.d(TAG + "checkFileComplete success");
        }
    }
    private boolean isFileExist(String geoHashCode, String type) {
        if (TextUtils.isEmpty(geoHashCode)) {
            LogUtils.d(TAG+"getFile type is null");
            return false;
        }
        return new File(context.getFilesDir().getAbsolutePath()
                + "/offline/"
                + geoHashCode + "."
                + type + ".bin").exists();
    }

    /**
     * Returns true only when the first four bytes equal CHECK_HEAD_RESULT and the last four bytes
     * equal Integer.MAX_VALUE.
     */
    private boolean checkFileComplete(String geoHashCode, String type) {
        // 获取文件
        File binFile = getBinFile(geoHashCode, type);
        // getBinFile returns null for an empty geohash, and that case counts as incomplete.
        if (binFile == null || !binFile.exists()) {
            return false;
        }
        // 检查文件完整性
        byte[] head = new byte[4];
        byte[] tail = new byte[4];
        RandomAccessFile binr = null;
        boolean isHeadValid = false;
        boolean isTailValid = false;
        try {
            // 获取文件头四个字节和文件尾四个字节
            binr = new RandomAccessFile(binFile, "r");
            binr.read(head, 0, 4);
            // For a file shorter than four bytes, the offset is negative and seek throws; the
            // catch below then returns false.
            binr.seek(binFile.length() - 4);
            binr.readFully(tail);

            int checkHead = LocationUtils.getIntFrom4Ba(head);
            if (checkHead == CHECK_HEAD_RESULT) {
                isHeadValid = true;
            }
            int checkTail = LocationUtils.getIntFrom4Ba(tail);
            if (Integer.MAX_VALUE == checkTail) {
                isTailValid = true;
            }

        }catch (Throwable e) {
            LogUtils.d(TAG + "checkFileComplete exception: " + e.getMessage()
                    +"file name: "+ binFile.getName());
            isHeadValid = false;
        } finally {
            closeQuietly(binr);
        }
        return isHeadValid && isTailValid;
    }

    /**
     *
     * @param dir
     * @return 返回传入文件夹大小
     */
    private long getTotalSizeOfFilesInDir(final File dir) {
        // Recursive: a plain file contributes its length, and a folder contributes the sum of its
        // children; an unreadable folder, where listFiles is null, adds 0.
        if (dir.isFile()) {
            return dir.length();
        }
        long result = 0;
        final File[] children = dir.listFiles();
        if (children != null) {
            for (final File child : children) {
                result += getTotalSizeOfFilesInDir(child);
            }
        }
        return result;
    }
    /**
     * Creates the offline folder and an empty file for the name when they are absent, so the
     * returned File usually exists afterwards, even when nothing gets written.
     */
    private File getBinFile(String geoHashCode, String type) {
        if (TextUtils.isEmpty(geoHashCode)) {
            LogUtils.d(TAG+"getFile type is null");
            return null;
        }
        File dir = new File(context.getFilesDir(), "offline");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, geoHashCode + "."+type + ".bin");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * A failure while closing is logged and never thrown, so cleanup in finally blocks cannot
     * replace an earlier exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.d(TAG + "close exception: " + e.getMessage());
        }
    }

    /**
     * Returns a new map ordered by value from highest to lowest. Entries with equal values keep
     * their iteration order from oriMap, because Collections.sort is stable. A null or empty input
     * gives an empty map.
     */
    public LinkedHashMap<String, Integer> sortMapByValue(Map<String,Integer> oriMap) {
        LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        if (oriMap == null || oriMap.isEmpty()) {
            return sortedMap;
        }
        List<Map.Entry<String, Integer>> entryList = new ArrayList<Map.Entry<String, Integer>>(oriMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> entry1,
                               Map.Entry<String, Integer> entry2) {
                int value1 = 0, value2 = 0;
                try {
                    value1 = entry1.getValue();
                    value2 = entry2.getValue();
                } catch (NumberFormatException e) {
                    value1 = 0;
                    value2 = 0;
                }
                // Subtracting in this order gives a descending sort; with small positive counts
                // the subtraction cannot overflow.
                return value2 - value1;
            }

        });
        Iterator<Map.Entry<String, Integer>> iter = entryList.iterator();
        Map.Entry<String, Integer> tmpEntry = null;
        while (iter.hasNext()) {
            tmpEntry = iter.next();
            sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return sortedMap;
    }
}
