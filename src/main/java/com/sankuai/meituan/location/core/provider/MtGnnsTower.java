/*
 * Wraps one native GNSS tower entry whose fields are filled through setters. The constructor calls
 * nativeInitialize only when NativeChecker.check accepts the constructor tag. Each setter forwards
 * its value unchanged to the matching native setter only when NativeChecker.check accepts this
 * object's nativePtr, together with a Class#method tag naming that setter. A rejected check drops
 * the value silently, with no error reaching the caller.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class MtGnnsTower {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0; each setter's NativeChecker check reads it at call time.
     */
    public long nativePtr = 0;

    private native void nativeFinalize();

    private native void nativeInitialize();

    private native void nativeSetAzimuthDegrees(float value);

    private native void nativeSetCn0DbHz(float value);

    private native void nativeSetConstellationType(int value);

    private native void nativeSetElevationDegrees(float value);

    private native void nativeSetSvid(int value);

    private native void nativeSetUsedInFix(boolean value);

    public MtGnnsTower() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5068102)) {
            PatchProxy.accessDispatch(args, this, redirect, 5068102);
        } else if (NativeChecker.check("MtGnnsTower#Constructor")) {
            // If this check fails, nativeInitialize is skipped, and later setters still run their
            // own nativePtr check.
            nativeInitialize();
        }
    }

    public void setSvid(int svid) {
        Object[] args = {new Integer(svid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7636550)) {
            PatchProxy.accessDispatch(args, this, redirect, 7636550);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsTower#setSvid")) {
            nativeSetSvid(svid);
        }
    }

    public void setElevationDegrees(float elevationDegrees) {
        Object[] args = {new Float(elevationDegrees)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8380666)) {
            PatchProxy.accessDispatch(args, this, redirect, 8380666);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsTower#setElevationDegrees")) {
            // Degrees are forwarded as given: an elevation of -5.0 or 95.0 is not clamped or
            // rejected here.
            nativeSetElevationDegrees(elevationDegrees);
        }
    }

    public void setAzimuthDegrees(float azimuthDegrees) {
        Object[] args = {new Float(azimuthDegrees)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4710319)) {
            PatchProxy.accessDispatch(args, this, redirect, 4710319);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsTower#setAzimuthDegrees")) {
            // No wrap-around is applied, so an azimuth of 370.0 reaches native code as 370.0, not
            // 10.0.
            nativeSetAzimuthDegrees(azimuthDegrees);
        }
    }

    public void setConstellationType(int constellationType) {
        Object[] args = {new Integer(constellationType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14567961)) {
            PatchProxy.accessDispatch(args, this, redirect, 14567961);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsTower#setConstellationType")) {
            // constellationType is forwarded as a raw int, with no mapping or validation in Java.
            nativeSetConstellationType(constellationType);
        }
    }

    public void setCn0DbHz(float cn0DbHz) {
        Object[] args = {new Float(cn0DbHz)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7516900)) {
            PatchProxy.accessDispatch(args, this, redirect, 7516900);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsTower#setCn0DbHz")) {
            // cn0DbHz is forwarded as a float unchanged, including 0 or negative values.
            nativeSetCn0DbHz(cn0DbHz);
        }
    }

    public void setUsedInFix(boolean usedInFix) {
        // The boolean becomes a Byte, 1 for true and 0 for false, only for the patch argument
        // array; nativeSetUsedInFix receives the boolean itself.
        Object[] args = {new Byte(usedInFix ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9488601)) {
            PatchProxy.accessDispatch(args, this, redirect, 9488601);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsTower#setUsedInFix")) {
            nativeSetUsedInFix(usedInFix);
        }
    }

    public long getNativePtr() {
        return this.nativePtr;
    }

    @Override
    public void finalize() throws Throwable {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15018449)) {
            PatchProxy.accessDispatch(args, this, redirect, 15018449);
            return;
        }
        // After the patch check, this only calls the superclass finalizer.
        super.finalize();
    }
}
