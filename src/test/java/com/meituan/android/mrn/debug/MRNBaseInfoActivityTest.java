package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.storage.StorageHelper;
import com.sankuai.common.device.DeviceInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.Collections;

// The dev panel's base info screen: the app as the app's start hands it to MRN (MRNSdkInit), the
// app and MRN versions with the installed base bundle's path, no container lines while no MRN page
// is in front, and the polling interval kept in MRN's
// storage when it is a number.
@RunWith(RobolectricTestRunner.class)
public class MRNBaseInfoActivityTest {
    private final MRNBundle base = new MRNBundle();
    private WeakReference<Context> appContext;

    @Before
    public void keepState() {
        appContext = AppContextHolder.appContext;
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreState() {
        StorageHelper.remove(RuntimeEnvironment.getApplication(), "loop_interval");
        MRNBundleManager.sharedInstance().removeBundlesAndInstances(Collections.singletonList(base));
        AppContextHolder.appContext = appContext;
    }

    @Test
    public void showsTheAppAndBaseBundleAndKeepsANumericInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        base.name = "base";
        base.version = "1.0.3";
        base.mDioFilePath = "/data/mrn/base_1.0.3";
        MRNBundleManager.sharedInstance().register(base);

        // As the dev panel opens it (the manifest registers it)
        MRNBaseInfoActivity activity = Robolectric.buildActivity(MRNBaseInfoActivity.class,
                new Intent(app, MRNBaseInfoActivity.class)).setup().get();
        String info = ((TextView) activity.findViewById(R.id.appinfo_text)).getText().toString();
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertFalse(DeviceInfo2.appName.isEmpty());
        assertTrue(info, info.startsWith("app:  " + DeviceInfo2.appName + "\n"));
        assertTrue(info, info.contains("version_name:  " + (versionName == null ? "" : versionName) + "\n"));
        assertTrue(info, info.contains("mrn_version:  3.1252.201\n"));
        assertTrue(info, info.contains("mrn_base_version:  /data/mrn/base_1.0.3\n"));
        // the device uuid, which the app's start fetches on another thread
        assertTrue(info, info.matches("(?s).*\nuuid:  [^\n]*\n"));
        assertFalse(info, info.contains("bundleName:"));

        ((RadioButton) activity.findViewById(R.id.preset_info)).setChecked(true);
        assertEquals("", ((TextView) activity.findViewById(R.id.appinfo_text)).getText().toString());

        EditText interval = activity.findViewById(R.id.edit_text);
        interval.setText("3000000000");
        activity.findViewById(R.id.sure_btn).performClick();
        assertEquals(-1, StorageHelper.getStorage(app).getInteger("loop_interval", -1));
        interval.setText("3000");
        activity.findViewById(R.id.sure_btn).performClick();
        assertEquals(3000, StorageHelper.getStorage(app).getInteger("loop_interval", -1));
    }
}
