/*
 * Hosts a ViewPager with one page per company work type, plus a tab strip above it when there are
 * at least two types. The tab list and company id come in through the arguments, with the list
 * stored as a JSON string that onCreate parses back. onViewCreated builds a
 * CompanyWorksPageAdapter over that same list, keeps every page alive, and adjusts each tab
 * title's layout. Later CompanyWorksTotal events write new totals into the shared list entries,
 * which the adapter reads for its tab counts.
 */
package com.sankuai.movie.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.provider.GsonProvider;

import java.util.List;

public class CompanyWorksPagesFragment extends DrareVelBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument keys; newInstance and onCreate must use the same two strings.
     */
    public static final String TAB_INFOS = "tabs";
    public static final String CMP_ID = "company_id";

    public ViewPager viewPager;
    public PagerSlidingTabStrip pagerSlidingTabStrip;


    public List<CompanyWorksType> tabs;
    public long cmpId;

    /**
     * Converted from dp to pixels once, when the class loads.
     */
    public static final int TAB_PADDING = DimensionUtils.dpToPx(15.0F);

    public static CompanyWorksPagesFragment newInstance(List<CompanyWorksType> tabs, long cmpId) {
        if (PatchProxy.isSupport(new Object[]{tabs, new Long(cmpId)}, null, changeQuickRedirect, true, "9289fcb8a8842f03abfd016867411de1", 4611686018427387904L)){
            return (CompanyWorksPagesFragment)PatchProxy.accessDispatch(new Object[]{tabs, new Long(cmpId)}, null, changeQuickRedirect, true,
                    "9289fcb8a8842f03abfd016867411de1");
        }
        Bundle bundle = new Bundle();
        // The list is stored as JSON text in the Bundle and rebuilt in onCreate.
        bundle.putString(TAB_INFOS, GsonProvider.getGson().toJson(tabs));
        bundle.putLong(CMP_ID, cmpId);
        CompanyWorksPagesFragment fragment = new CompanyWorksPagesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5d79d6415994b8550dd31ad1f9df1863", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5d79d6415994b8550dd31ad1f9df1863");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tabInfoGson = arguments.getString(TAB_INFOS);
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // CompanyWorksType objects rather than untyped maps.
            tabs = gsonProvider.get().fromJson(tabInfoGson, new TypeToken<List<CompanyWorksType>>() {
            }.getType());
            // Without arguments, tabs stays null and cmpId stays 0.
            cmpId = arguments.getLong(CMP_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect, false, "bd4a708270cb285eaa7d69209c97e6c2", 4611686018427387904L)){
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect,
                    false, "bd4a708270cb285eaa7d69209c97e6c2");
        }
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_company_works_layout, viewGroup, false);
        viewPager = view.findViewById(R.id.view_pager);
        pagerSlidingTabStrip = view.findViewById(R.id.view_pager_indicator);
        return view;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8e178c0cf5e5fee3e43ed9fb9a4863ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8e178c0cf5e5fee3e43ed9fb9a4863ad");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A null or empty list leaves the pager with no adapter and the strip untouched.
        if (!CollectionUtils.isEmpty(tabs)) {
            CompanyWorksPageAdapter adapter = new CompanyWorksPageAdapter(getChildFragmentManager(), tabs, cmpId);
            // The limit counts pages kept on each side of the current one, so with 3 tabs and a
            // limit of 3 all 3 pages stay created once built.
            viewPager.setOffscreenPageLimit(tabs.size());
            viewPager.setAdapter(adapter);
            // With one tab, the strip is neither made visible nor bound to the pager here.
            if (tabs.size() > 1) {
                pagerSlidingTabStrip.setVisibility(View.VISIBLE);
                pagerSlidingTabStrip.setViewPager(viewPager);
                // Let each tab title wrap its content and pad its container on both sides
                for (int i = 0; i < tabs.size(); i++) {
                    // Looks up the i-th title by adding i to R.id.tab_text; a position with no
                    // such view is skipped.
                    View temp = pagerSlidingTabStrip.findViewById(R.id.tab_text + i);
                    if (temp != null) {
                        // The cast requires the title's layout params to be ConstraintLayout
                        // params; any other parent layout would throw here.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) temp.getLayoutParams();
                        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                        View view1 = (View) temp.getParent();
                        view1.setPadding(TAB_PADDING, view1.getPaddingTop(), TAB_PADDING, view1.getPaddingBottom());
                        // Re-setting the edited params makes the view take up the cleared end
                        // constraint.
                        temp.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0367fb54fc741593fbab83596bb367af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0367fb54fc741593fbab83596bb367af");
            return;
        }
        // Only forwards to the base class once the patch check has passed.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Invoked with CompanyWorksTotal events posted from the list pages, which carry a tab index
     * and its new total.
     */
    public void onEventMainThread(CompanyWorksListFragment.CompanyWorksTotal event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "38243be6baa146e7533cd6dbc53b5881", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "38243be6baa146e7533cd6dbc53b5881");
            return;
        }
        // Only the stored total changes; nothing here redraws the strip. event.tabIndex must be a
        // valid position in tabs, and tabs is null if there were no arguments.
        tabs.get(event.tabIndex).total = event.total;
    }
}
