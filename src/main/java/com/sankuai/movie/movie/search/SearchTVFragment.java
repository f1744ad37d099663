package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SearchTVFragment extends SearchBaseFragment {
    public static final int STYPE_TV = -2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieIntegratedResultTabFragment resultFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        searchInput.setHint(R.string.text_search_tv);
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (resultFragment != null) {
            setScrollVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().remove(resultFragment).commitAllowingStateLoss();
            resultFragment = null;
        }
    }

    @Override
    public void loadSearchResults(String keyword, int source, int posstion) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(source), new Integer(posstion)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Integer(source), new Integer(posstion)}, this, changeQuickRedirect, false, "");
            return;
        }
        super.loadSearchResults(keyword, source, posstion);
        Bundle bundle = new Bundle();
        bundle.putInt("sourch_source", posstion);
        bundle.putInt("extra_selected_index", getArguments() != null ? getArguments().getInt("extra_selected_index", 0) : 0);
        bundle.putString("_extra_keyword", keyword);
        bundle.putInt("_extra_tp", 1);
        bundle.putInt("_extra_stype", -2);
        resultFragment = new MovieIntegratedResultTabFragment();
        resultFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.search_content, resultFragment).commitAllowingStateLoss();
        setScrollVisibility(View.GONE);
    }

    @Override
    public String getHistoryType() {
        return "";
    }
}
