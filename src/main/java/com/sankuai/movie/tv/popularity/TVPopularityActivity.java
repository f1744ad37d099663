package com.sankuai.movie.tv.popularity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TVPopularityActivity extends DrareVelBaseActivity implements View.OnClickListener, CustomActionBarEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String getRightText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("");
        TVPopularityDescDialogFragment.newInstance(getSupportFragmentManager());
    }

    public final void onRightTextClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        CustomActionBar actionBar = MovieUtils.showCustomActionbar(this, this, getSupportActionBar(), getString(R.string.tv_popularity_title), null);
        actionBar.setDividerVisibity(8);
        actionBar.setActionButtonIcon(R.drawable.tv_popularity_desc);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, Fragment.instantiate(this, TVPopularityAllFragment.class.getName(), getIntent().getExtras())).commitNow();
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
