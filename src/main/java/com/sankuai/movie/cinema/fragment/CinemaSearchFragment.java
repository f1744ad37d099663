/*
 * Search screen for cinemas that hosts one child result fragment below the shared suggestion UI of
 * its base class. A search request from the base class lands in refreshResultFragment, which
 * either creates the child fragment with the query as arguments or hands the new arguments to the
 * existing one, then hides the scroll area. removeResultFragment undoes this by dropping the child
 * and showing the scroll area again. The resultFragment field is the only shared state and is null
 * whenever no result is shown.
 */
package com.sankuai.movie.cinema.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;

public class CinemaSearchFragment extends SuggestSearchBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means no result child is attached; set in refreshResultFragment and cleared in
     * removeResultFragment.
     */
    public CinemaSearchResultFragment resultFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, PatchProxy runs it instead and the body is
        // skipped; the same guard opens the other methods.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32e91b185582f30d9d7f958f117c98a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32e91b185582f30d9d7f958f117c98a8");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.searchInput.setHint(R.string.cinema_search);
    }

    @Override // com.sankuai.movie.movie.search.SuggestSearchBaseFragment
    public void removeResultFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48b9555c4bb6817467ff1628f7e5e024", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48b9555c4bb6817467ff1628f7e5e024");
        } else if (this.resultFragment != null) {
            setScrollVisibility(View.VISIBLE);
            // Plain commit() throws an IllegalStateException if the host state has already been
            // saved.
            getChildFragmentManager().beginTransaction().remove(this.resultFragment).commit();
            // Clearing the field makes the next search build a fresh child instead of refreshing a
            // removed one.
            this.resultFragment = null;
        }
    }

    @Override // com.sankuai.movie.movie.search.SuggestSearchBaseFragment
    public void refreshResultFragment(String keyword, int searchType, int source) {
        Object[] objArr = {keyword, Integer.valueOf(searchType), Integer.valueOf(source)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc1be616e6310ddbb58b5e2fce3493aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc1be616e6310ddbb58b5e2fce3493aa");
            return;
        }
        super.refreshResultFragment(keyword, searchType, source);
        Bundle args = new Bundle();
        args.putString(CinemaSearchResultFragment.EXTRA_KEYWORD, keyword);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The movie id is copied only when this fragment has arguments, and defaults to -1
            // when the key is missing; the child reads that -1 as no movie.
            args.putLong("movie_id", bundle.getLong("movie_id", -1L));
        }
        // The child's initData reads this key; searchType itself is only passed to the base class.
        args.putInt("sourch_source", source);
        if (this.resultFragment == null) {
            this.resultFragment = new CinemaSearchResultFragment();
            this.resultFragment.setArguments(args);
            // commitAllowingStateLoss lets the first result appear even after the host state was
            // saved.
            getChildFragmentManager().beginTransaction().add(R.id.search_content, this.resultFragment).commitAllowingStateLoss();
        } else {
            this.resultFragment.refreshSearchData(args);
        }
        setScrollVisibility(View.GONE);
    }

    @Override
    public final String getHistoryType() {
        // Fixed history tag handed to the base class; final so subclasses cannot change it.
        return "a";
    }
}
