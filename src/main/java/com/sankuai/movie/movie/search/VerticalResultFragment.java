/*
 * Hosts one SearchResultFragment in the vertical_content container of its own layout and gives it
 * a copy of this fragment's arguments. The root view is inflated once and returned again on later
 * onCreateView calls, so the child is created only on the first inflation. getSearchFragment
 * exposes that child, and reload replaces its arguments with a copy of the given bundle.
 */
package com.sankuai.movie.movie.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class VerticalResultFragment extends IntegratedSearchFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchResultFragment resultFragment;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 4422844)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 4422844);
        } else if (this.rootView != null) {
            // Reuse the view created before, detached from its old parent
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            // The parent is null when the view is already detached, and the view is then returned
            // as it is.
            if (parent != null) {
                parent.removeView(this.rootView);
            }

            return this.rootView;
        } else {
            this.rootView = inflater.inflate(R.layout.fragment_movie_vertical_result, container, false);
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            if (this.resultFragment != null) {
                transaction.remove(this.resultFragment).commitAllowingStateLoss();
            }

            this.resultFragment = new SearchResultFragment();
            // The child gets its own copy of this fragment's arguments, so later changes to the
            // entries of either bundle do not reach the other.
            Bundle arg = new Bundle(this.getArguments());
            this.resultFragment.setArguments(arg);
            transaction.add(R.id.vertical_content, this.resultFragment, "MovieVerticalResultFragment").commitAllowingStateLoss();
            return this.rootView;
        }
    }

    @Override
    public final SearchResultFragment getSearchFragment() {
        return this.resultFragment;
    }

    @Override
    public final void reload(Bundle param) {
        if (!PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 8789417)) {
            if (this.resultFragment != null) {
                // Only the child's arguments are replaced with a copy of param; nothing is
                // reloaded here, and with no resultFragment the call does nothing.
                this.resultFragment.setArguments(new Bundle(param));
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 8789417);
        }
    }

    @Override
    public final boolean isIntentEnabled() {
        return false;
    }
}
