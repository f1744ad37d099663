package com.sankuai.movie.tv.popularity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.ActionBarListener;
import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TVPopularityActivity extends DrareVelBaseActivity implements View.OnClickListener, ActionBarListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getRightText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    @Override
    public final void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onRightIconClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("");
        TVPopularityDescDialogFragment.newInstance(getSupportFragmentManager());
    }

    @Override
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
        actionBar.setup();
        actionBar.setDividerVisibity(8);
        actionBar.setRightIcon(R.drawable.tv_popularity_desc);
        getSupportFragmentManager().beginTransaction().b(R.id.content_layout, Fragment.instantiate(this, TVPopularityAllFragment.class.getName(), getIntent().getExtras())).d();
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
