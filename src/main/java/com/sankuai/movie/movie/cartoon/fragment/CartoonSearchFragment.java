/*
 * Runs the cartoon search screen on top of a suggest-search base by swapping child fragments in
 * the search_content container: a suggestion list for type 1 and a result list for type 2. Bits in
 * contentFlags record which child is attached, and each hide helper clears its bit and removes its
 * fragment. submitSearch records the query in history and starts the base search. handleBackPress
 * clears the input while a child is present and otherwise finishes the activity.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;

public class CartoonSearchFragment extends SuggestSearchBaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    private CartoonSearchResultFragment resultFragment;
    private CartoonSearchSuggestListFragment suggestFragment;
    /**
     * Bit value 1 marks the suggestion list and bit value 2 marks the result list; both may be
     * clear.
     */
    private int contentFlags;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22944, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22944, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // searchInput belongs to the base class and exists once super.onViewCreated has run.
        this.searchInput.setHint(R.string.Cartoon_search_hint);
    }

    @Override
    public final void removeResultFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22945, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22945, new Class[0], Void.TYPE);
            return;
        }
        // Ends any loading state and removes both children, leaving the content area empty.
        closeLoadingStatus();
        hideSuggestFragment();
        hideResultFragment();
    }

    // type 1 shows the suggestion list, type 2 shows the search results.
    @Override
    public final void refreshResultFragment(String keyword, int type, int category) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(type), new Integer(category)}, this, patchRedirect, false, 22946, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Integer(type), new Integer(category)}, this, patchRedirect, false, 22946, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.refreshResultFragment(keyword, type, category);
        Bundle paras = new Bundle();
        paras.putString("_extra_keyword", keyword);
        // Type 1 clears both children, then adds a new suggestion fragment on each call with the
        // keyword under "_extra_keyword". commitNow attaches it before the method returns.
        if (type == 1) {
            removeResultFragment();
            this.contentFlags |= 1;
            this.suggestFragment = new CartoonSearchSuggestListFragment();
            this.suggestFragment.setArguments(paras);
            getChildFragmentManager().beginTransaction().add(R.id.search_content, this.suggestFragment).commitNow();
        } else if (type == 2) {
            // Type 2 removes the suggestions and creates the result fragment only once; later
            // calls pass the new keyword to the existing one through updateKeyword. Other types do
            // nothing beyond the base call.
            setScrollVisibility(View.GONE);
            hideSuggestFragment();
            this.contentFlags |= 2;
            if (this.resultFragment == null) {
                this.resultFragment = new CartoonSearchResultFragment();
                this.resultFragment.setArguments(paras);
                getChildFragmentManager().beginTransaction().add(R.id.search_content, this.resultFragment).commitNow();
                return;
            }
            this.resultFragment.updateKeyword(paras);
        }
    }

    private void hideSuggestFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22947, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22947, new Class[0], Void.TYPE);
        } else if ((this.contentFlags & 1) != 0) {
            // ANDing with -2 clears only bit value 1; for example, flags 3 become 2. The fragment
            // is removed only if it is still referenced.
            this.contentFlags &= -2;
            if (this.suggestFragment != null) {
                // commitAllowingStateLoss lets the removal go through even after the host's state
                // has been saved, where a plain commit would throw.
                getChildFragmentManager().beginTransaction().remove(this.suggestFragment).commitAllowingStateLoss();
                this.suggestFragment = null;
            }
        }
    }

    private void hideResultFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22948, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22948, new Class[0], Void.TYPE);
        } else if ((this.contentFlags & 2) != 0) {
            // ANDing with -3 clears only bit value 2; for example, flags 3 become 1.
            this.contentFlags &= -3;
            if (this.resultFragment != null) {
                getChildFragmentManager().beginTransaction().remove(this.resultFragment).commitAllowingStateLoss();
                this.resultFragment = null;
            }
        }
    }

    public final void submitSearch(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, patchRedirect, false, 22949, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{query}, this, patchRedirect, false, 22949, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The query is stored as the history keyword before the base search runs with it.
        setHistoryKeyword(query);
        internalSearch(query, 102, true, false, false);
    }

    public final void handleBackPress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22950, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22950, new Class[0], Void.TYPE);
        } else if (this.resultFragment == null && this.suggestFragment == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else {
            this.searchInput.setText(null);
        }
    }

    @Override
    public final String getHistoryType() {
        // History entries from this screen are kept under the "cartoon" type.
        return "cartoon";
    }
}
