/*
 * Shows a gallery as tabbed pages, one tab per gallery type. When the hosting activity implements
 * GalleryHost it supplies the view model, and once the view exists the fragment observes that
 * model's list of types. For each type it builds a GalleryGridFragment, stored in the fragments
 * map under its tab position, and then bindTypes puts a pager adapter and tab strip over the same
 * list. The adapter and the page-change listener share that list and map, and the listener keeps
 * currentFragment on the selected page while logging analytics events. Each method first offers
 * its call to PatchProxy, and when isSupport is true the result of accessDispatch is used instead
 * of the body.
 */
package com.drarevel.android.presentation.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * QuickFragment is typed with the Long that initParams wraps into the request and with the list of
 * GalleryType that the view model emits to the observer in onViewCreated.
 */
public class GalleryTypesFragment extends QuickFragment<Long, List<GalleryType>> {

    /**
     * Pages come from the outer fragments map, not from photoTypes, which only sets the count and
     * the titles, so the map must hold a page for every index below the list size before the pager
     * asks for items.
     */
    class PhotoTypesPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Static hook passed to PatchProxy on each method entry; nothing shown here assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        final List<GalleryType> photoTypes;

        PhotoTypesPagerAdapter(FragmentManager fm, List<GalleryType> list) {
            super(fm);
            this.photoTypes = list;
        }

        @Override
        public Fragment getItem(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // For a list of three types the map holds keys 0, 1 and 2, which match the positions 0
            // to 2 allowed by getCount returning 3.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb1ea99623b125e017aa743f01d38209",
                    4611686018427387904L) ? (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    false, "cb1ea99623b125e017aa743f01d38209") : GalleryTypesFragment.this.fragments.get(position);
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // The count follows the list given to the constructor, so an empty list gives a pager
            // with no pages.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                    "f7b83ba63edbe180614d05aa9f23bf33", 4611686018427387904L) ?
                    ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "f7b83ba63edbe180614d05aa9f23bf33")).intValue() : this.photoTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67981bfd097f880bc7438" +
                    "fc6b21fa745", 4611686018427387904L)) {
                return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                        false, "67981bfd097f880bc7438fc6b21fa745");
            }
            // Each call to getPageTitle builds and sends one view event before returning the
            // title.
            IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_9ee9r4uk")
                    .setPageId("b_movie_6h689bbh_mv").setEventName("view").build();
            ServiceLoaderFacade.load(GalleryTypesFragment.this.getContext(), IAnalyseClient.class).
                    advancedLogMge(build);
            // The tab text is the desc field of the type at this position.
            return this.photoTypes.get(position).desc;
        }
    }

    /**
     * Tracks the selected tab only; both scroll callbacks are left empty.
     */
    class PhotoTypeTabListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final List<GalleryType> photoTypes;

        PhotoTypeTabListener(List<GalleryType> list) {
            this.photoTypes = list;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "522fd66da5bc7d80c9d56879"
                    + "3a1858fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "522fd66da5bc7d80c9d568793a1858fc");
                return;
            }
            // Uses the same position key as the adapter, so getCurrentShowFragment returns the
            // page that was just selected.
            GalleryTypesFragment.this.currentFragment = GalleryTypesFragment.this.
                    fragments.get(position);
            // For the tab at position 1, tab_id carries that entry's type and tab carries its
            // desc.
            Map hashMap = new HashMap();
            hashMap.put("tab_id", this.photoTypes.get(position).type);
            hashMap.put("tab", this.photoTypes.get(position).desc);
            IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_9ee9r4uk").
                    setPageId("b_movie_xwzjoel7_mc").setParams(hashMap).setEventName("click").build();
            ServiceLoaderFacade.load(GalleryTypesFragment.this.getContext(), IAnalyseClient.class).
                    advancedLogMge(build);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "id" argument in onCreate, and initParams wraps it into the page request.
     */
    public long id;
    /**
     * Read from the "name" argument in onCreate.
     */
    public String name;
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * Set only when the activity implements GalleryHost; otherwise it stays null and
     * createViewModel returns null.
     */
    public GalleryHost typeCtrl;
    /**
     * Set to the first page in bindTypes and to the selected page in onPageSelected after that.
     */
    public Fragment currentFragment;
    /**
     * Maps tab position to grid page. The observer fills it before bindTypes runs. Entries are put
     * but never removed, so a later, shorter list leaves the higher keys from an earlier list in
     * place.
     */
    public Map<Integer, Fragment> fragments;
    public ViewPager viewPager;

    /**
     * The map is created only on the path that is not redirected.
     */
    public GalleryTypesFragment() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "e20cdcce560c74f976da7b8b3d3b949e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "e20cdcce560c74f976da7b8b3d3b949e");
        } else {
            this.fragments = new HashMap();
        }
    }

    /**
     * The bundle's mappings are copied into a new Bundle, so later changes to the caller's bundle
     * do not reach this fragment's arguments; onCreate reads "id" and "name" from them.
     */
    public static GalleryTypesFragment newInstance(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true,
                "2d5d1dd2a02dd14a0b485c053b78c8bd", 4611686018427387904L)) {
            return (GalleryTypesFragment) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect2, true, "2d5d1dd2a02dd14a0b485c053b78c8bd");
        }
        Bundle bundle2 = new Bundle(bundle);
        GalleryTypesFragment galleryTypesFragment = new GalleryTypesFragment();
        galleryTypesFragment.setArguments(bundle2);
        return galleryTypesFragment;
    }

    /**
     * A null list leaves the pager as it is. Otherwise the adapter, tab strip and listener all
     * share the same list, and the page-change listener is set on the tab strip rather than
     * directly on the pager.
     */
    private void bindTypes(List<GalleryType> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "dfc3e415b88d609b3452bf29b5ae5f83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "dfc3e415b88d609b3452bf29b5ae5f83");
        } else if (list == null) {
        } else {
            this.viewPager.setAdapter(new PhotoTypesPagerAdapter(getChildFragmentManager(), list));
            this.pagerSlidingTabStrip.setViewPager(this.viewPager);
            this.pagerSlidingTabStrip.setOnPageChangeListener(new PhotoTypeTabListener(list));
            // onPageSelected does not fire for the initial page, so the first tab's fragment is
            // recorded here. With an empty list this is set to null.
            this.currentFragment = list.isEmpty() ? null : this.fragments.get(0);
            // ViewPager keeps up to six pages on each side of the current one alive instead of the
            // default one.
            this.viewPager.setOffscreenPageLimit(6);
        }
    }

    /**
     * Returns null before any types are bound, and also after an empty list has been bound.
     */
    public Fragment getCurrentShowFragment() {
        return this.currentFragment;
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "ca57a95c735b200ce6391c32f2b60fe6", 4611686018427387904L) ?
                (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "ca57a95c735b200ce6391c32f2b60fe6") : new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                Object[] objArr2 = {layoutInflater, viewGroup};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false,
                        "2cab38422ad2c2096a476b4a16369107", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(objArr2, this,
                            changeQuickRedirect3, false, "2cab38422ad2c2096a476b4a16369107");
                }
                // Passing false for attachToRoot means the fragment framework attaches the
                // returned view to its container, not the inflater.
                return layoutInflater.inflate(R.layout.drarevel_gallery_type_fragment, viewGroup, false);
            }
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "4c9ff4b16212521a97055993bad78eac", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "4c9ff4b16212521a97055993bad78eac");
        }
        // The view model comes from the hosting activity. Without a GalleryHost
        // activity, none is made.
        if (this.typeCtrl != null) {
            // The host's model is cast to BaseViewModel2, which the base fragment works with.
            return (BaseViewModel2) this.typeCtrl.getTypeViewModel();
        }
        return null;
    }

    @Override
    public PageRequest<Long> initParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With id 42, the request wraps the value 42L.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "6c05303a70dada1a5fed71d47492db2d", 4611686018427387904L) ?
                (PageRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "6c05303a70dada1a5fed71d47492db2d") : new PageRequest<>(Long.valueOf(this.id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "1e680c731616da90870a14e02f4c6169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "1e680c731616da90870a14e02f4c6169");
            return;
        }
        // The host is captured before super.onCreate runs, so anything the base class does in its
        // onCreate already sees typeCtrl.
        if (getActivity() instanceof GalleryHost) {
            this.typeCtrl = (GalleryHost) getActivity();
        }
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; if a key is missing, getLong gives 0 and getString
        // gives null.
        this.id = getArguments().getLong("id");
        this.name = getArguments().getString("name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "74f31423a6fe2603ed42b630265c1c17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "74f31423a6fe2603ed42b630265c1c17");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.view_pager_indicator);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Without a view model nothing is observed, and the tabs are never bound.
        if (this.mBaseViewModel != null) {
            this.mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(
                    new Action1<List<GalleryType>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(List<GalleryType> list) {
                            Object[] objArr2 = {list};
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false,
                                    "c50d77735d2debb6b911f1deb9f2a4fb", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false,
                                        "c50d77735d2debb6b911f1deb9f2a4fb");
                                return;
                            }
                            // Pages are built only for a non-empty list, but an empty or null list
                            // still reaches bindTypes below.
                            if (list != null && list.size() > 0) {
                                // one grid page per photo type, keyed by tab position
                                for (int i = 0; i < list.size(); i++) {
                                    // A null entry still gets a page, with type -1 and an empty
                                    // desc, so the keys stay contiguous from 0. Each page gets
                                    // this fragment's own arguments.
                                    GalleryGridFragment fragment = GalleryGridFragment.newInstance(
                                            GalleryTypesFragment.this.getArguments(),
                                            list.get(i) != null ? list.get(i).type : -1,
                                            list.get(i) != null ? list.get(i).desc : "");
                                    GalleryTypesFragment.this.fragments.put(i, fragment);
                                }
                            }
                            // This runs after the loop so that getItem and the first-tab lookup in
                            // bindTypes find the map already filled.
                            GalleryTypesFragment.this.bindTypes(list);
                        }
                    }));
        }
    }
}
