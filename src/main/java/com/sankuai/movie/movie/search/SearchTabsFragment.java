package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;

public class SearchTabsFragment extends SearchBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchResultTabFragment tabsFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4831057)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4831057);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.searchInput.setHint(R.string.text_search_tv);
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10491717)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10491717);
            return;
        }
        if (this.tabsFragment != null) {
            setScrollVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().remove(this.tabsFragment).commitAllowingStateLoss();
            this.tabsFragment = null;
        }
    }

    @Override
    public final void loadSearchResults(String text, int type, int source) {
        Object[] objArr = {text, Integer.valueOf(type), Integer.valueOf(source)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10230739)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10230739);
            return;
        }
        super.loadSearchResults(text, type, source);
        Bundle bundle = new Bundle();
        bundle.putInt("sourch_source", source);
        Bundle bundleArg = getArguments();
        bundle.putInt("extra_selected_index", bundleArg != null ? bundleArg.getInt("extra_selected_index", 0) : 0);
        bundle.putString("_extra_keyword", text);
        bundle.putInt("_extra_tp", 1);
        bundle.putInt("_extra_stype", -2);
        bundle.putSerializable("tab_types", new SearchTypeTabs(true));
        this.tabsFragment = new SearchResultTabFragment();
        this.tabsFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.search_content, this.tabsFragment).commitAllowingStateLoss();
        setScrollVisibility(View.GONE);
    }

    @Override
    public final String getHistoryType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11675395)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 11675395);
        }
        return "";
    }
}
