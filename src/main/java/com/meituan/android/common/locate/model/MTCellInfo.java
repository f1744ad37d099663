package com.meituan.android.common.locate.model;

/**
 * One radio cell as the locate requests carry it: its radio type ("gsm", "wcdma", "lte", "cdma"),
 * country and network codes, the GSM/WCDMA area and cell ids (lac, cid), the LTE tracking area,
 * cell and physical cell ids (tac, ci, pci), the NR cell id (nci), the CDMA system, network and
 * base station ids with the station's position (sid, nid, bid, cdmalat, cdmalon, in the platform's
 * quarter seconds) and the signal strength (rss, dBm). For the cell ages that requests carry: when
 * the platform read the cell (nanoTimeStamp, ns since boot), since when it has shown this signal
 * (createTimeStamp, ms since boot; cgiage, ms) and since when it has been seen at all
 * (firstTimeStamp, ms since boot; firstAge, ms).
 */
public class MTCellInfo {
    public String radio_type;
    public int mcc;
    public int mnc;
    public long lac;
    public long cid;
    public int tac;
    public int ci;
    public int pci;
    public long nci;
    public long sid;
    public long nid;
    public long bid;
    public long cdmalat;
    public long cdmalon;
    public long rss;
    public long nanoTimeStamp;
    public long createTimeStamp;
    public long firstTimeStamp;
    public int cgiage;
    public long firstAge;

    /** Whether the two name the same cell (signal strength and ages aside). */
    public static boolean compareCellEqual(MTCellInfo one, MTCellInfo other) {
        return one != null && other != null && one.mcc == other.mcc && one.mnc == other.mnc && one.lac == other.lac && one.cid == other.cid
                && one.tac == other.tac && one.ci == other.ci && one.nci == other.nci && one.sid == other.sid
                && one.nid == other.nid && one.bid == other.bid
                && (one.radio_type == null ? other.radio_type == null : one.radio_type.equals(other.radio_type));
    }
}
