/*
 * Answers the trade module's questions about the client: fixed client-type and order-source
 * strings, the version and device id from DeviceInfo2, the current city from CityController, and a
 * device fingerprint computed lazily. Nothing is cached here, and each call reads its source
 * again. Methods that open with PatchProxy.isSupport hand the call to accessDispatch when it
 * returns true and skip their own body.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieCommon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.sankuai.movie.citylist.CityController;

import rx.Observable;
public class MovieCommonProvider implements IMovieCommon {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public String clientType() {
        return "android";
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public String versionName() {
        // Returns whatever DeviceInfo2 holds at call time, with no default of its own.
        return DeviceInfo2.versionName;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public String deviceId() {
        // Reads the static field at call time, with no fallback.
        return DeviceInfo2.imei;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public long cityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1a1ea8ecaf5f9ec56fc83ccdd958d66", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1a1ea8ecaf5f9ec56fc83ccdd958d66", new Class[0], Long.TYPE)).longValue();
        }
        // Looks up the CityController singleton on every call rather than keeping a reference, the
        // same way cityName does.
        return CityController.getInstance(MovieApplication.getInstance()).getCurrentCity().getId();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public Observable<String> createFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "770adc8e89d36717628aa2def0b87ec2", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "770adc8e89d36717628aa2def0b87ec2", new Class[0], Observable.class);
        }
        // defer postpones the fingerprint work until subscription, so it runs on the subscriber's
        // thread at each subscription rather than when createFingerprint is called.
        return Observable.defer(() -> loadFingerprint());
    }

    public static final Observable<String> loadFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d6c8f16320cfc32b676c85859a178680", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d6c8f16320cfc32b676c85859a178680", new Class[0], Observable.class);
        }
        // Raises the priority of whichever thread subscribes (a negative value is higher on
        // Android) and does not restore it afterwards.
        android.os.Process.setThreadPriority(-4);
        // fingerprint() runs synchronously here, its value is emitted once, and then the stream
        // completes.
        return Observable.just(FingerprintManager.getInstance().fingerprint());
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public String cityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13db1747b582a0f7c55de71abdb213c8", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13db1747b582a0f7c55de71abdb213c8", new Class[0], String.class);
        }
        return CityController.getInstance(MovieApplication.getInstance()).getCurrentCity().getNm();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieCommon
    public String orderSource() {
        return "movie";
    }
}
