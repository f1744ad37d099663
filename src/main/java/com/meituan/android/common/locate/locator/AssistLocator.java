/*
 * Adapts an assist locator, loaded by class name at run time, to the AbstractLocator lifecycle and
 * passes its location callbacks on. initOption has to succeed first. It picks one of three entry
 * classes from the option's locate type, creates an instance, and calls init, setOption and
 * setOnAssistLocationListener on it by reflection, with this object as the listener. onStart and
 * onStop go through startLocate and stopLocate to the instance's own start and stop methods, and
 * only log if the instance was never set up. Locations come back through onAssistLocationChanged,
 * which tags their extras and forwards them with notifyLocatorMsg.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.locate.MarsAssistOption;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.OnAssistLocationListener;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AssistLocator extends AbstractLocator implements OnAssistLocationListener {
    public static final String ENTRY_AMAP_CLASS_NAME = "com.meituan.locate.assist.mars_amap.MarsAmapLocator";
    public static final String ENTRY_BAIDU_CLASS_NAME = "com.meituan.locate.assist.mars_baidu.MarsBaiduLocator";
    public static final String ENTRY_TENCENT_CLASS_NAME = "com.meituan.locate.assist.mars_tencent.MarsTencentLocator";
    public static final String TAG = "AssistLocator ";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initOption and kept across later calls; startLocate and stopLocate skip the
     * reflective call when this field or clazzInstance is null.
     */
    public Class<?> holderClass;
    /**
     * Assigned before init is invoked, so it stays set even if a later reflective step in
     * initOption fails.
     */
    public Object clazzInstance;
    public Context mContext;

    public AssistLocator(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "331bc659326132ce7d4d36e7c4deb793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "331bc659326132ce7d4d36e7c4deb793");
            return;
        }
        this.mContext = context;
    }

    public boolean initOption(MarsAssistOption marsAssistOption) {
        Object[] objArr = {marsAssistOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc5f8b8d6f0727841c37a87d6d048c24", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc5f8b8d6f0727841c37a87d6d048c24")).booleanValue();
        }
        // A null context would be handed to the loaded class's init, so it is refused before any
        // class is loaded.
        if (this.mContext == null) {
            LogUtils.d("AssistLocator assist locator context is null!");
            return false;
        }
        try {
            // Pick the assist locator entry class for the requested locate type
            String locateType = marsAssistOption.getLocateType();
            // 65535 marks "no match". The hashCode tests only narrow the candidates and equals
            // confirms the exact string, so a colliding hash cannot pick the wrong class. An
            // unknown type leaves holderClass as it was.
            char c = 65535;
            int hashCode = locateType.hashCode();
            if (hashCode != -2024983444) {
                if (hashCode != -1474614954) {
                    if (hashCode == -758077206 && locateType.equals("assist_type_amap")) {
                        c = 0;
                    }
                } else if (locateType.equals("assist_type_tencent")) {
                    c = 1;
                }
            } else if (locateType.equals("assist_type_baidu")) {
                c = 2;
            }
            if (c == 0) {
                this.holderClass = Class.forName(ENTRY_AMAP_CLASS_NAME);
            } else if (c == 1) {
                this.holderClass = Class.forName(ENTRY_TENCENT_CLASS_NAME);
            } else if (c == 2) {
                this.holderClass = Class.forName(ENTRY_BAIDU_CLASS_NAME);
            }
            // On a first call with an unrecognized type, holderClass is still null, so this throws
            // NullPointerException and the catch below returns false. A class that cannot be found
            // fails earlier with ClassNotFoundException and ends the same way.
            this.clazzInstance = this.holderClass.newInstance();
            // The order is init with the context, then setOption, then registering this object as
            // the listener. getMethod requires each method to be public and to take exactly these
            // parameter types.
            this.holderClass.getMethod("init", Context.class).invoke(this.clazzInstance, this.mContext);
            this.holderClass.getMethod("setOption", MarsAssistOption.class).invoke(this.clazzInstance, marsAssistOption);
            this.holderClass.getMethod("setOnAssistLocationListener", OnAssistLocationListener.class).invoke(this.clazzInstance, this);
        } catch (Exception e) {
            // Every failure ends here, including a null option or a null locate type.
            LogUtils.d("AssistLocator assist locator init failed! " + e.getMessage());
            return false;
        }
        LogUtils.d("AssistLocator assist locator init success " + marsAssistOption.getLocateType() + " " + marsAssistOption.getLocationMode() + " " + marsAssistOption.getInterval());
        return true;
    }

    public void startLocate() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "012942efdb34781c0be43603f06513a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "012942efdb34781c0be43603f06513a8");
            return;
        }
        Class<?> cls = this.holderClass;
        // A failed or skipped initOption can leave either field null, and then only a log line is
        // written.
        if (cls != null && this.clazzInstance != null) {
            try {
                // Exceptions from the lookup or from the instance's startLocate are logged and
                // swallowed, so the caller cannot tell a failed start from a successful one.
                cls.getMethod("startLocate").invoke(this.clazzInstance);
                LogUtils.d("AssistLocator assist locator start locate");
                return;
            } catch (Exception e) {
                LogUtils.d("AssistLocator " + e.getMessage());
                return;
            }
        }
        LogUtils.d("AssistLocator  holderClass or clazzInstance is null");
    }

    public void stopLocate() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "7a991d559dbcdc21034d7ad87e0ba0f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "7a991d559dbcdc21034d7ad87e0ba0f6");
            return;
        }
        Class<?> cls = this.holderClass;
        if (cls != null && this.clazzInstance != null) {
            try {
                cls.getMethod("stopLocate").invoke(this.clazzInstance);
                LogUtils.d("AssistLocator assist locator stop locate");
                return;
            } catch (Exception e) {
                LogUtils.d("AssistLocator " + e.getMessage());
                return;
            }
        }
        LogUtils.d("AssistLocator  holderClass or clazzInstance is null");
    }

    /**
     * Empty: a forced request has no effect on this locator.
     */
    @Override
    public void forceRequest() {
    }

    @Override
    public int onStart() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "e03330029254adf77874e4112de4a8a4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "e03330029254adf77874e4112de4a8a4")).intValue();
        }
        // Returns 5 whether or not the instance was started, since startLocate reports nothing
        // back; the same value is written as the type extra in onAssistLocationChanged.
        startLocate();
        return 5;
    }

    @Override
    public void onStop() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "3d0f2052ec3bb5035e3d0c262b242165", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "3d0f2052ec3bb5035e3d0c262b242165");
        } else {
            stopLocate();
        }
    }

    @Override // com.meituan.android.common.locate.OnAssistLocationListener
    public void onAssistLocationChanged(MtLocation mtLocation) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{mtLocation}, this, changeQuickRedirect2, false, "5373d8570327542284ca2c9bf40edfe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mtLocation}, this, changeQuickRedirect2, false, "5373d8570327542284ca2c9bf40edfe1");
            return;
        }
        // putInt is called on the extras directly, so the location must carry a non-null Bundle.
        // step and type are written before notifyLocatorMsg so that the forwarded location carries
        // them.
        Bundle extras = mtLocation.getExtras();
        extras.putInt("step", 1);
        extras.putInt("type", 5);
        notifyLocatorMsg(mtLocation);
    }
}
