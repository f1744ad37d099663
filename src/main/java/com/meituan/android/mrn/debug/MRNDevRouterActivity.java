/*
 * Shows the router URL stored under ComponentKeys.ROUTER_URL in an editable field for inspection.
 * onCreate sets the title and up navigation, binds the two edit fields, reads the stored value,
 * URL-decodes it and puts the result into urlEdit. onOptionsItemSelected closes the screen for one
 * menu item id.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.EditText;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.common.CommonBridge;
import com.meituan.android.mrn.components.ComponentKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MRNDevRouterActivity extends AppCompatActivity {
    public static ChangeQuickRedirect quickRedirect;
    private EditText navigationEdit;
    private EditText urlEdit;

    public MRNDevRouterActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "245914e695e96d19f45654bae50218b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "245914e695e96d19f45654bae50218b6", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "a01f304ca543730bd82d7dbd8c0cdf8f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "a01f304ca543730bd82d7dbd8c0cdf8f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setTitle("路由信息");
        setContentView(R.layout.mrn_common_router_info);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.urlEdit = (EditText) findViewById(R.id.url);
        this.navigationEdit = (EditText) findViewById(R.id.rect_navigation);
        // Falls back to an empty string when nothing is stored, so the field then stays empty.
        String url = CommonBridge.getString(this, ComponentKeys.ROUTER_URL, "");
        // Decoded once as UTF-8, so "%20" and "+" both become spaces. A URL that was encoded twice
        // still shows one layer of escapes. A "%" without two hex digits after it makes the
        // decoder throw, and then the undecoded value is shown.
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch exists only
            // because the checked exception has to be handled. Either way, url keeps its undecoded
            // value.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.urlEdit.setText(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "2b39fe502e349a3d2eadd60ef19e4b7a", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "2b39fe502e349a3d2eadd60ef19e4b7a", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }
}
