/*
 * Wraps an untyped POI object behind the MtTencentPoi interface and reads its fields by calling
 * same-named getters on it through reflection. Each interface getter follows one pattern: a
 * PatchProxy check that may take over the call, then invokeMethod with the getter's own name, then
 * a type-specific default when that call yields null. invokeMethod is the only place that touches
 * the wrapped object, and it turns every reflection failure into a logged null. The wrapped object
 * is set in the constructor and read on every lookup.
 */
package com.meituan.android.common.locate.loader.tencent.bean;

import com.meituan.android.common.locate.platform.logs.LocateLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;

public class MtTencentPoiImpl implements MtTencentPoi {
    /**
     * Checked through PatchProxy.isSupport at the start of the constructor and every method here;
     * when that check passes, PatchProxy.accessDispatch supplies the result and the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any object is accepted here, but a lookup succeeds only if this object's runtime class
     * itself declares a public no-argument getter with the requested name.
     */
    public Object mTencentPoi;

    /**
     * The reference is stored without any check; a null is accepted, and every getter then falls
     * back to its default because invokeMethod catches the resulting NullPointerException.
     */
    public MtTencentPoiImpl(Object poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f286506844d37cb5fa8eba5bfb8aeb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f286506844d37cb5fa8eba5bfb8aeb4");
            return;
        }
        this.mTencentPoi = poi;
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c94aef37f21522b2c724c14f18b7358c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c94aef37f21522b2c724c14f18b7358c");
        }
        // A non-null result is cast directly, so the wrapped getter must return a String; a null
        // from any failed lookup becomes the empty string.
        Object obj = invokeMethod("getName");
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public String getAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f661a400edba8c1c16d002ecd5671081", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f661a400edba8c1c16d002ecd5671081");
        }
        Object obj = invokeMethod("getAddress");
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public String getCatalog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86ac6bcc07b973f4e5837babca62542b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86ac6bcc07b973f4e5837babca62542b");
        }
        Object obj = invokeMethod("getCatalog");
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public double getDistance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c6ecec1e20cbb661409d56c6c7d1a7d", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c6ecec1e20cbb661409d56c6c7d1a7d")).doubleValue();
        }
        // A double-returning getter comes back from Method.invoke boxed as a Double, which is why
        // the result is unboxed here; any failure yields 0.0.
        Object obj = invokeMethod("getDistance");
        if (obj == null) {
            return 0.0d;
        }
        return ((Double) obj).doubleValue();
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public double getLatitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3733dbeae25bb6d8282f2adb5e73fddd", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3733dbeae25bb6d8282f2adb5e73fddd")).doubleValue();
        }
        // A failed lookup returns 0.0, the same value as a real latitude of zero, so this result
        // alone does not show whether the lookup worked.
        Object obj = invokeMethod("getLatitude");
        if (obj == null) {
            return 0.0d;
        }
        return ((Double) obj).doubleValue();
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public double getLongitude() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23042705e161c64f01ee6fce6c5c171b", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23042705e161c64f01ee6fce6c5c171b")).doubleValue();
        }
        Object obj = invokeMethod("getLongitude");
        if (obj == null) {
            return 0.0d;
        }
        return ((Double) obj).doubleValue();
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public String getUid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4b28975a2936781b6e63fdc65833b19", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4b28975a2936781b6e63fdc65833b19");
        }
        Object obj = invokeMethod("getUid");
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    @Override // com.meituan.android.common.locate.loader.tencent.bean.MtTencentPoi
    public String getDirection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e704dda58a0e3ac9babcee4a405ec92e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e704dda58a0e3ac9babcee4a405ec92e");
        }
        Object obj = invokeMethod("getDirection");
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    // Calls the named no-arg getter on the wrapped Tencent POI; returns null on any failure
    private Object invokeMethod(String methodName) {
        Object[] objArr = {methodName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b0d832da359625fe50fdd59e8141cd8", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b0d832da359625fe50fdd59e8141cd8");
        }
        // The inner try catches exceptions thrown by the getter itself, which Method.invoke wraps
        // in InvocationTargetException. The outer catches handle lookup and access errors, and the
        // final Exception catch handles the rest, for example a NullPointerException when
        // mTencentPoi is null.
        try {
            try {
                // getDeclaredMethod sees only methods declared on the runtime class, not inherited
                // ones, and setAccessible is never called. A non-public getter therefore fails
                // with IllegalAccessException, and a missing one fails with NoSuchMethodException.
                return this.mTencentPoi.getClass().getDeclaredMethod(methodName, new Class[0]).invoke(this.mTencentPoi, new Object[0]);
            } catch (InvocationTargetException e) {
                // Each branch logs the simple class name and the exception message at level 3,
                // then returns null, so a failure is recorded but never rethrown.
                LocateLogUtil.log2Logan(MtTencentPoiImpl.class.getSimpleName() + ":" + e.getMessage(), 3);
                return null;
            }
        } catch (IllegalAccessException e2) {
            LocateLogUtil.log2Logan(MtTencentPoiImpl.class.getSimpleName() + ":" + e2.getMessage(), 3);
            return null;
        } catch (NoSuchMethodException e3) {
            LocateLogUtil.log2Logan(MtTencentPoiImpl.class.getSimpleName() + ":" + e3.getMessage(), 3);
            return null;
        } catch (Exception e4) {
            LocateLogUtil.log2Logan(MtTencentPoiImpl.class.getSimpleName() + ":" + e4.getMessage(), 3);
            return null;
        }
    }
}
