/*
 * Links a dialog-close animation to the home page's top banner. init stores the context, and each
 * banner method reaches a HomeTopBannerView by casting that context to MovieMainActivity,
 * requiring onActionButtonClick() to be true, then reading coordinatorView from the fragment
 * returned by onUserProfileOpened(). If any step fails (context not a MovieMainActivity, gate
 * false, null fragment or null banner view), the method falls back to false, a new {0, 0} array,
 * or no action. The tab methods are fixed: no animation, false and {0, 0}.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.adx.service.DialogCloseAnimationProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.HomeTopBannerView;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.main.view.MovieHomeFragment;

public class DialogCloseAnimationProviderImpl implements DialogCloseAnimationProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by init; until then it is null, the instanceof checks fail, and every banner method
     * takes its fallback.
     */
    public Context mContext;

    @Override
    public void executeDialogMatchTabAnimation() {
    }

    @Override
    public boolean isDialogMatchShowTab(String tab) {
        // Returns false for every tab, including null.
        return false;
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public int[] getDialogMatchTabTargetXAndY() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2083615)) {
            return (int[]) PatchProxy.accessDispatch(args, this, redirect, 2083615);
        }
        // A new {0, 0} array on every call, so callers may modify it.
        return new int[]{0, 0};
    }

    @Override
    public boolean isDialogMatchTopBanner(long id) {
        // The primitive id is boxed because the PatchProxy arguments are an Object array.
        Object[] args = {new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15949687)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 15949687)).booleanValue();
        }
        // Stays null unless the context is a MovieMainActivity and every lookup step succeeds.
        HomeTopBannerView homeTopBannerView = null;
        if (this.mContext instanceof MovieMainActivity) {
            // A false result from onActionButtonClick() stops the lookup before
            // onUserProfileOpened() is called.
            if (!((MovieMainActivity) this.mContext).onActionButtonClick()) {
                return false;
            }
            MovieHomeFragment homeFragment = ((MovieMainActivity) this.mContext).onUserProfileOpened();
            if (homeFragment == null) {
                return false;
            }
            // The fragment's coordinatorView field holds the banner view that the remaining calls
            // use.
            homeTopBannerView = homeFragment.coordinatorView;
            if (homeTopBannerView == null) {
                return false;
            }
        }
        // Reached with a null view only when the context is not a MovieMainActivity.
        if (homeTopBannerView != null) {
            // The answer comes from the banner view's own check for this id.
            return homeTopBannerView.isTopBannerShowing(id);
        }
        return false;
    }

    @Override
    public int[] getDialogMatchTapBannerTargetXAndY() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6354697)) {
            return (int[]) PatchProxy.accessDispatch(args, this, redirect, 6354697);
        }
        // Same lookup chain as isDialogMatchTopBanner, but each failure returns a fresh {0, 0}
        // array.
        HomeTopBannerView homeTopBannerView = null;
        if (this.mContext instanceof MovieMainActivity) {
            if (!((MovieMainActivity) this.mContext).onActionButtonClick()) {
                return new int[]{0, 0};
            }
            MovieHomeFragment homeFragment = ((MovieMainActivity) this.mContext).onUserProfileOpened();
            if (homeFragment == null) {
                return new int[]{0, 0};
            }
            homeTopBannerView = homeFragment.coordinatorView;
            if (homeTopBannerView == null) {
                return new int[]{0, 0};
            }
        }
        if (homeTopBannerView != null) {
            // The banner view's array is returned unchanged; this method builds no copy.
            return homeTopBannerView.getTopBannerShowLocation();
        }
        return new int[]{0, 0};
    }

    @Override
    public void executeDialogMatchTopBannerAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6938014)) {
            PatchProxy.accessDispatch(args, this, redirect, 6938014);
            return;
        }
        // Same lookup chain; any failure returns without starting an animation.
        HomeTopBannerView homeTopBannerView = null;
        if (this.mContext instanceof MovieMainActivity) {
            if (!((MovieMainActivity) this.mContext).onActionButtonClick()) {
                return;
            }
            MovieHomeFragment homeFragment = ((MovieMainActivity) this.mContext).onUserProfileOpened();
            if (homeFragment == null) {
                return;
            }
            homeTopBannerView = homeFragment.coordinatorView;
            if (homeTopBannerView == null) {
                return;
            }
        }
        if (homeTopBannerView != null) {
            // Runs only once every lookup step has produced a banner view.
            homeTopBannerView.animateTopBanner();
        }
    }

    @Override
    public void jumpDialogUrlExecuteTopBannerAnimationHide() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16300670)) {
            PatchProxy.accessDispatch(args, this, redirect, 16300670);
            return;
        }
        // Same lookup chain as executeDialogMatchTopBannerAnimation, ending in hideTopBanner
        // instead of animateTopBanner.
        HomeTopBannerView homeTopBannerView = null;
        if (this.mContext instanceof MovieMainActivity) {
            if (!((MovieMainActivity) this.mContext).onActionButtonClick()) {
                return;
            }
            MovieHomeFragment homeFragment = ((MovieMainActivity) this.mContext).onUserProfileOpened();
            if (homeFragment == null) {
                return;
            }
            homeTopBannerView = homeFragment.coordinatorView;
            if (homeTopBannerView == null) {
                return;
            }
        }
        // Null here only when the context is not a MovieMainActivity, in which case nothing is
        // hidden.
        if (homeTopBannerView != null) {
            homeTopBannerView.hideTopBanner();
        }
    }
}
