/*
 * Mirrors one cell tower record in native code: the constructor clears the Java fields and calls
 * nativeInitialize, each setter forwards its value unchanged to a matching native setter, and
 * finalize calls nativeFinalize. Only mnc and mcc are also kept in Java fields; every other value
 * lives only on the native side and has no Java getter. Unlike the GNSS classes, nothing here goes
 * through NativeChecker. The constructor, every setter and finalize offer the call to PatchProxy
 * first and skip their own body when a replacement is dispatched.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCellTower {
    /**
     * These are the radio type strings defined for setRadioType, but setRadioType itself does not
     * check its argument against them.
     */
    public static final String TYPE_5G_NR = "5G-NR";
    public static final String TYPE_CDMA = "CDMA";
    public static final String TYPE_GSM = "GSM";
    public static final String TYPE_LTE = "LTE";
    public static final String TYPE_TDSCDMA = "TD-SCDMA";
    public static final String TYPE_WCDMA = "WCDMA";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read through getNativePtr; no Java code in this class writes it except the reset to 0 in the
     * constructor.
     */
    public long nativePtr = 0;
    /**
     * Java-side copies of the last values passed to setMnc and setMcc, readable without a native
     * call; both start at 0.
     */
    public int mnc = 0;
    public int mcc = 0;

    private native void nativeFinalize();

    private native void nativeInitialize();

    public native void nativeSetBid(long value);

    public native void nativeSetCgiage(int value);

    public native void nativeSetCi(int value);

    public native void nativeSetCid(long value);

    public native void nativeSetCreateTimestamp(long value);

    public native void nativeSetFirstAge(long value);

    public native void nativeSetFirstTimestamp(long value);

    public native void nativeSetLac(long value);

    public native void nativeSetLon(long value);

    public native void nativeSetMcc(int value);

    public native void nativeSetMnc(int value);

    public native void nativeSetNci(long value);

    public native void nativeSetNid(long value);

    public native void nativeSetNrarfcn(int value);

    public native void nativeSetPci(int value);

    public native void nativeSetRadioType(String value);

    public native void nativeSetRegistered(boolean value);

    public native void nativeSetRss(long value);

    public native void nativeSetSid(long value);

    public native void nativeSetTac(int value);

    public native void nativeSetTimestamp(long value);

    public native void nativeSetlat(long value);

    public MTCellTower() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the field resets and
        // nativeInitialize are skipped entirely.
        if (PatchProxy.isSupport(args, this, redirect, 5039564)) {
            PatchProxy.accessDispatch(args, this, redirect, 5039564);
            return;
        }
        this.nativePtr = 0;
        this.mnc = 0;
        this.mcc = 0;
        // nativeInitialize runs unconditionally after the Java fields are reset, so native
        // initialization is attempted for every construction not taken over by a patch.
        nativeInitialize();
    }

    public long getNativePtr() {
        return this.nativePtr;
    }

    public void setMnc(int mnc) {
        Object[] args = {new Integer(mnc)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5377544)) {
            PatchProxy.accessDispatch(args, this, redirect, 5377544);
            return;
        }
        // The Java field is updated before the native setter, so mnc already holds the new value
        // even if nativeSetMnc throws.
        this.mnc = mnc;
        nativeSetMnc(mnc);
    }

    public void setMcc(int mcc) {
        Object[] args = {new Integer(mcc)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7677055)) {
            PatchProxy.accessDispatch(args, this, redirect, 7677055);
            return;
        }
        // Same order as setMnc: the field is set first, then the native call is made.
        this.mcc = mcc;
        nativeSetMcc(mcc);
    }

    public void setRegistered(boolean registered) {
        // The Byte (1 for true, 0 for false) exists only in the patch argument array; the native
        // setter still receives the boolean.
        Object[] args = {new Byte(registered ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 767983)) {
            PatchProxy.accessDispatch(args, this, redirect, 767983);
        } else {
            nativeSetRegistered(registered);
        }
    }

    public void setRadioType(String radioType) {
        Object[] args = {radioType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9587785)) {
            PatchProxy.accessDispatch(args, this, redirect, 9587785);
        } else {
            // The string is passed through as given, for example TYPE_LTE gives "LTE"; null or any
            // other text is not rejected here.
            nativeSetRadioType(radioType);
        }
    }

    public void setCgiage(int cgiage) {
        Object[] args = {new Integer(cgiage)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14242825)) {
            PatchProxy.accessDispatch(args, this, redirect, 14242825);
        } else {
            // cgiage travels as an int while rss and lac below travel as long, matching the
            // parameter types of their native setters.
            nativeSetCgiage(cgiage);
        }
    }

    public void setRss(long rss) {
        Object[] args = {new Long(rss)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15010473)) {
            PatchProxy.accessDispatch(args, this, redirect, 15010473);
        } else {
            // rss is forwarded as a long without clamping, so a negative value passes through
            // unchanged.
            nativeSetRss(rss);
        }
    }

    public void setLac(long lac) {
        Object[] args = {new Long(lac)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14321315)) {
            PatchProxy.accessDispatch(args, this, redirect, 14321315);
        } else {
            nativeSetLac(lac);
        }
    }

    public void setCid(long cid) {
        Object[] args = {new Long(cid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3289616)) {
            PatchProxy.accessDispatch(args, this, redirect, 3289616);
        } else {
            // cid, sid, nid and bid all go to native code as long values without range checks or
            // conversion.
            nativeSetCid(cid);
        }
    }

    public void setSid(long sid) {
        Object[] args = {new Long(sid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3667243)) {
            PatchProxy.accessDispatch(args, this, redirect, 3667243);
        } else {
            nativeSetSid(sid);
        }
    }

    public void setNid(long nid) {
        Object[] args = {new Long(nid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5761233)) {
            PatchProxy.accessDispatch(args, this, redirect, 5761233);
        } else {
            nativeSetNid(nid);
        }
    }

    public void setBid(long bid) {
        Object[] args = {new Long(bid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10506617)) {
            PatchProxy.accessDispatch(args, this, redirect, 10506617);
        } else {
            nativeSetBid(bid);
        }
    }

    public void setCdmalon(long lon) {
        Object[] args = {new Long(lon)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8154819)) {
            PatchProxy.accessDispatch(args, this, redirect, 8154819);
        } else {
            // The Java name says Cdmalon but the native target is nativeSetLon; the value is
            // passed as a long with no scaling.
            nativeSetLon(lon);
        }
    }

    public void setCdmalat(long lat) {
        Object[] args = {new Long(lat)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 228641)) {
            PatchProxy.accessDispatch(args, this, redirect, 228641);
        } else {
            // Routes to nativeSetlat, spelled with a lowercase l, again as an unscaled long.
            nativeSetlat(lat);
        }
    }

    public void setCi(int ci) {
        Object[] args = {new Integer(ci)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12390998)) {
            PatchProxy.accessDispatch(args, this, redirect, 12390998);
        } else {
            // ci is an int while nci below is a long, so a value such as 4294967296 can be sent
            // through setNci but not through setCi.
            nativeSetCi(ci);
        }
    }

    public void setNci(long nci) {
        Object[] args = {new Long(nci)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14436432)) {
            PatchProxy.accessDispatch(args, this, redirect, 14436432);
        } else {
            nativeSetNci(nci);
        }
    }

    public void setPci(int pci) {
        Object[] args = {new Integer(pci)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2296367)) {
            PatchProxy.accessDispatch(args, this, redirect, 2296367);
        } else {
            // pci, tac and nrarfcn are int values forwarded unchanged.
            nativeSetPci(pci);
        }
    }

    public void setTac(int tac) {
        Object[] args = {new Integer(tac)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14992789)) {
            PatchProxy.accessDispatch(args, this, redirect, 14992789);
        } else {
            nativeSetTac(tac);
        }
    }

    public void setNrarfcn(int nrarfcn) {
        Object[] args = {new Integer(nrarfcn)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4682522)) {
            PatchProxy.accessDispatch(args, this, redirect, 4682522);
        } else {
            nativeSetNrarfcn(nrarfcn);
        }
    }

    public void setTimestamp(long timestamp) {
        Object[] args = {new Long(timestamp)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 19932)) {
            PatchProxy.accessDispatch(args, this, redirect, 19932);
        } else {
            // All four timestamp and age setters take a long and forward it with no unit
            // conversion, so native code receives the value in the caller's unit.
            nativeSetTimestamp(timestamp);
        }
    }

    public void setFirstTimestamp(long firstTimestamp) {
        Object[] args = {new Long(firstTimestamp)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14289982)) {
            PatchProxy.accessDispatch(args, this, redirect, 14289982);
        } else {
            nativeSetFirstTimestamp(firstTimestamp);
        }
    }

    public void setFirstAge(long firstAge) {
        Object[] args = {new Long(firstAge)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2674806)) {
            PatchProxy.accessDispatch(args, this, redirect, 2674806);
        } else {
            // firstAge is not derived from firstTimestamp here; each is forwarded separately as
            // supplied.
            nativeSetFirstAge(firstAge);
        }
    }

    public void setCreateTimestamp(long createTimestamp) {
        Object[] args = {new Long(createTimestamp)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13226711)) {
            PatchProxy.accessDispatch(args, this, redirect, 13226711);
        } else {
            // createTimestamp is independent of setTimestamp; setting one does not touch the
            // other.
            nativeSetCreateTimestamp(createTimestamp);
        }
    }

    @Override
    public void finalize() throws Throwable {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14241917)) {
            PatchProxy.accessDispatch(args, this, redirect, 14241917);
            return;
        }
        // The native side is released before super.finalize; when a patch replacement is
        // dispatched instead, neither runs here.
        nativeFinalize();
        super.finalize();
    }
}
