/*
 * Actor search screen built on SuggestSearchBaseFragment, with "actor" as its history type.
 * Results live in a single child ActorSearchResultFragment inside search_content.
 * refreshResultFragment creates that child on the first keyword and hands it each later keyword.
 * removeResultFragment detaches and forgets it, and reloadResults asks it to search again. The
 * resultFragment field is the only record of whether results are showing.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.ActorSearchResultFragment;
import com.sankuai.movie.movie.search.SuggestSearchBaseFragment;

public class ActorSearchFragment extends SuggestSearchBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null while no result fragment is attached; set on the first search and cleared by
     * removeResultFragment.
     */
    private ActorSearchResultFragment resultFragment;

    public ActorSearchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "054af5149876441f91a6759da5fe58c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "054af5149876441f91a6759da5fe58c4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "9091e412858a8ac0d30f757db5780a6c", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "9091e412858a8ac0d30f757db5780a6c", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Placed after super.onViewCreated, which sets up searchInput.
        this.searchInput.setHint(R.string.actor_search);
    }

    @Override
    public final void removeResultFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8494aa4644ff663aacb04821de5619d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8494aa4644ff663aacb04821de5619d", new Class[0], Void.TYPE);
        } else if (this.resultFragment != null) {
            getChildFragmentManager().beginTransaction().remove(this.resultFragment).commitAllowingStateLoss();
            // Nulling it makes the next refreshResultFragment build and add a fresh result
            // fragment instead of reusing the removed one.
            this.resultFragment = null;
        }
    }

    @Override
    public final void refreshResultFragment(String str, int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "5fd0341cd71500b0a0fd9ab25fbe1088", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "5fd0341cd71500b0a0fd9ab25fbe1088", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the keyword reaches the result fragment; the two int arguments go solely to the
        // base implementation.
        super.refreshResultFragment(str, i, i2);
        Bundle bundle = new Bundle();
        bundle.putString(ActorSearchResultFragment.EXTRA_KEYWORD, str);
        // The first search adds a result fragment with the keyword in its arguments. Later
        // searches reuse it and pass the new keyword through refreshSearchData.
        if (this.resultFragment == null) {
            this.resultFragment = new ActorSearchResultFragment();
            this.resultFragment.setArguments(bundle);
            // commitNow attaches the child at once, so the fragment is in place when this method
            // returns.
            getChildFragmentManager().beginTransaction().add(R.id.search_content, this.resultFragment).commitNow();
        } else {
            this.resultFragment.refreshSearchData(bundle);
        }
        // Runs after both the first search and later ones.
        setScrollVisibility(View.GONE);
    }

    public final void reloadResults() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50d3382e4851975fc42cdba2b0ee170a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50d3382e4851975fc42cdba2b0ee170a", new Class[0], Void.TYPE);
        } else if (this.resultFragment != null) {
            // Passes the fragment's own arguments back to it. This class writes them only when the
            // fragment is created, so they hold the first keyword unless refreshSearchData changes
            // them. Does nothing while no result fragment exists.
            this.resultFragment.refreshSearchData(this.resultFragment.getArguments());
        }
    }

    @Override
    public final String getHistoryType() {
        return "actor";
    }
}
