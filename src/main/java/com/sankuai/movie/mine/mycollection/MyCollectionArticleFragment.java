/*
 * Shows the user's collected articles in a child list and lets the user switch between a
 * latest-first and an earliest-first order. onCreateView inflates the layout, and onViewCreated
 * binds the switch and the two option views. It wires their clicks to setArticleSelected and
 * attaches a MyCollectionListFragment tagged with its class name. setArticleSelected keeps the
 * selected flags of the three views in step and passes the chosen order to that child through
 * changeFilter. Every method first asks PatchProxy whether a patch replaces it, and if so returns
 * the patch's result instead of running its own body.
 */
package com.sankuai.movie.mine.mycollection;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.community.MyCollectionListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyCollectionArticleFragment extends DrareVelBaseFragment {
    /**
     * Patch hook read by each PatchProxy check in this class; when no patch applies to a method,
     * that method's own body runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    public View switchButton;
    public View latestView;
    public View earliestView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6ee64b40444abb297adf2666b143c3b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6ee64b40444abb297adf2666b143c3b");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.my_collection_article_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5acaccfbbd70a7be64d5d19bdb1b6bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5acaccfbbd70a7be64d5d19bdb1b6bc");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.switchButton = view.findViewById(R.id.switch_button);
        this.latestView = view.findViewById(R.id.latest_view);
        this.earliestView = view.findViewById(R.id.earliest_view);
        // A tap on the latest option passes true and a tap on the earliest passes false; the click
        // is tracked on both the patched and the normal branch.
        this.latestView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr = {view2};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "fce74ba3cb8e89c53c5d07e74ae372d7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "fce74ba3cb8e89c53c5d07e74ae372d7");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                    return;
                }
                MyCollectionArticleFragment.this.setArticleSelected(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
            }
        });
        this.earliestView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr = {view2};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "eabcd53048340b6aeafc3e0876b7e07a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "eabcd53048340b6aeafc3e0876b7e07a");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                    return;
                }
                MyCollectionArticleFragment.this.setArticleSelected(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
            }
        });
        // commitNow adds the list child before this method returns, so setArticleSelected can find
        // it by the class-name tag straight away. This tag must match the one used in that lookup.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, new MyCollectionListFragment(), MyCollectionListFragment.class.getName()).commitNow();
    }

    private boolean isSwitchUnselected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b02c2808bf30f0ed5efeeb9e46fde0b", 4611686018427387904L)) {
            // Inverts the switch flag, so true means the latest-first order is the one shown.
            return !this.switchButton.isSelected();
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b02c2808bf30f0ed5efeeb9e46fde0b")).booleanValue();
    }

    // The switch is selected while the earliest-first order is shown.
    private void setArticleSelected(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8941a2298b39e2671e2d78750768a58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8941a2298b39e2671e2d78750768a58");
        } else if (isSwitchUnselected() != z) {
            this.switchButton.setSelected(!z);
            this.latestView.setSelected(z);
            this.earliestView.setSelected(!z);
            Fragment fragmentCastFragment = getChildFragmentManager().findFragmentByTag(MyCollectionListFragment.class.getName());
            // The instanceof test also covers a null lookup, so no filter change is sent when the
            // child is absent.
            if (fragmentCastFragment instanceof MyCollectionListFragment) {
                ((MyCollectionListFragment) fragmentCastFragment).changeFilter(z);
            }
        }
    }
}
