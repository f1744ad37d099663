/*
 * Shows the metadata of the bundle held by the current engine as pretty-printed JSON. onCreate
 * sets the title and up navigation, then fills a single text view with the string from
 * buildMetaInfoJson. onOptionsItemSelected closes the screen for one menu item id.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.EngineHolder;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevMetaInfoActivity extends AppCompatActivity {
    public static ChangeQuickRedirect quickRedirect;

    public MRNDevMetaInfoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6c974d7cedadd8d2cac78c88df3aceb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6c974d7cedadd8d2cac78c88df3aceb6", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "c403e2bb8d1f65b939b83ba930551e42", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "c403e2bb8d1f65b939b83ba930551e42", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setTitle("meta.json");
        setContentView(R.layout.mrn_common_meta_info);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.metaInfo_text)).setText(buildMetaInfoJson());
    }

    /**
     * Reads the bundle from EngineHolder's current engine. The keys come out in insertion order:
     * name, biz, bundleType, version, dependencies, timestamp.
     */
    private String buildMetaInfoJson() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7113aa7525c9cd5a8fba3a4d2e94a203", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7113aa7525c9cd5a8fba3a4d2e94a203", new Class[0], String.class);
        }
        MRNBundle bundleInfo = EngineHolder.getInstance().getCurrent().bundle;
        // With no bundle, a fixed error message is returned in place of JSON, and the text view
        // shows it as it is.
        if (bundleInfo == null) {
            return "信息获取失败！";
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", bundleInfo.name);
        jsonObject.addProperty("biz", bundleInfo.biz);
        jsonObject.addProperty("bundleType", Integer.valueOf(bundleInfo.bundleType));
        jsonObject.addProperty("version", bundleInfo.version);
        JsonArray dependencies = new JsonArray();
        // Each dependency becomes one {name, version} object, in list order. A bundle with no
        // dependencies gets an empty array.
        for (MRNBundle.MRNBundleDependency d : bundleInfo.dependencies) {
            JsonObject dependency = new JsonObject();
            dependency.addProperty("name", d.name);
            dependency.addProperty("version", d.version);
            dependencies.add(dependency);
        }
        jsonObject.add("dependencies", dependencies);
        // Boxed as a Long so the timestamp is written as a JSON number.
        jsonObject.addProperty("timestamp", Long.valueOf(bundleInfo.timestamp));
        // Pretty printing puts each property on its own indented line so it reads easily in the
        // text view.
        return new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "4d524d320dd9d29c75ed5605bd069662", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "4d524d320dd9d29c75ed5605bd069662", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }
}
