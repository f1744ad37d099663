/*
 * Wraps a location record that lives on the native side. The constructor passes a handle to
 * nativeInitialize, each getter reads one field through a native call, each setter writes one, and
 * finalize releases the native record when the Java object is collected. Integer codes read back
 * are mapped onto MTLocation enums, and latitude and longitude are rounded to a natively supplied
 * number of decimals before being returned. Every non-native method except getLocationHandle first
 * consults PatchProxy with the shared changeQuickRedirect and its own numeric id, and when
 * isSupport is true it returns the dispatched result instead of running its body.
 */
package com.sankuai.meituan.location.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.api.LocationConstants;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.core.interfaces.IMTLocation;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.LocationUtils;

import java.math.BigDecimal;

/**
 * Holds no location fields in Java; every value is read from or written to native memory on each
 * call, so two reads can differ if the native record changes in between.
 */
public class InnerMTLocation implements IMTLocation {
    /**
     * Shared by every instance and every guarded method. Each method passes it to
     * PatchProxy.isSupport along with its own argument array and id. A true result makes the
     * method return accessDispatch's value, unboxed for primitive return types, and skip the
     * native call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by getLocationHandle and equal in this class. It serves as the identity of the
     * native record, and no Java method here assigns it.
     */
    public long nativeHandle;

    /**
     * If the patch check dispatches, nativeInitialize is skipped, and the object then has no
     * native record set up by this constructor.
     */
    public InnerMTLocation(long handle) {
        Object[] objArr = {new Long(handle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1397422)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1397422);
            return;
        }
        // Binds this wrapper to the native record named by the handle. Every native getter and
        // setter below depends on this having run first.
        nativeInitialize(handle);
    }

    /**
     * Called only from finalize, after the patch check.
     */
    private native void nativeFinalize();

    private native float nativeGetAccuracy();

    private native double nativeGetAltitude();

    private native int nativeGetCoordinateType();

    private native String nativeGetExtraInfo();

    private native String nativeGetFrom();

    private native int nativeGetGpsQuality();

    private native float nativeGetIndoorScore();

    private native int nativeGetIndoorType();

    /**
     * Supplies the scale that format uses. It is read again on every latitude or longitude read
     * rather than cached.
     */
    private native int nativeGetKeepDecimalNum();

    private native double nativeGetLatitude();

    private native int nativeGetLocationType();

    private native double nativeGetLongitude();

    private native String nativeGetProvider();

    private native String nativeGetSource();

    private native float nativeGetSpeed();

    private native int nativeGetStatusCode();

    private native String nativeGetTraceId();

    private native void nativeInitialize(long handle);

    @Override
    public MTLocation.CoordinateType getCoordinateType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14366394)) {
            return (MTLocation.CoordinateType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14366394);
        }
        // Any nonzero code maps to GCJ02 and only 0 maps to WGS84. For example, a stray code of 5
        // still reports GCJ02.
        return nativeGetCoordinateType() != 0 ? MTLocation.CoordinateType.GCJ02 : MTLocation.CoordinateType.WGS84;
    }

    /**
     * Unlike the other accessors, this method has no patch check and always returns the raw field.
     */
    public long getLocationHandle() {
        return this.nativeHandle;
    }

    @Override
    public String getProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5867678)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5867678);
        }
        return nativeGetProvider();
    }

    @Override
    public MTLocation.LocationStatus getStatusCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1750495)) {
            return (MTLocation.LocationStatus) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1750495);
        }
        // The int-to-enum mapping is delegated to LocationConstants.getLocationStatus.
        // setStatusCode writes the inverse value with getValue().
        return LocationConstants.getLocationStatus(nativeGetStatusCode());
    }

    public String getSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 288994)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 288994);
        }
        return nativeGetSource();
    }

    @Override
    public String getTraceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11254252)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11254252);
        }
        return nativeGetTraceId();
    }

    /**
     * Rounds a coordinate to nativeGetKeepDecimalNum() decimals with half-up rounding. It starts
     * from the exact binary value of the double via new BigDecimal(double). For example, with a
     * scale of 6, 39.9042123456 becomes 39.904212, and with a scale of 2, 116.405 becomes 116.40
     * or 116.41 depending on the double's exact expansion. NaN and infinities return unchanged
     * because BigDecimal cannot represent them.
     */
    private double format(double value) {
        Object[] objArr = {new Double(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8915357)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8915357)).doubleValue();
        } else if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        } else {
            try {
                // A negative scale is accepted by setScale and rounds to tens, hundreds and so on
                // rather than decimals.
                return new BigDecimal(value).setScale(nativeGetKeepDecimalNum(), BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (Throwable th) {
                // Any Throwable, including one from the native scale call, is reported via
                // LocateLog and the unrounded input is returned. A coordinate read therefore never
                // fails just because rounding failed.
                LocateLog.reportException(getClass().getName(), th);
                return value;
            }
        }
    }

    /**
     * Compares native handles rather than field values. Two distinct wrappers over the same handle
     * are equal, and a null argument gives false. equals(Object) and hashCode are not overridden,
     * so collections still use reference identity.
     */
    public boolean equal(InnerMTLocation innerMTLocation) {
        Object[] objArr = {innerMTLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3202237)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3202237)).booleanValue();
        } else if (innerMTLocation == null) {
            return false;
        } else {
            return this.nativeHandle == innerMTLocation.getLocationHandle();
        }
    }

    @Override
    public void finalize() throws Throwable {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6425236)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6425236);
            return;
        }
        nativeFinalize();
        super.finalize();
    }

    @Override
    public double getAltitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8370656)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8370656)).doubleValue();
        }
        return nativeGetAltitude();
    }

    @Override
    public float getBearing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1147389)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1147389)).floatValue();
        }
        // Reads through the public nativeGetBearing declared near the end of the class.
        return nativeGetBearing();
    }

    @Override
    public float getIndoorScore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10350036)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10350036)).floatValue();
        }
        return nativeGetIndoorScore();
    }

    /**
     * The timing natives are public, so callers can reach them directly and bypass the patch check
     * in getLocateStartTime and getLocationGotTime.
     */
    public native long nativeGetLocateStartTime();

    public native long nativeGetLocationGotTime();

    private native long nativeGetTimestamp();

    /**
     * These native setters are public as well. Calling them directly skips both the patch check
     * and, for status, the enum-to-int conversion done in setStatusCode.
     */
    public native void nativeSetAccuracy(double accuracy);

    public native void nativeSetAltitude(double altitude);

    public native void nativeSetIndoorScore(float indoorScore);

    public native void nativeSetIndoorType(int indoorType);

    public native void nativeSetLatitude(double latitude);

    public native void nativeSetLongitude(double longitude);

    public native void nativeSetSpeed(double speed);

    public native void nativeSetStatusCode(int statusCode);

    public native void nativeSetTimestamp(long timestamp);

    @Override
    public double getLatitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8835151)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8835151)).doubleValue();
        }
        // Only latitude and longitude pass through format. Altitude, speed, accuracy and the other
        // numbers are returned exactly as stored natively.
        return format(nativeGetLatitude());
    }

    @Override
    public int getGpsQuality() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8825582)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8825582)).intValue();
        }
        return nativeGetGpsQuality();
    }

    public long getLocateStartTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15934519)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15934519)).longValue();
        }
        return nativeGetLocateStartTime();
    }

    @Override
    public double getLongitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15446109)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15446109)).doubleValue();
        }
        return format(nativeGetLongitude());
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11151585)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11151585);
        }
        StringBuilder toString = new StringBuilder("MTLocation{statusCode=");
        toString.append(getStatusCode().getValue());
        toString.append(", latitude=");
        toString.append(getLatitude());
        toString.append(", longitude=");
        toString.append(getLongitude());
        toString.append(", coordinateType=");
        toString.append(getCoordinateType());
        toString.append(", accuracy=");
        toString.append(getAccuracy());
        toString.append(", altitude=");
        toString.append(getAltitude());
        toString.append(", bearing=");
        toString.append(getBearing());
        toString.append(", gpsQuality=");
        toString.append(getGpsQuality());
        toString.append(", speed=");
        toString.append(getSpeed());
        toString.append(", indoorType=");
        toString.append(getIndoorType());
        toString.append(", indoorScore=");
        toString.append(getIndoorScore());
        toString.append(", provider=");
        toString.append(getProvider());
        toString.append(", from=");
        toString.append(getFrom());
        toString.append(", source=");
        toString.append(getSource());
        toString.append(", extraInfo=");
        toString.append(getExtraInfo());
        toString.append(", timestamp=");
        toString.append(getTimestamp());
        toString.append(", traceId=");
        toString.append(getTraceId());
        toString.append("}");
        return toString.toString();
    }

    /**
     * Returns a float while setAccuracy takes a double; the width conversion happens across the
     * native boundary.
     */
    @Override
    public float getAccuracy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3547599)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3547599)).floatValue();
        }
        return nativeGetAccuracy();
    }

    /**
     * The key passes through LocationUtils.getUTF8Str before the native lookup, the same transform
     * setExtras applies to its key. That keeps keys written and keys read consistent.
     */
    public String getExtras(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14090451)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14090451);
        }
        // The result comes straight from the native side with no conversion back.
        return nativeGetExtras(LocationUtils.getUTF8Str(str));
    }

    @Override
    public float getSpeed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1937589)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1937589)).floatValue();
        }
        return nativeGetSpeed();
    }

    /**
     * Code 0 maps to OUTDOOR and 1 maps to INDOOR; any other value, such as -1 or 2, becomes
     * UNKNOWN. setIndoorType writes the raw int, so values outside 0 and 1 round-trip as UNKNOWN.
     */
    @Override
    public MTLocation.IndoorType getIndoorType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8470098)) {
            return (MTLocation.IndoorType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8470098);
        }
        int nativeGetIndoorType = nativeGetIndoorType();
        if (nativeGetIndoorType == 0) {
            return MTLocation.IndoorType.OUTDOOR;
        }
        return nativeGetIndoorType != 1 ? MTLocation.IndoorType.UNKNOWN : MTLocation.IndoorType.INDOOR;
    }

    @Override
    public MTLocation.LocationType getLocationType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2313989)) {
            return (MTLocation.LocationType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2313989);
        }
        // Only code 1 maps to FAST, and every other value, including 0 and unexpected codes, reads
        // as NORMAL.
        return nativeGetLocationType() != 1 ? MTLocation.LocationType.NORMAL : MTLocation.LocationType.FAST;
    }

    /**
     * Public, so a caller can pass a key that skips the getUTF8Str step that getExtras applies.
     */
    public native String nativeGetExtras(String str);

    @Override
    public String getExtraInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12594092)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12594092);
        }
        return nativeGetExtraInfo();
    }

    public String getFrom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13485356)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13485356);
        }
        return nativeGetFrom();
    }

    public native void nativeSetExtras(String str, String str2);

    /**
     * Both the key and the value are passed through getUTF8Str before crossing to native code.
     */
    public void setExtras(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5226121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5226121);
            return;
        }
        nativeSetExtras(LocationUtils.getUTF8Str(str), LocationUtils.getUTF8Str(str2));
    }

    @Override
    public long getTimestamp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15410456)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15410456)).longValue();
        }
        return nativeGetTimestamp();
    }

    /**
     * Takes a double while getAccuracy returns a float; the same asymmetry applies to setSpeed and
     * getSpeed.
     */
    public void setAccuracy(double accuracy) {
        Object[] objArr = {new Double(accuracy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12191715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12191715);
            return;
        }
        nativeSetAccuracy(accuracy);
    }

    public void setAltitude(double altitude) {
        Object[] objArr = {new Double(altitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12661483)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12661483);
            return;
        }
        nativeSetAltitude(altitude);
    }

    public void setIndoorScore(float indoorScore) {
        Object[] objArr = {new Float(indoorScore)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1351184)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1351184);
            return;
        }
        nativeSetIndoorScore(indoorScore);
    }

    public void setIndoorType(int indoorType) {
        Object[] objArr = {new Integer(indoorType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13333163)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13333163);
            return;
        }
        nativeSetIndoorType(indoorType);
    }

    /**
     * Stores the value unrounded. Rounding happens only on the way out in getLatitude, so the
     * stored precision is kept.
     */
    public void setLatitude(double latitude) {
        Object[] objArr = {new Double(latitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6599103)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6599103);
            return;
        }
        nativeSetLatitude(latitude);
    }

    public void setLongitude(double longitude) {
        Object[] objArr = {new Double(longitude)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8642225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8642225);
            return;
        }
        nativeSetLongitude(longitude);
    }

    public void setSpeed(double speed) {
        Object[] objArr = {new Double(speed)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3717032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3717032);
            return;
        }
        nativeSetSpeed(speed);
    }

    /**
     * A null status throws NullPointerException at getValue() before any native write happens. The
     * int written here is what getStatusCode maps back through LocationConstants.
     */
    public void setStatusCode(MTLocation.LocationStatus locationStatus) {
        Object[] objArr = {locationStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14380592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14380592);
            return;
        }
        nativeSetStatusCode(locationStatus.getValue());
    }

    public void setTimestamp(long timestamp) {
        Object[] objArr = {new Long(timestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11580076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11580076);
            return;
        }
        nativeSetTimestamp(timestamp);
    }

    /**
     * This getter and setLocationGotTime below wrap the public natives declared at the end of the
     * class.
     */
    public long getLocationGotTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5836081)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5836081)).longValue();
        }
        return nativeGetLocationGotTime();
    }

    public void setLocationGotTime(long gotTime) {
        Object[] objArr = {new Long(gotTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16328017)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16328017);
            return;
        }
        nativeSetLocationGotTime(gotTime);
    }

    public native float nativeGetBearing();

    /**
     * Declared after its Java wrapper setLocationGotTime; declaration order has no effect in Java.
     */
    public native void nativeSetLocationGotTime(long gotTime);
}
