package com.sankuai.movie.share;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class SharePosterActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String actionText;
    public long movieId;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().hide();
        Uri data = getIntent().getData();
        if (data != null) {
            this.actionText = UriParamUtils.getQueryParam(data, "长按查看更多", new String[]{"bottom_txt"});
            this.movieId = UriParamUtils.getLongParam(data, 0, new String[]{"movie_id"});
            setContentView(R.layout.activity_empty);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MoviePosterShareFragment.newInstance(this.movieId, this.actionText)).commitAllowingStateLoss();
        }
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : "";
    }
}
