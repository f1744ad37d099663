/*
 * Shows the little-video list as a home tab, adding a custom error view, EventBus subscriptions
 * and page analytics on top of MYVideoListFragment. onCreateView registers the fragment on the
 * default EventBus and onDestroyView unregisters it, so the three onEventMainThread handlers
 * receive events only between those two calls. A tab click that names this tab scrolls the list to
 * the top and starts a refresh. Approve-click and logout events are passed to the inherited
 * onLogin and onLogout. Page views are reported when the view is created and each time the
 * fragment is shown again, under the fixed id from getCid.
 */
package com.sankuai.movie.littlevideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.littlevideo.home.MYVideoListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.LogoutEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class VideoListFragment extends MYVideoListFragment implements PageAnalyseInfo {
    /**
     * Checked at the top of each method in this class; when PatchProxy.isSupport accepts the call,
     * accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps the default state views from createViewFactory and replaces only the error state,
     * which is inflated from little_video_error_view through CompactViewUtils.inflateStub.
     */
    @Override
    public StateLayout.StateLayoutBuilder createViewBuilder() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e20d769e8a7dae4a5d87bf8da07bcb38", 4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e20d769e8a7dae4a5d87bf8da07bcb38");
        }
        return StateLayout.StateLayoutBuilder.withDefaults(createViewFactory()).setErrorFactory(new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] objArr2 = {layoutInflater, viewGroup};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9402945a3bed0b3bce278037df3bd431", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9402945a3bed0b3bce278037df3bd431");
                }
                return CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.little_video_error_view);
            }
        });
    }

    /**
     * The isRegistered check stops a second onCreateView, for example after the view is rebuilt,
     * from registering the same subscriber twice, which greenrobot EventBus rejects with an
     * exception.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8fe82bdc3d73f9eb351013e72388e42a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8fe82bdc3d73f9eb351013e72388e42a");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reports a page view before the superclass builds the view.
        AnalyseManager.onPageResume(this);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42e7f9b939dd834fa88241dee02203cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42e7f9b939dd834fa88241dee02203cb");
            return;
        }
        // Matches the registration in onCreateView, so events stop reaching this fragment once its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Acts only while the fragment is visible and the clicked tab's name equals the movie_tab_2
     * string; clicks on other tabs are ignored.
     */
    public void onEventMainThread(MovieMainActivity.TabClickEvent tabSelectEvent) {
        Object[] objArr = {tabSelectEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2704abaa5543a656a87825c3ecd2aed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2704abaa5543a656a87825c3ecd2aed");
        } else if (isVisible() && getString(R.string.movie_tab_2).equals(tabSelectEvent.tabName)) {
            // Re-selecting this tab scrolls the list back to the top and refreshes it
            if (this.mPullTofreshRcViewFactory != null && (this.mPullTofreshRcViewFactory.getRefreshView() instanceof CompatPullToRefreshHeaderFooterRcView)) {
                // The instanceof check above guards this cast. When the inner list is null the
                // scroll is skipped, but the refresh still starts.
                CompatPullToRefreshHeaderFooterRcView compatPullToRefreshHeaderFooterRcView = (CompatPullToRefreshHeaderFooterRcView) this.mPullTofreshRcViewFactory.getRefreshView();
                if (compatPullToRefreshHeaderFooterRcView.getRefreshableView() != null) {
                    compatPullToRefreshHeaderFooterRcView.getRefreshableView().smoothScrollToPosition(0);
                }
                compatPullToRefreshHeaderFooterRcView.setRefreshing(true);
            }
            // The click is reported even when no pull-to-refresh view was found.
            ClickTracker.reportXrtplEvent(tabSelectEvent.tabName, null);
        }
    }

    /**
     * An approve click runs the inherited onLogin path.
     */
    public void onEventMainThread(ApproveClickEvent approveClickEvent) {
        Object[] objArr = {approveClickEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96e56a4a90cee4b8be5fd2bbb68381f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96e56a4a90cee4b8be5fd2bbb68381f1");
        } else {
            onLogin();
        }
    }

    /**
     * A logout runs the inherited onLogout path.
     */
    public void onEventMainThread(LogoutEvent logoutEvent) {
        Object[] objArr = {logoutEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b079f7b3c91b9ec79c517f8e8b1bc4a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b079f7b3c91b9ec79c517f8e8b1bc4a2");
        } else {
            onLogout();
        }
    }

    /**
     * Only the change to shown (z is false) reports a page view, so coming back to this tab counts
     * as a new visit; hiding reports nothing.
     */
    @Override
    public void onHiddenChanged(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9fbddd5c0424dd20d6bf719c9ac0fb41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9fbddd5c0424dd20d6bf719c9ac0fb41");
            return;
        }
        super.onHiddenChanged(z);
        if (!z) {
            AnalyseManager.onPageResume(this);
        }
    }

    @Override
    public String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fae8680f45b0338805fb88547b51bbf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fae8680f45b0338805fb88547b51bbf");
        }
        // Fixed page id that PageAnalyseInfo gives to AnalyseManager.
        return "c_movie_yfkgp425";
    }

    /**
     * No extra analytics labels are supplied for this page.
     */
    @Override
    public Map<String, Object> getValLab() {
        return null;
    }
}
