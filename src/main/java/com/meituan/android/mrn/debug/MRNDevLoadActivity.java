/*
 * Debug entry activity that checks its launch intent names a bundle, entry and component. If any
 * of the three query parameters is missing, it fills in fixed debug values, and only then lets
 * MRNBaseActivity create itself.
 */
package com.meituan.android.mrn.debug;

import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevLoadActivity extends MRNBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b13fb84964ef04cb76154d43f1eeabc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b13fb84964ef04cb76154d43f1eeabc0");
            return;
        }
        // The intent data is rewritten before super.onCreate, so anything the base class reads
        // from the intent during creation already sees the filled-in parameters.
        transformUr();
        super.onCreate(savedInstanceState);
    }

    private void transformUr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98be3c9519816e8127ccc919ef210358", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98be3c9519816e8127ccc919ef210358");
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null
                && uri.getQueryParameter("mrn_biz") != null
                && uri.getQueryParameter("mrn_entry") != null
                && uri.getQueryParameter("mrn_component") != null) {
            return;
        }
        if (uri == null) {
            uri = Uri.parse("mrn_internal://mrn/mrn");
        }
        // When only some of the three parameters exist, appending adds a second copy of them.
        // Uri.getQueryParameter returns the first copy, so an existing mrn_biz=foo still wins over
        // mrn.
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("mrn_biz", "mrn");
        builder.appendQueryParameter("mrn_entry", "mrn-debug");
        builder.appendQueryParameter("mrn_component", "mrndebug_load");
        getIntent().setData(builder.build());
    }
}
