/*
 * Tab fragment that shows one of two contents, chosen once in onCreate from
 * MineRouter.isFeatureEnabled. With the flag off, it nests a MineFragment in its own full-size
 * FrameLayout. With it on, it adds or shows a page fragment tagged mine_center_mrn in the
 * activity's mine_center_mrn_content container, and hides it in onDestroyView. findMrnFragment
 * looks that fragment up by tag and caches it in mrnFragment, so show and hide act on the same
 * instance across view recreations.
 */
package com.sankuai.movie.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.main.MrnPageFragment;

public class MineCenterTabFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only in onCreate, so onViewCreated and onDestroyView take matching branches for the
     * life of this instance.
     */
    public boolean mrnEnabled;
    /**
     * Cached page fragment; findMrnFragment prefers the manager's tagged fragment and falls back
     * to this reference.
     */
    public Fragment mrnFragment;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4846320)) {
            PatchProxy.accessDispatch(args, this, redirect, 4846320);
            return;
        }
        super.onCreate(bundle);
        this.mrnEnabled = MineRouter.isFeatureEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6958645)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 6958645);
        }
        // The container is built in code; its id is both the target for the nested MineFragment
        // and the slot findFragmentById checks.
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setId(R.id.mine_center_tab_content);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5607670)) {
            PatchProxy.accessDispatch(args, this, redirect, 5607670);
            return;
        }
        super.onViewCreated(view, bundle);
        // In this branch the tab's own container stays empty and content goes to the
        // activity-level container instead.
        if (this.mrnEnabled) {
            showMrnFragment();
        } else if (getChildFragmentManager().findFragmentById(R.id.mine_center_tab_content) != null) {
            // The content fragment is already attached.
        } else {
            // Added only when the container is empty, so a fragment the child manager restored
            // after recreation is kept rather than replaced.
            getChildFragmentManager().beginTransaction().replace(R.id.mine_center_tab_content, new MineFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9334505)) {
            PatchProxy.accessDispatch(args, this, redirect, 9334505);
            return;
        }
        // The page fragment lives in the activity, not in this view, so without this it would stay
        // visible after the tab's view is destroyed.
        if (this.mrnEnabled) {
            hideMrnFragment();
        }
        super.onDestroyView();
    }

    private void showMrnFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16315955)) {
            PatchProxy.accessDispatch(args, this, redirect, 16315955);
            return;
        }
        FragmentActivity activity = getActivity();
        // Without a host activity there is no manager or container, so nothing is shown.
        if (activity == null) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = findMrnFragment(supportFragmentManager);
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // A new page is created only when neither the tag lookup nor the cache has one; otherwise
        // the existing instance is shown, so repeated visits don't stack duplicates.
        if (fragment == null) {
            fragment = MrnPageFragment.newInstance(MineRouter.getMineUrl());
            if (fragment == null) {
                // The transaction begun above is dropped uncommitted, and the container's
                // visibility is left as it was.
                return;
            }
            this.mrnFragment = fragment;
            transaction.add(R.id.mine_center_mrn_content, fragment, "mine_center_mrn");
        } else {
            transaction.show(fragment);
        }
        // Made visible on both paths before the commit; hideMrnFragment sets it back to GONE.
        activity.findViewById(R.id.mine_center_mrn_content).setVisibility(View.VISIBLE);
        // Paired with setUserVisibleHint(false) in hideMrnFragment, so the page sees whether the
        // tab is on screen.
        fragment.setUserVisibleHint(true);
        transaction.commitAllowingStateLoss();
    }

    private void hideMrnFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10927648)) {
            PatchProxy.accessDispatch(args, this, redirect, 10927648);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The container goes GONE even when no page fragment is found.
        activity.findViewById(R.id.mine_center_mrn_content).setVisibility(View.GONE);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = findMrnFragment(supportFragmentManager);
        if (fragment == null) {
            return;
        }
        fragment.setUserVisibleHint(false);
        supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    private Fragment findMrnFragment(FragmentManager fragmentManager) {
        Object[] args = {fragmentManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1241559)) {
            return (Fragment) PatchProxy.accessDispatch(args, this, redirect, 1241559);
        }
        // A tag match overwrites the cache; the cache is returned either way, so a failed lookup
        // falls back to the last known instance, or null if none was ever set.
        Fragment found = fragmentManager.findFragmentByTag("mine_center_mrn");
        if (found != null) {
            this.mrnFragment = found;
        }
        return this.mrnFragment;
    }
}
