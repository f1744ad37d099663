/*
 * Shows the detail page for one company. onCreate reads the company id from the launching intent
 * and adds CompanyDetailDetailFragment for that id to the container. The same id is handed back
 * under the key "id" by getPageParams, and getCid returns a fixed string.
 */
package com.sankuai.movie.company;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts CompanyDetailDetailFragment for one company id inside the empty container layout.
 */
public class CompanyDetialActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when the intent has no "company_Id" extra, and 0 is then passed on to both the
     * fragment and getPageParams.
     */
    public long companyId;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "5c66d7ee7c7fa234cc12c622170f0c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "5c66d7ee7c7fa234cc12c622170f0c59");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // The extra key is case-sensitive, so a caller must use exactly "company_Id".
        this.companyId = getIntent().getLongExtra("company_Id", 0);
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, CompanyDetailDetailFragment.newInstance(this.companyId)).commit();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb0e3be9b2f877ce0beb833af27fd7d8", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb0e3be9b2f877ce0beb833af27fd7d8");
        }
        HashMap hashMap = new HashMap();
        // A new map is built on every call, so changing the returned map does not affect later
        // calls.
        hashMap.put("id", Long.valueOf(this.companyId));
        return hashMap;
    }

    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0fb22ac32ce1871492ea5eb89daba19", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0fb22ac32ce1871492ea5eb89daba19");
        }
        return "c_ev09c2t";
    }
}
