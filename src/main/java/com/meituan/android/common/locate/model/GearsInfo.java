package com.meituan.android.common.locate.model;

import com.meituan.android.common.locate.MtLocation;

import java.util.List;

/**
 * What a network locate request was made from and what it gave: the Wi-Fi networks and cells
 * around, the location the answer carried and that location's time. The location cache stores it
 * as JSON (`cache.LocationJsonUtils`).
 */
public class GearsInfo {
    private final List<WifiInfo> wifiInfos;
    private final List<MTCellInfo> cellInfos;
    /** The element type of the Wi-Fi list. */
    private final Class<? extends WifiInfo> wifiInfoType;
    private MtLocation mtLocation;
    private long locationTime;

    public GearsInfo(List<WifiInfo> wifiInfos, List<MTCellInfo> cellInfos, Class<? extends WifiInfo> wifiInfoType) {
        this.wifiInfos = wifiInfos;
        this.cellInfos = cellInfos;
        this.wifiInfoType = wifiInfoType;
    }

    public List<WifiInfo> getWifiInfos() {
        return wifiInfos;
    }

    public List<MTCellInfo> getCellInfos() {
        return cellInfos;
    }

    public MtLocation getMtLocation() {
        return mtLocation;
    }

    public void setMtLocation(MtLocation mtLocation) {
        this.mtLocation = mtLocation;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    /**
     * One Wi-Fi network of a scan: its name, access point MAC, signal level (dBm) and frequency (MHz).
     */
    public static class WifiInfo {
        public String ssid;
        public String bssid;
        public int level;
        public int frequency;

        public WifiInfo(String ssid, String bssid, int level, int frequency) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.level = level;
            this.frequency = frequency;
        }
    }
}
