package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SearchMovieFragment extends SearchBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchResultListFragment movieFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14628751)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14628751);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.searchInput.setHint(R.string.text_search_movie);
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1530746)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1530746);
            return;
        }
        if (this.movieFragment != null) {
            setScrollVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().remove(this.movieFragment).commit();
            this.movieFragment = null;
        }
    }

    @Override
    public final void loadSearchResults(String text, int type, int source) {
        Object[] objArr = {text, Integer.valueOf(type), Integer.valueOf(source)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3054241)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3054241);
            return;
        }
        super.loadSearchResults(text, type, source);
        Bundle bundle = new Bundle();
        bundle.putString("_extra_keyword", text);
        bundle.putInt("_extra_tp", 1);
        if (this.movieFragment == null) {
            this.movieFragment = new SearchResultListFragment();
            this.movieFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.search_content, this.movieFragment).commitAllowingStateLoss();
        } else {
            this.movieFragment.updateArguments(bundle);
        }
        setScrollVisibility(View.GONE);
    }

    @Override
    public final String getHistoryType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4868776)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 4868776);
        }
        return "";
    }
}
