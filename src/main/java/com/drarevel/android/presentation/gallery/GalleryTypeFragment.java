/*
 * Shows gallery categories as swipeable tabs. The host activity supplies the type view model, and
 * each GalleryType in the list it emits becomes a GalleryGridFragment stored in a map by position.
 * setupTabs then builds a FragmentPagerAdapter over that map and ties the tab strip to the pager.
 * Rendering a tab title and selecting a tab each send an analytics event through IAnalyseClient,
 * loaded with ServiceLoaderFacade.
 */
package com.drarevel.android.presentation.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class GalleryTypeFragment extends BaseViewModelFragment<Long, List<GalleryType>> {



    private String typeName;
    private long galleryId;
    private GalleryHost host;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Grid of the visible tab: set to position 0 when tabs are built, then updated on each
     * selection.
     */
    private Fragment currentFragment;
    /**
     * Keys run from 0 to size-1. Each emission overwrites those keys, so entries beyond a shorter
     * new list remain.
     */
    private Map<Integer,Fragment> fragments;

    public GalleryTypeFragment(){
        fragments = new HashMap<>();
    }

    public static GalleryTypeFragment newInstance(Bundle bundle) {
        // Copying keeps the caller's later edits to its bundle out of this fragment's arguments.
        Bundle copy = new Bundle(bundle);
        GalleryTypeFragment fragment = new GalleryTypeFragment();
        fragment.setArguments(copy);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Set before super.onCreate so host is already available if the base class calls
        // createViewModel during creation. An activity that isn't a GalleryHost leaves it null.
        if (getActivity() instanceof GalleryHost) {
            host = (GalleryHost) getActivity();
        }

        super.onCreate(savedInstanceState);

        // Arguments must be present. A missing id reads as 0, which createDataSource passes on.
        this.galleryId = getArguments().getLong("id");
        this.typeName= getArguments().getString("name");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.view_pager_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);



        // With no view model nothing is subscribed, and the pager never gets an adapter.
        if (viewModel != null) {
            viewModel.observeData()
                    .compose(this.<List<GalleryType>>bindToLifecycle())
                    .subscribe(RxObservers.ofNext(new Action1<List<GalleryType>>() {
                        @Override
                        public void call(List<GalleryType> list) {
                            if(list!=null && list.size()>0){
                                for(int i=0;i<list.size();i++){
                                    // A null entry still gets a grid, with type -1 and an empty
                                    // description, so map keys stay aligned with list positions:
                                    // for [A, null], keys 0 and 1 both exist.
                                    Fragment fragment = GalleryGridFragment.newInstance(getArguments(),list.get(i)!=null?list.get(i).type:-1,list.get(i)!=null?list.get(i).desc:"");
                                    fragments.put(i,fragment);
                                }
                            }
                            // Also runs for an empty list, which yields an adapter of count 0 and
                            // a null currentFragment.
                            setupTabs(list);
                        }
                    }));
        }
    }

    private void setupTabs(final List<GalleryType> types){
        if(types == null){
            return;
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the grid built for this position in onViewCreated; the count comes from
                // the same list.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each title request logs a view event before returning the type's description.
                IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_9ee9r4uk")
                        .setPageId("b_movie_6h689bbh_mv")
                        .setLegacyEventName("view")
                        .build();
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
                return types.get(position).desc;
            }
        });
        tabStrip.setViewPager(viewPager);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible grid and logs a click carrying the type as tab_id and the
                // description as tab.
                currentFragment = fragments.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("tab_id", types.get(position).type);
                map.put("tab", types.get(position).desc);
                IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_9ee9r4uk")
                        .setPageId("b_movie_xwzjoel7_mc")
                        .setParams(map)
                        .setLegacyEventName("click")
                        .build();
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener fires only on later selections, so the first grid is recorded here.
        currentFragment = fragments.get(0);
        // Keeps up to six pages on each side of the current one alive rather than destroying their
        // views.
        viewPager.setOffscreenPageLimit(6);
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                // Inflated without attaching; container only supplies layout params.
                return inflater.inflate(R.layout.drarevel_gallery_type_fragment, container, false);
            }
        };
    }

    @Override
    public final ViewModel<Long, List<GalleryType>> createViewModel() {
        if (host != null) {
            return host.getTypeViewModel();
        }
        return null;
    }

    @Override
    public final PageParams<Long> createDataSource() {
        return new PageParams<>(galleryId);
    }
}
