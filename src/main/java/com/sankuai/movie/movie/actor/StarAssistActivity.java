package com.sankuai.movie.movie.actor;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class StarAssistActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        setTitle("全部应援活动");
        this.celebrityId = getIntent().getLongExtra("celebrity_id", 0);
        if (this.celebrityId > 0) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, StarAssistFragment.newInstance(this.celebrityId)).commitAllowingStateLoss();
        } else {
            finish();
        }
    }
}
