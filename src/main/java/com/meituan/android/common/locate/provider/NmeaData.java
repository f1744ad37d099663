/*
 * Keeps the most recent NMEA sentence of each of seven kinds and joins them into one string.
 * saveData files each incoming line by substring match, getNmeaData joins the stored lines in a
 * fixed order, and clearData empties every slot. None of the methods synchronize, so callers on
 * different threads must coordinate themselves.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
   Saves the latest NMEA (GPGSA/GPGGA/GPGSV/GPVTG/GPGLL/GPRMC) and ACCURACY data and combines them into one record
         For example:
            $ GPGSA,A,1,,,,,,,,,,,,,,,*1E
            $ GPGGA,,,,,,0,,,,,,,,*66
            $ GPGSV,1,1,00*79
            $ GPVTG,,,,,,,,,N*30
            $ GPRMC,,V,,,,,,,,,,N*53

    Make the final record:
            $ GPGSA,A,1,,,,,,,,,,,,,,,*1E #$ GPGGA,,,,,,0,,,,,,,,*66 #$ GPGSV,1,1,00*79 #$ GPVTG,,,,,,,,,N*30 #$ GPRMC,,V,,,,,,,,,,N*53 #
 */


public class NmeaData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field holds the last saved line containing its tag, or null if no such line has arrived
     * since construction or the last clearData.
     */
    private String GPGSA;
    private String GPGGA;
    private String GPGSV;
    private String GPVTG;
    private String GPGLL;
    private String GPRMC;
    private String GPACCURACY;

    public NmeaData()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78e497da0f1aea92f52ffb6da875b31d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78e497da0f1aea92f52ffb6da875b31d", new Class[0], Void.TYPE);
        } else {
            this.GPGSA = null;
            this.GPGGA = null;
            this.GPGSV = null;
            this.GPVTG = null;
            this.GPGLL = null;
            this.GPRMC = null;
            this.GPACCURACY = null;
        }
    }

    public void saveData(String nmea) {
        if (PatchProxy.isSupport(new Object[]{nmea}, this, changeQuickRedirect, false, "1008c390a5ff3699a9d45507828e8876", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nmea}, this, changeQuickRedirect, false, "1008c390a5ff3699a9d45507828e8876", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null line is ignored and the stored sentences are kept.
        if (nmea == null) {
            return;
        }

        // Tags are matched anywhere in the line and the checks don't exclude each other, so a line
        // containing two tags fills both slots; a new line of a kind replaces the previous one.
        if (nmea.contains("GPGSA")) {
            GPGSA = nmea;
        }

        if (nmea.contains("GPGGA")) {
            GPGGA = nmea;
        }

        if (nmea.contains("GPGSV")) {
            GPGSV = nmea;
        }

        if (nmea.contains("GPVTG")) {
            GPVTG = nmea;
        }

        if (nmea.contains("GPGLL")) {
            GPGLL = nmea;
        }

        if (nmea.contains("GPRMC")) {
            GPRMC = nmea;
        }

        if (nmea.contains("GPACCURACY")) {
            GPACCURACY = nmea;
        }
    }

    public String getNmeaData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee683f4460dce94537dec7ad157d0f0a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee683f4460dce94537dec7ad157d0f0a", new Class[0], String.class);
        }
        // The order is always GSA, GGA, GSV, VTG, GLL, RMC, ACCURACY, whatever the arrival order.
        // Each piece gets a trailing " #", including the last, and with nothing stored the result
        // is "".
        String ret = "";
        if (GPGSA != null) {
            ret += GPGSA + " #";
        }
        if (GPGGA != null) {
            ret += GPGGA + " #";
        }
        if (GPGSV != null) {
            ret += GPGSV + " #";
        }
        if (GPVTG != null) {
            ret += GPVTG + " #";
        }
        if (GPGLL != null) {
            ret += GPGLL + " #";
        }
        if (GPRMC != null) {
            ret += GPRMC + " #";
        }
        if (GPACCURACY != null) {
            ret += GPACCURACY + " #";
        }
        return ret;
    }

    /**
     * Sets all seven slots to null, so getNmeaData returns "" until new lines are saved.
     */
    public void clearData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb658136ecc8e7e6159fdbd2dcfed869", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb658136ecc8e7e6159fdbd2dcfed869", new Class[0], Void.TYPE);
            return;
        }
        this.GPGSA = null;
        this.GPGGA = null;
        this.GPGSV = null;
        this.GPVTG = null;
        this.GPGLL = null;
        this.GPRMC = null;
        this.GPACCURACY = null;
    }
}
