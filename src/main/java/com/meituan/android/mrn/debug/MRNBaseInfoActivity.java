/*
 * A debug screen that fills one text view with either runtime information or the list of preset
 * bundle archives, chosen by a radio group, and also stores a loop interval typed into an edit
 * box. onCreate wires up the confirm button and the radio group, then checks the base-info button,
 * which fires the radio listener and renders the app info first. The listener reaches the private
 * renderers showAppInfo and loadPresetList through the static showBaseInfo and showPresetInfo
 * wrappers, and both renderers replace the shared text view's contents. Each method first offers
 * its call to PatchProxy and skips its body when the call is dispatched there.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.common.MRNCommonPrefs;
import com.meituan.android.mrn.config.MRNAppConfig;
import com.meituan.android.mrn.config.MRNConfigs;
import com.meituan.android.mrn.config.EnvironmentManager;
import com.meituan.android.mrn.container.SceneContainer;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.utils.CurrentContainerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MRNBaseInfoActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared output of both renderers; whichever ran last owns its text.
     */
    private TextView infoTextView;

    public MRNBaseInfoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdee0c9334834a47ad30477cb502480c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdee0c9334834a47ad30477cb502480c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static wrappers the radio listener calls with the outer activity; each forwards to one
     * private renderer.
     */
    public static void showBaseInfo(MRNBaseInfoActivity activity) {
        activity.showAppInfo();
    }

    public static void showPresetInfo(MRNBaseInfoActivity activity) {
        activity.loadPresetList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d12b57c6caa1e0c6e37dd53504c382cd", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d12b57c6caa1e0c6e37dd53504c382cd", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The layout must supply every id looked up below, because the results are cast and used
        // without null checks.
        setContentView(R.layout.mrn_common_base_info);
        // The support action bar can be absent, for example under a no-action-bar theme, so the up
        // affordance is set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("基础页面信息");
        this.infoTextView = (TextView) findViewById(R.id.appinfo_text);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group);
        final EditText editText = (EditText) findViewById(R.id.edit_text);
        // Parses the typed text as an int, saves it under the loop_interval preference key and
        // reports the outcome with a toast.
        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                String text;
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1b4fe8eb0ea729338960c2cb1ad7e540", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1b4fe8eb0ea729338960c2cb1ad7e540", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                text = editText.getText().toString();
                // Empty input stops here with a toast, and the stored value is left unchanged.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(MRNBaseInfoActivity.this, "时长不能为空", 0);
                    Toast.makeText(MRNBaseInfoActivity.this, "时长不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                try {
                    // Integer.valueOf throws for text that is not a base-ten int, such as "12a",
                    // or for "3000000000", which is past the int range; the catch then shows the
                    // failure toast and nothing is written. A value like "-5" parses and is stored
                    // as is.
                    MRNCommonPrefs.putInt(MRNBaseInfoActivity.this.getApplicationContext(), "loop_interval", Integer.valueOf(text).intValue());
                    ToastUtils.showToast(MRNBaseInfoActivity.this, "时长设置成功，请重启应用再使用", 0);
                    Toast.makeText(MRNBaseInfoActivity.this, "时长设置成功，请重启应用再使用", Toast.LENGTH_SHORT);
                } catch (Throwable e) {
                    ToastUtils.showToast(MRNBaseInfoActivity.this, "时长设置失败，请重试", 0);
                    Toast.makeText(MRNBaseInfoActivity.this, "时长设置失败，请重试", Toast.LENGTH_SHORT);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "445d67df2c18919347fc72f020019553", 4611686018427387904L, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "445d67df2c18919347fc72f020019553", new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
                } else if (i == R.id.base_info) {
                    MRNBaseInfoActivity.showBaseInfo(MRNBaseInfoActivity.this);
                } else if (i == R.id.preset_info) {
                    MRNBaseInfoActivity.showPresetInfo(MRNBaseInfoActivity.this);
                }
            }
        });
        ((RadioButton) findViewById(R.id.base_info)).setChecked(true);
    }

    private void loadPresetList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "efa9c39a9a8d8a654a9045bf2a3c12cc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "efa9c39a9a8d8a654a9045bf2a3c12cc", new Class[0], Void.TYPE);
            return;
        }
        try {
            // Lists file names directly under assets/mrnbundle; an IOException or any other
            // throwable lands in the catch, and the text keeps its previous contents.
            String[] list = getAssets().list("mrnbundle");
            List<String> arrayList = new ArrayList<>();
            for (String fileName : list) {
                // Each base or common archive is inserted at index 0, so one found later goes
                // above earlier ones; with a.zip, rn_mrn_base.zip and rn_mrn_common.zip in that
                // order, the result is the common name, then the base name, then a.zip.
                if (fileName.contains("rn_mrn_base") || fileName.contains("rn_mrn_common")) {
                    // base and common bundles are listed first, by their bundle name
                    if (!TextUtils.isEmpty(getBundleName(fileName))) {
                        arrayList.add(0, getBundleName(fileName));
                    } else {
                        // An empty bundle name falls back to the file name, which keeps its place
                        // at the end of the list.
                        arrayList.add(fileName);
                    }
                } else {
                    arrayList.add(fileName);
                }
            }
            // One name per line, with a newline after the last one as well.
            StringBuilder stringBuilder = new StringBuilder();
            for (String name : arrayList) {
                stringBuilder.append(name);
                stringBuilder.append("\n");
            }
            this.infoTextView.setText(stringBuilder.toString());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Opens the asset as a zip stream and returns the text before the first slash of its first
     * entry name: "foo" from "foo/index.js", or the whole name when there is no slash. It returns
     * fileName when the archive has no entry, when reading fails, or when the entry name is "/",
     * whose split yields an empty array; an entry name starting with a slash gives an empty
     * string.
     */
    private String getBundleName(String fileName) {
        if (PatchProxy.isSupport(new Object[]{fileName}, this, changeQuickRedirect, false, "12733f56fe0e6a671830853efb0c70ce", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{fileName}, this, changeQuickRedirect, false, "12733f56fe0e6a671830853efb0c70ce", new Class[]{String.class}, String.class);
        }
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(getAssets().open("mrnbundle/" + fileName));
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            // the top-level folder of the first entry is the bundle name
            if (nextEntry == null || nextEntry.getName().split("/").length <= 0) {
                return fileName;
            }
            return nextEntry.getName().split("/")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return fileName;
        } finally {
            // Closing the zip stream also closes the asset stream it wraps; a close failure is
            // only printed, so the value chosen above is still returned.
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a fixed list of app config lines and, when a container is current, four more about
     * it. The base and common values are the bundle paths of the bundles named exactly base and
     * common; when several share a name, the last one in the list wins, and a missing one shows as
     * an empty string.
     */
    private void showAppInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "651615a0974316cd87d75d4ca487873e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "651615a0974316cd87d75d4ca487873e", new Class[0], Void.TYPE);
            return;
        }
        String baseVersion = "";
        String commonVersion = "";
        List<MRNBundle> bundleManifest = MRNBundleManager.sharedInstance().getAllBundles();
        // A null bundle list and null entries are both skipped, which leaves both values empty.
        if (bundleManifest != null) {
            for (MRNBundle bundleInfo : bundleManifest) {
                if (bundleInfo == null) {
                    continue;
                } else if ("base".equals(bundleInfo.name)) {
                    baseVersion = bundleInfo.getBundlePath();
                } else if ("common".equals(bundleInfo.name)) {
                    commonVersion = bundleInfo.getBundlePath();
                }
            }
        }
        MRNAppConfig appConfig = MRNConfigs.getAppConfig();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("app:  ");
        stringBuilder.append(appConfig.getAppName());
        stringBuilder.append("\n");
        stringBuilder.append("version_code:  ");
        stringBuilder.append(appConfig.getVersionCode());
        stringBuilder.append("\n");
        stringBuilder.append("version_name:  ");
        stringBuilder.append(appConfig.getVersionName());
        stringBuilder.append("\n");
        stringBuilder.append("channel:  ");
        stringBuilder.append(appConfig.getChannel());
        stringBuilder.append("\n");
        stringBuilder.append("mrn_version:  ");
        stringBuilder.append(appConfig.getMrnVersion());
        stringBuilder.append("\n");
        stringBuilder.append("mrn_base_version:  ");
        stringBuilder.append(baseVersion);
        stringBuilder.append("\n");
        stringBuilder.append("mrn_common_version:  ");
        stringBuilder.append(commonVersion);
        stringBuilder.append("\n");
        stringBuilder.append("platform:  Android");
        stringBuilder.append("\n");
        stringBuilder.append("uuid:  ");
        stringBuilder.append(appConfig.getUuid());
        stringBuilder.append("\n");
        SceneContainer currentContainerInfo = CurrentContainerHolder.getCurrentContainerInfo();
        // Without a current container, the text ends after the uuid line.
        if (currentContainerInfo != null) {
            stringBuilder.append("bundleName:  ");
            stringBuilder.append(currentContainerInfo.getBundleName());
            stringBuilder.append("\n");
            stringBuilder.append("componentName:  ");
            stringBuilder.append(currentContainerInfo.getComponentName());
            stringBuilder.append("\n");
            stringBuilder.append("当前环境:  ");
            stringBuilder.append(EnvironmentManager.getInstance().getEnvironment());
            stringBuilder.append("\n");
            stringBuilder.append("getLaunchOptions:  ");
            stringBuilder.append(currentContainerInfo.getLaunchOptions().toString());
        }
        this.infoTextView.setText(stringBuilder.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "78d879f2d8a71a941d87f257c895268f", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "78d879f2d8a71a941d87f257c895268f", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            finish();
            return true;
        }
    }
}
