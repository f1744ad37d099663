package com.sankuai.movie.tv;

import android.content.Intent;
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
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TVListActivity extends DrareVelBaseActivity implements View.OnClickListener, CustomActionBarEvent {
    public static ChangeQuickRedirect patchRedirect;

    public final String getRightText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return "";
    }

    @Override
    public final void onHomeClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        onBackPressed();
    }

    public final void onTitleClick() {
    }

    @Override
    public final void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("");
        startActivity(new Intent(this, MovieSearchActivity.class));
    }

    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        CustomActionBar showCustomActionbar = MovieUtils.showCustomActionbar(this, this, getSupportActionBar(), getString(R.string.tv_list_page_title), null);
        showCustomActionbar.setDividerVisibity(8);
        showCustomActionbar.setActionButtonIcon(R.drawable.ic_search_white);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, Fragment.instantiate(this, TVListFragment.class.getName())).commitNow();
    }
}
