/*
 * Shows one swipeable page of works per works type, with a tab strip when there is more than one
 * type. newInstance packs the types as JSON into the arguments, and onCreate turns them back into
 * the tabs list and subscribes to the works totals stream. onCreateView finds the pager and strip,
 * and onViewCreated binds them to a CompanyWorksPagerAdapter. The adapter is handed the same tabs
 * list that the totals observer writes into, so a total posted by a page ends up in the data the
 * adapter reads for that tab's label.
 */
package com.sankuai.movie.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CompanyWorksTotalsModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.json.GsonProvider2;

import java.util.List;

public class CompanyWorksFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fifteen dp, converted to pixels once when the class loads; used as the left and right
     * padding of each tab's container.
     */
    public static final int horizontalPadding = DimensionUtils.dpToPx(15.0f);
    /**
     * Filled in onCreate. The pager adapter holds this same instance, and the totals observer
     * changes the total of its elements in place.
     */
    public List<CompanyWorksType> tabs;
    public PagerSlidingTabStrip tabStrip;
    public long companyId;
    public ViewPager viewPager;

    /**
     * Static accessor that the anonymous observer uses to reach tabs.
     */
    public static List getTabs(CompanyWorksFragment fragment) {
        return fragment.tabs;
    }

    public static CompanyWorksFragment newInstance(List<CompanyWorksType> tabs, long companyId) {
        Object[] objArr = {tabs, new Long(companyId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3765501)) {
            return (CompanyWorksFragment) PatchProxy.accessDispatch(objArr, null, redirect, 3765501);
        }
        Bundle args = new Bundle();
        // A Bundle cannot hold the list directly, so it goes in as a JSON string that onCreate
        // parses back.
        args.putString("tabs", GsonProvider2.getGson().toJson(tabs));
        args.putLong("company_id", companyId);
        CompanyWorksFragment fragment = new CompanyWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5286604)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5286604);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String text = args.getString("tabs");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CompanyWorksType objects instead of generic maps.
            this.tabs = (List) this.sessionManager.getGson().fromJson(text, new TypeToken<List<CompanyWorksType>>() {
            }.getType());
            this.companyId = args.getLong("company_id");
        }
        // The subscription is made even when there were no arguments.
        observeTotals();
    }

    private void observeTotals() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6212478)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6212478);
        } else {
            // Passing this fragment as the lifecycle owner ties the subscription to the fragment's
            // lifecycle.
            BusApiFactory.createProxy(EventStreams.class).observeCompanyWorksTotals().observe(this, new Observer() {
                @Override
                public final void onChanged(Object value) {
                    onTotalsUpdated((CompanyWorksTotalsModel) value);
                }

                // Store a tab's new total while this fragment is resumed
                private void onTotalsUpdated(CompanyWorksTotalsModel model) {
                    // Updates that arrive before the fragment is resumed, or whose payload is not
                    // a CompanyWorksTotal, are dropped. Example: total 37 for tabIndex 2 sets
                    // tabs.get(2).total to 37. The index must lie within tabs.
                    if (CompanyWorksFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                            && model.companyWorksTotal instanceof CompanyWorksListFragment.CompanyWorksTotal) {
                        CompanyWorksListFragment.CompanyWorksTotal total = (CompanyWorksListFragment.CompanyWorksTotal) model.companyWorksTotal;
                        ((CompanyWorksType) CompanyWorksFragment.getTabs(CompanyWorksFragment.this).get(total.tabIndex)).total = total.total;
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1521433)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 1521433);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layoutView = inflater.inflate(R.layout.fragment_company_works_layout, container, false);
        this.viewPager = (ViewPager) layoutView.findViewById(R.id.view_pager);
        this.tabStrip = (PagerSlidingTabStrip) layoutView.findViewById(R.id.view_pager_indicator);
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6957397)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6957397);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // With null or empty tabs the pager gets no adapter and the strip is left as the layout
        // defines it.
        if (!CollectionUtils2.isEmpty(this.tabs)) {
            CompanyWorksPagerAdapter pagerAdapter = new CompanyWorksPagerAdapter(getChildFragmentManager(), this.tabs, this.companyId);
            // A limit equal to the tab count makes the pager create and keep every page, not just
            // the neighbours of the current one.
            this.viewPager.setOffscreenPageLimit(this.tabs.size());
            this.viewPager.setAdapter(pagerAdapter);
            // With a single tab the strip is neither made visible nor bound to the pager here.
            if (this.tabs.size() > 1) {
                this.tabStrip.setVisibility(View.VISIBLE);
                this.tabStrip.setViewPager(this.viewPager);
                for (int i = 0; i < this.tabs.size(); i++) {
                    // Each tab view is looked up by the base id plus its position; positions with
                    // no matching view are skipped.
                    View tabView = this.tabStrip.findViewById(R.id.tab_put_official_trailers + i);
                    if (tabView != null) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabView.getLayoutParams();
                        // Setting -1 (unset) removes the end-to-end constraint, so the tab is no
                        // longer pinned to its parent's end.
                        params.endToEnd = -1;
                        View tabContainer = (View) tabView.getParent();
                        // Only the horizontal padding changes; the container's top and bottom
                        // padding are kept.
                        tabContainer.setPadding(horizontalPadding, tabContainer.getPaddingTop(), horizontalPadding, tabContainer.getPaddingBottom());
                        tabView.setLayoutParams(params);
                    }
                }
            }
        }
    }
}
