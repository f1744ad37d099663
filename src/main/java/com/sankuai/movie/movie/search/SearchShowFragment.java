package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SearchShowFragment extends SearchBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShowSearchResultFragment resultFragment;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = new Object[]{view, bundle};
        ChangeQuickRedirect changeQuickRedirect = SearchShowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        this.searchInput.setHint(R.string.text_search_show);
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchShowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.resultFragment != null) {
            setScrollVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().remove(this.resultFragment).commit();
            this.resultFragment = null;
        }
    }

    @Override
    public void loadSearchResults(String str, int i, int i2) {
        Object[] objArr = new Object[]{str, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = SearchShowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.loadSearchResults(str, i, i2);
        Bundle bundle = new Bundle();
        bundle.putString("_extra_keyword", str);
        if (this.resultFragment == null) {
            this.resultFragment = new ShowSearchResultFragment();
            this.resultFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.search_content, this.resultFragment).commitAllowingStateLoss();
        } else {
            this.resultFragment.refreshSearchData(bundle);
        }
        setScrollVisibility(View.GONE);
    }

    @Override
    public String getHistoryType() {
        return "";
    }
}
