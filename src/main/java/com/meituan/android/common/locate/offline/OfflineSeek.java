/*
 * Resolves a position without a network by looking up the visible cell towers and Wi‑Fi access
 * points in binary files under the app's "offline" folder, then merging the hits. getOfflineResult
 * picks tile files by the geohash of a given coordinate, while getOfflineUserResult uses fixed
 * "user" files. Each scan item goes to a getOfflineLocation overload, which checks the file size,
 * binary-searches the sorted fixed-size records and lets getLocation decode the match. Each hit is
 * added to a FullyConnetedComponent with the file timestamp from getTrainTime and the signal
 * strength, and doGetPos yields the result. A shared singleton holds the context and a volatile
 * flag for a running user lookup.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class OfflineSeek {
    public Context context;
    public static OfflineSeek instance = null;
    public static final String TAG = "OfflineSeek ";
    /**
     * File layout implied by the offsets used below: 1 version byte, 4 head bytes, 8 timestamp
     * bytes, then the records, then 4 tail bytes. Records therefore start at offset 13, and a
     * well-formed file is 17 bytes plus a whole number of records.
     */
    public static final int VERSION_LENGTH = 1;
    public static final int TIMESTAMP_LENGTH = 8;
    public static final int MAC_LENGTH = 6;
    public static final int LAT_LENGTH = 4;
    public static final int LON_LENGTH = 4;
    public static final int LAC_LENGTH = 2;
    public static final int CID_LENGTH = 4;
    public static final int SID_LENGTH = 2;
    public static final int NID_LENGTH = 2;
    public static final int BID_LENGTH = 2;
    public static final int RADIUS_LENGTH = 2;
    /**
     * The body lengths are record sizes. GSM is 4+4+2+4+2, Wi‑Fi is 4+4+6+2 and CDMA is
     * 4+4+2+2+2+2, so all three come to 16 bytes. The key fields come first, followed by latitude,
     * longitude and radius, which getLocation relies on.
     */
    public static final int GSM_BODY_LENGTH = LAT_LENGTH + LON_LENGTH + LAC_LENGTH +
            CID_LENGTH + RADIUS_LENGTH;
    public static final int WIFI_BODY_LENGTH = LAT_LENGTH + LON_LENGTH + MAC_LENGTH +
            RADIUS_LENGTH;
    public static final int CDMA_BODY_LENGTH = LAT_LENGTH + LON_LENGTH + SID_LENGTH +
            NID_LENGTH + BID_LENGTH + RADIUS_LENGTH;

    public static final int HEAD_LENGTH = 4;
    public static final int TAIL_LENGTH = 4;
    /**
     * Caps the Wi‑Fi binary search at 26 probes. Since each probe halves the range, that covers
     * about 2^26 records before the search gives up with null.
     */
    public static final int MAX_SEEK_TIMES = 26;
    /**
     * Probe cap for the cell searches. When it is exceeded they break out of the loop and return
     * null.
     */
    public static final int MAX_CELL_SEEK_TIMES = 1000;
    /**
     * Set true for the whole of getOfflineUserResult and reset on both of its return paths. Being
     * volatile, together with the synchronized accessors, lets other threads read it.
     */
    public volatile boolean userOfflineSeeking = false;

    /**
     * Lazily creates one shared instance. The context from the first call is kept, and contexts
     * passed on later calls are ignored.
     */
    public static synchronized OfflineSeek getInstance(Context context) {
        if (instance == null)
            instance = new OfflineSeek(context);

        return instance;
    }

    public OfflineSeek(Context context) {
        this.context = context;
    }

    /**
     * lat/lng only choose which tile files to open: cell files are keyed by the 6-character
     * geohash, the Wi‑Fi file by the 7-character one. A coordinate far from the device therefore
     * finds nothing. The outer catch takes every Throwable, so any failure, such as a null list,
     * returns null.
     */
    public Location getOfflineResult(List<MTCellInfo> cellArray, List<ScanResult> wifiArray, double lat,
                                     double lng) {
        LogUtils.d("OfflineSeek enter getOfflineResult");
        try {
            String geohash6 = Geohash.from(lat, lng, 6).toBase32String();
            String geohash7 = Geohash.from(lat, lng, 7).toBase32String();
            String wifiBinName = context.getFilesDir().getAbsolutePath() + "/offline/" +
                    geohash7 + ".wifi.bin";
            FullyConnetedComponent fullyConnetedComponent = new FullyConnetedComponent();
            String cellGeohashRoot = context.getFilesDir().getAbsolutePath() + "/offline";

            // The listing only feeds the debug log. Lookups open files by name, and a missing file
            // simply yields no hit.
            File[] fileList = new File(cellGeohashRoot).listFiles();

            StringBuilder sb = new StringBuilder();
            if (fileList != null) {
                for (File file : fileList) {
                    sb.append(file.getName());
                    sb.append("\n");
                }
                LogUtils.d("OfflineSeek current file: " + sb.toString());
            }

            // Each radio type has its own file. For example, type "gsm" opens
            // "offline/<geohash6>.gsm.bin".
            for (MTCellInfo cellInfo : cellArray) {
                String radioType;
                radioType = cellInfo.radio_type;
                String cellBinName = context.getFilesDir().getAbsolutePath() + "/offline/"
                        + geohash6 + "."
                        + radioType + ".bin";
                Location location = getOfflineLocation(cellInfo, cellBinName);
                if (location != null) {
                    // Type 1 marks a cell point and 0 a Wi‑Fi point. The point text is
                    // "lat|lng|accuracy|1|timestamp", and the signal strength is passed as an int.
                    // If the header can't be read, the timestamp part is empty.
                    fullyConnetedComponent.addPoint(1, location.getLatitude() + "|" +
                                    location.getLongitude() + "|" + location.getAccuracy() + "|1|" +
                                    getTrainTime(cellBinName),
                            (int) cellInfo.rss);
                    LogUtils.d("OfflineSeek add cell location");
                }
            }

            int wifiLen = 0;
            for (ScanResult scanResult : wifiArray) {
                // Only the first 50 scan results are looked up. The counter rises whether or not a
                // record was found, so entries past the 50th are never tried.
                if (wifiLen == 50)
                    break;
                Location location = getOfflineLocation(scanResult, wifiBinName);
                if (location != null) {
                    fullyConnetedComponent.addPoint(0, location.getLatitude() + "|" +
                            location.getLongitude() + "|" + location.getAccuracy() + "|1|" +
                                    getTrainTime(wifiBinName),
                            scanResult.level);
                    LogUtils.d("OfflineSeek add wifi location");
                }
                wifiLen++;
            }

            try {
                // A failure here is logged and becomes null rather than reaching the outer catch.
                // This includes a NullPointerException from setTime, should doGetPos return null.
                Location polymerize = fullyConnetedComponent.doGetPos();
                polymerize.setTime(System.currentTimeMillis());
                LogUtils.d("OfflineSeek doGetPos: " +
                        polymerize.getLongitude() + " " +
                        polymerize.getLatitude());
                OfflineLogUtils.getInstance(context).d(polymerize);
                return polymerize;
            } catch (Exception e) {
                LogUtils.d("OfflineSeek doGetPos failed: " + e.getMessage());
                return null;
            }
        } catch (Throwable e2) {
            LogUtils.d("OfflineSeek getOfflineResult " + e2.getMessage());
        }

        return null;
    }

    /**
     * Same merge as getOfflineResult, but against the fixed files user.<radio>.bin and
     * user.wifi.bin, with no geohash involved. Null lists are skipped instead of ending the
     * lookup.
     */
    public MtLocation getOfflineUserResult(List<MTCellInfo> cellArray, List<ScanResult> wifiArray) {
        LogUtils.d("OfflineSeek enter getOfflineUserResult");
        // Raised before any file access so that isUserOfflineSeeking reports true for the whole
        // lookup. Both the success return and the catch lower it again.
        setUserOfflineSeeking(true);
        try {
            FullyConnetedComponent fullyConnetedComponent = new FullyConnetedComponent();
            if (cellArray != null) {
                for (MTCellInfo cellInfo : cellArray) {
                    String radioType;
                    radioType = cellInfo.radio_type;
                    String cellBinName = context.getFilesDir().getAbsolutePath() + "/offline/user."
                            + radioType + ".bin";
                    Location location = getOfflineLocation(cellInfo, cellBinName);
                    if (location != null) {
                        fullyConnetedComponent.addPoint(1, location.getLatitude() + "|" +
                                        location.getLongitude() + "|" + location.getAccuracy()
                                        + "|1|" +
                                        getTrainTime(cellBinName),
                                (int) cellInfo.rss);
                        LogUtils.d("OfflineSeek add cell location");
                    }
                }
            }

            if (wifiArray != null) {
                String wifiBinName = context.getFilesDir().getAbsolutePath() + "/offline/user" +
                        ".wifi.bin";
                int wifiLen = 0;
                for (ScanResult scanResult : wifiArray) {
                    if (wifiLen == 50)
                        break;
                    Location location = getOfflineLocation(scanResult, wifiBinName);
                    if (location != null) {
                        fullyConnetedComponent.addPoint(0, location.getLatitude() + "|" +
                                        location.getLongitude() + "|" + location.getAccuracy()
                                        + "|1|" +
                                        getTrainTime(wifiBinName),
                                scanResult.level);
                        LogUtils.d("OfflineSeek add wifi location");
                    }
                    wifiLen++;
                }
            }

            // There is no inner catch here. Any exception from this point goes to the outer catch,
            // which clears the flag and returns null.
            Location polymerize = fullyConnetedComponent.doGetPos();
            polymerize.setTime(System.currentTimeMillis());
            // A Location may carry no extras bundle, so one is created before the "from" tag is
            // stored.
            if (polymerize.getExtras() == null) {
                polymerize.setExtras(new Bundle());
            }
            polymerize.getExtras().putString("from", "offlineUser");
            LogUtils.d("OfflineSeek doGetPos: " +
                    polymerize.getLongitude() + " " +
                    polymerize.getLatitude());
            Alog.w("offlineUser", OfflineLogUtils.getInstance(context).getContent(polymerize)
                    .toString());
            setUserOfflineSeeking(false);
            return new MtLocation(polymerize, 0);
        } catch (Throwable e2) {
            LogUtils.d("OfflineSeek getOfflineResult " + e2.getMessage());
            setUserOfflineSeeking(false);
        }
        return null;
    }


    /**
     * Cell lookup in one file. Every radio type other than "gsm" is searched with the CDMA layout.
     * A missing file, a read error or any exception ends in null.
     */
    private Location getOfflineLocation(MTCellInfo cellInfo, String offlineFileName) {
        Location location = null;
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(offlineFileName, "r")) {
            long fileLength = randomAccessFile.length();
            // An empty file is rejected early. A missing file throws in the RandomAccessFile
            // constructor and lands in the catch.
            if (randomAccessFile.length() == 0) {
                LogUtils.d("OfflineSeek getOfflineLocation file length is 0 " + offlineFileName);
                return null;
            }
            LogUtils.d("OfflineSeek  getOfflineLocation file: " +
                    offlineFileName);
            LogUtils.d("OfflineSeek  cellInfo : " + cellInfo.radio_type + " lac:" + cellInfo.lac +
                    " cid:" + cellInfo.cid + " sid:" + cellInfo.sid + " nid:" + cellInfo.nid +
                    " bid:" + cellInfo.bid);
            // The search end is where the 4-byte tail starts, i.e. one past the last record, not
            // the start of the last record.
            long tailOffset = randomAccessFile.length() - TAIL_LENGTH;
            int bodyLength = "gsm".equals(cellInfo.radio_type) ? GSM_BODY_LENGTH :
                    CDMA_BODY_LENGTH;
            // Rejects files whose record area isn't a whole number of records. A 65-byte file
            // leaves 65-17 = 48 bytes, three 16-byte records, and passes; a 66-byte file fails.
            if ((fileLength - TAIL_LENGTH - VERSION_LENGTH - TIMESTAMP_LENGTH - HEAD_LENGTH)
                    % bodyLength != 0) {
                LogUtils.d("OfflineSeek cell bin content error: " + offlineFileName);
                return null;
            }
            if ("gsm".equals(cellInfo.radio_type)) {
                location = startGsmSeek(cellInfo,
                        VERSION_LENGTH + HEAD_LENGTH + TIMESTAMP_LENGTH,
                        tailOffset, randomAccessFile, bodyLength);
            } else {
                location = startCdmaSeek(cellInfo,
                        VERSION_LENGTH + HEAD_LENGTH + TIMESTAMP_LENGTH,
                        tailOffset, randomAccessFile, bodyLength);
            }
        } catch (Exception e) {
            LogUtils.d("getOfflineLocation cellInfo exception: " + e.getMessage());
        }
        return location;
    }

    /**
     * Wi‑Fi lookup. Records are ordered by MAC read as a 48-bit number, and the scan's BSSID is
     * compared the same way. A zero-length file fails the size check because (0-17) % 16 is -1 in
     * Java.
     */
    private Location getOfflineLocation(ScanResult wifiInfo, String offlineFileName) {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(offlineFileName, "r")) {
            long fileLength = randomAccessFile.length();
            long startOffsite = VERSION_LENGTH + HEAD_LENGTH + TIMESTAMP_LENGTH;
            long endOffsite = randomAccessFile.length() - TAIL_LENGTH;
            if ((fileLength - TAIL_LENGTH - VERSION_LENGTH - TIMESTAMP_LENGTH - HEAD_LENGTH) %
                    WIFI_BODY_LENGTH != 0) {
                LogUtils.d("OfflineSeek wifi bin content error: " + offlineFileName);
                return null;
            }
            LogUtils.d("OfflineSeek getOfflineLocation file: " +
                    offlineFileName);
            byte[] curContent = new byte[WIFI_BODY_LENGTH];
            int foreachTime = 0;
            // binary search over the MAC-sorted records
            while (startOffsite <= endOffsite) {
                foreachTime++;
                if (foreachTime > MAX_SEEK_TIMES) {
                    LogUtils.d("OfflineSeek wifi seek over times");
                    return null;
                }
                // seekOffset is the middle record's index relative to start, in whole records.
                // Trace with three records (start 13, end 61): (61-13)/16/2 = 1, so the record at
                // 29 is read. If the target is smaller, end becomes 13 and the next probe reads
                // offset 13. If larger, start becomes 45 and the next probe reads offset 45.
                long seekOffset = (endOffsite - startOffsite) / WIFI_BODY_LENGTH / 2;
                randomAccessFile.seek(startOffsite + seekOffset *
                        WIFI_BODY_LENGTH);
                randomAccessFile.readFully(curContent);
                byte[] macBa = new byte[MAC_LENGTH];
                System.arraycopy(curContent, 0, macBa, 0, MAC_LENGTH);
                // Colons are stripped from both MACs so each parses as a single hex number. A
                // BSSID that is null or not hex throws, and the catch returns null.
                String currmac = LocationUtils.getMacFrom6Ba(macBa).replace(":", "");
                String targetMac = wifiInfo.BSSID.replace(":", "");
                long curr = Long.valueOf(currmac, 16);
                long target = Long.valueOf(targetMac, 16);
                if (target == curr) {
                    return getLocation(curContent, "wifi");
                } else if (target < curr) {
                    // When seekOffset is 0, end drops 16 bytes below start, which ends the loop.
                    long jump = (seekOffset - 1) * WIFI_BODY_LENGTH;
                    endOffsite = startOffsite + jump;
                } else {
                    long jump = (seekOffset + 1) * WIFI_BODY_LENGTH;
                    startOffsite += jump;
                }
            }
        } catch (Exception e) {
            LogUtils.d("getOfflineLocation wifiInfo exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Records are sorted by sid, then nid, then bid. The search narrows on the first field that
     * differs and only returns a record when all three match. Moves use the same index arithmetic
     * as the Wi‑Fi loop.
     */
    private Location startCdmaSeek(MTCellInfo cellInfo, long startOffsite, long endOffsite,
                                   RandomAccessFile randomAccessFile, int bodyLength) throws
            IOException {
        byte[] curContent = new byte[bodyLength];
        long targetSid = cellInfo.sid;
        long targetNid = cellInfo.nid;
        long targetBid = cellInfo.bid;
        long currSid;
        long currNid;
        long currBid;
        int foreachTime = 0;
        while (startOffsite <= endOffsite) {
            foreachTime++;
            if (foreachTime > MAX_CELL_SEEK_TIMES) {
                LogUtils.d("OfflineSeek cdma seek over times");
                break;
            }
            long seekOffset = (endOffsite - startOffsite) / bodyLength / 2;
            randomAccessFile.seek(startOffsite + seekOffset * bodyLength);
            randomAccessFile.readFully(curContent);

            byte[] sidBa = new byte[SID_LENGTH];
            System.arraycopy(curContent, 0, sidBa, 0, SID_LENGTH);
            // The value from getShortFrom2Ba is masked to 0..65535, so bytes FF FF compare as
            // 65535 rather than -1 and the unsigned sort order holds.
            currSid = LocationUtils.getShortFrom2Ba(sidBa) & 0xFFFF;
            if (targetSid == currSid) {
                byte[] nidBa = new byte[NID_LENGTH];
                System.arraycopy(curContent, SID_LENGTH, nidBa, 0, NID_LENGTH);
                currNid = LocationUtils.getShortFrom2Ba(nidBa) & 0xFFFF;
                if (targetNid == currNid) {
                    byte[] bidBa = new byte[BID_LENGTH];
                    System.arraycopy(curContent, SID_LENGTH + NID_LENGTH, bidBa, 0, BID_LENGTH);
                    currBid = LocationUtils.getShortFrom2Ba(bidBa) & 0xFFFF;
                    if (targetBid == currBid) {
                        return getLocation(curContent, "cdma");
                    } else if (cellInfo.bid > currBid) {
                        startOffsite += (seekOffset + 1) * bodyLength;
                    } else {
                        endOffsite = startOffsite + (seekOffset - 1) * bodyLength;
                    }
                } else if (cellInfo.nid > currNid) {
                    startOffsite += (seekOffset + 1) * bodyLength;
                } else {
                    endOffsite = startOffsite + (seekOffset - 1) * bodyLength;
                }
            } else if (cellInfo.sid > currSid) {
                startOffsite += (seekOffset + 1) * bodyLength;
            } else {
                endOffsite = startOffsite + (seekOffset - 1) * bodyLength;
            }
        }
        return null;
    }

    /**
     * Same search as startCdmaSeek, but keyed on LAC first and then CID. LAC is a 2-byte value
     * masked to unsigned; CID is a 4-byte value compared exactly as getIntFrom4Ba returns it,
     * without masking.
     */
    private Location startGsmSeek(MTCellInfo cellInfo, long startOffsite, long endOffsite,
                                  RandomAccessFile randomAccessFile, int bodyLength) throws
            IOException {
        byte[] curContent = new byte[bodyLength];
        long targetLac = cellInfo.lac;
        long targetCid = cellInfo.cid;
        long currLac;
        long currCid;
        int foreachTime = 0;
        while (startOffsite <= endOffsite) {
            foreachTime++;
            if (foreachTime > MAX_CELL_SEEK_TIMES) {
                LogUtils.d("OfflineSeek gsm seek over times");
                break;
            }
            long seekOffset = (endOffsite - startOffsite) / bodyLength / 2;
            randomAccessFile.seek(startOffsite + seekOffset *
                    bodyLength);
            randomAccessFile.readFully(curContent);
            byte[] lacBa = new byte[LAC_LENGTH];
            System.arraycopy(curContent, 0, lacBa, 0, LAC_LENGTH);
            currLac = LocationUtils.getShortFrom2Ba(lacBa) & 0xffff;
            if (targetLac == currLac) {
                LogUtils.d("OfflineSeek targetLac = currlac " + currLac);
                byte[] cidBa = new byte[CID_LENGTH];
                System.arraycopy(curContent, LAC_LENGTH, cidBa, 0, CID_LENGTH);
                currCid = LocationUtils.getIntFrom4Ba(cidBa);
                if (targetCid == currCid) {
                    LogUtils.d("OfflineSeek targetCid = currcid " + currCid);
                    return getLocation(curContent, "gsm");
                } else if (cellInfo.cid > currCid) {
                    startOffsite += (seekOffset + 1) * bodyLength;
                } else {
                    endOffsite = startOffsite + (seekOffset - 1) * bodyLength;
                }
            } else if (cellInfo.lac > currLac) {
                startOffsite += (seekOffset + 1) * bodyLength;
            } else {
                endOffsite = startOffsite + (seekOffset - 1) * bodyLength;
            }
        }
        return null;
    }

    private Location getLocation(byte[] data, String providerType) {
        LogUtils.d("OfflineSeek enter getLocation");
        double lat;
        double lon;
        if ("wifi".equals(providerType)) {
        } else if ("gsm".equals(providerType)) {
        }
        byte[] latBa = new byte[LAT_LENGTH];
        byte[] lonBa = new byte[LON_LENGTH];
        byte[] accuracyBa = new byte[RADIUS_LENGTH];
        // The default covers Wi‑Fi and any other type. The three key lengths all come to 6 bytes,
        // so latitude is at byte 6, longitude at 10 and radius at 14 in every case.
        int lengthBeforeLat = MAC_LENGTH;
        if ("gsm".equals(providerType)) {
            lengthBeforeLat = LAC_LENGTH + CID_LENGTH;
        } else if ("cdma".equals(providerType)) {
            lengthBeforeLat = SID_LENGTH + NID_LENGTH + BID_LENGTH;
        }
        System.arraycopy(data, lengthBeforeLat, latBa, 0, LAT_LENGTH);
        System.arraycopy(data, lengthBeforeLat + LAT_LENGTH, lonBa, 0, LON_LENGTH);
        System.arraycopy(data, lengthBeforeLat + LAT_LENGTH +
                LON_LENGTH, accuracyBa, 0, RADIUS_LENGTH);
        Location offlineLocation = new Location("gears");
        // The 2-byte radius becomes the accuracy, which Android's Location treats as metres.
        offlineLocation.setAccuracy(LocationUtils.getShortFrom2Ba(accuracyBa));

        //get the mars location
        lat = ((double) LocationUtils.getIntFrom4Ba(latBa)) / 1200000;
        lon = ((double) LocationUtils.getIntFrom4Ba(lonBa)) / 1200000;
        // The decoded pair is passed through gps2Mars, and the converted pair becomes the
        // Location's position. The unconverted values are kept in the extras as gpslat and gpslng.
        double[] marsLocation = LocationUtils.gps2Mars(new double[]{lat, lon});
        offlineLocation.setLatitude(marsLocation[0]);
        offlineLocation.setLongitude(marsLocation[1]);

        Bundle bundle = new Bundle();
        bundle.putDouble("gpslat", ((double) LocationUtils.getIntFrom4Ba(latBa)) / 1200000);
        bundle.putDouble("gpslng", ((double) LocationUtils.getIntFrom4Ba(lonBa)) / 1200000);
        LogUtils.d("SystemLocator geoHashStr7: " + Geohash.from(marsLocation[0],
                marsLocation[1], 7).toBase32String() + " lat:" + marsLocation[0] + "lng:" +
                marsLocation[1]);
        // Address fields are added only when getReGeoInfo returns something. If reading them
        // throws, the fields stored before the failure stay and the location is still returned.
        LocationUtils.GeoCoderInfo regeo = LocationUtils.getReGeoInfo(offlineLocation);
        // Add regeo info.
        if (regeo != null) {
            try {
                bundle.putString("address", regeo.getFullInfo());
                bundle.putString("country", regeo.getCountry());
                bundle.putString("province", regeo.getProvince());
                bundle.putString("city", regeo.getCity());
                bundle.putString("district", regeo.getDistrict());
                LogUtils.d("SystemLocator load address is: ");
                LogUtils.d("OfflineSeek regeo info: " + regeo.getFullInfo());
            } catch (Exception e) {
                LogUtils.d("OfflineSeek put regeo info exception: " + e.getMessage());
            }
        }
        offlineLocation.setExtras(bundle);
        LogUtils.d("OfflineSeek getLocation: " + providerType);
        return offlineLocation;
    }

    /**
     * Reads the 8-byte timestamp that follows the version and head bytes (bytes 5 to 12) and
     * returns it as a decimal string. Any failure, such as a missing file, yields an empty string,
     * which then ends the point text given to addPoint.
     */
    public static String getTrainTime(String offlineFileName) {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(offlineFileName, "r")) {
            long trainTime;
            randomAccessFile.seek(VERSION_LENGTH + HEAD_LENGTH);
            byte[] trainTimeBa = new byte[TIMESTAMP_LENGTH];
            randomAccessFile.readFully(trainTimeBa);
            trainTime = LocationUtils.getLongFrom8Ba(trainTimeBa);
            LogUtils.d("OfflineSeek getTrainTime: " + trainTime + offlineFileName);
            return Long.toString(trainTime);
        } catch (Exception e) {
            LogUtils.d("OfflineSeek getFileTrainTime exception: " + e.getMessage());
            return "";
        }
    }


    /**
     * Static and independent of the singleton. It is replaced only through
     * updateOfflineStartLocation, and both accessors lock on the class.
     */
    public static MtLocation offlineStartLocation = null;

    /**
     * Locations that fail locCorrect are ignored, leaving the previous value in place.
     */
    public static synchronized void updateOfflineStartLocation(Location loc) {
        if (LocationUtils.locCorrect(loc)) {
            offlineStartLocation = new MtLocation(loc);
        }
    }

    public static synchronized MtLocation getOfflineStartLocation() {
        return offlineStartLocation;
    }

    public synchronized boolean isUserOfflineSeeking() {
        return userOfflineSeeking;
    }

    private synchronized void setUserOfflineSeeking(boolean userOfflineSeeking) {
        this.userOfflineSeeking = userOfflineSeeking;
    }
}
